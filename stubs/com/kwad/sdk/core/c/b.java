/* Stand-in for the Kuaishou ad SDK's activity tracker (an ad SDK, not served): the activity in the foreground. */
package com.kwad.sdk.core.c;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class b implements Application.ActivityLifecycleCallbacks {
    private static final b instance = new b();
    private static Activity currentActivity;

    public static b NR() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
