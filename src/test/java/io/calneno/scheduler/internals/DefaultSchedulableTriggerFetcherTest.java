/*
 * Checks that fetching for the scheduler's virtual nodes returns only the enabled trigger. That
 * trigger has a new state with no last evaluation and a next date from its cron. The state is
 * saved to the store, and a second fetch returns the same state.
 */
package io.calneno.scheduler.internals;

import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.scheduler.DefaultScheduler;
import io.calneno.scheduler.models.TriggerEvaluationContext;
import io.calneno.scheduler.stores.FlowMetaStore;
import io.calneno.stubs.InMemoryTriggerStateStore;
import io.micronaut.test.extensions.junit5.annotation.MicronautTest;
import jakarta.inject.Inject;
import org.junit.jupiter.api.Test;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@MicronautTest
class DefaultSchedulableTriggerFetcherTest {

    @Inject
    DefaultSchedulableTriggerFetcher fetcher;

    @Inject
    FlowMetaStore flowMetaStore;

    @Inject
    DefaultScheduler scheduler;

    @Inject
    InMemoryTriggerStateStore triggerStateStore;

    @Test
    void fetchesTheEnabledTriggersWithAFirstStateDueOnTheirCron() {
        // The flow store is initialised for the same virtual nodes the fetcher is then asked
        // about.
        flowMetaStore.init(scheduler.getVNodes());
        ZonedDateTime before = ZonedDateTime.now();

        List<TriggerEvaluationContext> contexts = fetcher.fetch(scheduler.getVNodes());

        assertEquals(1, contexts.size(), "the disabled flow and the disabled trigger are left out");
        TriggerState state = contexts.get(0).triggerState();
        assertEquals("every-second", state.triggerId());
        assertNull(state.lastEvaluationDate());
        // For a trigger due every second, the first next date must fall within two seconds after
        // the instant taken before fetching.
        assertTrue(state.nextEvaluationDate().isAfter(before) && state.nextEvaluationDate().isBefore(before.plusSeconds(2)));
        // The store must hold exactly the state the fetch returned.
        assertEquals(Optional.of(state), triggerStateStore.find(state.flowId(), state.triggerId()));
        // A second fetch must return the saved state unchanged rather than work out a new one.
        assertEquals(state, fetcher.fetch(scheduler.getVNodes()).get(0).triggerState());
    }
}
