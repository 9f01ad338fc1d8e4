/*
 * Binds the single-item view screen: a back image, the displayed image, and delete and share rows.
 * inflate builds R.layout.activity_view and passes the root to bind. bind confirms that each child
 * exists before the private constructor stores them, so no field is ever null on a returned
 * instance. Callers with a tree inflated elsewhere can call bind directly and get the same checks.
 * The root must be a ConstraintLayout for the final cast to succeed.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

/**
 * Holds the views of activity_view. The layout root must be a ConstraintLayout.
 */
public final class ActivityViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivView;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llShare;

    private ActivityViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                @NonNull ImageView ivView, @NonNull LinearLayout llDelete,
                                @NonNull LinearLayout llShare) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivView = ivView;
        this.llDelete = llDelete;
        this.llShare = llShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so layout_* attributes on the XML root have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false here so the return value is the layout root, which bind
        // expects; the parent, when given, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_view, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in turn; the first missing one is named in a
     * NullPointerException.
     */
    @NonNull
    public static ActivityViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivBack;
            // Before each lookup, id is set to the view about to be searched. For example, if
            // llDelete is absent, id equals R.id.llDelete when control leaves the block.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivView;
            ImageView ivView = ViewBindings.findChildViewById(rootView, id);
            if (ivView == null) {
                break missingId;
            }

            id = R.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // Only reached with all four views present; a root of another type fails here with
            // ClassCastException.
            return new ActivityViewBinding((ConstraintLayout) rootView, ivBack, ivView, llDelete, llShare);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
