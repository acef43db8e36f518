package io.calneno.scheduler.models;

import io.calneno.core.models.conditions.ConditionContext;
import io.calneno.core.models.flows.FlowInterface;
import io.calneno.core.models.triggers.AbstractTrigger;
import io.calneno.core.scheduler.model.TriggerState;

/**
 * Use to hold a context of the Trigger evaluation process.
 */
public record TriggerEvaluationContext(FlowInterface flow,
                                       AbstractTrigger trigger,
                                       TriggerState triggerState,
                                       ConditionContext conditionContext) {
}
