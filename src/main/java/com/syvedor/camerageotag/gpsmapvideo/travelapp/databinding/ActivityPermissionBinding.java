/*
 * Binds the permission screen layout to typed fields. inflate turns R.layout.activity_permission
 * into a view tree and hands its root to bind. bind finds the five required children and wraps
 * them with the root in an immutable holder. Both entry points end in the private constructor, so
 * every public field is non-null once an instance exists. A missing child, or a root that is not a
 * ConstraintLayout, fails inside bind rather than later when the field is first used.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

/**
 * Holds the views of R.layout.activity_permission. The layout root must be a ConstraintLayout.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSwCam;

  @NonNull
  public final ImageView ivSwLocation;

  @NonNull
  public final ImageView ivSwMedia;

  @NonNull
  public final RelativeLayout nativePer;

  @NonNull
  public final TextView tvContinue;

  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSwCam,
      @NonNull ImageView ivSwLocation, @NonNull ImageView ivSwMedia,
      @NonNull RelativeLayout nativePer, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.ivSwCam = ivSwCam;
    this.ivSwLocation = ivSwLocation;
    this.ivSwMedia = ivSwMedia;
    this.nativePer = nativePer;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout_* attributes on the XML root are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the inflater returns the layout root itself, which bind
    // needs; a non-null parent still lets the inflater build matching layout params before the
    // manual attach below.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivSwCam;
      // Lookups run in field order, and id is reassigned before each one. If ivSwCam and
      // ivSwLocation are found but ivSwMedia is not, id still holds R.id.ivSwMedia when the error
      // path below builds its message.
      ImageView ivSwCam = ViewBindings.findChildViewById(rootView, id);
      if (ivSwCam == null) {
        break missingId;
      }

      id = R.id.ivSwLocation;
      ImageView ivSwLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSwLocation == null) {
        break missingId;
      }

      id = R.id.ivSwMedia;
      ImageView ivSwMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivSwMedia == null) {
        break missingId;
      }

      id = R.id.nativePer;
      RelativeLayout nativePer = ViewBindings.findChildViewById(rootView, id);
      if (nativePer == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // Runs only after all five children were found; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, ivSwCam, ivSwLocation,
          ivSwMedia, nativePer, tvContinue);
    }
    // getResourceName renders the failing id in its full package:type/entry form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
