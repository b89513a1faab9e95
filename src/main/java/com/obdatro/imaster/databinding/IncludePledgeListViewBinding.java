/*
 * Binds the include_pledge_list_view layout into a caller-supplied container and exposes eighteen
 * of its views as typed fields. These include two InScrollViewListView lists, an
 * ObservableScrollView, several TextViews and LinearLayouts, a RelativeLayout, an ImageView and a
 * plain divider View. Unlike bindings that create their own root, inflate attaches the layout's
 * views straight into parent and then binds on parent, so getRoot returns the caller's container.
 * bind walks the eighteen IDs in field order and throws a NullPointerException naming the first
 * one it cannot find. The private constructor runs only when every lookup succeeds.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.ui.common.ObservableScrollView;

public final class IncludePledgeListViewBinding implements ViewBinding {
  /**
   * Typed as View because it is the container handed to bind, not a view of a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final InScrollViewListView actNonPledgeList;

  @NonNull
  public final TextView actPledgeAvlamt;

  @NonNull
  public final TextView actPledgeBtn;

  @NonNull
  public final InScrollViewListView actPledgeList;

  @NonNull
  public final ObservableScrollView actPledgeScrollview;

  @NonNull
  public final TextView actPledgeTotalTv;

  @NonNull
  public final View dividerBar;

  @NonNull
  public final LinearLayout flViewsContainer;

  @NonNull
  public final LinearLayout llLimitInstruction;

  @NonNull
  public final LinearLayout llMenuBottom;

  @NonNull
  public final LinearLayout llMenuTitle;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RelativeLayout nonPledgeContainer;

  @NonNull
  public final ImageView pledgeHelp;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvLimitApply;

  @NonNull
  public final TextView tvLimitContent;

  @NonNull
  public final TextView tvRepay;

  /**
   * Arguments are positional and many share a type, such as the TextViews. Swapping two of them in
   * the bind call would still compile but wire fields to the wrong views.
   */
  private IncludePledgeListViewBinding(@NonNull View rootView,
      @NonNull InScrollViewListView actNonPledgeList, @NonNull TextView actPledgeAvlamt,
      @NonNull TextView actPledgeBtn, @NonNull InScrollViewListView actPledgeList,
      @NonNull ObservableScrollView actPledgeScrollview, @NonNull TextView actPledgeTotalTv,
      @NonNull View dividerBar, @NonNull LinearLayout flViewsContainer,
      @NonNull LinearLayout llLimitInstruction, @NonNull LinearLayout llMenuBottom,
      @NonNull LinearLayout llMenuTitle, @NonNull LinearLayout llNodata,
      @NonNull RelativeLayout nonPledgeContainer, @NonNull ImageView pledgeHelp,
      @NonNull TextView tvBuy, @NonNull TextView tvLimitApply, @NonNull TextView tvLimitContent,
      @NonNull TextView tvRepay) {
    this.rootView = rootView;
    this.actNonPledgeList = actNonPledgeList;
    this.actPledgeAvlamt = actPledgeAvlamt;
    this.actPledgeBtn = actPledgeBtn;
    this.actPledgeList = actPledgeList;
    this.actPledgeScrollview = actPledgeScrollview;
    this.actPledgeTotalTv = actPledgeTotalTv;
    this.dividerBar = dividerBar;
    this.flViewsContainer = flViewsContainer;
    this.llLimitInstruction = llLimitInstruction;
    this.llMenuBottom = llMenuBottom;
    this.llMenuTitle = llMenuTitle;
    this.llNodata = llNodata;
    this.nonPledgeContainer = nonPledgeContainer;
    this.pledgeHelp = pledgeHelp;
    this.tvBuy = tvBuy;
    this.tvLimitApply = tvLimitApply;
    this.tvLimitContent = tvLimitContent;
    this.tvRepay = tvRepay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePledgeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation with no runtime effect, so this check makes a null parent
    // fail at once with the message parent rather than deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent. Its return
    // value is dropped, and calling this twice on one parent adds the views twice.
    inflater.inflate(R.layout.include_pledge_list_view, parent);
    // bind searches all of parent, so its lookups are not limited to the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static IncludePledgeListViewBinding bind(@NonNull View rootView) {
    // IDs are tried in field order. If both ll_nodata and tv_repay are missing, the block exits at
    // ll_nodata and the message names it.
    int id;
    missingId: {
      id = R.id.act_non_pledge_list;
      // The result is assigned to a typed local, so a view with this ID but of another class
      // throws ClassCastException here rather than the missing-view error.
      InScrollViewListView actNonPledgeList = ViewBindings.findChildViewById(rootView, id);
      if (actNonPledgeList == null) {
        break missingId;
      }

      id = R.id.act_pledge_avlamt;
      TextView actPledgeAvlamt = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeAvlamt == null) {
        break missingId;
      }

      id = R.id.act_pledge_btn;
      TextView actPledgeBtn = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeBtn == null) {
        break missingId;
      }

      id = R.id.act_pledge_list;
      InScrollViewListView actPledgeList = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeList == null) {
        break missingId;
      }

      id = R.id.act_pledge_scrollview;
      ObservableScrollView actPledgeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeScrollview == null) {
        break missingId;
      }

      id = R.id.act_pledge_total_tv;
      TextView actPledgeTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeTotalTv == null) {
        break missingId;
      }

      id = R.id.dividerBar;
      // dividerBar is typed as plain View, so any view class with this ID passes.
      View dividerBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBar == null) {
        break missingId;
      }

      id = R.id.fl_views_container;
      LinearLayout flViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flViewsContainer == null) {
        break missingId;
      }

      id = R.id.ll_limit_instruction;
      LinearLayout llLimitInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llLimitInstruction == null) {
        break missingId;
      }

      id = R.id.ll_menu_bottom;
      LinearLayout llMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMenuBottom == null) {
        break missingId;
      }

      id = R.id.ll_menu_title;
      LinearLayout llMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTitle == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.non_pledge_container;
      RelativeLayout nonPledgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonPledgeContainer == null) {
        break missingId;
      }

      id = R.id.pledge_help;
      ImageView pledgeHelp = ViewBindings.findChildViewById(rootView, id);
      if (pledgeHelp == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_limit_apply;
      TextView tvLimitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitApply == null) {
        break missingId;
      }

      id = R.id.tv_limit_content;
      TextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitContent == null) {
        break missingId;
      }

      id = R.id.tv_repay;
      TextView tvRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvRepay == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views; the root passed on is the
      // container given to bind.
      return new IncludePledgeListViewBinding(rootView, actNonPledgeList, actPledgeAvlamt,
          actPledgeBtn, actPledgeList, actPledgeScrollview, actPledgeTotalTv, dividerBar,
          flViewsContainer, llLimitInstruction, llMenuBottom, llMenuTitle, llNodata,
          nonPledgeContainer, pledgeHelp, tvBuy, tvLimitApply, tvLimitContent, tvRepay);
    }
    // getResourceName converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
