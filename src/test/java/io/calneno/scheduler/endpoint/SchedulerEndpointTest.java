/*
 * Checks the /scheduler HTTP endpoint two ways. On the test server, after the scheduler runs, the
 * endpoint must report it as running, with the scheduler's own virtual nodes and the single
 * enabled trigger. A second server, started with server type WORKER, must answer the same path
 * with 404.
 */
package io.calneno.scheduler.endpoint;

import io.calneno.core.models.flows.FlowId;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.scheduler.DefaultScheduler;
import io.micronaut.context.ApplicationContext;
import io.micronaut.http.HttpStatus;
import io.micronaut.http.client.HttpClient;
import io.micronaut.http.client.annotation.Client;
import io.micronaut.http.client.exceptions.HttpClientResponseException;
import io.micronaut.runtime.server.EmbeddedServer;
import io.micronaut.test.extensions.junit5.annotation.MicronautTest;
import jakarta.inject.Inject;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@MicronautTest
class SchedulerEndpointTest {

    @Inject
    @Client("/")
    HttpClient client;

    @Inject
    DefaultScheduler scheduler;

    @Test
    void answersTheSchedulersStateAndTriggers() {
        // Started first, so the endpoint reports the scheduler as running.
        scheduler.run();

        SchedulerEndpoint.SchedulerEndpointResult result =
            client.toBlocking().retrieve("/scheduler", SchedulerEndpoint.SchedulerEndpointResult.class);

        assertTrue(result.running());
        assertEquals(scheduler.getVNodes(), result.vNodes());
        // Only the enabled "every-second" trigger of flow "enabled" is expected; disabled flows
        // and triggers must not appear.
        assertEquals(1, result.triggers().size());
        TriggerState trigger = result.triggers().get(0);
        assertEquals(new FlowId(null, "tests", "enabled"), trigger.flowId());
        assertEquals("every-second", trigger.triggerId());
        // Only the next date is checked, because the trigger's first state already has one.
        assertNotNull(trigger.nextEvaluationDate());
    }

    @Test
    void isNotServedByAnotherServerType() {
        // Starts a separate embedded server in the "test" environment with the server type set to
        // WORKER; try-with-resources closes both the server and the client.
        try (EmbeddedServer server = ApplicationContext.run(EmbeddedServer.class,
                Map.of("calneno.server-type", "WORKER"), "test");
             HttpClient workerClient = HttpClient.create(server.getURL())) {
            HttpClientResponseException e = assertThrows(HttpClientResponseException.class,
                () -> workerClient.toBlocking().exchange("/scheduler"));
            // The blocking exchange throws on an error status, so the 404 is read from the
            // exception.
            assertEquals(HttpStatus.NOT_FOUND, e.getStatus());
        }
    }
}
