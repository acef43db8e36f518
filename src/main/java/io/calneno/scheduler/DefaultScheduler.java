package io.calneno.scheduler;

import io.calneno.core.scheduler.SchedulerConfiguration;
import io.calneno.core.scheduler.store.TriggerStateStore;
import io.calneno.scheduler.internals.DefaultSchedulableTriggerFetcher;
import io.calneno.scheduler.internals.SchedulableEvaluator;
import io.calneno.scheduler.pubsub.TriggerWorkerJobPublisher;
import io.calneno.scheduler.stores.FlowMetaStore;
import jakarta.annotation.PreDestroy;
import jakarta.inject.Named;
import jakarta.inject.Singleton;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.time.ZonedDateTime;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The scheduler: holds all the virtual nodes and, once started, evaluates their triggers at every
 * configured interval, publishing a worker job for each trigger that is due.
 */
@Singleton
public class DefaultScheduler {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultScheduler.class);

    private final SchedulerConfiguration configuration;

    private final FlowMetaStore flowMetaStore;

    private final DefaultSchedulableTriggerFetcher schedulableTriggerFetcher;

    private final SchedulableEvaluator schedulableEvaluator;

    private final TriggerWorkerJobPublisher triggerWorkerJobPublisher;

    private final TriggerStateStore triggerStateStore;

    /**
     * Virtual nodes 0 to virtualNodes - 1, fixed at construction; this scheduler holds all of
     * them.
     */
    private final Set<Integer> vNodes;

    /**
     * Null until run; set and read under the same lock in run, isRunning and close.
     */
    private ScheduledExecutorService executor;

    /**
     * @param configuration             the number of virtual nodes and the evaluation interval.
     * @param flowMetaStore             the flows.
     * @param schedulableTriggerFetcher the triggers of the virtual nodes.
     * @param schedulableEvaluator      tells which triggers are due.
     * @param triggerWorkerJobPublisher publishes the jobs of the due triggers.
     * @param triggerStateStore         the (cached) trigger states.
     */
    public DefaultScheduler(final SchedulerConfiguration configuration,
                            final FlowMetaStore flowMetaStore,
                            final DefaultSchedulableTriggerFetcher schedulableTriggerFetcher,
                            final SchedulableEvaluator schedulableEvaluator,
                            final TriggerWorkerJobPublisher triggerWorkerJobPublisher,
                            @Named("cached") final TriggerStateStore triggerStateStore) {
        this.configuration = configuration;
        this.flowMetaStore = flowMetaStore;
        this.schedulableTriggerFetcher = schedulableTriggerFetcher;
        this.schedulableEvaluator = schedulableEvaluator;
        this.triggerWorkerJobPublisher = triggerWorkerJobPublisher;
        this.triggerStateStore = triggerStateStore;
        this.vNodes = IntStream.range(0, configuration.virtualNodes()).boxed().collect(Collectors.toUnmodifiableSet());
    }

    /**
     * Load the flows of the virtual nodes, then evaluate their triggers at every configured interval
     * until the application stops.
     */
    public synchronized void run() {
        // The flows are loaded before the first evaluation, which starts with no delay.
        flowMetaStore.init(vNodes);
        // One thread, so evaluations never overlap: a tick that runs long delays the next ones
        // instead of running beside them.
        executor = Executors.newSingleThreadScheduledExecutor();
        // Each tick reads its own clock. An interval of zero or less makes scheduleAtFixedRate
        // throw IllegalArgumentException.
        executor.scheduleAtFixedRate(() -> evaluate(ZonedDateTime.now()), 0,
            configuration.evaluationInterval().toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * @return whether the scheduler runs.
     */
    public synchronized boolean isRunning() {
        return executor != null && !executor.isShutdown();
    }

    /**
     * @return the virtual nodes that the scheduler holds.
     */
    public Set<Integer> getVNodes() {
        return vNodes;
    }

    /**
     * Stop evaluating.
     */
    @PreDestroy
    public synchronized void close() {
        if (executor != null) {
            // Interrupts an evaluation in progress; isRunning is false from here on.
            executor.shutdownNow();
        }
    }

    /**
     * Takes now as a parameter so that one instant holds for every trigger of the tick.
     */
    void evaluate(final ZonedDateTime now) {
        try {
            // Publish comes before save: when publishing throws, the saved state is unchanged and
            // the trigger is due again on the next tick.
            schedulableTriggerFetcher.fetch(vNodes).forEach(context -> schedulableEvaluator.evaluate(context, now)
                .ifPresent(due -> {
                    triggerWorkerJobPublisher.publish(due);
                    triggerStateStore.save(due.triggerState());
                }));
        } catch (RuntimeException e) {
            LOG.error("Evaluating the triggers failed", e);
        }
    }
}
