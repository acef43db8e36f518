package io.calneno.scheduler.endpoint;

import io.calneno.scheduler.DefaultScheduler;
import io.calneno.scheduler.internals.DefaultSchedulableTriggerFetcher;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesCustomCondition;
import io.micronaut.context.conditions.MatchesPropertyCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.EntryPoint;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.management.endpoint.EndpointEnabledCondition;
import io.micronaut.management.endpoint.annotation.Endpoint;
import io.micronaut.management.endpoint.annotation.Read;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
  service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $SchedulerEndpoint$Definition extends AbstractInitializableBeanDefinitionAndReference<SchedulerEndpoint> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "endpoints.scheduler", "prefixCalculated", true), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("pattern", "(SCHEDULER|STANDALONE)", "property", "calneno.server-type"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "io.micronaut.management.endpoint.annotation.Endpoint", Map.of("id", "scheduler", "value", "scheduler")), Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("basePrefix", "endpoints", "prefix", "scheduler"), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("condition", new AnnotationClassValue(new EndpointEnabledCondition())), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("basePrefix", "endpoints", "prefix", "scheduler"), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("condition", new AnnotationClassValue(new EndpointEnabledCondition())), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Scope", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.ConfigurationReader", Map.of("prefix", "endpoints.scheduler", "prefixCalculated", true), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue("io.micronaut.context.annotation.Requires", Map.of("pattern", "(SCHEDULER|STANDALONE)", "property", "calneno.server-type"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "io.micronaut.management.endpoint.annotation.Endpoint", Map.of("id", "scheduler", "value", "scheduler")), Map.of("io.micronaut.context.annotation.ConfigurationReader", List.of("io.micronaut.management.endpoint.annotation.Endpoint"), "io.micronaut.context.annotation.Requirements", List.of("io.micronaut.management.endpoint.annotation.Endpoint"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton"), "jakarta.inject.Singleton", List.of("io.micronaut.management.endpoint.annotation.Endpoint")), false, false);

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static $SchedulerEndpoint$Definition$Exec $EXEC;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, true, false, false, false);

  private static final Condition[] $PRE_CONDITIONS;

  private static final Condition[] $POST_CONDITIONS;

  static {
    try {
      $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(SchedulerEndpoint.class, "<init>", new Argument[]{Argument.of(DefaultScheduler.class, "scheduler"), Argument.of(DefaultSchedulableTriggerFetcher.class, "schedulableTriggerFetcher")}, new DefaultAnnotationMetadata(Map.of("jakarta.inject.Inject", Map.of()), Map.of(), Map.of(), Map.of("jakarta.inject.Inject", Map.of()), Map.of(), false, false));
      $EXEC = new $SchedulerEndpoint$Definition$Exec();

    } catch (Throwable e) {
      $FAILURE = e;
      $EXEC = null;
    }
    $PRE_CONDITIONS = new Condition[] {new MatchesPropertyCondition("calneno.server-type", "(SCHEDULER|STANDALONE)", null, MatchesPropertyCondition.Condition.PATTERN)};
    $POST_CONDITIONS = new Condition[] {new MatchesCustomCondition(loadEndpointEnabledConditionClass())};
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadEndpointClass(), Map.of("defaultConfigurationId", "all", "defaultEnabled", true, "defaultSensitive", true, "prefix", "endpoints"));
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadReadClass(), Map.of("produces", new String[] {"application/json"}));
    DefaultAnnotationMetadata.registerAnnotationType(loadEntryPointClass());
  }

  @Override
  public BeanDefinition load() {
    return new $SchedulerEndpoint$Definition();
  }

  @Override
  public SchedulerEndpoint instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new SchedulerEndpoint((DefaultScheduler) super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (DefaultSchedulableTriggerFetcher) super.getBeanForConstructorArgument(resolutionContext, context, 1, null));
  }

  protected $SchedulerEndpoint$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, $EXEC, null, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
  }

  public $SchedulerEndpoint$Definition() {
    this(SchedulerEndpoint.class, $CONSTRUCTOR);
  }

  private static final AnnotationClassValue loadEndpointEnabledConditionClass() {
    try {
      return new AnnotationClassValue(EndpointEnabledCondition.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.management.endpoint.EndpointEnabledCondition");
    }
  }

  private static final AnnotationClassValue loadEndpointClass() {
    try {
      return new AnnotationClassValue(Endpoint.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.management.endpoint.annotation.Endpoint");
    }
  }

  private static final AnnotationClassValue loadReadClass() {
    try {
      return new AnnotationClassValue(Read.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.management.endpoint.annotation.Read");
    }
  }

  private static final AnnotationClassValue loadEntryPointClass() {
    try {
      return new AnnotationClassValue(EntryPoint.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.core.annotation.EntryPoint");
    }
  }
}
