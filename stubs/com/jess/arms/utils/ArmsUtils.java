// Stand-in for MVPArms' ArmsUtils (outside library, no registry serves it): only what the app calls.
package com.jess.arms.utils;

import android.content.Context;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }
}
