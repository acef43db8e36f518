package io.calneno.scheduler.pubsub;

import io.calneno.core.queues.KeyedDispatchQueueInterface;
import io.calneno.core.runners.WorkerJobEvent;
import io.calneno.core.services.WorkerQueueService;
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
@SuppressWarnings({
    "",
    "unchecked",
    "rawtypes",
    "java:S1905",
    "java:S3776"
})
public class $TriggerWorkerJobPublisher$Definition extends AbstractInitializableBeanDefinitionAndReference<TriggerWorkerJobPublisher> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("jakarta.inject.Singleton", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("jakarta.inject.Singleton", Map.of()),
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference methodOrFieldReference;
    Throwable failure;
    try {
      methodOrFieldReference = new AbstractInitializableBeanDefinition.MethodReference(TriggerWorkerJobPublisher.class, "<init>",new Argument[]{Argument.of(WorkerQueueService.class,"workerQueueService"),Argument.of(KeyedDispatchQueueInterface.class,"workerJobEventQueue",null,new Argument[]{Argument.of(WorkerJobEvent.class,"T")})},new DefaultAnnotationMetadata(
              Map.of("jakarta.inject.Inject", Map.of()),
              Map.of(),
              Map.of(),
              Map.of("jakarta.inject.Inject", Map.of()),
              Map.of(),
              false,
              false
          ));
      failure = null;
    } catch (Throwable e) {
      methodOrFieldReference = null;
      failure = e;
    }
    $CONSTRUCTOR = methodOrFieldReference;
    $FAILURE = failure;
  }

  @Override
  public BeanDefinition<TriggerWorkerJobPublisher> load() {
    return new $TriggerWorkerJobPublisher$Definition();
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
  public TriggerWorkerJobPublisher instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new TriggerWorkerJobPublisher(
        (WorkerQueueService) super.getBeanForConstructorArgument(resolutionContext, context, 0, null),
        (KeyedDispatchQueueInterface) super.getBeanForConstructorArgument(resolutionContext, context, 1, null)
    );
  }

  protected $TriggerWorkerJobPublisher$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
    super(beanType, constructorReference, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  public $TriggerWorkerJobPublisher$Definition() {
    this(TriggerWorkerJobPublisher.class, $CONSTRUCTOR);
  }
}
