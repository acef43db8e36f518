/*
 * Checks that running the scheduler publishes worker job events for the trigger the test setup
 * expects to be due every second, and that it saves that trigger's state. RecordingWorkerJobQueue
 * replaces the logging queue bean, so each emitted key and event lands in a list that the test
 * reads. The order is run, wait for two events, close, then assert.
 */
package io.calneno.scheduler;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.queues.KeyedDispatchQueueInterface;
import io.calneno.core.runners.WorkerJobEvent;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.stubs.InMemoryTriggerStateStore;
import io.calneno.stubs.LoggingWorkerJobQueue;
import io.micronaut.context.annotation.Replaces;
import io.micronaut.test.extensions.junit5.annotation.MicronautTest;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@MicronautTest
class DefaultSchedulerTest {

    @Inject
    DefaultScheduler scheduler;

    @Inject
    RecordingWorkerJobQueue queue;

    @Inject
    InMemoryTriggerStateStore triggerStateStore;

    @Test
    void publishesAWorkerJobEachTimeAnEnabledTriggerIsDue() throws InterruptedException {
        scheduler.run();
        // Polls at most 100 times at 50 ms, about five seconds in all, and stops as soon as two
        // events are recorded; a slow run fails the size assertion instead of hanging.
        for (int i = 0; i < 100 && queue.emitted.size() < 2; i++) {
            Thread.sleep(50);
        }
        // Closed before any assertion, so a failing assertion cannot leave the scheduler running.
        scheduler.close();

        assertTrue(queue.emitted.size() >= 2, "two jobs in five seconds from a trigger due every second");
        FlowId flowId = new FlowId(null, "tests", "enabled");
        for (Map.Entry<String, WorkerJobEvent> emitted : queue.emitted) {
            // The expected key joins namespace "tests" and flow id "enabled" with an underscore.
            assertEquals("tests_enabled", emitted.getKey());
            assertEquals(flowId, emitted.getValue().flowId());
            assertEquals("every-second", emitted.getValue().triggerId());
        }
        WorkerJobEvent first = queue.emitted.get(0).getValue();
        // The schedule variables must carry this event's own evaluation date and next date.
        assertEquals(Map.of("date", first.evaluationDate(), "next", first.nextEvaluationDate()),
            first.variables().get("schedule"));
        // Being after next minus one nanosecond means the second run is no earlier than the first
        // run's next date.
        assertTrue(queue.emitted.get(1).getValue().evaluationDate().isAfter(first.nextEvaluationDate().minusNanos(1)));
        TriggerState state = triggerStateStore.find(flowId, "every-second").orElseThrow();
        // The stored state must have moved past the first run.
        assertTrue(state.lastEvaluationDate().isAfter(first.evaluationDate()));
    }

    @Singleton
    @Replaces(LoggingWorkerJobQueue.class)
    static class RecordingWorkerJobQueue implements KeyedDispatchQueueInterface<WorkerJobEvent> {

        /**
         * Copy-on-write, because emit is called while the test thread is polling the size and
         * later iterating.
         */
        final List<Map.Entry<String, WorkerJobEvent>> emitted = new CopyOnWriteArrayList<>();

        @Override
        public void emit(final String key, final WorkerJobEvent message) {
            emitted.add(Map.entry(key, message));
        }
    }
}
