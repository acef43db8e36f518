package io.calneno.scheduler.beans;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.models.flows.FlowWithSource;
import io.calneno.core.repositories.FlowRepositoryInterface;
import io.calneno.core.scheduler.SchedulerConfiguration;
import io.calneno.core.scheduler.store.TriggerStateStore;
import io.calneno.scheduler.stores.CachedFlowMetaStore;
import io.calneno.scheduler.stores.CachedTriggerStateStore;
import io.calneno.scheduler.stores.FlowMetaStore;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Creates the scheduler's stores. Its bean metadata stands in {@link $BeanFactory$Definition}.
 */
public class BeanFactory {

    SchedulerConfiguration schedulerConfiguration;

    FlowRepositoryInterface flowRepositoryInterface;

    /**
     * @return the flows of the repository, cached for the scheduler's virtual nodes.
     */
    public FlowMetaStore flowMetaStore() {
        // The inner store reads the repository directly; CachedFlowMetaStore adds the cache and
        // holds which virtual nodes are loaded.
        return new CachedFlowMetaStore(new FlowMetaStore() {
            @Override
            public Optional<FlowWithSource> find(final FlowId id) {
                return flowRepositoryInterface.findById(id);
            }

            @Override
            public List<FlowWithSource> findAllForVNodes(final Set<Integer> vNodes) {
                // Every flow is read and filtered in memory. The node count comes from the same
                // configuration that CachedFlowMetaStore uses, so both place a flow on the same
                // node.
                return flowRepositoryInterface.findAll().stream()
                    .filter(flow -> vNodes.contains(flow.flowId().vNode(schedulerConfiguration.virtualNodes())))
                    .toList();
            }
        }, schedulerConfiguration);
    }

    /**
     * @param triggerStateStore the primary store.
     * @param configuration     the scheduler's settings.
     * @return the primary store behind a cache.
     */
    public TriggerStateStore triggerStateStore(final TriggerStateStore triggerStateStore,
                                               final SchedulerConfiguration configuration) {
        // Reads go through a cache cleared after each cacheExpiry; every save reaches the primary
        // store at once.
        return new CachedTriggerStateStore(triggerStateStore, configuration);
    }
}
