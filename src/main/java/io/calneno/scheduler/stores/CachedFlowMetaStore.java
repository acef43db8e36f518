package io.calneno.scheduler.stores;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.models.flows.FlowWithSource;
import io.calneno.core.scheduler.SchedulerConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Keeps the flows of its virtual nodes in memory, and reads them again from its delegate once
 * the configured cache expiry has passed.
 */
public class CachedFlowMetaStore implements FlowMetaStore {

    private static final Logger LOG = LoggerFactory.getLogger(CachedFlowMetaStore.class);

    private final FlowMetaStore delegate;

    private final SchedulerConfiguration schedulerConfiguration;

    private Set<Integer> vNodes = Set.of();

    private List<FlowWithSource> flows = List.of();

    /**
     * Instant.MIN makes the first read load, since any instant is after it.
     */
    private Instant expiresAt = Instant.MIN;

    /**
     * @param delegate               the store to read the flows from.
     * @param schedulerConfiguration the number of virtual nodes and the cache expiry.
     */
    public CachedFlowMetaStore(final FlowMetaStore delegate, final SchedulerConfiguration schedulerConfiguration) {
        this.delegate = delegate;
        this.schedulerConfiguration = schedulerConfiguration;
    }

    @Override
    public Optional<FlowWithSource> find(final FlowId id) {
        // Only the flows of the virtual nodes given to init are searched; a flow outside them is
        // not found even if the repository holds it.
        return flows().stream().filter(flow -> flow.flowId().equals(id)).findFirst();
    }

    @Override
    public List<FlowWithSource> findAllForVNodes(final Set<Integer> vNodes) {
        // Filters the cached flows, so a node not given to init yields nothing.
        return flows().stream()
            .filter(flow -> vNodes.contains(flow.flowId().vNode(schedulerConfiguration.virtualNodes())))
            .toList();
    }

    @Override
    public synchronized void init(final Set<Integer> vNodes) {
        // Copied so that later changes to the caller's set do not alter what is loaded; a null
        // element throws.
        this.vNodes = Set.copyOf(vNodes);
        // Resets the expiry so that the new nodes are loaded at once.
        this.expiresAt = Instant.MIN;
        flows();
    }

    /**
     * Synchronized so that two readers after expiry do not both load; the lock is held while the
     * delegate reads.
     */
    private synchronized List<FlowWithSource> flows() {
        Instant now = Instant.now();
        if (now.isAfter(expiresAt)) {
            // Before init the set of nodes is empty, so nothing is loaded.
            flows = delegate.findAllForVNodes(vNodes);
            expiresAt = now.plus(schedulerConfiguration.cacheExpiry());
            LOG.info("Loaded {} flows for virtual nodes {}", flows.size(), vNodes);
        }
        return flows;
    }
}
