package io.calneno.core.models.flows;

import io.calneno.core.models.triggers.AbstractTrigger;

import java.util.List;

/**
 * A flow with the YAML source it was parsed from, as the stores hold it.
 *
 * @param tenantId  the tenant, {@code null} for the default one.
 * @param namespace the namespace of the flow.
 * @param id        the id of the flow in its namespace.
 * @param revision  the revision of the flow.
 * @param disabled  whether the flow is disabled.
 * @param triggers  the triggers of the flow.
 * @param source    the YAML source of the flow.
 */
public record FlowWithSource(String tenantId,
                             String namespace,
                             String id,
                             int revision,
                             boolean disabled,
                             List<AbstractTrigger> triggers,
                             String source) implements FlowInterface {

    /**
     * A flow without triggers has an empty list of them.
     */
    public FlowWithSource {
        // A YAML source without triggers leaves this null; swapping in an empty list lets callers
        // stream the triggers without a null check. A given list is kept as it is.
        triggers = triggers == null ? List.of() : triggers;
    }
}
