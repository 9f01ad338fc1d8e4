// Stand-in for AppOpenManager of the com.ads.sapp ad library (not served): shows no app-open ads.
package com.ads.sapp.admob;

public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }
}
