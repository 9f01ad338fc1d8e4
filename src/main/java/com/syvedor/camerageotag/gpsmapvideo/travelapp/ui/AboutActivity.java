/*
 * Shows the about screen: initView fills in the version label, and bindView wires the back image
 * to onBack and the policy text to WebviewActivity. onBack closes the screen with RESULT_OK.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import android.content.Intent;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.BuildConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityAboutBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;

public class AboutActivity extends BaseActivitty<ActivityAboutBinding> {

    @Override
    public ActivityAboutBinding getBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Joins the localized version label and BuildConfig.VERSION_NAME with one space.
        binding.tvVersion.setText(getString(R.string.version) + " " + BuildConfig.VERSION_NAME);
    }

    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(view -> onBack());
        // Opens WebviewActivity on top; this screen stays in the back stack.
        binding.tvPolicy.setOnClickListener(view -> startActivity(new Intent(this, WebviewActivity.class)));
    }

    @Override
    public void onBack() {
        // The result is set before finish so that a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
