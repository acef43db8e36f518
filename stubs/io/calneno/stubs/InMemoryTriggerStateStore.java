/*
 * Stand-in for the trigger state database: keeps the trigger states in memory, lost when the service stops.
 */
package io.calneno.stubs;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.core.scheduler.store.TriggerStateStore;
import io.micronaut.context.annotation.Primary;
import jakarta.inject.Singleton;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The primary {@link TriggerStateStore}: a map in memory.
 */
@Primary
@Singleton
public class InMemoryTriggerStateStore implements TriggerStateStore {

    private final Map<Map.Entry<FlowId, String>, TriggerState> states = new ConcurrentHashMap<>();

    @Override
    public Optional<TriggerState> find(final FlowId flowId, final String triggerId) {
        return Optional.ofNullable(states.get(Map.entry(flowId, triggerId)));
    }

    @Override
    public TriggerState save(final TriggerState triggerState) {
        states.put(Map.entry(triggerState.flowId(), triggerState.triggerId()), triggerState);
        return triggerState;
    }
}
