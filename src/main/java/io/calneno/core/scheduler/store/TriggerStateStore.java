package io.calneno.core.scheduler.store;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.scheduler.model.TriggerState;

import java.util.Optional;

/**
 * Keeps the state of each trigger.
 */
public interface TriggerStateStore {

    /**
     * Find the state of a trigger.
     *
     * @param flowId    the flow of the trigger.
     * @param triggerId the id of the trigger.
     * @return the {@link TriggerState}, empty when the trigger has none yet.
     */
    Optional<TriggerState> find(FlowId flowId, String triggerId);

    /**
     * Save the state of a trigger, replacing the one it had.
     *
     * @param triggerState the state to save.
     * @return the saved state.
     */
    TriggerState save(TriggerState triggerState);
}
