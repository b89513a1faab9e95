/*
 * Binds the views of layout fund_fragment_preferred_broad to typed fields, with a RelativeLayout
 * as root. inflate builds the tree and passes its root to bind, which finds eight required
 * children by id and passes them to the private constructor. The empty_ll child is not stored as a
 * view but wrapped at once in a UikitEmptyListLayoutBinding, so callers reach that included part
 * through a second binding. Any absent child makes bind throw a NullPointerException naming its
 * resource, and no binding is returned.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.business.fund.R;

public final class FundFragmentPreferredBroadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding wrapped around the view found under empty_ll, not that view itself, so code that
   * wants the raw view must go through this binding.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLl;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvTip;

  private FundFragmentPreferredBroadBinding(@NonNull RelativeLayout rootView,
      @NonNull UikitEmptyListLayoutBinding emptyLl, @NonNull ImageView ivDiamond,
      @NonNull LottieAnimationView ivLoadingLottie, @NonNull ImageView ivTip,
      @NonNull LinearLayout layoutLoading, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvLoadingText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.ivDiamond = ivDiamond;
    this.ivLoadingLottie = ivLoadingLottie;
    this.ivTip = ivTip;
    this.layoutLoading = layoutLoading;
    this.recyclerview = recyclerview;
    this.tvLoadingText = tvLoadingText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params
   * until some container adds it.
   */
  @NonNull
  public static FundFragmentPreferredBroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build the root's layout params; attaching happens
   * afterwards by addView and only when attachToParent is true, which then needs a non-null parent
   * or addView throws NullPointerException.
   */
  @NonNull
  public static FundFragmentPreferredBroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_preferred_broad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentPreferredBroadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // empty_ll is fetched as a plain View because only the nested binding below needs its type.
      id = R.id.empty_ll;
      View emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }
      // This nested bind runs before the seven remaining lookups, so it has already run even when
      // a later view is missing and this method then throws.
      UikitEmptyListLayoutBinding binding_emptyLl = UikitEmptyListLayoutBinding.bind(emptyLl);

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_loading_lottie;
      // The assignment casts the found view to LottieAnimationView; a view of another class under
      // this id fails with ClassCastException instead of the missing-view error.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the view given to bind must be a
      // RelativeLayout or this cast throws ClassCastException.
      return new FundFragmentPreferredBroadBinding((RelativeLayout) rootView, binding_emptyLl,
          ivDiamond, ivLoadingLottie, ivTip, layoutLoading, recyclerview, tvLoadingText, tvTip);
    }
    // The numeric id of the first missing view, in the lookup order above, is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
