package io.calneno.scheduler.internals;

import io.calneno.core.metrics.MetricRegistry;
import io.calneno.core.models.conditions.ConditionContext;
import io.calneno.core.models.triggers.Schedule;
import io.calneno.core.runners.RunContextInitializer;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.scheduler.models.TriggerEvaluationContext;

import java.time.ZonedDateTime;
import java.util.Optional;

/**
 * Tells whether a schedulable trigger is due.
 */
public class SchedulableEvaluator {

    private final MetricRegistry metricRegistry;

    private final RunContextInitializer runContextInitializer;

    /**
     * @param metricRegistry        counts the evaluations.
     * @param runContextInitializer adds each evaluation to the run context.
     */
    public SchedulableEvaluator(final MetricRegistry metricRegistry, final RunContextInitializer runContextInitializer) {
        this.metricRegistry = metricRegistry;
        this.runContextInitializer = runContextInitializer;
    }

    /**
     * Evaluate a trigger.
     *
     * @param context the trigger with its flow, state and run context.
     * @param now     the current date.
     * @return empty when the trigger is not due yet; else the context with the new state (evaluated now,
     *     next due on the cron's first date after now) and the run context that carries these dates.
     */
    public Optional<TriggerEvaluationContext> evaluate(final TriggerEvaluationContext context, final ZonedDateTime now) {
        TriggerState state = context.triggerState();
        // Due when the next date is at or before now; an equal date is not after now, so the exact
        // instant counts as due.
        if (state.nextEvaluationDate().isAfter(now)) {
            return Optional.empty();
        }
        // The cast holds because the fetcher keeps only Schedule triggers.
        Schedule schedule = (Schedule) context.trigger();
        // The next date is computed from now, not from the date that fell due, so missed dates
        // collapse into one run. A cron every minute, due 10:00, evaluated 10:05:30: one run, next
        // 10:06.
        TriggerState evaluated = new TriggerState(state.flowId(), state.triggerId(), now,
            schedule.nextEvaluationDate(now));
        // One counter per namespace, flow and trigger; the tenant is not a tag, so the same ids in
        // two tenants share a counter.
        metricRegistry.counter(MetricRegistry.SCHEDULER_TRIGGER_EVALUATION_COUNT,
            "namespace", state.flowId().namespace(), "flow", state.flowId().id(), "trigger", state.triggerId())
            .increment();
        // A new context; the given one and its run context are left unchanged.
        return Optional.of(new TriggerEvaluationContext(context.flow(), schedule, evaluated, new ConditionContext(
            context.flow(), runContextInitializer.forScheduler(context.conditionContext().runContext(), evaluated))));
    }
}
