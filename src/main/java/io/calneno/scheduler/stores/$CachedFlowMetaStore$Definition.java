package io.calneno.scheduler.stores;

import io.calneno.core.scheduler.SchedulerConfiguration;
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
public class $CachedFlowMetaStore$Definition extends AbstractInitializableBeanDefinitionAndReference<CachedFlowMetaStore> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = AnnotationMetadata.EMPTY_METADATA;

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.empty(), false, false, false, false, false, false, false, false);

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference methodOrFieldReference;
    Throwable failure;
    try {
      methodOrFieldReference = new AbstractInitializableBeanDefinition.MethodReference(CachedFlowMetaStore.class, "<init>",new Argument[]{Argument.of(FlowMetaStore.class,"delegate"),Argument.of(SchedulerConfiguration.class,"schedulerConfiguration")},new DefaultAnnotationMetadata(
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
  public BeanDefinition<CachedFlowMetaStore> load() {
    return new $CachedFlowMetaStore$Definition();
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
  public CachedFlowMetaStore instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new CachedFlowMetaStore(
        (FlowMetaStore) super.getBeanForConstructorArgument(resolutionContext, context, 0, null),
        (SchedulerConfiguration) super.getBeanForConstructorArgument(resolutionContext, context, 1, null)
    );
  }

  protected $CachedFlowMetaStore$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
    super(beanType, constructorReference, null, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
  }

  public $CachedFlowMetaStore$Definition() {
    this(CachedFlowMetaStore.class, $CONSTRUCTOR);
  }
}
