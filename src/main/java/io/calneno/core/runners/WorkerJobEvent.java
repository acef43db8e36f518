package io.calneno.core.runners;

import io.calneno.core.models.flows.FlowId;

import java.time.ZonedDateTime;
import java.util.Map;

/**
 * What a worker needs to run the flow of a trigger that fell due.
 *
 * @param flowId             the flow to run.
 * @param triggerId          the trigger that fell due.
 * @param evaluationDate     when the trigger was evaluated.
 * @param nextEvaluationDate when the trigger is next due.
 * @param variables          the variables of the run context.
 */
public record WorkerJobEvent(FlowId flowId,
                             String triggerId,
                             ZonedDateTime evaluationDate,
                             ZonedDateTime nextEvaluationDate,
                             Map<String, Object> variables) {
}
