package io.calneno.core.models.flows;

import java.util.Objects;

/**
 * Identifies a flow.
 *
 * @param tenantId  the tenant, {@code null} for the default one.
 * @param namespace the namespace of the flow.
 * @param id        the id of the flow in its namespace.
 */
public record FlowId(String tenantId, String namespace, String id) {

    /**
     * The virtual node that this flow belongs to.
     *
     * @param vNodes the number of virtual nodes.
     * @return a virtual node from {@code 0} to {@code vNodes - 1}, the same on every run.
     */
    public int vNode(final int vNodes) {
        // floorMod keeps the result between 0 and vNodes - 1 even for a negative hash; a vNodes of
        // zero throws ArithmeticException.
        return Math.floorMod(Objects.hash(tenantId, namespace, id), vNodes);
    }
}
