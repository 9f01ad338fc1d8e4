/*
 * Template for view-binding screens: subclasses supply the binding and the hooks, and the base
 * fixes the order in which they run.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

/**
 * Applies the saved locale, shows getBinding()'s root, then runs initView and bindView. The system
 * back action goes to onBack.
 */
public abstract class BaseActivitty<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * This field stays null until onCreate assigns it, so subclasses must not touch it before
     * super.onCreate returns.
     */
    public VB binding;

    public abstract VB getBinding();

    public abstract void initView();

    public abstract void bindView();

    public abstract void onBack();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before inflation so the layout's strings resolve in the saved
        // language.
        SystemUtil.setLocale(this);
        binding = getBinding();
        setContentView(binding.getRoot());
        // initView runs before bindView, so listeners can depend on state that initView sets up.
        initView();
        bindView();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
