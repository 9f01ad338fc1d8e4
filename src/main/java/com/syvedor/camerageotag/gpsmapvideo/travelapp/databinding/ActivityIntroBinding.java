/*
 * Gives typed access to the views of the activity_intro layout. inflate builds the tree, and bind
 * checks sixteen required children in order and passes them to the private constructor. The
 * constructor stores them in final fields next to the ConstraintLayout root. Any missing child
 * stops bind at that id and raises an exception naming it, so no binding is returned with absent
 * views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView. Any view with this id that is a TextView or a subclass passes the lookup.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView cricle1;

  @NonNull
  public final ImageView cricle2;

  @NonNull
  public final ImageView cricle3;

  @NonNull
  public final FrameLayout frAdsIntro;

  @NonNull
  public final RelativeLayout layoutIntroLoad;

  @NonNull
  public final LinearLayout llCricle;

  @NonNull
  public final LinearLayout llGetStart;

  /**
   * Field types follow the layout's view classes as bind casts them. llText is a RelativeLayout
   * and rlBottom a LinearLayout.
   */
  @NonNull
  public final RelativeLayout llText;

  @NonNull
  public final RelativeLayout nativeIntro;

  @NonNull
  public final NestedScrollView nvIntro;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as androidx.viewpager.widget.ViewPager, so code using it must go through the ViewPager
   * API, including its PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager2;

  /**
   * Called only from bind with every view already checked non-null. Order is positional and
   * several arguments share a type, so a mismatch would compile silently.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView cricle1, @NonNull ImageView cricle2, @NonNull ImageView cricle3,
      @NonNull FrameLayout frAdsIntro, @NonNull RelativeLayout layoutIntroLoad,
      @NonNull LinearLayout llCricle, @NonNull LinearLayout llGetStart,
      @NonNull RelativeLayout llText, @NonNull RelativeLayout nativeIntro,
      @NonNull NestedScrollView nvIntro, @NonNull LinearLayout rlBottom, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull TextView tvTitle, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cricle1 = cricle1;
    this.cricle2 = cricle2;
    this.cricle3 = cricle3;
    this.frAdsIntro = frAdsIntro;
    this.layoutIntroLoad = layoutIntroLoad;
    this.llCricle = llCricle;
    this.llGetStart = llGetStart;
    this.llText = llText;
    this.nativeIntro = nativeIntro;
    this.nvIntro = nvIntro;
    this.rlBottom = rlBottom;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the root given to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The explicit addView
    // attaches the view, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException. Its children
   * are searched with findChildViewById, which skips the root itself.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id being looked up, so the break below reports exactly the first view
      // not found.
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Several resource ids use underscores, such as cricle_1, fr_ads_intro and ll_text, while
      // the fields are camelCase. Renaming an id in the layout changes the R.id constant needed
      // here.
      id = R.id.cricle_1;
      ImageView cricle1 = ViewBindings.findChildViewById(rootView, id);
      if (cricle1 == null) {
        break missingId;
      }

      id = R.id.cricle_2;
      ImageView cricle2 = ViewBindings.findChildViewById(rootView, id);
      if (cricle2 == null) {
        break missingId;
      }

      id = R.id.cricle_3;
      ImageView cricle3 = ViewBindings.findChildViewById(rootView, id);
      if (cricle3 == null) {
        break missingId;
      }

      id = R.id.fr_ads_intro;
      FrameLayout frAdsIntro = ViewBindings.findChildViewById(rootView, id);
      if (frAdsIntro == null) {
        break missingId;
      }

      id = R.id.layoutIntroLoad;
      RelativeLayout layoutIntroLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntroLoad == null) {
        break missingId;
      }

      id = R.id.ll_cricle;
      LinearLayout llCricle = ViewBindings.findChildViewById(rootView, id);
      if (llCricle == null) {
        break missingId;
      }

      id = R.id.llGetStart;
      LinearLayout llGetStart = ViewBindings.findChildViewById(rootView, id);
      if (llGetStart == null) {
        break missingId;
      }

      id = R.id.ll_text;
      RelativeLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.nativeIntro;
      RelativeLayout nativeIntro = ViewBindings.findChildViewById(rootView, id);
      if (nativeIntro == null) {
        break missingId;
      }

      id = R.id.nvIntro;
      NestedScrollView nvIntro = ViewBindings.findChildViewById(rootView, id);
      if (nvIntro == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // A view with this id but another class throws ClassCastException at this assignment instead
      // of reaching the null check.
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, btnStart, cricle1, cricle2,
          cricle3, frAdsIntro, layoutIntroLoad, llCricle, llGetStart, llText, nativeIntro, nvIntro,
          rlBottom, tvContent, tvNext, tvTitle, viewPager2);
    }
    // Only a break reaches this point. The id left by the last assignment becomes a
    // package:id/entry name, so a missing view_pager2 gives a message ending in id/view_pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
