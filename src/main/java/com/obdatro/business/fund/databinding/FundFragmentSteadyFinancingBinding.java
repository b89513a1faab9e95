/*
 * Binds the views of layout fund_fragment_steady_financing to typed fields under a FrameLayout
 * root. The layout holds a banner, an empty view, a scroll view and four numbered blocks, each
 * made of a ConstraintLayout, a LinearLayout container, two TextViews and a header View. inflate
 * builds the tree and passes its root to bind, which looks up all twenty-four children by id and
 * hands them to the private constructor in a fixed argument order. Any absent child makes bind
 * throw a NullPointerException naming its resource, so a binding exists only when every child was
 * found.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.FundScrollView;
import com.youth.banner.Banner;

public final class FundFragmentSteadyFinancingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every field here, final and set once by the constructor, so it keeps referring to the
   * view found when bind ran.
   */
  @NonNull
  public final Banner bannerFund;

  /**
   * layoutBlock1 to layoutBlock4 share one type, as do the four containers, the eight TextViews
   * and the four header Views, so their numbers must line up between field, parameter and lookup
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutBlock1;

  @NonNull
  public final ConstraintLayout layoutBlock2;

  @NonNull
  public final ConstraintLayout layoutBlock3;

  @NonNull
  public final ConstraintLayout layoutBlock4;

  @NonNull
  public final LinearLayout layoutContainerBlock1;

  @NonNull
  public final LinearLayout layoutContainerBlock2;

  @NonNull
  public final LinearLayout layoutContainerBlock3;

  @NonNull
  public final LinearLayout layoutContainerBlock4;

  @NonNull
  public final MyEmptyView layoutEmptyView;

  @NonNull
  public final FundScrollView nestedScrollview;

  @NonNull
  public final TextView tvRecommendHoldBlock1;

  @NonNull
  public final TextView tvRecommendHoldBlock2;

  @NonNull
  public final TextView tvRecommendHoldBlock3;

  @NonNull
  public final TextView tvRecommendHoldBlock4;

  @NonNull
  public final TextView tvTitleBlock1;

  @NonNull
  public final TextView tvTitleBlock2;

  @NonNull
  public final TextView tvTitleBlock3;

  @NonNull
  public final TextView tvTitleBlock4;

  /**
   * Plain View fields, so any view class under these ids is accepted without a cast failure.
   */
  @NonNull
  public final View viewHeaderBlock1;

  @NonNull
  public final View viewHeaderBlock2;

  @NonNull
  public final View viewHeaderBlock3;

  @NonNull
  public final View viewHeaderBlock4;

  /**
   * Many neighbouring parameters share a type, so swapping two of them, such as tvTitleBlock1 and
   * tvRecommendHoldBlock1, still compiles and only shows as the wrong view at run time.
   */
  private FundFragmentSteadyFinancingBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerFund, @NonNull ConstraintLayout layoutBlock1,
      @NonNull ConstraintLayout layoutBlock2, @NonNull ConstraintLayout layoutBlock3,
      @NonNull ConstraintLayout layoutBlock4, @NonNull LinearLayout layoutContainerBlock1,
      @NonNull LinearLayout layoutContainerBlock2, @NonNull LinearLayout layoutContainerBlock3,
      @NonNull LinearLayout layoutContainerBlock4, @NonNull MyEmptyView layoutEmptyView,
      @NonNull FundScrollView nestedScrollview, @NonNull TextView tvRecommendHoldBlock1,
      @NonNull TextView tvRecommendHoldBlock2, @NonNull TextView tvRecommendHoldBlock3,
      @NonNull TextView tvRecommendHoldBlock4, @NonNull TextView tvTitleBlock1,
      @NonNull TextView tvTitleBlock2, @NonNull TextView tvTitleBlock3,
      @NonNull TextView tvTitleBlock4, @NonNull View viewHeaderBlock1,
      @NonNull View viewHeaderBlock2, @NonNull View viewHeaderBlock3,
      @NonNull View viewHeaderBlock4) {
    this.rootView = rootView;
    this.bannerFund = bannerFund;
    this.layoutBlock1 = layoutBlock1;
    this.layoutBlock2 = layoutBlock2;
    this.layoutBlock3 = layoutBlock3;
    this.layoutBlock4 = layoutBlock4;
    this.layoutContainerBlock1 = layoutContainerBlock1;
    this.layoutContainerBlock2 = layoutContainerBlock2;
    this.layoutContainerBlock3 = layoutContainerBlock3;
    this.layoutContainerBlock4 = layoutContainerBlock4;
    this.layoutEmptyView = layoutEmptyView;
    this.nestedScrollview = nestedScrollview;
    this.tvRecommendHoldBlock1 = tvRecommendHoldBlock1;
    this.tvRecommendHoldBlock2 = tvRecommendHoldBlock2;
    this.tvRecommendHoldBlock3 = tvRecommendHoldBlock3;
    this.tvRecommendHoldBlock4 = tvRecommendHoldBlock4;
    this.tvTitleBlock1 = tvTitleBlock1;
    this.tvTitleBlock2 = tvTitleBlock2;
    this.tvTitleBlock3 = tvTitleBlock3;
    this.tvTitleBlock4 = tvTitleBlock4;
    this.viewHeaderBlock1 = viewHeaderBlock1;
    this.viewHeaderBlock2 = viewHeaderBlock2;
    this.viewHeaderBlock3 = viewHeaderBlock3;
    this.viewHeaderBlock4 = viewHeaderBlock4;
  }

  /**
   * Returns the FrameLayout that bind received, typed more narrowly than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes give it no layout params until a
   * container adds it.
   */
  @NonNull
  public static FundFragmentSteadyFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to build the root's layout params; attaching happens
   * afterwards by addView and only when attachToParent is true, which then needs a non-null parent
   * or addView throws NullPointerException.
   */
  @NonNull
  public static FundFragmentSteadyFinancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_steady_financing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent id, so the exception reports only one missing view even when
   * several are absent.
   */
  @NonNull
  public static FundFragmentSteadyFinancingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_fund;
      Banner bannerFund = ViewBindings.findChildViewById(rootView, id);
      if (bannerFund == null) {
        break missingId;
      }

      // Checks are grouped by kind, not by block: all four ConstraintLayouts come before any
      // container or text view, so if layout_block3 and tv_title_block1 are both missing,
      // layout_block3 is the one reported.
      id = R.id.layout_block1;
      ConstraintLayout layoutBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock1 == null) {
        break missingId;
      }

      id = R.id.layout_block2;
      ConstraintLayout layoutBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock2 == null) {
        break missingId;
      }

      id = R.id.layout_block3;
      ConstraintLayout layoutBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock3 == null) {
        break missingId;
      }

      id = R.id.layout_block4;
      ConstraintLayout layoutBlock4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock4 == null) {
        break missingId;
      }

      id = R.id.layout_container_block1;
      // The assignment casts the found view to LinearLayout; a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      LinearLayout layoutContainerBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBlock1 == null) {
        break missingId;
      }

      id = R.id.layout_container_block2;
      LinearLayout layoutContainerBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBlock2 == null) {
        break missingId;
      }

      id = R.id.layout_container_block3;
      LinearLayout layoutContainerBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBlock3 == null) {
        break missingId;
      }

      id = R.id.layout_container_block4;
      LinearLayout layoutContainerBlock4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBlock4 == null) {
        break missingId;
      }

      id = R.id.layout_empty_view;
      // The assignment casts the found view to MyEmptyView, so the layout must use that exact
      // class or one derived from it under this id.
      MyEmptyView layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      FundScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // The four recommend-hold text views are checked before the four title text views, so a
      // missing one here is reported ahead of any missing title.
      id = R.id.tv_recommend_hold_block1;
      TextView tvRecommendHoldBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHoldBlock1 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hold_block2;
      TextView tvRecommendHoldBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHoldBlock2 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hold_block3;
      TextView tvRecommendHoldBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHoldBlock3 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hold_block4;
      TextView tvRecommendHoldBlock4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHoldBlock4 == null) {
        break missingId;
      }

      id = R.id.tv_title_block1;
      TextView tvTitleBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlock1 == null) {
        break missingId;
      }

      id = R.id.tv_title_block2;
      TextView tvTitleBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlock2 == null) {
        break missingId;
      }

      id = R.id.tv_title_block3;
      TextView tvTitleBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlock3 == null) {
        break missingId;
      }

      id = R.id.tv_title_block4;
      TextView tvTitleBlock4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlock4 == null) {
        break missingId;
      }

      // The header views come last, so a missing header is reported only when every other lookup
      // has succeeded.
      id = R.id.view_header_block1;
      View viewHeaderBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBlock1 == null) {
        break missingId;
      }

      id = R.id.view_header_block2;
      View viewHeaderBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBlock2 == null) {
        break missingId;
      }

      id = R.id.view_header_block3;
      View viewHeaderBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBlock3 == null) {
        break missingId;
      }

      id = R.id.view_header_block4;
      View viewHeaderBlock4 = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBlock4 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the view given to bind must be a
      // FrameLayout or this cast throws ClassCastException, and the arguments must follow the
      // constructor's order exactly.
      return new FundFragmentSteadyFinancingBinding((FrameLayout) rootView, bannerFund,
          layoutBlock1, layoutBlock2, layoutBlock3, layoutBlock4, layoutContainerBlock1,
          layoutContainerBlock2, layoutContainerBlock3, layoutContainerBlock4, layoutEmptyView,
          nestedScrollview, tvRecommendHoldBlock1, tvRecommendHoldBlock2, tvRecommendHoldBlock3,
          tvRecommendHoldBlock4, tvTitleBlock1, tvTitleBlock2, tvTitleBlock3, tvTitleBlock4,
          viewHeaderBlock1, viewHeaderBlock2, viewHeaderBlock3, viewHeaderBlock4);
    }
    // Turns the numeric id of the first missing view into its resource name so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
