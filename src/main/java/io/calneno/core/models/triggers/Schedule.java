package io.calneno.core.models.triggers;

import io.micronaut.scheduling.cron.CronExpression;

import java.time.ZonedDateTime;

/**
 * A trigger that falls due on the dates of a cron expression
 * ({@code second minute hour day-of-month month day-of-week}).
 */
public class Schedule extends AbstractTrigger {

    private String cron;

    /**
     * @return the cron expression.
     */
    public String getCron() {
        return cron;
    }

    /**
     * Compute the date on which the trigger is next due.
     *
     * @param date the date to start from.
     * @return the first date of the cron expression after the given date.
     */
    public ZonedDateTime nextEvaluationDate(final ZonedDateTime date) {
        // The expression is parsed on every call, so an invalid cron fails here rather than while
        // parsing the flow.
        return CronExpression.create(cron).nextTimeAfter(date);
    }
}
