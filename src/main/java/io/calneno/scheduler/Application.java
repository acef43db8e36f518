package io.calneno.scheduler;

import io.micronaut.runtime.Micronaut;

/**
 * Starts the scheduler service.
 */
public final class Application {

    private Application() {
    }

    /**
     * Run the application and start its scheduler.
     *
     * @param args the command line arguments.
     */
    public static void main(final String[] args) {
        // run returns once evaluation is scheduled; the evaluations go on in the scheduler's
        // executor thread.
        Micronaut.run(Application.class, args).getBean(DefaultScheduler.class).run();
    }
}
