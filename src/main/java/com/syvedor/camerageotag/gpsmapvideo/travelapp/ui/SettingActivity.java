/*
 * Settings screen that routes taps on its language, rate, share and about rows to other screens, a
 * share chooser or a rating dialog. The isStartActivity flag is cleared before a language or about
 * screen is launched and set again in the resultLauncher callback, so only one of those child
 * screens is open at a time. initView hides the rate row once a rated flag is stored and shows the
 * name of the saved language by looking its code up in a fixed list. Rating goes through
 * RatingDialog, whose callbacks either start the Play in-app review flow or compose a feedback
 * email.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivitySettingBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog.IClickDialogRate;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog.RatingDialog;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.LanguageActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.model.LanguageModel;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivitty<ActivitySettingBinding> {
    /**
     * True while no language or about screen is open; cleared before each launch and restored only
     * by the resultLauncher callback, so a double tap opens a single child screen.
     */
    private boolean isStartActivity = true;
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;
    List<LanguageModel> languageList;

    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(view -> {
            onBack();
        });

        binding.clLanguage.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "setting_language_click");
            // Check and clear happen together on the main thread, so a second tap before the first
            // launch returns is ignored.
            if (isStartActivity) {
                isStartActivity = false;
                resultLauncher.launch(new Intent(this, LanguageActivity.class));
            }
        });

        binding.clRate.setOnClickListener(view -> {
            FirebaseHelper.logEvent(SettingActivity.this, "rate_show", "position - ", "settings");
            // Called before leaving for the rating dialog's external flows, matching the share and
            // email paths that also hand control to other apps.
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
            rateApp();
        });

        binding.clShare.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "setting_share_click");
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
            shareApp();
        });

        binding.clAbout.setOnClickListener(view -> {
            if (isStartActivity) {
                isStartActivity = false;
                resultLauncher.launch(new Intent(this, AboutActivity.class));
            }
        });
    }


    @Override
    public void initView() {
        FirebaseHelper.logEvent(this, "setting_view");

        // Once a rating has been recorded, the row stays hidden on every later visit.
        if (SharePrefUtils.isRated(this)) {
            binding.clRate.setVisibility(View.GONE);
        }

        // Pairs of display name and language code; the code is what gets compared with the stored
        // preference.
        languageList = new ArrayList<>();
        languageList.add(new LanguageModel("Chinese", "zh"));
        languageList.add(new LanguageModel("English", "en"));
        languageList.add(new LanguageModel("Portuguese", "pt"));
        languageList.add(new LanguageModel("Spanish", "es"));
        languageList.add(new LanguageModel("German", "de"));
        languageList.add(new LanguageModel("French", "fr"));
        languageList.add(new LanguageModel("Hindi", "hi"));
        languageList.add(new LanguageModel("Indonesia", "in"));

        // For example, a stored "fr" matches the sixth entry and shows "French"; a code not in the
        // list leaves the text as the layout set it.
        String lang  = SystemUtil.getPreLanguage(this);
        for (int i=0;i< languageList.size();i++){
            if (lang.equals(languageList.get(i).getCode())){
                binding.tvNameLang.setText(languageList.get(i).getName());
                // Stops at the first match, so only one name is ever written.
                return;
            }
        }

    }

    @Override
    public void onBack() {
        // RESULT_OK is set before finish so the screen that launched settings receives it in its
        // own result callback.
        setResult(RESULT_OK);
        finish();
    }

    // Re-enables opening child screens once the launched one returns
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new
            ActivityResultContracts.StartActivityForResult(), result -> {
        // Runs for any result code, including a back press from the child, so the rows always
        // become tappable again.
        isStartActivity = true;
    });

    @Override
    public ActivitySettingBinding getBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    private void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        // The store link is built from the running package name, so it points at whatever
        // application id the build has.
        String shareText = "Download application :" + "https://play.google.com/store/apps/details?id="
                + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    private void rateApp() {
        RatingDialog ratingDialog = new RatingDialog(this, true);
        // With cancel and outside touch disabled, the dialog closes only through its later, rate
        // or send callbacks.
        ratingDialog.setCancelable(false);
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.init(new IClickDialogRate() {
            @Override
            public void later() {
                ratingDialog.dismiss();
            }

            @Override
            public void rate() {
                // Requests a ReviewInfo first; the review flow can only be launched with the
                // object that request returns.
                reviewManager = ReviewManagerFactory.create(SettingActivity.this);
                Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    // If the request fails, the dialog is dismissed and nothing is marked as
                    // rated.
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        reviewInfo = task.getResult();
                        Task<Void> flow = reviewManager.launchReviewFlow(SettingActivity.this, reviewInfo);
                        // Only a successful launch hides the row, stores the rated flag and closes
                        // the dialog.
                        flow.addOnSuccessListener(v -> {
                            binding.clRate.setVisibility(View.GONE);
                            SharePrefUtils.forceRated(SettingActivity.this);
                            ratingDialog.dismiss();
                        });
                    } else {
                        ratingDialog.dismiss();
                    }
                });
            }

            @Override
            public void send() {
                // The row is hidden as soon as send is chosen, before the email app opens.
                binding.clRate.setVisibility(View.GONE);
                ratingDialog.dismiss();
                // Builds a mailto URI with subject and body; a rating of 4 gives a body ending in
                // "\nRate : 4\nContent: ".
                Uri uri = Uri.parse("mailto:" + SharePrefUtils.email
                        + "?subject="
                        + "Review for " + SharePrefUtils.subject
                        + "&body=" + SharePrefUtils.subject + "\nRate : "
                        + ratingDialog.getRating() + "\nContent: ");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(uri);

                AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.Send_Email)));
                    // Reached only when the chooser starts; if no app can handle it, the catch
                    // shows a toast and the rated flag is not stored.
                    SharePrefUtils.forceRated(SettingActivity.this);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(
                            SettingActivity.this,
                            getString(R.string.There_is_no),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // show is guarded because the activity's window may already be gone; the exception is only
        // logged and the dialog does not appear.
        try {
            ratingDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }


    }
}
