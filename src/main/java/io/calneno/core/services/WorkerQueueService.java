package io.calneno.core.services;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.runners.WorkerJobEvent;
import jakarta.inject.Singleton;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Tells how worker jobs are dispatched.
 */
@Singleton
public class WorkerQueueService {

    /**
     * The dispatch key of a worker job: the jobs of one flow share it.
     *
     * @param event the worker job.
     * @return the tenant (when there is one), namespace and id of its flow, joined by {@code _}.
     */
    public String key(final WorkerJobEvent event) {
        FlowId flowId = event.flowId();
        // A null tenant is dropped: tenant null, namespace io.demo, id hello gives io.demo_hello.
        return Stream.of(flowId.tenantId(), flowId.namespace(), flowId.id())
            .filter(Objects::nonNull)
            .collect(Collectors.joining("_"));
    }
}
