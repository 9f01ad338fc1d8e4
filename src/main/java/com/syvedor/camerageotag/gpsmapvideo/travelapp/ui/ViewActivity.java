/*
 * Shows one image file and lets the user share it or delete it after a confirm dialog. initView
 * reads the path from the intent and loads it with Glide. The share and delete handlers reuse that
 * same path field, which is safe to rely on because BaseActivitty runs initView before bindView
 * attaches the listeners. The back arrow, the system back action and a confirmed delete all end in
 * onBack.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.ads.sapp.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityViewBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.DialogDeleteBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import java.io.File;

/**
 * Shows the photo at the "uri_path" extra (a plain file path), shares it or deletes it after
 * confirmation. Every exit returns RESULT_OK so the collection refreshes its controls.
 */
public class ViewActivity extends BaseActivitty<ActivityViewBinding> {
    /**
     * Plain file path from the "uri_path" extra; it is null when the extra is absent.
     */
    private String path;

    @Override
    public ActivityViewBinding getBinding() {
        return ActivityViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("uri_path");
        Glide.with(this).load(path).into(binding.ivView);
    }

    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(v -> onBack());
        binding.llShare.setOnClickListener(v -> shareImage());
        binding.llDelete.setOnClickListener(v -> showDeleteDialog());
    }

    @Override
    public void onBack() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void shareImage() {
        File file = new File(path);
        // When the file is already gone, the share tap does nothing at all.
        if (!file.exists()) {
            return;
        }
        // Same authority as CollectionActivity: the package name plus ".provider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        // Runs just before the chooser takes the user away from this screen.
        AppOpenManager.getInstance().disableAppResumeWithActivity(ViewActivity.class);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI; without it the target app
        // has no access to the provider's file.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the picker with the localized share_via title every time, instead of
        // using a default target.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
    }

    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this);
        // The saved locale is reapplied before the dialog layout is inflated, so the dialog's
        // strings follow the chosen language.
        SystemUtil.setLocale(this);
        DialogDeleteBinding dialogBinding = DialogDeleteBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The dialog is full width and content height, with a transparent window background,
            // so only the inflated layout's own background shows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither back nor a touch outside closes the dialog; only Stay or Quit do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogBinding.tvStay.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.tvQuit.setOnClickListener(v -> {
            dialog.dismiss();
            // The file is removed before onBack runs, so the caller already sees it gone when it
            // handles the result.
            new File(path).delete();
            onBack();
        });
        dialog.show();
    }
}
