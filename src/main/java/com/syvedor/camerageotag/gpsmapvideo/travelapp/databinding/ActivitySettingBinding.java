/*
 * Binds the settings screen layout to typed fields. inflate builds the R.layout.activity_setting
 * tree, and bind resolves six required children from it: four ConstraintLayout rows, a back image
 * and a language label. Only a fully resolved set reaches the private constructor, so a live
 * instance never holds a null field. Either inflate or bind on an existing tree can be the
 * starting point; both give the same object and the same failure when the layout and the fields
 * drift apart.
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

/**
 * Holds the views of R.layout.activity_setting. The layout root must be a ConstraintLayout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNameLang;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clRate, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivBack, @NonNull TextView tvNameLang) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clLanguage = clLanguage;
    this.clRate = clRate;
    this.clShare = clShare;
    this.ivBack = ivBack;
    this.tvNameLang = tvNameLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach, so the root's own layout_* attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps its return value the layout root; attaching,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call, so callers asking to attach
      // must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clAbout;
      // Each lookup first records its id, so a failure at any step leaves id pointing at that
      // view. For example, a layout lacking clShare exits after clAbout, clLanguage and clRate
      // succeed, with id equal to R.id.clShare.
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clLanguage;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.clRate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNameLang;
      TextView tvNameLang = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLang == null) {
        break missingId;
      }

      // Reached only when all six views exist; casting the root fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, clAbout, clLanguage, clRate,
          clShare, ivBack, tvNameLang);
    }
    // The id is turned into its resource name so the exception text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
