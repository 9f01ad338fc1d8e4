/*
 * Runs a three-page onboarding pager that updates the title, body text and dot indicators for each
 * page and logs a FirebaseHelper event for each page view and button click. On the last page it
 * may show a native ad. Tapping Start may show an interstitial first, but only if network,
 * non-empty ad-ID lists, remote flags and two time intervals all allow it. Every Start path ends
 * in goToHome, which routes by granted permissions and then finishes the task. Ads load on
 * background threads that post view changes back to the UI thread, and interstitialAd and
 * nativeIntroLoaded carry state from loading to display.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ads.sapp.admob.Admob;
import com.ads.sapp.ads.CommonAd;
import com.ads.sapp.ads.CommonAdCallback;
import com.ads.sapp.ads.wrapper.ApInterstitialAd;
import com.ads.sapp.funtion.AdCallback;
import com.ads.sapp.util.CheckAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityIntroBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.PermissionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.adapter.SlideAdapter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;

public class IntroActivity extends BaseActivitty<ActivityIntroBinding> {

    TextView tvNext, btnStart, tvTitle, tvContent;
    ImageView[] circles = null;
    ViewPager viewPager;
    int currentPage = 0;
    String[] titles, contents;
    /**
     * Assigned on the UI thread by loadInterIntro; while it is still null, Start skips the
     * interstitial and goes straight to goToHome.
     */
    ApInterstitialAd interstitialAd;
    /**
     * Cleared by goToHome so any further Start taps are ignored once navigation has begun.
     */
    private boolean isStartActivity = true;
    /**
     * Set the first time page 3 requests a native ad, so later visits only re-show the container
     * instead of loading again.
     */
    boolean nativeIntroLoaded = false;

    /**
     * MainActivity needs all four checks to pass and is opened as a fresh task; otherwise
     * PermissionActivity is opened. In both cases finishAffinity closes this activity and any
     * below it in the task.
     */
    public void goToHome() {
        if (checkAudioPermission() && checkCameraPermission() && checkLocationFind() && checkStoragePermission()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivity(intent);
        }
        finishAffinity();
        isStartActivity = false;
    }

    private boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAudioPermission() {
        int result = ContextCompat.checkSelfPermission(this, RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Either fine or coarse location is enough to count as granted.
     */
    private boolean checkLocationFind() {
        int fineResult = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        int coarseResult = ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);
        return fineResult == PackageManager.PERMISSION_GRANTED || coarseResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when both legacy storage permissions are granted. Otherwise, from API 33 on, both
     * READ_MEDIA_VIDEO and READ_MEDIA_IMAGES are required, so granting images alone still returns
     * false. Below API 33 a missing legacy permission always means false.
     */
    private boolean checkStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean vidsReadPermission = ContextCompat.checkSelfPermission(this, READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
                boolean imagesReadPermission = ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
                return vidsReadPermission && imagesReadPermission;
            } else {
                return false;
            }
        }
    }

    @Override
    public ActivityIntroBinding getBinding() {
        return ActivityIntroBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // ViewPager does not call onPageSelected for the initial page, so the first page's view
        // event is logged here.
        FirebaseHelper.logEvent(this, "Onboarding1_view");
        // Starts the interstitial request early so it has the whole onboarding flow to become
        // ready before Start is tapped.
        loadInterIntro();
        viewPager = findViewById(R.id.view_pager2);
        tvNext = findViewById(R.id.tvNext);
        btnStart = findViewById(R.id.btnStart);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // The dots, titles and contents each hold three entries indexed by page position, so any
        // position passed to changeContentInit must stay within 0 to 2.
        circles = new ImageView[]{findViewById(R.id.cricle_1), findViewById(R.id.cricle_2), findViewById(R.id.cricle_3)};
        titles = new String[]{getResources().getString(R.string.titleIntro1), getResources().getString(R.string.titleIntro2), getResources().getString(R.string.titleIntro3)};
        contents = new String[]{getResources().getString(R.string.contentIntro1), getResources().getString(R.string.contentIntro2), getResources().getString(R.string.contentIntro3)};
        SlideAdapter slideAdapter = new SlideAdapter(this);
        viewPager.setAdapter(slideAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 logs the third page's event.
                changeContentInit(position);
                if (position == 0) {
                    FirebaseHelper.logEvent(IntroActivity.this, "Onboarding1_view");
                } else if (position == 1) {
                    FirebaseHelper.logEvent(IntroActivity.this, "Onboarding2_view");
                } else {
                    FirebaseHelper.logEvent(IntroActivity.this, "Onboarding3_view");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only pages 0 and 1 log a click event. Next is hidden on the last page, so the increment
        // only moves from page 0 to 1 or from 1 to 2.
        tvNext.setOnClickListener(view -> {
            if (viewPager.getCurrentItem() == 0) {
                FirebaseHelper.logEvent(this, "onboarding1_next_click");
            } else if (viewPager.getCurrentItem() == 1) {
                FirebaseHelper.logEvent(this, "onboarding2_next_click");
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        });
        btnStart.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "onboarding3_next_click");
            if (isStartActivity) {
                runOnUiThread(() -> {
                    // If any of these four conditions fails, the ad is skipped and the user goes
                    // home directly.
                    if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsInterIntro.isEmpty() && RemoteConfig.inter_intro && CheckAds.getInstance().isShowAds(this)) {
                        try {
                            // The elapsed time is compared against a remote setting given in
                            // seconds. For example, a setting of 30 means the ad is allowed only
                            // after 30,000 ms have passed since interval_interstitial_from_start.
                            if (System.currentTimeMillis() - RemoteConfig.interval_interstitial_from_start > RemoteConfig.remote_interval_interstitial_from_start_old * 1000L) {
                                // Also enforces spacing since the last interstitial, using
                                // time_interval_old.
                                if (System.currentTimeMillis() - RemoteConfig.time_interval_old > RemoteConfig.remote_interval_between_interstitial * 1000L) {
                                    if (interstitialAd != null) {
                                        // Navigation happens in onNextAction. onAdClosedByTime
                                        // records the close time, which the spacing check above
                                        // reads on the next attempt.
                                        CommonAd.getInstance().forceShowInterstitial(this, interstitialAd, new CommonAdCallback() {
                                            @Override
                                            public void onAdClosedByTime() {
                                                super.onAdClosedByTime();
                                                RemoteConfig.time_interval_old = System.currentTimeMillis();
                                            }

                                            @Override
                                            public void onNextAction() {
                                                goToHome();
                                            }
                                        }, true);
                                    } else {
                                        goToHome();
                                    }
                                } else {
                                    goToHome();
                                }
                            } else {
                                goToHome();
                            }
                        } catch (Exception e) {
                            goToHome();
                        }
                    } else {
                        goToHome();
                    }
                });
            }
        });
    }

    @Override
    public void bindView() {

    }

    /**
     * Refreshes the texts, marks the dot for the current position as selected, and toggles the
     * controls. Only page 3 shows the Get Start row and handles the native ad.
     */
    private void changeContentInit(int position) {
        tvTitle.setText(titles[position]);
        tvContent.setText(contents[position]);
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                circles[i].setImageResource(R.drawable.ic_intro_s);
            } else {
                circles[i].setImageResource(R.drawable.ic_intro_sn);
            }
        }
        if (position == 0 || position == 1) {
            tvNext.setVisibility(View.VISIBLE);
            binding.llGetStart.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the ad area keeps its space on the first two pages.
            binding.nativeIntro.setVisibility(View.INVISIBLE);
            binding.layoutIntroLoad.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            tvNext.setVisibility(View.INVISIBLE);
            binding.llGetStart.setVisibility(View.VISIBLE);
            if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsNativeIntro.isEmpty() && RemoteConfig.native_intro && CheckAds.getInstance().isShowAds(this)) {
                if (nativeIntroLoaded) {
                    binding.nativeIntro.setVisibility(View.VISIBLE);
                } else {
                    // The placeholder is shown and hidden again within this same call, so the ad
                    // container becomes visible at once and loadAds fills it later. The flag is
                    // set before the load finishes, so a failed load is not retried when page 3 is
                    // shown again.
                    binding.layoutIntroLoad.setVisibility(View.VISIBLE);
                    nativeIntroLoaded = true;
                    binding.layoutIntroLoad.setVisibility(View.GONE);
                    binding.nativeIntro.setVisibility(View.VISIBLE);
                    loadAds();
                }
            }
        }
    }

    @Override
    public void onBack() {
        // Back closes the whole task instead of returning to an earlier page.
        finishAffinity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the current page's texts and visibility each time the activity becomes
        // visible, starting with page 0 on first launch.
        changeContentInit(viewPager.getCurrentItem());
    }

    public void loadAds() {
        // Rechecks the ad conditions on a background thread, because they may have changed since
        // changeContentInit ran. Every view change is posted back to the UI thread.
        new Thread(() -> {
            try {
                if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsNativeIntro.isEmpty() && RemoteConfig.native_intro && CheckAds.getInstance().isShowAds(this)) {
                    Admob.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNativeIntro, new AdCallback() {
                        @Override
                        public void onAdFailedToLoad(@Nullable LoadAdError error) {
                            runOnUiThread(() -> {
                                binding.nativeIntro.setVisibility(View.INVISIBLE);
                            });
                        }

                        @Override
                        public void onUnifiedNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                            runOnUiThread(() -> {
                                // Inflated without a parent, then attached to nativeIntro after
                                // any earlier ad view is removed, so at most one ad view is shown
                                // at a time.
                                @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) LayoutInflater.from(IntroActivity.this).inflate(R.layout.layout_native_show_small_dark, null);
                                binding.nativeIntro.removeAllViews();
                                binding.nativeIntro.addView(adView);
                                Admob.getInstance().populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                CheckAds.checkAds(adView, "IN");
                            });
                        }
                    });
                } else {
                    // When the conditions no longer hold, or an exception occurs, the container is
                    // hidden instead of being left empty and visible.
                    runOnUiThread(() -> {
                        binding.nativeIntro.setVisibility(View.INVISIBLE);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    binding.nativeIntro.setVisibility(View.INVISIBLE);
                });
            }
        }).start();
    }

    private void loadInterIntro() {
        // Exits silently when offline. The request is made only while interstitialAd is still null
        // and the ID list is non-null and non-empty. The field is assigned on the UI thread, where
        // the Start handler reads it.
        new Thread(() -> {
            if (!IsNetWork.haveNetworkConnection(this)) return;
            if (interstitialAd == null && CommonAdsApi.listIDAdsInterIntro != null && RemoteConfig.inter_intro && CheckAds.getInstance().isShowAds(this)) {
                if (!CommonAdsApi.listIDAdsInterIntro.isEmpty()) {
                    runOnUiThread(() -> interstitialAd = CommonAd.getInstance().getInterstitialAds(this, CommonAdsApi.listIDAdsInterIntro));
                }

            }
        }).start();

    }
}
