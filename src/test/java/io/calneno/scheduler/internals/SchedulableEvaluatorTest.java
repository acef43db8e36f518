/*
 * Unit test built without dependency injection. It parses an hourly flow, then evaluates its
 * trigger one second before and exactly at the next evaluation date. Only the second call yields a
 * context, with the state moved one hour on, the schedule variables set and the evaluation counter
 * at one.
 */
package io.calneno.scheduler.internals;

import io.calneno.core.metrics.MetricRegistry;
import io.calneno.core.models.conditions.ConditionContext;
import io.calneno.core.models.flows.FlowWithSource;
import io.calneno.core.runners.RunContextFactory;
import io.calneno.core.runners.RunContextInitializer;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.core.services.FlowParsingService;
import io.calneno.scheduler.models.TriggerEvaluationContext;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import org.junit.jupiter.api.Test;

import java.time.ZonedDateTime;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SchedulableEvaluatorTest {

    /**
     * Kept as a field, so the counter can be read back after evaluation.
     */
    private final SimpleMeterRegistry meterRegistry = new SimpleMeterRegistry();

    private final SchedulableEvaluator evaluator =
        new SchedulableEvaluator(new MetricRegistry(meterRegistry), new RunContextInitializer());

    @Test
    void aTriggerIsDueFromItsNextEvaluationDateOn() {
        FlowWithSource flow = new FlowParsingService().parse("""
            id: hourly
            namespace: tests
            triggers:
              - id: on-the-hour
                type: Schedule
                cron: "0 0 * * * *"
            """);
        // Worked example: next is 10:00, so 09:59:59 is not due, while 10:00 is due and gives a
        // next of 11:00.
        ZonedDateTime next = ZonedDateTime.parse("2026-01-01T10:00:00Z");
        TriggerEvaluationContext context = new TriggerEvaluationContext(flow, flow.triggers().get(0),
            new TriggerState(flow.flowId(), "on-the-hour", null, next),
            new ConditionContext(flow, new RunContextFactory().of(flow, flow.triggers().get(0))));

        // One second early yields an empty result.
        assertTrue(evaluator.evaluate(context, next.minusSeconds(1)).isEmpty());

        TriggerEvaluationContext due = evaluator.evaluate(context, next).orElseThrow();
        ZonedDateTime following = ZonedDateTime.parse("2026-01-01T11:00:00Z");
        // The cron has a seconds field and fires at second 0 of minute 0 of each hour. The old
        // next date, 10:00, becomes the last evaluation date, and 11:00 becomes the next date.
        assertEquals(new TriggerState(flow.flowId(), "on-the-hour", next, following), due.triggerState());
        assertEquals(Map.of("date", next, "next", following), due.conditionContext().runContext().variables().get("schedule"));
        // The meter name is "calneno." plus the constant, tagged by namespace, flow and trigger.
        // After two evaluate calls the count is 1, so only one of them was counted.
        assertEquals(1, meterRegistry.counter("calneno." + MetricRegistry.SCHEDULER_TRIGGER_EVALUATION_COUNT,
            "namespace", "tests", "flow", "hourly", "trigger", "on-the-hour").count());
    }
}
