package io.calneno.core.runners;

import io.calneno.core.scheduler.model.TriggerState;
import jakarta.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds what a run was started by to its run context.
 */
@Singleton
public class RunContextInitializer {

    /**
     * Add the evaluation of a scheduled trigger to a run context.
     *
     * @param runContext   the run context.
     * @param triggerState the state of the trigger after its evaluation.
     * @return a new {@link RunContext} with the {@code schedule} variable: {@code date} and {@code next}.
     */
    public RunContext forScheduler(final RunContext runContext, final TriggerState triggerState) {
        // Copied because the given variables may be immutable, as Map.of makes them; the given
        // context stays unchanged.
        Map<String, Object> variables = new HashMap<>(runContext.variables());
        // Map.of rejects null, so both dates must be set, as they are in a state built by
        // SchedulableEvaluator.
        variables.put("schedule", Map.of(
            "date", triggerState.lastEvaluationDate(),
            "next", triggerState.nextEvaluationDate()
        ));
        return new RunContext(variables);
    }
}
