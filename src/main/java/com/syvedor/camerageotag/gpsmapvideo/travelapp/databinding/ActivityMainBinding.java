/*
 * Inflates the activity_main layout and exposes its camera, map, capture controls and info text
 * views as typed, non-null public fields. Inflation always builds the tree detached, adds it to a
 * parent only on request, and hands it to bind. bind looks up each required view by id, in the
 * same alphabetical order as the fields. It stops at the first absent one and throws with that
 * id's resource name, and only when every lookup succeeds does it call the private constructor.
 * The root doubles as the main field, so getRoot() and main return the same ConstraintLayout.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as main, so the two fields always refer to
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under R.id.banner is accepted. The other typed
   * fields throw ClassCastException in bind if the view under their id has a different class.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CardView cvMap;

  @NonNull
  public final FrameLayout flCapture;

  @NonNull
  public final FrameLayout frOver;

  /**
   * imgMap and ivItemCollection are RoundedImageView from the makeramen library rather than
   * platform ImageView.
   */
  @NonNull
  public final RoundedImageView imgMap;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivInfomation01;

  @NonNull
  public final ImageView ivInfomation02;

  @NonNull
  public final ImageView ivInfomation03;

  @NonNull
  public final ImageView ivInfomation04;

  @NonNull
  public final RoundedImageView ivItemCollection;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final ImageView ivSetting;

  /**
   * ivTime is an ImageView while tvTime is a CustomTextView; the two ids are distinct and bind
   * requires both.
   */
  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final FrameLayout layoutContainerCamera;

  @NonNull
  public final LinearLayout llChooseItem;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llMapData;

  /**
   * A ConstraintLayout, not a LinearLayout like the other ll fields. Changing its class in the
   * layout without changing this type makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMore;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Not found by id: bind assigns the root view itself, so main can never be the missing view and
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvProbabilityOfRain;

  @NonNull
  public final TextView tvTemperature;

  /**
   * tvTime and tvTimeVideo use the app's CustomTextView; the remaining tv fields are platform
   * TextView.
   */
  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final TextView tvTimeCountDown;

  @NonNull
  public final CustomTextView tvTimeVideo;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAltitude;

  @NonNull
  public final TextView tvTitleLatitude;

  @NonNull
  public final TextView tvTitleLongitude;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Many parameters share a type (ImageView, TextView), so two swapped
   * arguments at the call in bind still compile and silently bind the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull CameraView camera, @NonNull ConstraintLayout clBottom, @NonNull CardView cvMap,
      @NonNull FrameLayout flCapture, @NonNull FrameLayout frOver, @NonNull RoundedImageView imgMap,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCapture, @NonNull ImageView ivFlash,
      @NonNull ImageView ivFocus, @NonNull ImageView ivGrid, @NonNull ImageView ivInfomation01,
      @NonNull ImageView ivInfomation02, @NonNull ImageView ivInfomation03,
      @NonNull ImageView ivInfomation04, @NonNull RoundedImageView ivItemCollection,
      @NonNull ImageView ivMirror, @NonNull ImageView ivMore, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRatio, @NonNull ImageView ivSetting, @NonNull ImageView ivTime,
      @NonNull FrameLayout layoutContainerCamera, @NonNull LinearLayout llChooseItem,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llMapData,
      @NonNull ConstraintLayout llMore, @NonNull LinearLayout llTop, @NonNull ConstraintLayout main,
      @NonNull MapView mapView, @NonNull RelativeLayout rlBanner, @NonNull TextView tvAltitude,
      @NonNull TextView tvDate, @NonNull TextView tvHumidity, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvPhoto, @NonNull TextView tvPressure,
      @NonNull TextView tvProbabilityOfRain, @NonNull TextView tvTemperature,
      @NonNull CustomTextView tvTime, @NonNull TextView tvTimeCountDown,
      @NonNull CustomTextView tvTimeVideo, @NonNull TextView tvTimeZone, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleAltitude, @NonNull TextView tvTitleLatitude,
      @NonNull TextView tvTitleLongitude, @NonNull TextView tvVideo) {
    // Fields are final and assigned once, so a binding keeps pointing at the views of the tree it
    // was built from; a re-inflated layout needs a new binding.
    this.rootView = rootView;
    this.banner = banner;
    this.camera = camera;
    this.clBottom = clBottom;
    this.cvMap = cvMap;
    this.flCapture = flCapture;
    this.frOver = frOver;
    this.imgMap = imgMap;
    this.ivCamera = ivCamera;
    this.ivCapture = ivCapture;
    this.ivFlash = ivFlash;
    this.ivFocus = ivFocus;
    this.ivGrid = ivGrid;
    this.ivInfomation01 = ivInfomation01;
    this.ivInfomation02 = ivInfomation02;
    this.ivInfomation03 = ivInfomation03;
    this.ivInfomation04 = ivInfomation04;
    this.ivItemCollection = ivItemCollection;
    this.ivMirror = ivMirror;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivRatio = ivRatio;
    this.ivSetting = ivSetting;
    this.ivTime = ivTime;
    this.layoutContainerCamera = layoutContainerCamera;
    this.llChooseItem = llChooseItem;
    this.llCollection = llCollection;
    this.llMapData = llMapData;
    this.llMore = llMore;
    this.llTop = llTop;
    this.main = main;
    this.mapView = mapView;
    this.rlBanner = rlBanner;
    this.tvAltitude = tvAltitude;
    this.tvDate = tvDate;
    this.tvHumidity = tvHumidity;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvPhoto = tvPhoto;
    this.tvPressure = tvPressure;
    this.tvProbabilityOfRain = tvProbabilityOfRain;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
    this.tvTimeCountDown = tvTimeCountDown;
    this.tvTimeVideo = tvTimeVideo;
    this.tvTimeZone = tvTimeZone;
    this.tvTitle = tvTitle;
    this.tvTitleAltitude = tvTitleAltitude;
    this.tvTitleLatitude = tvTitleLatitude;
    this.tvTitleLongitude = tvTitleLongitude;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout params declared on the root element, because
    // there is no container to generate them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root rather than the
    // parent, so bind always searches the tree this layout produced.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView runs only when asked, and a true attachToParent with a null parent throws
    // NullPointerException here, so that combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root, so it also works on a tree inflated elsewhere, provided its
   * ids and view classes match activity_main.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed. The
    // return at the end of the block is the only way out without a break, so the code after the
    // block runs only on a miss. Example: if banner and camera exist but clBottom does not, id is
    // R.id.clBottom at the break and no later view is checked.
    missingId: {
      id = R.id.banner;
      // No cast beyond View here, so only absence can fail this step.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.camera;
      // Typed lookups can fail two ways: null sends control to the missing-view exception, while a
      // wrong class throws ClassCastException on this assignment.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cvMap;
      CardView cvMap = ViewBindings.findChildViewById(rootView, id);
      if (cvMap == null) {
        break missingId;
      }

      id = R.id.flCapture;
      FrameLayout flCapture = ViewBindings.findChildViewById(rootView, id);
      if (flCapture == null) {
        break missingId;
      }

      id = R.id.frOver;
      FrameLayout frOver = ViewBindings.findChildViewById(rootView, id);
      if (frOver == null) {
        break missingId;
      }

      id = R.id.imgMap;
      RoundedImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivFocus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivGrid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      // The four ivInfomation ids are checked one by one in numeric order. If both ivInfomation02
      // and ivInfomation04 are missing, only ivInfomation02 is reported, and ivInfomation04 shows
      // up only once 02 is present.
      id = R.id.ivInfomation01;
      ImageView ivInfomation01 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfomation01 == null) {
        break missingId;
      }

      id = R.id.ivInfomation02;
      ImageView ivInfomation02 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfomation02 == null) {
        break missingId;
      }

      id = R.id.ivInfomation03;
      ImageView ivInfomation03 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfomation03 == null) {
        break missingId;
      }

      id = R.id.ivInfomation04;
      ImageView ivInfomation04 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfomation04 == null) {
        break missingId;
      }

      id = R.id.ivItemCollection;
      RoundedImageView ivItemCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCollection == null) {
        break missingId;
      }

      id = R.id.ivMirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRatio;
      ImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.layoutContainerCamera;
      FrameLayout layoutContainerCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerCamera == null) {
        break missingId;
      }

      id = R.id.llChooseItem;
      LinearLayout llChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (llChooseItem == null) {
        break missingId;
      }

      id = R.id.llCollection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.llMapData;
      LinearLayout llMapData = ViewBindings.findChildViewById(rootView, id);
      if (llMapData == null) {
        break missingId;
      }

      id = R.id.llMore;
      ConstraintLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; its place between llTop and mapView
      // follows the alphabetical field order. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before mapView and the later views are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapView;
      // bind only finds the MapView and calls none of its lifecycle methods, so whatever owns this
      // binding has to forward them for the map to render.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      // From here the text views are checked alphabetically, tvAltitude through tvVideo. A missing
      // tvDate, for instance, is reported only if every view before it in that order, tvAltitude
      // included, was found.
      id = R.id.tvAltitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHumidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvPressure;
      TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tvProbabilityOfRain;
      TextView tvProbabilityOfRain = ViewBindings.findChildViewById(rootView, id);
      if (tvProbabilityOfRain == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // Assigned to CustomTextView, so a plain TextView left under this id in the layout throws
      // ClassCastException rather than binding.
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeCountDown;
      TextView tvTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCountDown == null) {
        break missingId;
      }

      id = R.id.tvTimeVideo;
      CustomTextView tvTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVideo == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAltitude;
      TextView tvTitleAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAltitude == null) {
        break missingId;
      }

      id = R.id.tvTitleLatitude;
      TextView tvTitleLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLatitude == null) {
        break missingId;
      }

      id = R.id.tvTitleLongitude;
      TextView tvTitleLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLongitude == null) {
        break missingId;
      }

      // Last in the alphabetical order, so a tvVideo error means every earlier view was found.
      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as main, so both constructor slots receive the
      // same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, banner, camera, clBottom, cvMap,
          flCapture, frOver, imgMap, ivCamera, ivCapture, ivFlash, ivFocus, ivGrid, ivInfomation01,
          ivInfomation02, ivInfomation03, ivInfomation04, ivItemCollection, ivMirror, ivMore, ivPlay,
          ivRatio, ivSetting, ivTime, layoutContainerCamera, llChooseItem, llCollection, llMapData,
          llMore, llTop, main, mapView, rlBanner, tvAltitude, tvDate, tvHumidity, tvLatitude,
          tvLongitude, tvPhoto, tvPressure, tvProbabilityOfRain, tvTemperature, tvTime,
          tvTimeCountDown, tvTimeVideo, tvTimeZone, tvTitle, tvTitleAltitude, tvTitleLatitude,
          tvTitleLongitude, tvVideo);
    }
    // Reached only through a break; getResourceName turns the failing int id into its full
    // resource name so the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. a missing tvVideo gives "Missing required
    // view with ID: com.syvedor.camerageotag.gpsmapvideo.travelapp:id/tvVideo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
