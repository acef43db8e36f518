package io.calneno.core.repositories;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.models.flows.FlowWithSource;

import java.util.List;
import java.util.Optional;

/**
 * Where the flows are kept.
 */
public interface FlowRepositoryInterface {

    /**
     * Find a flow by its id.
     *
     * @param id the flow id.
     * @return the flow, empty when there is none.
     */
    Optional<FlowWithSource> findById(FlowId id);

    /**
     * @return all the flows.
     */
    List<FlowWithSource> findAll();
}
