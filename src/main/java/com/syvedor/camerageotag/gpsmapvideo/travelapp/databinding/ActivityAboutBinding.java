/*
 * Wraps the activity_about layout: inflate builds the view tree and hands it to bind, which looks
 * up five required child views by ID and stores them with the root in final fields. If any of them
 * is absent, bind throws a NullPointerException naming the first missing ID, so a layout edit that
 * drops one of these views fails as soon as the screen is inflated rather than later.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                 @NonNull ImageView ivDone, @NonNull ImageView ivLogo, @NonNull TextView tvPolicy,
                                 @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.ivLogo = ivLogo;
        this.tvPolicy = tvPolicy;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false lets parent supply layout parameters without attaching the view; it is
        // added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so on the first null the labeled break
        // leaves id pointing at the missing view, and views after it are never looked up.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDone;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityAboutBinding((ConstraintLayout) rootView, ivBack, ivDone, ivLogo, tvPolicy,
                    tvVersion);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, so an
        // absent tvVersion is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
