package io.calneno.scheduler.stores;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.scheduler.SchedulerConfiguration;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.core.scheduler.store.TriggerStateStore;

import java.time.Instant;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the trigger states that were read or saved in memory, writes through to its delegate,
 * and forgets them all once the configured cache expiry has passed.
 */
public class CachedTriggerStateStore implements TriggerStateStore {

    private final TriggerStateStore delegate;

    private final SchedulerConfiguration configuration;

    /**
     * Map.entry compares by flow and trigger id; it rejects null, so a null trigger id throws.
     */
    private final Map<Map.Entry<FlowId, String>, TriggerState> states = new ConcurrentHashMap<>();

    private Instant expiresAt = Instant.MIN;

    /**
     * @param delegate      the store to read from and write to.
     * @param configuration the cache expiry.
     */
    public CachedTriggerStateStore(final TriggerStateStore delegate, final SchedulerConfiguration configuration) {
        this.delegate = delegate;
        this.configuration = configuration;
    }

    @Override
    public synchronized Optional<TriggerState> find(final FlowId flowId, final String triggerId) {
        Instant now = Instant.now();
        // The whole cache is cleared at once after expiry, not entry by entry.
        if (now.isAfter(expiresAt)) {
            states.clear();
            expiresAt = now.plus(configuration.cacheExpiry());
        }
        // computeIfAbsent keeps nothing when the function gives null, so a trigger without a state
        // is looked up in the delegate on every call.
        return Optional.ofNullable(states.computeIfAbsent(Map.entry(flowId, triggerId),
            key -> delegate.find(flowId, triggerId).orElse(null)));
    }

    @Override
    public TriggerState save(final TriggerState triggerState) {
        // The delegate first: if it throws, the cache is not changed.
        TriggerState saved = delegate.save(triggerState);
        // The state the delegate returned is what later finds give back until expiry.
        states.put(Map.entry(saved.flowId(), saved.triggerId()), saved);
        return saved;
    }
}
