package io.calneno.scheduler.endpoint;

import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.scheduler.DefaultScheduler;
import io.calneno.scheduler.internals.DefaultSchedulableTriggerFetcher;
import io.calneno.scheduler.models.TriggerEvaluationContext;

import java.util.List;
import java.util.Set;

/**
 * The {@code scheduler} management endpoint: what the scheduler holds and schedules.
 * Its bean metadata stands in {@link $SchedulerEndpoint$Definition}.
 */
public class SchedulerEndpoint {

    private final DefaultScheduler scheduler;

    private final DefaultSchedulableTriggerFetcher schedulableTriggerFetcher;

    /**
     * @param scheduler                 the scheduler.
     * @param schedulableTriggerFetcher the triggers of its virtual nodes.
     */
    public SchedulerEndpoint(final DefaultScheduler scheduler,
                             final DefaultSchedulableTriggerFetcher schedulableTriggerFetcher) {
        this.scheduler = scheduler;
        this.schedulableTriggerFetcher = schedulableTriggerFetcher;
    }

    /**
     * @return whether the scheduler runs, its virtual nodes and the state of the triggers it schedules.
     */
    public SchedulerEndpointResult running() {
        // The scheduler's own virtual nodes, so the listed triggers are the ones it evaluates.
        Set<Integer> vNodes = scheduler.getVNodes();
        // fetch parses every flow and creates and saves a state for each trigger seen for the
        // first time, so this call can write states even when the scheduler does not run.
        return new SchedulerEndpointResult(scheduler.isRunning(), vNodes,
            schedulableTriggerFetcher.fetch(vNodes).stream().map(TriggerEvaluationContext::triggerState).toList());
    }

    /**
     * What {@code GET /scheduler} answers.
     *
     * @param running  whether the scheduler runs.
     * @param vNodes   its virtual nodes.
     * @param triggers the state of each trigger it schedules.
     */
    public record SchedulerEndpointResult(boolean running, Set<Integer> vNodes, List<TriggerState> triggers) {
    }
}
