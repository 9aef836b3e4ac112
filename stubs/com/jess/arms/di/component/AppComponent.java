// Stand-in for MVPArms' AppComponent (outside library, no registry serves it): only what the app calls.
package com.jess.arms.di.component;

import com.jess.arms.integration.AppManager;

public interface AppComponent {
    AppManager appManager();
}
