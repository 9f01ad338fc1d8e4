/*
 * Binds the quit dialog layout: a LinearLayout root with a quit text and a stay text. inflate
 * builds R.layout.dialog_quit and forwards the root to bind. bind verifies that both text views
 * exist, so the private constructor only ever receives non-null children.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

/**
 * Holds the views of R.layout.dialog_quit. The layout root must be a LinearLayout.
 */
public final class DialogQuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvStay;

  private DialogQuitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuit,
      @NonNull TextView tvStay) {
    this.rootView = rootView;
    this.tvQuit = tvQuit;
    this.tvStay = tvStay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_* attributes stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so its return value is the layout root itself.
    View root = inflater.inflate(R.layout.dialog_quit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvQuit;
      // The lookup order fixes which view is named: tvQuit missing is reported before tvStay is
      // even searched.
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvStay;
      TextView tvStay = ViewBindings.findChildViewById(rootView, id);
      if (tvStay == null) {
        break missingId;
      }

      // Only reached when both views exist; a root of another type fails with ClassCastException.
      return new DialogQuitBinding((LinearLayout) rootView, tvQuit, tvStay);
    }
    // The missing view's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
