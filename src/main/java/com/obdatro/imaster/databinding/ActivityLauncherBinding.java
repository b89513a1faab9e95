/*
 * Gives typed access to seven required views of a launcher layout rooted at a LinearLayout: three
 * FrameLayouts, two ImageViews and two TextViews. The inflate overloads create the view tree, and
 * bind resolves each view by id, checking them one after another. A binding is returned only when
 * all seven are found. Otherwise bind throws a NullPointerException naming the first id that came
 * back null, and nothing is partly bound.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flTopLayout;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivTopView;

  @NonNull
  public final FrameLayout splashLayout;

  @NonNull
  public final TextView splashTxt;

  @NonNull
  public final TextView tvBootCount;

  private ActivityLauncherBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull FrameLayout flTopLayout, @NonNull ImageView ivAd, @NonNull ImageView ivTopView,
      @NonNull FrameLayout splashLayout, @NonNull TextView splashTxt,
      @NonNull TextView tvBootCount) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flTopLayout = flTopLayout;
    this.ivAd = ivAd;
    this.ivTopView = ivTopView;
    this.splashLayout = splashLayout;
    this.splashTxt = splashTxt;
    this.tvBootCount = tvBootCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so its return value is this layout's root rather
    // than parent. That root is the view bind expects. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Checks run in the order fl_ad, fl_top_layout, iv_ad, iv_top_view, splash_layout, splash_txt,
    // tv_boot_count. For example, if the first four exist but splash_layout does not, the break
    // leaves id at splash_layout, and the last two are never searched.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.fl_top_layout;
      FrameLayout flTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_top_view;
      ImageView ivTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivTopView == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      FrameLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.splash_txt;
      TextView splashTxt = ViewBindings.findChildViewById(rootView, id);
      if (splashTxt == null) {
        break missingId;
      }

      id = R.id.tv_boot_count;
      TextView tvBootCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBootCount == null) {
        break missingId;
      }

      // The views are stored exactly as found. The root cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityLauncherBinding((LinearLayout) rootView, flAd, flTopLayout, ivAd, ivTopView,
          splashLayout, splashTxt, tvBootCount);
    }
    // Only a break reaches here. getResourceName turns the int in id into its full resource name,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
