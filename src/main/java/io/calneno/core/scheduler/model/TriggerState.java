package io.calneno.core.scheduler.model;

import io.calneno.core.models.flows.FlowId;

import java.time.ZonedDateTime;

/**
 * The scheduling state of a trigger.
 *
 * @param flowId             the flow of the trigger.
 * @param triggerId          the id of the trigger.
 * @param lastEvaluationDate when the trigger was last due, {@code null} before its first time.
 * @param nextEvaluationDate when the trigger is next due.
 */
public record TriggerState(FlowId flowId,
                           String triggerId,
                           ZonedDateTime lastEvaluationDate,
                           ZonedDateTime nextEvaluationDate) {
}
