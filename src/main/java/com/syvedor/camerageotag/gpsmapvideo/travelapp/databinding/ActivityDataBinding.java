/*
 * Gives typed access to the views of the activity_data layout. inflate builds the view tree from
 * that layout, then bind looks up each required child by id and hands all of them to the private
 * constructor, which stores them in final fields. The root view is not looked up: it is cast to
 * ConstraintLayout and serves as both getRoot's result and clData. If any required child is
 * absent, bind stops at the first one and throws, so a binding object exists only when every
 * listed view was found.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

public final class ActivityDataBinding implements ViewBinding {
  /**
   * Same object as clData. It is kept private and exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View banner;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clManual;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLine1;

  @NonNull
  public final EditText etLine2;

  @NonNull
  public final EditText etLine3;

  @NonNull
  public final EditText etLine4;

  @NonNull
  public final EditText etLon;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final ImageView ivAddManual;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivHere;

  @NonNull
  public final ImageView ivMapCenter;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llGPS;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView nv;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RecyclerView rvManual;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvGPS;

  @NonNull
  public final TextView tvGone;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvnameActivity;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Arguments are
   * positional and many share a type, so a swapped pair would still compile but wire the wrong
   * views to the fields.
   */
  private ActivityDataBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clManual, @NonNull EditText etLat,
      @NonNull EditText etLine1, @NonNull EditText etLine2, @NonNull EditText etLine3,
      @NonNull EditText etLine4, @NonNull EditText etLon, @NonNull EditText etTitle,
      @NonNull FrameLayout flOverlay, @NonNull ImageView ivAddManual, @NonNull ImageView ivBack,
      @NonNull ImageView ivDone, @NonNull ImageView ivHere, @NonNull ImageView ivMapCenter,
      @NonNull ImageView ivMore, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llGPS,
      @NonNull LinearLayout llTop, @NonNull MapView mapView, @NonNull NestedScrollView nv,
      @NonNull RelativeLayout rlBanner, @NonNull RecyclerView rvManual, @NonNull TextView tvDone,
      @NonNull TextView tvGPS, @NonNull TextView tvGone, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2, @NonNull TextView tvLine3, @NonNull TextView tvLine4,
      @NonNull TextView tvLocation, @NonNull TextView tvTitle, @NonNull TextView tvnameActivity) {
    this.rootView = rootView;
    this.banner = banner;
    this.clData = clData;
    this.clManual = clManual;
    this.etLat = etLat;
    this.etLine1 = etLine1;
    this.etLine2 = etLine2;
    this.etLine3 = etLine3;
    this.etLine4 = etLine4;
    this.etLon = etLon;
    this.etTitle = etTitle;
    this.flOverlay = flOverlay;
    this.ivAddManual = ivAddManual;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivHere = ivHere;
    this.ivMapCenter = ivMapCenter;
    this.ivMore = ivMore;
    this.llEmpty = llEmpty;
    this.llGPS = llGPS;
    this.llTop = llTop;
    this.mapView = mapView;
    this.nv = nv;
    this.rlBanner = rlBanner;
    this.rvManual = rvManual;
    this.tvDone = tvDone;
    this.tvGPS = tvGPS;
    this.tvGone = tvGone;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvnameActivity = tvnameActivity;
  }

  /**
   * For this layout the root returned here is also held in clData.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no ViewGroup to generate layout params from, so the root's
   * layout_ attributes in XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent supplies layout params
    // while the returned view stays the layout root and not the parent. addView then attaches it.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails with an exception, not a partial binding, if the inflated layout lacks any required
    // id.
    return bind(root);
  }

  /**
   * Works on an already inflated tree. rootView must itself be a ConstraintLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static ActivityDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      // Checks run in field order, and only the first missing view is reported even when several
      // are absent.
      id = R.id.banner;
      // findChildViewById searches below rootView and returns null when nothing has the id. A view
      // with the right id but another class fails at this assignment with ClassCastException and
      // never reaches the null check.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById does not examine the view it is called
      // on.
      ConstraintLayout clData = (ConstraintLayout) rootView;

      id = R.id.clManual;
      ConstraintLayout clManual = ViewBindings.findChildViewById(rootView, id);
      if (clManual == null) {
        break missingId;
      }

      id = R.id.etLat;
      EditText etLat = ViewBindings.findChildViewById(rootView, id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.etLine1;
      EditText etLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etLine1 == null) {
        break missingId;
      }

      id = R.id.etLine2;
      EditText etLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etLine2 == null) {
        break missingId;
      }

      id = R.id.etLine3;
      EditText etLine3 = ViewBindings.findChildViewById(rootView, id);
      if (etLine3 == null) {
        break missingId;
      }

      id = R.id.etLine4;
      EditText etLine4 = ViewBindings.findChildViewById(rootView, id);
      if (etLine4 == null) {
        break missingId;
      }

      id = R.id.etLon;
      EditText etLon = ViewBindings.findChildViewById(rootView, id);
      if (etLon == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flOverlay;
      FrameLayout flOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.ivAddManual;
      ImageView ivAddManual = ViewBindings.findChildViewById(rootView, id);
      if (ivAddManual == null) {
        break missingId;
      }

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

      id = R.id.ivHere;
      ImageView ivHere = ViewBindings.findChildViewById(rootView, id);
      if (ivHere == null) {
        break missingId;
      }

      id = R.id.ivMapCenter;
      ImageView ivMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCenter == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llGPS;
      LinearLayout llGPS = ViewBindings.findChildViewById(rootView, id);
      if (llGPS == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The binding only holds this reference and does not drive the map's lifecycle.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rvManual;
      RecyclerView rvManual = ViewBindings.findChildViewById(rootView, id);
      if (rvManual == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvGPS;
      TextView tvGPS = ViewBindings.findChildViewById(rootView, id);
      if (tvGPS == null) {
        break missingId;
      }

      id = R.id.tvGone;
      TextView tvGone = ViewBindings.findChildViewById(rootView, id);
      if (tvGone == null) {
        break missingId;
      }

      id = R.id.tvLine1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tvLine2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tvLine3;
      TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tvLine4;
      TextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine4 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvnameActivity;
      TextView tvnameActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvnameActivity == null) {
        break missingId;
      }

      // All lookups succeeded. The root is cast again for the rootView field, which gives getRoot
      // and clData the same object.
      return new ActivityDataBinding((ConstraintLayout) rootView, banner, clData, clManual, etLat,
          etLine1, etLine2, etLine3, etLine4, etLon, etTitle, flOverlay, ivAddManual, ivBack,
          ivDone, ivHere, ivMapCenter, ivMore, llEmpty, llGPS, llTop, mapView, nv, rlBanner,
          rvManual, tvDone, tvGPS, tvGone, tvLine1, tvLine2, tvLine3, tvLine4, tvLocation, tvTitle,
          tvnameActivity);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing etLine3 yields a message ending in id/etLine3. An id unknown
    // to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
