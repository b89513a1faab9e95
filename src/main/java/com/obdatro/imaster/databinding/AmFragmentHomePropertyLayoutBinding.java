/*
 * Binds the am_fragment_home_property_layout tree into final typed fields: a ConstraintLayout root
 * plus each listed child view, including GradientTextView, LottieAnimationView, RecyclerView and
 * NestedScrollView instances. Callers either inflate the layout, which always goes through bind,
 * or call bind on a view they already hold. bind looks the children up one by one in a fixed order
 * and builds the object only when all of them are found, so every field of a returned binding is
 * non-null. The first missing id stops the lookup and is reported by its resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.widget.GradientTextView;

/**
 * Instances come only from bind through the private constructor, and every field is final, so the
 * view references cannot change after construction.
 */
public final class AmFragmentHomePropertyLayoutBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout that getRoot returns; it is the view given to bind, not the
   * result of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final GradientTextView companyTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final ImageView ivNetError;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNetError;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final GradientTextView nameTv;

  @NonNull
  public final ImageView propertyIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView riskGradeTv;

  @NonNull
  public final TextView riskTitleTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final TextView tvNetErrorTitle;

  @NonNull
  public final TextView unityTitleTv;

  @NonNull
  public final TextView unityValueTv;

  @NonNull
  public final TextView yearRateTv;

  @NonNull
  public final TextView yearTitleTv;

  /**
   * The arguments are stored unchanged. Their order must match the call at the end of bind, and
   * many share the TextView or LinearLayout type, so a swapped pair would still compile but put
   * views in the wrong fields.
   */
  private AmFragmentHomePropertyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout centerLayout,
      @NonNull GradientTextView companyTv, @NonNull TextView confirmTv,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull LottieAnimationView ivLoadingLottie,
      @NonNull ImageView ivNetError, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutNetError, @NonNull LinearLayout leftLayout,
      @NonNull GradientTextView nameTv, @NonNull ImageView propertyIv,
      @NonNull RecyclerView recyclerView, @NonNull TextView riskGradeTv,
      @NonNull TextView riskTitleTv, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout titleLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvLoadingText, @NonNull TextView tvNetError,
      @NonNull TextView tvNetErrorTitle, @NonNull TextView unityTitleTv,
      @NonNull TextView unityValueTv, @NonNull TextView yearRateTv, @NonNull TextView yearTitleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.companyTv = companyTv;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivLoadingLottie = ivLoadingLottie;
    this.ivNetError = ivNetError;
    this.layoutLoading = layoutLoading;
    this.layoutNetError = layoutNetError;
    this.leftLayout = leftLayout;
    this.nameTv = nameTv;
    this.propertyIv = propertyIv;
    this.recyclerView = recyclerView;
    this.riskGradeTv = riskGradeTv;
    this.riskTitleTv = riskTitleTv;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvLoadingText = tvLoadingText;
    this.tvNetError = tvNetError;
    this.tvNetErrorTitle = tvNetErrorTitle;
    this.unityTitleTv = unityTitleTv;
    this.unityValueTv = unityValueTv;
    this.yearRateTv = yearRateTv;
    this.yearTitleTv = yearTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmFragmentHomePropertyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmFragmentHomePropertyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because with it set the inflater would return parent
    // instead of this layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.am_fragment_home_property_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AmFragmentHomePropertyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // In this labeled block, any null lookup breaks out to the throw below, and success returns
    // from inside, so code after the block runs only on failure.
    missingId: {
      // The lookups run in this fixed order; if several ids are absent, only the first in this
      // order is reported.
      id = R.id.bottom_layout;
      // findChildViewById is generic, so the assignment casts the result to ConstraintLayout; a
      // view of another class under this id throws ClassCastException instead of returning null.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.company_tv;
      // The same typed assignment applies to the custom GradientTextView: the view under
      // company_tv must be that class or a subclass.
      GradientTextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // iv1 to iv4 are each looked up with their own id, so the error names exactly the one that
      // is missing.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_loading_lottie;
      // This needs a LottieAnimationView at this id; a plain ImageView there would fail the cast.
      LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLottie == null) {
        break missingId;
      }

      id = R.id.iv_net_error;
      ImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      // These containers are required like the rest, and findChildViewById matches by id
      // regardless of visibility, so they must exist in the inflated tree whether or not they are
      // shown.
      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      LinearLayout layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      // Like company_tv, this view must be a GradientTextView.
      GradientTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.property_iv;
      ImageView propertyIv = ViewBindings.findChildViewById(rootView, id);
      if (propertyIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here; no adapter or layout manager is set, so whoever
      // holds the binding must configure it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.risk_grade_tv;
      TextView riskGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (riskGradeTv == null) {
        break missingId;
      }

      id = R.id.risk_title_tv;
      TextView riskTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (riskTitleTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The NestedScrollView is fetched by id like any other child; it is not the root, which
      // stays the ConstraintLayout passed in.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // tv1 to tv5 are looked up one at a time in numeric order, and each is a required TextView.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // Each of these views is searched for under rootView, not under layout_loading or
      // layout_net_error, so their ids must be unique across the whole tree for the intended view
      // to be found.
      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      TextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_net_error_title;
      TextView tvNetErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetErrorTitle == null) {
        break missingId;
      }

      id = R.id.unity_title_tv;
      TextView unityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unityTitleTv == null) {
        break missingId;
      }

      id = R.id.unity_value_tv;
      TextView unityValueTv = ViewBindings.findChildViewById(rootView, id);
      if (unityValueTv == null) {
        break missingId;
      }

      id = R.id.year_rate_tv;
      TextView yearRateTv = ViewBindings.findChildViewById(rootView, id);
      if (yearRateTv == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local below is non-null.
      id = R.id.year_title_tv;
      TextView yearTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout; the arguments follow the constructor's order exactly.
      return new AmFragmentHomePropertyLayoutBinding((ConstraintLayout) rootView, bottomLayout,
          centerLayout, companyTv, confirmTv, contentLayout, iv1, iv2, iv3, iv4, ivLoadingLottie,
          ivNetError, layoutLoading, layoutNetError, leftLayout, nameTv, propertyIv, recyclerView,
          riskGradeTv, riskTitleTv, scrollView, titleLayout, tv1, tv2, tv3, tv4, tv5, tvLoadingText,
          tvNetError, tvNetErrorTitle, unityTitleTv, unityValueTv, yearRateTv, yearTitleTv);
    }
    // This is reached only through a break, with id still set to the lookup that failed;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means no caller ever gets a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
