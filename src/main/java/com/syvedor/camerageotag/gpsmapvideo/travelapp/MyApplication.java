/*
 * Sets up the ad, Facebook and Adjust SDKs when the process starts, then listens to every
 * activity's lifecycle. onCreate finishes setup before registering this object as its own
 * listener. The isStartApp flag sends the first activity of a fresh start through SplashActivity,
 * and each resume and pause is passed to Adjust.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.ads.sapp.admob.Admob;
import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.ads.CommonAd;
import com.ads.sapp.application.AdsMultiDexApplication;
import com.facebook.FacebookSdk;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.SplashActivity;

public class MyApplication extends AdsMultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays true until an activity is created while it is set and that activity is SplashActivity,
     * or is the splash screen; after that it stays false.
     */
    private boolean isStartApp = true;

    private void setUpAdjust() {
        final String appToken = "YOUR_ADJUST_APP_TOKEN";
        final String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        final String eventTokenAppOpen = "YOUR_ADJUST_APP_TOKEN";

        // Builds a production config with verbose logging from the tokens above, then starts and
        // enables Adjust.
        AdjustConfig adjustConfig = new AdjustConfig(this, appToken, environment);
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        adjustConfig.setDefaultTracker(eventTokenAppOpen);
        adjustConfig.setSendInBackground(true);

        Adjust.onCreate(adjustConfig);
        Adjust.setEnabled(true);
    }

    public void initAds() {
        // Every adConfig setting is applied before CommonAd.init receives the config.
        adConfig.setMediationProvider(0);
        adConfig.setVariant(true);
        adConfig.setIdAdResume(getString(R.string.resume));
        adConfig.setListDeviceTest(testDevices);
        adConfig.setMediationFloor(1);
        CommonAd.getInstance().init(this, adConfig,false);
        Admob.getInstance().setOpenActivityAfterShowInterAds(true);
        Admob.getInstance().setDisableAdResumeWhenClickAds(true);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // On a fresh start, route any activity other than the splash screen through the splash screen first
        if (isStartApp && !activity.getClass().getName().equals(SplashActivity.class.getName())) {
            Intent intent = new Intent(activity, SplashActivity.class);
            activity.startActivity(intent);
            // finishAffinity closes this activity and those below it with the same affinity, so
            // the launched SplashActivity is left; isStartApp stays true until the splash is
            // created.
            activity.finishAffinity();
        } else {
            isStartApp = false;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resume and pause are forwarded for each activity so Adjust can track sessions.
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Detecting file URI exposure needs API 24 (N) or later; this replaces the process VM
        // policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
        Admob.getInstance().setNumToShowAds(0);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setUpAdjust();
        // Registered last, so Adjust.onResume never runs before setUpAdjust has called
        // Adjust.onCreate.
        registerActivityLifecycleCallbacks(this);
    }


}
