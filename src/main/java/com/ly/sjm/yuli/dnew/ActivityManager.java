/*
 * Keeps one shared list of registered activities; exit finishes each in the order they were added
 * and then empties the list, so a later exit only finishes activities added after it.
 */
package com.ly.sjm.yuli.dnew;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities so that leaving the app finishes them all.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
