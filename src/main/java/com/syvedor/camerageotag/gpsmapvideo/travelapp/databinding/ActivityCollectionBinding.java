/*
 * Binds the activity_collection layout to sixteen typed child views plus its ConstraintLayout
 * root, so a screen reaches its RecyclerView, layouts, images and text labels through final
 * fields. inflate builds the tree, optionally adds it to a parent, and passes it to bind, which
 * looks up each view by ID in a fixed order. The first missing ID stops the search and is reported
 * in a NullPointerException; when bind returns, every field is non-null.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

public final class ActivityCollectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * banner is typed only as View, so callers must cast it to reach anything beyond View methods.
     */
    @NonNull
    public final View banner;

    @NonNull
    public final ConstraintLayout clDelete;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivUnselectAll;

    @NonNull
    public final LinearLayout llChooseItem;

    @NonNull
    public final LinearLayout llEmpty;

    /**
     * rcvListImg is a RecyclerView, so it shows no rows until an adapter is set on it.
     */
    @NonNull
    public final RecyclerView rcvListImg;

    /**
     * rlBanner is looked up separately from banner; both IDs must exist in the layout or bind
     * fails.
     */
    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChoose;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvVideo;

    /**
     * The constructor is private, so instances come only from bind, which passes it views already
     * checked for null.
     */
    private ActivityCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
                                      @NonNull ConstraintLayout clDelete, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
                                      @NonNull ImageView ivSelectAll, @NonNull ImageView ivShare,
                                      @NonNull ImageView ivUnselectAll, @NonNull LinearLayout llChooseItem,
                                      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rcvListImg,
                                      @NonNull RelativeLayout rlBanner, @NonNull TextView tvCancel, @NonNull TextView tvChoose,
                                      @NonNull TextView tvPhoto, @NonNull TextView tvStatus, @NonNull TextView tvVideo) {
        this.rootView = rootView;
        this.banner = banner;
        this.clDelete = clDelete;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivSelectAll = ivSelectAll;
        this.ivShare = ivShare;
        this.ivUnselectAll = ivUnselectAll;
        this.llChooseItem = llChooseItem;
        this.llEmpty = llEmpty;
        this.rcvListImg = rcvListImg;
        this.rlBanner = rlBanner;
        this.tvCancel = tvCancel;
        this.tvChoose = tvChoose;
        this.tvPhoto = tvPhoto;
        this.tvStatus = tvStatus;
        this.tvVideo = tvVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout handed to bind, which is the view to pass to
        // setContentView.
        return rootView;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view while still using parent for layout
        // parameters; attaching happens below only on request.
        View root = inflater.inflate(R.layout.activity_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as an early exit: a break skips the return and falls through to
        // the error, carrying the last ID written to id.
        missingId: {
            // banner is searched first, so if both banner and tvVideo were absent, only banner
            // would be reported.
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.clDelete;
            ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
            if (clDelete == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            // Example: if the layout lacked ivShare, id would hold R.id.ivShare when the break
            // runs, the five views before it would already be found, and the ten after it would
            // never be searched.
            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivUnselectAll;
            ImageView ivUnselectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivUnselectAll == null) {
                break missingId;
            }

            id = R.id.llChooseItem;
            // findChildViewById returns whatever type the assignment expects, so a view of the
            // wrong class raises ClassCastException here instead of the missing-ID error.
            LinearLayout llChooseItem = ViewBindings.findChildViewById(rootView, id);
            if (llChooseItem == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rcvListImg;
            RecyclerView rcvListImg = ViewBindings.findChildViewById(rootView, id);
            if (rcvListImg == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvChoose;
            TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
            if (tvChoose == null) {
                break missingId;
            }

            id = R.id.tvPhoto;
            TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoto == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // tvVideo is the last lookup; reaching the return below means all sixteen views were
            // found.
            id = R.id.tvVideo;
            TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvVideo == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a different root type
            // throws ClassCastException at this point.
            return new ActivityCollectionBinding((ConstraintLayout) rootView, banner, clDelete, ivBack,
                    ivDelete, ivSelectAll, ivShare, ivUnselectAll, llChooseItem, llEmpty, rcvListImg,
                    rlBanner, tvCancel, tvChoose, tvPhoto, tvStatus, tvVideo);
        }
        // The numeric id is turned into its resource name, so a missing rlBanner shows up in the
        // exception message by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
