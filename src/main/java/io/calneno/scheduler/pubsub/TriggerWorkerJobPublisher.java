package io.calneno.scheduler.pubsub;

import io.calneno.core.queues.KeyedDispatchQueueInterface;
import io.calneno.core.runners.WorkerJobEvent;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.core.services.WorkerQueueService;
import io.calneno.scheduler.models.TriggerEvaluationContext;

/**
 * Sends a worker job for each trigger that fell due.
 */
public class TriggerWorkerJobPublisher {

    private final WorkerQueueService workerQueueService;

    private final KeyedDispatchQueueInterface<WorkerJobEvent> workerJobEventQueue;

    /**
     * @param workerQueueService  gives the dispatch key of each job.
     * @param workerJobEventQueue the queue that the workers read.
     */
    public TriggerWorkerJobPublisher(final WorkerQueueService workerQueueService,
                                     final KeyedDispatchQueueInterface<WorkerJobEvent> workerJobEventQueue) {
        this.workerQueueService = workerQueueService;
        this.workerJobEventQueue = workerJobEventQueue;
    }

    /**
     * Publish the worker job of a trigger that fell due.
     *
     * @param context the evaluated trigger, with its new state and run context.
     */
    public void publish(final TriggerEvaluationContext context) {
        TriggerState state = context.triggerState();
        // The evaluation date is the last date of the new state, that is the instant of the
        // evaluation, not the cron date that fell due.
        WorkerJobEvent event = new WorkerJobEvent(state.flowId(), state.triggerId(), state.lastEvaluationDate(),
            state.nextEvaluationDate(), context.conditionContext().runContext().variables());
        // The jobs of one flow share a key, so they reach the workers in order, across all its
        // triggers.
        workerJobEventQueue.emit(workerQueueService.key(event), event);
    }
}
