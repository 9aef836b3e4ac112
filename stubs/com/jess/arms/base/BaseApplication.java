// Stand-in for MVPArms' BaseApplication (outside library, no registry serves it): it creates the
// AppComponent and lets the AppManager follow the activities.
package com.jess.arms.base;

import android.app.Application;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public class BaseApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager appManager = new AppManager(this);
        registerActivityLifecycleCallbacks(appManager);
        appComponent = () -> appManager;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
