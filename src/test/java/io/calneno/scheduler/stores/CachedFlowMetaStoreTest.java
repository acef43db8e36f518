/*
 * Checks that the flow meta store caches the flows it reads and reads the folder again once the
 * cache expiry has passed. The test runs two virtual nodes with a one-second expiry, and a flow
 * added after init must then show up only on the virtual node its id maps to.
 */
package io.calneno.scheduler.stores;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.models.flows.FlowWithSource;
import io.micronaut.context.ApplicationContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CachedFlowMetaStoreTest {

    @Test
    void readsTheFlowsAgainOnceTheCacheExpires(@TempDir final Path flows) throws IOException, InterruptedException {
        Files.writeString(flows.resolve("a.yml"), "id: a\nnamespace: tests\n");
        try (ApplicationContext context = ApplicationContext.run(Map.of(
            "calneno.flows.path", flows.toString(), "calneno.scheduler.virtual-nodes", 2,
            "calneno.scheduler.cache-expiry", "1s"))) {
            FlowMetaStore store = context.getBean(FlowMetaStore.class);
            store.init(Set.of(0, 1));
            Files.writeString(flows.resolve("b.yml"), "id: b\nnamespace: tests\n");
            // Only a.yml existed at init, and the cache has not expired yet, so b.yml is not
            // visible.
            assertEquals(1, store.findAllForVNodes(Set.of(0, 1)).size());

            // Waits 1.1 s, just past the 1 s expiry.
            Thread.sleep(1100);

            FlowWithSource b = store.find(new FlowId(null, "tests", "b")).orElseThrow();
            // With two nodes, 0 and 1, the expression 1 - vNode names the other node, where b must
            // be absent.
            int vNode = b.flowId().vNode(2);
            assertTrue(store.findAllForVNodes(Set.of(vNode)).contains(b));
            assertTrue(store.findAllForVNodes(Set.of(1 - vNode)).stream().noneMatch(b::equals));
        }
    }
}
