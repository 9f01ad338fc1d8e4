/*
 * Inflates the activity_language_start layout and binds four of its child views to typed, non-null
 * public fields. Both inflate overloads build the view tree detached, add it to a parent only on
 * request, and pass it to bind. bind checks the required children in a fixed order and throws on
 * the first one it cannot find. The root, returned by getRoot, is cast to ConstraintLayout.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

public final class ActivityLanguageStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdsLang;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RelativeLayout nativeLang;

  @NonNull
  public final RecyclerView rcvLangStart;

  private ActivityLanguageStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdsLang, @NonNull ImageView ivDone, @NonNull RelativeLayout nativeLang,
      @NonNull RecyclerView rcvLangStart) {
    this.rootView = rootView;
    this.frAdsLang = frAdsLang;
    this.ivDone = ivDone;
    this.nativeLang = nativeLang;
    this.rcvLangStart = rcvLangStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout params declared on the root element, because
    // there is no container to generate them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, since true would
    // return the parent instead, so bind always searches the right tree. A true attachToParent
    // with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fr_ads_lang;
      FrameLayout frAdsLang = ViewBindings.findChildViewById(rootView, id);
      if (frAdsLang == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.nativeLang;
      RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
      if (nativeLang == null) {
        break missingId;
      }

      id = R.id.rcv_lang_start;
      RecyclerView rcvLangStart = ViewBindings.findChildViewById(rootView, id);
      if (rcvLangStart == null) {
        break missingId;
      }

      // If the layout's top view is not a ConstraintLayout, this cast throws ClassCastException
      // even though all four lookups succeeded.
      return new ActivityLanguageStartBinding((ConstraintLayout) rootView, frAdsLang, ivDone,
          nativeLang, rcvLangStart);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns it into
    // a full resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
