/*
 * Binds one map list row. The row's root is a SwipeRevealLayout that holds the visible content,
 * which has a MapView, a static image and three texts, plus a delete panel behind it. inflate
 * builds R.layout.item_map and passes the root to bind, which resolves every child before the
 * private constructor runs. The swipeLayout field is not looked up: it is the root itself, so
 * getRoot() and swipeLayout always return the same object. A root of any other type fails on the
 * first cast in bind, before the text views are searched.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view.SwipeRevealLayout;

/**
 * Holds the views of R.layout.item_map. The root is the SwipeRevealLayout swipe_layout, with
 * view_delete behind view_layout.
 */
public final class ItemMapBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvLatLon;

  @NonNull
  public final TextView tvTitile;

  @NonNull
  public final FrameLayout viewDelete;

  @NonNull
  public final LinearLayout viewLayout;

  private ItemMapBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView mapImageView,
      @NonNull MapView mapView, @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tv1,
      @NonNull TextView tvLatLon, @NonNull TextView tvTitile, @NonNull FrameLayout viewDelete,
      @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.mapImageView = mapImageView;
    this.mapView = mapView;
    this.swipeLayout = swipeLayout;
    this.tv1 = tv1;
    this.tvLatLon = tvLatLon;
    this.tvTitile = tvTitile;
    this.viewDelete = viewDelete;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, which keeps its result the SwipeRevealLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.item_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mapImageView;
      // Each lookup records its id first, so a missing view, such as tvLatLon after mapImageView,
      // mapView and tv1 were found, leaves id at R.id.tvLatLon.
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it; a root that is not a SwipeRevealLayout throws
      // ClassCastException here, before the remaining lookups.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvLatLon;
      TextView tvLatLon = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLon == null) {
        break missingId;
      }

      id = R.id.tvTitile;
      TextView tvTitile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitile == null) {
        break missingId;
      }

      id = R.id.view_delete;
      // The ids use underscores (view_delete, view_layout) while the fields use camel case;
      // changing either side means changing the layout id.
      FrameLayout viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.view_layout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipeLayout, so both fields hold
      // one object.
      return new ItemMapBinding((SwipeRevealLayout) rootView, mapImageView, mapView, swipeLayout,
          tv1, tvLatLon, tvTitile, viewDelete, viewLayout);
    }
    // The resource name of the first missing id forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
