// Stand-in for MVPArms' AppManager (outside library, no registry serves it): keeps the live
// activities; only the members the app calls.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class AppManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final List<Activity> activities = new ArrayList<>();

    public AppManager(Application application) {
        this.application = application;
    }

    /** Whether an activity of this class is alive. */
    public boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** The live activities. */
    public List<Activity> getActivityList() {
        return activities;
    }

    /** Starts an activity of this class in a new task. */
    public void startActivity(Class<?> activityClass) {
        application.startActivity(new Intent(application, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { activities.add(activity); }
    @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
