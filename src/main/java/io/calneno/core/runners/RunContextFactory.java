package io.calneno.core.runners;

import io.calneno.core.models.flows.FlowInterface;
import io.calneno.core.models.triggers.AbstractTrigger;
import jakarta.inject.Singleton;

import java.util.Map;

/**
 * Creates the run contexts of flows.
 */
@Singleton
public class RunContextFactory {

    /**
     * Create the run context of a flow started by a trigger.
     *
     * @param flow    the flow.
     * @param trigger the trigger.
     * @return a {@link RunContext} with the {@code flow} and {@code trigger} variables.
     */
    public RunContext of(final FlowInterface flow, final AbstractTrigger trigger) {
        // Map.of rejects null values, so a flow without namespace or id, or a trigger without id
        // or type, throws NullPointerException here.
        return new RunContext(Map.of(
            "flow", Map.of("namespace", flow.namespace(), "id", flow.id(), "revision", flow.revision()),
            "trigger", Map.of("id", trigger.getId(), "type", trigger.getType())
        ));
    }
}
