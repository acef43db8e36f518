package io.calneno.scheduler.internals;

import io.calneno.core.runners.RunContextFactory;
import io.calneno.core.scheduler.store.TriggerStateStore;
import io.calneno.core.services.FlowParsingService;
import io.calneno.scheduler.stores.FlowMetaStore;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.inject.qualifiers.Qualifiers;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
  service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DefaultSchedulableTriggerFetcher$Definition extends AbstractInitializableBeanDefinitionAndReference<DefaultSchedulableTriggerFetcher> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false);

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  static {
    try {
      $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(DefaultSchedulableTriggerFetcher.class, "<init>", new Argument[]{Argument.of(RunContextFactory.class, "runContextFactory"), Argument.of(TriggerStateStore.class, "triggerStateStore", new DefaultAnnotationMetadata(Map.of("jakarta.inject.Named", Map.of("value", "cached")), Map.of("jakarta.inject.Qualifier", Map.of()), Map.of("jakarta.inject.Qualifier", Map.of()), Map.of("jakarta.inject.Named", Map.of("value", "cached")), Map.of("jakarta.inject.Qualifier", List.of("jakarta.inject.Named")), false, false), null), Argument.of(FlowMetaStore.class, "flowMetaStore"), Argument.of(FlowParsingService.class, "flowParsingService")}, null);

    } catch (Throwable e) {
      $FAILURE = e;
    }
  }

  @Override
  public BeanDefinition load() {
    return new $DefaultSchedulableTriggerFetcher$Definition();
  }

  @Override
  public boolean isEnabled(BeanContext context) {
    return true;
  }

  @Override
  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  @Override
  public DefaultSchedulableTriggerFetcher instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new DefaultSchedulableTriggerFetcher((RunContextFactory) super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (TriggerStateStore) super.getBeanForConstructorArgument(resolutionContext, context, 1, Qualifiers.byName("cached")), (FlowMetaStore) super.getBeanForConstructorArgument(resolutionContext, context, 2, null), (FlowParsingService) super.getBeanForConstructorArgument(resolutionContext, context, 3, null));
  }

  protected $DefaultSchedulableTriggerFetcher$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  public $DefaultSchedulableTriggerFetcher$Definition() {
    this(DefaultSchedulableTriggerFetcher.class, $CONSTRUCTOR);
  }
}
