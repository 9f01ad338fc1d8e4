/*
 * Runs the startup language picker: it lists eight languages, loads an optional native ad, and on
 * the done button saves the chosen code before routing onward. initView fills the model list and
 * builds the list adapter, whose callback overwrites selectedLanguage. bindView's handler reads
 * both that field and the models' active flags. Routing goes to the intro, the main screen or the
 * permission screen, depending on the open count, a remote flag and four permission checks, and
 * finishAffinity then closes this screen.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sapp.admob.Admob;
import com.ads.sapp.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityLanguageStartBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.PermissionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.IntroActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.adapter.LanguageAdapter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.model.LanguageModel;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageStartActivity extends BaseActivitty<ActivityLanguageStartBinding> {

    /**
     * Built by initData in initView. The done handler scans it for an active entry, so it must be
     * filled before the user can tap.
     */
    List<LanguageModel> languageModels;
    /**
     * Starts as the device's language code and is replaced by whichever code the list adapter
     * reports.
     */
    String selectedLanguage;
    /**
     * Cleared after the first successful save so that a second tap, arriving before the screen
     * closes, does nothing.
     */
    private boolean isStartActivity = true;

    @Override
    public void bindView() {
        binding.ivDone.setOnClickListener(v -> {
            // The tap proceeds only if at least one model is marked active. Otherwise the user
            // gets a toast and nothing is saved.
            boolean isCheck = false;
            for (LanguageModel model : languageModels) {
                if (model.getActive()) {
                    isCheck = true;
                    break;
                }
            }
            if (isCheck) {
                FirebaseHelper.logEvent(this, "language_fo_save_click");
                if (isStartActivity) {
                    SystemUtil.saveLocale(getBaseContext(), selectedLanguage);
                    // An open count of exactly 1 always goes to the intro, whatever the remote
                    // flag says.
                    if (SharePrefUtils.getCountOpenApp(this) == 1) {
                        startActivity(new Intent(this, IntroActivity.class));
                    } else {
                        if (RemoteConfig.show_intro) {
                            startActivity(new Intent(this, IntroActivity.class));
                        } else {
                            // Evaluated left to right and stops at the first missing permission.
                            // All four must hold to skip the permission screen.
                            if (checkStoragePermission() && checkAudioPermission() && checkCameraPermission() && checkLocationFind()) {
                                Intent intent = new Intent(this, MainActivity.class);
                                // Clearing the task makes MainActivity the new root, so back does
                                // not return to this picker.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(this, PermissionActivity.class));
                            }
                        }
                    }

                    // Closes this activity and the ones below it in the task, so the just-started
                    // screen is what remains.
                    finishAffinity();

                    isStartActivity = false;
                }
            } else {
                Toast.makeText(this, getString(R.string.please_choose_your_language), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Returns true if legacy read and write storage are both granted. Failing that, on API 33 and
     * above, both the image and video media permissions must be granted. Any other case returns
     * false.
     */
    private boolean checkStoragePermission() {
        boolean isCheck = false;
        int hasPermissionReadStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasPermissionWriteStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermissionReadStorage == PackageManager.PERMISSION_GRANTED && hasPermissionWriteStorage == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int hasPermissionReadImage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int hasPermissionReadVideo = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            if (hasPermissionReadImage == PackageManager.PERMISSION_GRANTED && hasPermissionReadVideo == PackageManager.PERMISSION_GRANTED) {
                isCheck = true;
            }
        }

        return isCheck;
    }

    private boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkLocationFind() {
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either fine or coarse location is enough.
        return fineLocation == PackageManager.PERMISSION_GRANTED || coarseLocation == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAudioPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkNotificationPermission() {
        // Below API 33 this returns false even though no runtime grant exists there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return false;

    }

    @Override
    public void initView() {
        FirebaseHelper.logEvent(this, "language_fo_open");
        // Starts its own worker thread, so it returns at once and the list setup below is not
        // delayed.
        loadAds();
        // Must run before the adapter is built, because the adapter receives this list.
        initData();
        selectedLanguage = Locale.getDefault().getLanguage();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LanguageAdapter adapter = new LanguageAdapter(languageModels, code -> {
            selectedLanguage = code;

        }, this);
        // On any open after the first, the previously saved language is pre-checked. The first
        // open starts with no selection and relies on the user picking one.
        if (SharePrefUtils.getCountOpenApp(this) > 1) {
            String savedLanguage = SystemUtil.getPreLanguage(getBaseContext());
            adapter.setCheck(savedLanguage);
        }
        binding.rcvLangStart.setLayoutManager(linearLayoutManager);
        binding.rcvLangStart.setAdapter(adapter);
    }

    private void initData() {
        languageModels = new ArrayList<>();
        // The codes must match the ones the slide adapter switches on. For example, Indonesian
        // uses "in", and "es" reaches that adapter's default branch.
        languageModels.add(new LanguageModel("Chinese", "zh"));
        languageModels.add(new LanguageModel("English", "en"));
        languageModels.add(new LanguageModel("French", "fr"));
        languageModels.add(new LanguageModel("German", "de"));
        languageModels.add(new LanguageModel("Hindi", "hi"));
        languageModels.add(new LanguageModel("Indonesia", "in"));
        languageModels.add(new LanguageModel("Portuguese", "pt"));
        languageModels.add(new LanguageModel("Spanish", "es"));
    }

    @Override
    public void onBack() {
        // Back leaves the whole task instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public ActivityLanguageStartBinding getBinding() {
        return ActivityLanguageStartBinding.inflate(getLayoutInflater());
    }

    public void loadAds() {
        // Runs the network check and the ad request off the main thread. Every view change is
        // posted back with runOnUiThread, because views may only be touched on the UI thread.
        new Thread(() -> {
            try {
                // An ad is requested only when a connection exists, at least one native-language
                // ad ID is configured and the remote flag is on. If any of these fails, the
                // container is hidden.
                if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsNativeLanguage.isEmpty() && RemoteConfig.native_language) {
                    Admob.getInstance().loadNativeAd(LanguageStartActivity.this, CommonAdsApi.listIDAdsNativeLanguage, new AdCallback() {
                        @Override
                        public void onUnifiedNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            LanguageStartActivity.this.runOnUiThread(() -> {
                                NativeAdView adView = (NativeAdView) LayoutInflater.from(LanguageStartActivity.this).inflate(R.layout.layout_native_show_lang, null);
                                // Existing children are cleared first so that the container holds
                                // only the newly filled ad view.
                                binding.nativeLang.removeAllViews();
                                binding.nativeLang.addView(adView);
                                Admob.getInstance().populateUnifiedNativeAdView(nativeAd, adView);
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@Nullable LoadAdError adError) {
                            // On failure the container is emptied but keeps its visibility, unlike
                            // the not-requested case, which hides it.
                            LanguageStartActivity.this.runOnUiThread(() -> binding.nativeLang.removeAllViews());
                        }
                    });
                } else {

                    runOnUiThread(() -> binding.nativeLang.setVisibility(View.GONE));

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception thrown on the worker thread leaves the container empty rather than
                // crashing the screen.
                runOnUiThread(() -> binding.nativeLang.removeAllViews());
            }
        }).start();
    }
}
