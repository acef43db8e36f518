package io.calneno.scheduler.stores;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.models.flows.FlowWithSource;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Looks up flows by id or by virtual node. The default init does nothing, so stores that preload
 * flows for their active virtual nodes must override it.
 */
public interface FlowMetaStore {

    /**
     * Find the {@link FlowWithSource} for the given {@link FlowId}.
     *
     * @param id the flow id.
     * @return the {@link FlowWithSource}.
     */
    Optional<FlowWithSource> find(FlowId id);

    /**
     * Find all {@link FlowWithSource} for the given virtual nodes.
     *
     * @param vNodes the id of the virtual nodes.
     * @return the list of {@link FlowWithSource}.
     */
    List<FlowWithSource> findAllForVNodes(final Set<Integer> vNodes);

    /**
     * Activate the store.
     *
     * @param vNodes the set of active virtual nodes to load.
     */
    default void init(final Set<Integer> vNodes) {

    }
}
