package io.calneno.core.metrics;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import jakarta.inject.Singleton;

/**
 * The application's meters, kept in Micrometer's {@link MeterRegistry} under the {@code calneno.} prefix.
 */
@Singleton
public class MetricRegistry {

    /**
     * The count of trigger evaluations that fell due, tagged with the flow and trigger.
     */
    public static final String SCHEDULER_TRIGGER_EVALUATION_COUNT = "scheduler.trigger.evaluation.count";

    private final MeterRegistry meterRegistry;

    /**
     * @param meterRegistry the registry to keep the meters in.
     */
    public MetricRegistry(final MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
    }

    /**
     * Find or create a counter.
     *
     * @param name the name of the counter, without the prefix.
     * @param tags the tags, as pairs of key and value.
     * @return the {@link Counter}.
     */
    public Counter counter(final String name, final String... tags) {
        // Every name gets the calneno. prefix here, so callers pass it without one. Tags go as key
        // and value pairs, and the same name and tags give back the same counter.
        return meterRegistry.counter("calneno." + name, tags);
    }
}
