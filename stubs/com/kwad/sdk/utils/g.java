/* Stand-in for the Kuaishou ad SDK's scheduler (an ad SDK, not served): runs the task on its thread after the delay. */
package com.kwad.sdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class g {
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static void schedule(Runnable runnable, long delay, TimeUnit unit) {
        executor.schedule(runnable, delay, unit);
    }
}
