/*
 * Shows a policy page in a web view when IsNetWork's check passes, and otherwise hides the web
 * view and shows a no-internet panel. initView runs this check and load, and onResume repeats it
 * on every return to the screen, so the panels follow the current connectivity and the page
 * reloads. onResume first registers this class with AppOpenManager.disableAppResumeWithActivity.
 * The back icon sets RESULT_OK and finishes.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import android.app.Activity;
import android.view.View;

import com.ads.sapp.admob.AppOpenManager;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityWebBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;

public class WebviewActivity extends BaseActivitty<ActivityWebBinding> {
    /**
     * Fixed page address that both initView and onResume load.
     */
    private final String linkPolicy="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy Policy .html?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(view -> onBack());
    }

    @Override
    public void initView() {
        if (
                IsNetWork.checkNetworkPolicy(this)
        ) {
            binding.llNoInternet.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(linkPolicy);
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBack() {
        // The caller sees RESULT_OK whenever the screen is closed through onBack.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppOpenManager.getInstance().disableAppResumeWithActivity(WebviewActivity.class);
        if (
                IsNetWork.checkNetworkPolicy(this)
        ) {
            binding.llNoInternet.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(linkPolicy);
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ActivityWebBinding getBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }
}
