package io.calneno.scheduler.internals;

import io.calneno.core.metrics.MetricRegistry;
import io.calneno.core.runners.RunContextInitializer;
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

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
  service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $SchedulableEvaluator$Definition extends AbstractInitializableBeanDefinitionAndReference<SchedulableEvaluator> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false);

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  static {
    try {
      $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(SchedulableEvaluator.class, "<init>", new Argument[]{Argument.of(MetricRegistry.class, "metricRegistry"), Argument.of(RunContextInitializer.class, "runContextInitializer")}, null);

    } catch (Throwable e) {
      $FAILURE = e;
    }
  }

  @Override
  public BeanDefinition load() {
    return new $SchedulableEvaluator$Definition();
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
  public SchedulableEvaluator instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new SchedulableEvaluator((MetricRegistry) super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (RunContextInitializer) super.getBeanForConstructorArgument(resolutionContext, context, 1, null));
  }

  protected $SchedulableEvaluator$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  public $SchedulableEvaluator$Definition() {
    this(SchedulableEvaluator.class, $CONSTRUCTOR);
  }
}
