/*
 * Binds the fund_fragment_index_broad layout, a LinearLayout holding a loading area with a Lottie
 * animation and text, a tip image, a ScrollerTableLayout, rule and update-time text views, and an
 * included empty-list layout. inflate builds the tree, and bind resolves eight children by id in a
 * fixed order, failing with a NullPointerException that names the first absent id. The empty-list
 * area is exposed as a UikitEmptyListLayoutBinding, so its inner views are reached through
 * emptyLayout. Every field of a returned object is filled.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.obdatro.business.fund.R;

public final class FundFragmentIndexBroadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding object for the included empty-list layout, rather than the view found under
   * empty_layout.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ScrollerTableLayout scrollTablelayout;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvOrderRule;

  @NonNull
  public final TextView tvUpdateTime;

  private FundFragmentIndexBroadBinding(@NonNull LinearLayout rootView,
      @NonNull UikitEmptyListLayoutBinding emptyLayout,
      @NonNull LottieAnimationView ivLoadingLottie, @NonNull ImageView ivTip,
      @NonNull LinearLayout layoutLoading, @NonNull ScrollerTableLayout scrollTablelayout,
      @NonNull TextView tvLoadingText, @NonNull TextView tvOrderRule,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivLoadingLottie = ivLoadingLottie;
    this.ivTip = ivTip;
    this.layoutLoading = layoutLoading;
    this.scrollTablelayout = scrollTablelayout;
    this.tvLoadingText = tvLoadingText;
    this.tvOrderRule = tvOrderRule;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentIndexBroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned root is the layout's own root. With
   * attachToParent true, the root is added as the parent's last child, and parent must not be
   * null.
   */
  @NonNull
  public static FundFragmentIndexBroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_index_broad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentIndexBroadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in this order: empty_layout first, then the remaining seven ids. A layout
    // lacking both iv_tip and tv_update_time reports iv_tip, since the break at the first miss
    // skips the rest.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as empty_layout is found, before the remaining ids are
      // checked, so it happens even when a later lookup then fails.
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);

      id = R.id.iv_loading_lottie;
      LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLottie == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.scroll_tablelayout;
      ScrollerTableLayout scrollTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollTablelayout == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_order_rule;
      TextView tvOrderRule = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRule == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new FundFragmentIndexBroadBinding((LinearLayout) rootView, binding_emptyLayout,
          ivLoadingLottie, ivTip, layoutLoading, scrollTablelayout, tvLoadingText, tvOrderRule,
          tvUpdateTime);
    }
    // id still holds the failing lookup's value here, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
