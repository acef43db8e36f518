package io.calneno.scheduler.internals;

import io.calneno.core.models.conditions.ConditionContext;
import io.calneno.core.models.flows.FlowInterface;
import io.calneno.core.models.triggers.Schedule;
import io.calneno.core.runners.RunContextFactory;
import io.calneno.core.scheduler.model.TriggerState;
import io.calneno.core.scheduler.store.TriggerStateStore;
import io.calneno.core.services.FlowParsingService;
import io.calneno.scheduler.models.TriggerEvaluationContext;
import io.calneno.scheduler.stores.FlowMetaStore;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Set;

/**
 * Finds the schedulable triggers of the enabled flows of a set of virtual nodes.
 */
public class DefaultSchedulableTriggerFetcher {

    private final RunContextFactory runContextFactory;

    private final TriggerStateStore triggerStateStore;

    private final FlowMetaStore flowMetaStore;

    private final FlowParsingService flowParsingService;

    /**
     * @param runContextFactory  creates the run context of each trigger.
     * @param triggerStateStore  the (cached) trigger states.
     * @param flowMetaStore      the flows.
     * @param flowParsingService parses the source of each flow.
     */
    public DefaultSchedulableTriggerFetcher(final RunContextFactory runContextFactory,
                                            final TriggerStateStore triggerStateStore,
                                            final FlowMetaStore flowMetaStore,
                                            final FlowParsingService flowParsingService) {
        this.runContextFactory = runContextFactory;
        this.triggerStateStore = triggerStateStore;
        this.flowMetaStore = flowMetaStore;
        this.flowParsingService = flowParsingService;
    }

    /**
     * Fetch the enabled schedulable triggers, each with its state. A trigger seen for the first time gets
     * a state, saved, whose next evaluation date is its next cron date.
     *
     * @param vNodes the virtual nodes.
     * @return a {@link TriggerEvaluationContext} for each trigger.
     */
    public List<TriggerEvaluationContext> fetch(final Set<Integer> vNodes) {
        // One clock read for the whole fetch, so every new trigger's first date is computed from
        // the same instant.
        ZonedDateTime now = ZonedDateTime.now();
        // Sources are parsed again on every fetch. A source that does not parse throws
        // IllegalArgumentException and ends the whole fetch. Disabled flows, disabled triggers and
        // triggers other than Schedule are left out.
        return flowMetaStore.findAllForVNodes(vNodes).stream()
            .map(flow -> flowParsingService.parse(flow.source()))
            .filter(flow -> !flow.disabled())
            .flatMap(flow -> flow.triggers().stream()
                .filter(trigger -> trigger instanceof Schedule && !trigger.isDisabled())
                .map(trigger -> new TriggerEvaluationContext(flow, trigger, state(flow, (Schedule) trigger, now),
                    new ConditionContext(flow, runContextFactory.of(flow, trigger)))))
            .toList();
    }

    /**
     * A trigger seen first gets no last date and its next cron date after now, so cron dates
     * before that are never run. An existing state is kept as is: a changed cron counts only after
     * the stored next date has passed.
     */
    private TriggerState state(final FlowInterface flow, final Schedule schedule, final ZonedDateTime now) {
        return triggerStateStore.find(flow.flowId(), schedule.getId())
            .orElseGet(() -> triggerStateStore.save(
                new TriggerState(flow.flowId(), schedule.getId(), null, schedule.nextEvaluationDate(now))));
    }
}
