package io.calneno.core.models.conditions;

import io.calneno.core.models.flows.FlowInterface;
import io.calneno.core.runners.RunContext;

/**
 * The context in which the conditions of a trigger are evaluated.
 *
 * @param flow       the flow of the trigger.
 * @param runContext the run context of the flow.
 */
public record ConditionContext(FlowInterface flow, RunContext runContext) {
}
