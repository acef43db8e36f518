/*
 * Stand-in for the queue broker that the workers read: logs every emitted key and message.
 */
package io.calneno.stubs;

import io.calneno.core.queues.KeyedDispatchQueueInterface;
import io.calneno.core.runners.WorkerJobEvent;
import jakarta.inject.Singleton;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The worker job queue: each message goes to the log.
 */
@Singleton
public class LoggingWorkerJobQueue implements KeyedDispatchQueueInterface<WorkerJobEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(LoggingWorkerJobQueue.class);

    @Override
    public void emit(final String key, final WorkerJobEvent message) {
        LOG.info("Emitted worker job event {}: {}", key, message);
    }
}
