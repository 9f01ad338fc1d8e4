/*
 * Runs the start-up sequence, then hands off to the language screen. initView counts the launch,
 * stamps the start time used by interstitial timing, and starts ads. When the network is
 * available, it waits for the remote config callback, copies the remote values into RemoteConfig's
 * static fields, and only then moves on. Offline, it moves on at once, and those fields keep
 * whatever values they already held. The static fields written here are shared with the rest of
 * the app, so code that reads them after this screen sees either the fetched values or the earlier
 * ones.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import android.content.Intent;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.MyApplication;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivitySplashBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.LanguageStartActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;

/**
 * Counts the open, loads the remote config when online, then opens LanguageStartActivity.
 */
public class SplashActivity extends BaseActivitty<ActivitySplashBinding> {

    @Override
    public ActivitySplashBinding getBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        SharePrefUtils.increaseCountOpenApp(this);
        // Stores wall-clock milliseconds at launch in a static field, which makes it a shared
        // starting point for later interval checks.
        RemoteConfig.interval_interstitial_from_start = System.currentTimeMillis();
        ((MyApplication) getApplication()).initAds();
        // Decides between waiting for the remote config and moving on at once.
        if (IsNetWork.haveNetworkConnectionSplash(this)) {
            // The lambda never reads task, so each time it is called it copies the values and
            // opens the next screen. The copy has to come first so that the next screen sees the
            // fetched values.
            RemoteConfig.initRemoteConfig(task -> {
                loadRemoteValues();
                startNext();
            });
        } else {
            startNext();
        }
    }

    @Override
    public void bindView() {
    }

    @Override
    public void onBack() {
        // Back is ignored while the splash runs.
    }

    private void loadRemoteValues() {
        // Each static field is overwritten from the remote key of the same name, except the last
        // three, whose getter or key name differs from the field.
        RemoteConfig.show_intro = RemoteConfig.getRemoteConfigBoolean("show_intro");
        RemoteConfig.native_language = RemoteConfig.getRemoteConfigBoolean("native_language");
        RemoteConfig.inter_splash = RemoteConfig.getRemoteConfigBoolean("inter_splash");
        RemoteConfig.open_splash = RemoteConfig.getRemoteConfigBoolean("open_splash");
        RemoteConfig.resume = RemoteConfig.getRemoteConfigBoolean("resume");
        RemoteConfig.native_intro = RemoteConfig.getRemoteConfigBoolean("native_intro");
        RemoteConfig.inter_intro = RemoteConfig.getRemoteConfigBoolean("inter_intro");
        RemoteConfig.native_permission = RemoteConfig.getRemoteConfigBoolean("native_permission");
        RemoteConfig.inter_permission = RemoteConfig.getRemoteConfigBoolean("inter_permission");
        RemoteConfig.inter_home_collection = RemoteConfig.getRemoteConfigBoolean("inter_home_collection");
        RemoteConfig.inter_home_mapdata = RemoteConfig.getRemoteConfigBoolean("inter_home_mapdata");
        RemoteConfig.banner_collapsible = RemoteConfig.getRemoteConfigBoolean("banner_collapsible");
        RemoteConfig.banner = RemoteConfig.getRemoteConfigBoolean("banner");
        RemoteConfig.banner_splash = RemoteConfig.getRemoteConfigBoolean("banner_splash");
        RemoteConfig.banner_collapsible_mapdata = RemoteConfig.getRemoteConfigBoolean("banner_collapsible_mapdata");
        RemoteConfig.banner_collapsible_view = RemoteConfig.getRemoteConfigBoolean("banner_collapsible_view");
        RemoteConfig.banner_collapsible_collection = RemoteConfig.getRemoteConfigBoolean("banner_collapsible_collection");
        RemoteConfig.banner_collapsible_home = RemoteConfig.getRemoteConfigBoolean("banner_collapsible_home");
        RemoteConfig.show_language = RemoteConfig.getRemoteConfigString("show_language");
        // Read with its own getter, getRemoteConfigOpenSplash, rather than the boolean one.
        RemoteConfig.remote_aoa_openSplash = RemoteConfig.getRemoteConfigOpenSplash("remote_aoa_openSplash");
        // The key interval_interstitial_from_start is stored in the _old field. This keeps it
        // apart from interval_interstitial_from_start, which initView set to the launch time.
        RemoteConfig.remote_interval_interstitial_from_start_old = RemoteConfig.getRemoteConfigLong("interval_interstitial_from_start");
        RemoteConfig.remote_interval_between_interstitial = RemoteConfig.getRemoteConfigLong("interval_between_interstitial");
    }

    private void startNext() {
        // finish removes the splash from the back stack, so pressing back on the next screen does
        // not return here.
        startActivity(new Intent(this, LanguageStartActivity.class));
        finish();
    }
}
