package io.calneno.core.models.flows;

import io.calneno.core.models.triggers.AbstractTrigger;

import java.util.List;

/**
 * A flow as the scheduler sees it: its identity, revision, disabled flag and triggers.
 */
public interface FlowInterface {

    /**
     * @return the tenant, {@code null} for the default one.
     */
    String tenantId();

    /**
     * @return the namespace of the flow.
     */
    String namespace();

    /**
     * @return the id of the flow in its namespace.
     */
    String id();

    /**
     * @return the revision of the flow.
     */
    int revision();

    /**
     * @return whether the flow is disabled.
     */
    boolean disabled();

    /**
     * @return the triggers of the flow.
     */
    List<AbstractTrigger> triggers();

    /**
     * @return the {@link FlowId} of the flow.
     */
    default FlowId flowId() {
        // A new FlowId on each call; being a record, it compares by tenant, namespace and id only,
        // so the revision never changes it.
        return new FlowId(tenantId(), namespace(), id());
    }
}
