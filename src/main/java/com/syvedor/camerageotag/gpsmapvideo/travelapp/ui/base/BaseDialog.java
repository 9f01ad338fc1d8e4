/*
 * Base dialog that does all of its setup in the constructor: it sets the locale, drops the title
 * bar, builds the view from createBinding, sets the content and cancelability, then calls initView
 * and then bindView. These hooks run inside the super constructor call, so a subclass's own field
 * initializers and constructor body have not yet run when the hooks start.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {
    public VB binding;

    public BaseDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.BaseDialog);
        SystemUtil.setLocale(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = (VB) createBinding();
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        initView();
        bindView();
    }

    protected abstract ViewBinding createBinding();
    protected abstract void initView();
    protected abstract void bindView();
}
