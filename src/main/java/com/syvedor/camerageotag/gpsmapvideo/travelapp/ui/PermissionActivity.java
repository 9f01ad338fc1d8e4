/*
 * Guides the user through granting camera with microphone, media storage and location permissions,
 * then moves on to MainActivity, showing a native ad and possibly an interstitial on the way.
 * initView starts ad loading, reads persisted denial counts and sets each switch icon from the
 * live permission state. Tapping a switch requests its group, and onRequestPermissionsResult
 * refreshes the icon, counts denials for which the system offers no rationale and, from the second
 * such count, opens a dialog leading to the app's settings page. The native ad container is hidden
 * while a system prompt or that dialog is up, and is restored afterwards under the same network
 * and remote-config conditions. onResume re-reads every permission, and the continue button starts
 * navigation at most once per instance.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ads.sapp.admob.Admob;
import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.ads.CommonAd;
import com.ads.sapp.ads.CommonAdCallback;
import com.ads.sapp.ads.wrapper.ApInterstitialAd;
import com.ads.sapp.funtion.AdCallback;
import com.ads.sapp.util.CheckAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityPermissionBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.DialogPermissionBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SPUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import java.util.stream.IntStream;

public class PermissionActivity extends BaseActivitty<ActivityPermissionBinding> {

    /**
     * Interstitial fetched in loadInterPermission and shown from the continue button; it stays
     * null when any loading condition fails, and continue then navigates straight away.
     */
    ApInterstitialAd interstitialAd;
    /**
     * Cleared by startNextActivity, so later taps on continue do nothing once navigation has
     * started.
     */
    private boolean isStartActivity = true;
    private Dialog dialog;
    /**
     * Request codes that onRequestPermissionsResult uses to tell the three groups apart; the audio
     * code covers microphone and camera together.
     */
    private final int REQUEST_CODE_STORAGE_PERMISSION = 124;
    private final int REQUEST_CODE_AUDIO_PERMISSION = 129;
    private final int REQUEST_CODE_LOCATION_PERMISSION = 130;

    /**
     * Per-group counts of denials made while no rationale is offered, persisted through SPUtils
     * under STORAGE, AUDIO and LOCATION so they carry across launches; a count above 1 opens the
     * settings dialog.
     */
    private int countStorage = 0;
    private int countAudio = 0;
    private int countLocation = 0;

    private boolean checkAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Either precise or approximate location counts as granted, so a user who allows only
     * approximate location still sees the switch on.
     */
    private boolean checkLocationFind() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Storage counts as granted when both legacy external-storage permissions are held; otherwise,
     * on API 33 and up, both image and video media permissions must be held, and below 33 the
     * result is false.
     */
    private boolean checkStoragePermission() {
        if (
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_MEDIA_VIDEO
                        ) == PackageManager.PERMISSION_GRANTED;
            } else return false;
        }
    }

    /**
     * The camera switch is on only when microphone and camera are both granted, the same pair its
     * click requests together.
     */
    private void checkSwCamera() {
        if (checkAudioPermission() && checkCameraPermission()) {
            binding.ivSwCam.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sw_on));
        } else {
            binding.ivSwCam.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sw_off));
        }
    }

    private void checkSwLocation() {
        if (checkLocationFind()) {
            binding.ivSwLocation.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sw_on));
        } else {
            binding.ivSwLocation.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sw_off));
        }
    }

    private void checkSwStorage() {
        if (checkStoragePermission()) {
            binding.ivSwMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sw_on));
        } else {
            binding.ivSwMedia.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sw_off));
        }
    }

    /**
     * Keeps a second settings dialog from opening while one is up; it is set before
     * showDialogGotoSetting and cleared in the dialog's dismiss listener. It also stops the last
     * block of onRequestPermissionsResult from showing the native ad beneath the dialog.
     */
    private boolean isShowDialog = false;

    private void showDialogGotoSetting() {
        // The native ad stays hidden while the dialog is up; the dismiss listener decides whether
        // it comes back.
        binding.nativePer.setVisibility(View.INVISIBLE);
        dialog = new Dialog(this);
        SystemUtil.setLocale(this);
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogPermissionBinding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog closes only through its two buttons, or from onResume once every permission
        // is granted.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogPermissionBinding.tvStay.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Opens this app's system details page, addressed by a package URI built from
        // getPackageName, where permissions can still be granted after the system stops prompting;
        // the switches are re-read in onResume on return.
        dialogPermissionBinding.tvAgree.setOnClickListener(v -> {
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            dialog.dismiss();
            startActivity(intent);
        });

        // Runs on every dismissal, including the one from onResume; the native container is shown
        // again only when online, the native ID list is non-empty, native_permission is on and
        // isShowAds agrees.
        dialog.setOnDismissListener(dialog -> {
            isShowDialog = false;
            if (IsNetWork.haveNetworkConnection(this)) {
                if (CommonAdsApi.listIDAdsNativePermission.isEmpty()) {
                    binding.nativePer.setVisibility(View.INVISIBLE);
                } else {
                    if (RemoteConfig.native_permission && CheckAds.getInstance().isShowAds(this)) {
                        binding.nativePer.setVisibility(View.VISIBLE);
                    } else binding.nativePer.setVisibility(View.INVISIBLE);
                }
            } else binding.nativePer.setVisibility(View.INVISIBLE);
        });
        dialog.show();

    }

    @Override
    public ActivityPermissionBinding getBinding() {
        return ActivityPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindView() {
        // Acts only while isStartActivity is true. Every branch ends in startNextActivity, either
        // directly or after the interstitial closes, except the timed-close callback below.
        binding.tvContinue.setOnClickListener(v -> {
            if (isStartActivity) {
                if (IsNetWork.haveNetworkConnection(this)) {
                    if (CommonAdsApi.listIDAdsInterPermission.isEmpty()) {
                        startNextActivity();
                    } else {
                        if (RemoteConfig.inter_permission && CheckAds.getInstance().isShowAds(this)) {
                            try {
                                // Two time gates, each in seconds turned into milliseconds: time
                                // since interval_interstitial_from_start, and time since
                                // time_interval_old. For example, with
                                // remote_interval_between_interstitial at 30, an interstitial is
                                // shown only if more than 30000 ms have passed since
                                // time_interval_old; otherwise the user goes straight on.
                                if (System.currentTimeMillis() - RemoteConfig.interval_interstitial_from_start > RemoteConfig.remote_interval_interstitial_from_start_old * 1000L) {
                                    if (System.currentTimeMillis() - RemoteConfig.time_interval_old > RemoteConfig.remote_interval_between_interstitial * 1000L) {
                                        // Null here means loadInterPermission skipped loading, so
                                        // no ad is attempted.
                                        if (interstitialAd != null) {
                                            CommonAd.getInstance().forceShowInterstitial(this, interstitialAd, new CommonAdCallback() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    startNextActivity();
                                                }

                                                @Override
                                                public void onAdClosedByTime() {
                                                    super.onAdClosedByTime();
                                                    // Records the close time so the between-interstitial
                                                    // gate above measures from it; this callback does
                                                    // not itself call startNextActivity.
                                                    RemoteConfig.time_interval_old = System.currentTimeMillis();
                                                }
                                            }, true);
                                        } else
                                            startNextActivity();
                                    } else startNextActivity();
                                } else startNextActivity();
                            } catch (Exception e) {
                                // An exception anywhere in the ad path still moves the user on.
                                startNextActivity();
                            }
                        } else startNextActivity();
                    }
                } else startNextActivity();


            }

        });

        // Requests microphone and camera together, only when at least one is missing, so a tap on
        // a switch already on does nothing. The native ad is hidden during the system prompt, and
        // onRequestPermissionsResult restores it.
        binding.ivSwCam.setOnClickListener(v -> {
            if (!checkAudioPermission() || !checkCameraPermission()) {
                FirebaseHelper.logEvent(this, "permission_allow_click");
                binding.nativePer.setVisibility(View.INVISIBLE);

                ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, REQUEST_CODE_AUDIO_PERMISSION);

            }
        });
        binding.ivSwMedia.setOnClickListener(v -> {
            if (!checkStoragePermission()) {
                FirebaseHelper.logEvent(this, "permission_allow_click");

                binding.nativePer.setVisibility(View.INVISIBLE);
                // API 33 and up asks for image and video media permissions, older releases for
                // legacy read and write storage, the same split checkStoragePermission tests.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                            REQUEST_CODE_STORAGE_PERMISSION
                    );
                } else {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_STORAGE_PERMISSION
                    );
                }
            }
        });
        binding.ivSwLocation.setOnClickListener(v -> {
            if (!checkLocationFind()) {
                FirebaseHelper.logEvent(this, "permission_allow_click");
                binding.nativePer.setVisibility(View.INVISIBLE);

                // Both coarse and fine are requested; either one being granted turns the switch
                // on.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        },
                        REQUEST_CODE_LOCATION_PERMISSION
                );

            }
        });
    }


    @Override
    public void initView() {
        // Counts must be loaded here before any permission result increments and saves them, or
        // the persisted totals would restart from zero.
        FirebaseHelper.logEvent(this, "permission_open");
        loadAds();
        loadInterPermission();
        countStorage = SPUtils.getInt(this, "STORAGE", 0);
        countAudio = SPUtils.getInt(this, "AUDIO", 0);
        countLocation = SPUtils.getInt(this, "LOCATION", 0);
        checkSwStorage();
        checkSwCamera();
        checkSwLocation();
    }

    /**
     * Fetches the interstitial at most once per instance, only when online, the inter ID list is
     * non-empty, inter_permission is on and isShowAds is true; continue checks the same conditions
     * again before showing it.
     */
    private void loadInterPermission() {
        if (IsNetWork.haveNetworkConnection(this)) {
            if (interstitialAd == null) {
                if (!CommonAdsApi.listIDAdsInterPermission.isEmpty()) {
                    if (RemoteConfig.inter_permission && CheckAds.getInstance().isShowAds(this))
                        interstitialAd = CommonAd.getInstance().getInterstitialAds(this, CommonAdsApi.listIDAdsInterPermission);
                }

            }
        }
    }

    /**
     * The network and config checks run on a new background thread, while every view change is
     * posted with runOnUiThread. A failure at any step, including an exception in the checks,
     * leaves the native container invisible.
     */
    public void loadAds() {
        new Thread(() -> {
            try {
                if (IsNetWork.haveNetworkConnection(this)) {
                    if (CommonAdsApi.listIDAdsNativePermission.isEmpty()) {
                        runOnUiThread(() -> binding.nativePer.setVisibility(View.INVISIBLE));
                    } else {
                        if (RemoteConfig.native_permission && CheckAds.getInstance().isShowAds(this)) {
                            Admob.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNativePermission, new AdCallback() {
                                @Override
                                public void onAdFailedToLoad(@Nullable LoadAdError error) {
                                    runOnUiThread(() -> binding.nativePer.setVisibility(View.INVISIBLE));
                                }

                                @Override
                                public void onUnifiedNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                    runOnUiThread(() -> {
                                        // Inflates layout_native_show_dark without a parent,
                                        // replaces whatever the container held, then fills the new
                                        // view from the loaded ad.
                                        NativeAdView adView = (NativeAdView) LayoutInflater.from(PermissionActivity.this).inflate(R.layout.layout_native_show_dark, null);
                                        binding.nativePer.removeAllViews();
                                        binding.nativePer.addView(adView);
                                        Admob.getInstance().populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                        CheckAds.checkAds(adView, "PE");
                                    });
                                }

                            });
                        } else runOnUiThread(() -> binding.nativePer.setVisibility(View.INVISIBLE));
                    }
                } else runOnUiThread(() -> binding.nativePer.setVisibility(View.INVISIBLE));
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> binding.nativePer.setVisibility(View.INVISIBLE));
            }
        }).start();
    }

    @Override
    public void onBack() {
        // Back closes every activity in this task's affinity rather than returning to an earlier
        // screen.
        finishAffinity();
    }

    /**
     * Handles results for all three request codes, then, unless the settings dialog is up,
     * restores the native container that each switch click hid.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Only the first entry is inspected. That is READ_MEDIA_IMAGES or
            // READ_EXTERNAL_STORAGE here and COARSE for location; for audio a denial of either
            // RECORD_AUDIO or CAMERA counts. An empty array, as from a cancelled request, skips
            // both branches and only reaches the ad-visibility block.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkSwStorage();

            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                checkSwStorage();
                // Below API M this block is skipped, so the counters never change there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Neither permission offering a rationale after a denial is read as the
                        // system no longer prompting. Example: the first such denial moves
                        // countStorage from 0 to 1 and only saves it; the next makes it 2 and,
                        // with no dialog open, shows the settings dialog.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) && !shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                            countStorage++;
                            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
                            SPUtils.setInt(this, "STORAGE", countStorage);
                            if (countStorage > 1 && !isShowDialog) {
                                isShowDialog = true;
                                showDialogGotoSetting();

                            }
                        }
                    } else {
                        // Legacy storage follows the same count-and-dialog rule, using the read
                        // and write permissions.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            countStorage++;
                            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);

                            SPUtils.setInt(this, "STORAGE", countStorage);
                            if (countStorage > 1 && !isShowDialog) {
                                isShowDialog = true;
                                showDialogGotoSetting();

                            }
                        }
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_AUDIO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkSwCamera();

            }
            // A denial of any entry counts, so refusing only the camera still refreshes the switch
            // and can raise the counter.
            if (IntStream.of(grantResults).anyMatch(result -> result == PackageManager.PERMISSION_DENIED)) {
                checkSwCamera();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        countAudio++;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
                        SPUtils.setInt(this, "AUDIO", countAudio);
                        if (countAudio > 1 && !isShowDialog) {
                            isShowDialog = true;
                            showDialogGotoSetting();
                        }
                    }
                }

            }
        }
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkSwLocation();

            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                checkSwLocation();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Location uses the same rule: the counter rises only when neither fine nor
                    // coarse offers a rationale, and the dialog opens once it passes 1.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        countLocation++;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
                        SPUtils.setInt(this, "LOCATION", countLocation);
                        if (countLocation > 1 && !isShowDialog) {
                            isShowDialog = true;
                            showDialogGotoSetting();
                        }
                    }
                }

            }
        }

        // Same visibility rule as the dialog's dismiss listener; while the dialog is up, the
        // decision is left to that listener.
        if (!isShowDialog) {
            if (IsNetWork.haveNetworkConnection(this)) {
                if (CommonAdsApi.listIDAdsNativePermission.isEmpty()) {
                    binding.nativePer.setVisibility(View.INVISIBLE);
                } else {
                    if (RemoteConfig.native_permission && CheckAds.getInstance().isShowAds(this)) {
                        binding.nativePer.setVisibility(View.VISIBLE);
                    } else binding.nativePer.setVisibility(View.INVISIBLE);
                }
            } else binding.nativePer.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions can change in system settings while the app is away, so all three switches
        // are re-read on every resume.
        checkSwStorage();
        checkSwCamera();
        checkSwLocation();
        // The settings dialog closes by itself only when all four checks pass; its dismiss
        // listener then clears isShowDialog and re-evaluates the ad.
        if (checkCameraPermission() && checkAudioPermission() && checkStoragePermission() && checkLocationFind()) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    private void startNextActivity() {

        FirebaseHelper.logEvent(this, "permission_continue_click");
        SharePrefUtils.increaseCountFirstHelp(this);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task, and
        // finishAffinity closes this screen, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
        // Set after launching so later taps on continue are ignored.
        isStartActivity = false;
    }

}
