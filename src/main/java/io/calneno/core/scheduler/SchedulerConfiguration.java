package io.calneno.core.scheduler;

import io.micronaut.context.annotation.ConfigurationProperties;

import java.time.Duration;

/**
 * The scheduler's settings, bound from {@code calneno.scheduler}.
 *
 * @param virtualNodes       the number of virtual nodes that the flows are spread over.
 * @param evaluationInterval how often the scheduler evaluates the triggers.
 * @param cacheExpiry        how long the cached flows and trigger states are kept.
 */
@ConfigurationProperties("calneno.scheduler")
public record SchedulerConfiguration(int virtualNodes, Duration evaluationInterval, Duration cacheExpiry) {
}
