/*
 * Wraps an inflated layout with a FrameLayout root and exposes seventeen descendant views as final
 * fields. These include text views, an image view, a plain view, relative and linear layouts, and
 * one LinearLayoutCompat. The inflate overloads create the tree and hand its root to bind. bind
 * looks up each ID once, in alphabetical field order, and builds the binding only when every
 * lookup succeeds. At the first absent ID it throws a NullPointerException carrying that ID's
 * resource name, so a binding that exists never holds a null field. Callers keep the binding and
 * read its fields instead of calling findViewById repeatedly.
 */
package com.obdatro.business.fund.databinding;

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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundItemStockMainLayoutBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, which returns it as a FrameLayout. bind casts
   * the incoming root to that class, so a differently typed root fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed only as View, so bind checks that a view under fund_item_divider_view
   * exists but accepts any class.
   */
  @NonNull
  public final View fundItemDividerView;

  @NonNull
  public final TextView fundItemFiveEarningTitleTv;

  @NonNull
  public final TextView fundItemFiveEarningTv;

  @NonNull
  public final TextView fundItemFiveProfitTitleTv;

  @NonNull
  public final TextView fundItemFiveProfitTv;

  /**
   * fundItemFocusFollowIv must be an ImageView or a subclass. Another class under that ID makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView fundItemFocusFollowIv;

  @NonNull
  public final TextView fundItemPeopleNameTv;

  @NonNull
  public final TextView fundItemSizeTv;

  /**
   * The lookups in bind use the same rule for every field, so the views under
   * fund_item_stock_main_rl and ll_buy must be RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout fundItemStockMainRl;

  @NonNull
  public final TextView fundItemStockSizeTitleTv;

  @NonNull
  public final TextView fundItemYearProfitTv;

  @NonNull
  public final TextView fundStockCodeTv;

  @NonNull
  public final TextView fundStockNameTv;

  @NonNull
  public final LinearLayout fundStockTopLl;

  @NonNull
  public final RelativeLayout llBuy;

  /**
   * This is the appcompat LinearLayoutCompat, not the platform LinearLayout, so the view under
   * ll_fund_manager must be that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat llFundManager;

  @NonNull
  public final TextView tvFundBuy;

  /**
   * The seventeen view arguments follow the same alphabetical order as the lookups in bind. Many
   * are TextView, so a reordering mistake would still compile but bind views to the wrong fields.
   * Every argument has already passed a null check before this runs.
   */
  private FundItemStockMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View fundItemDividerView, @NonNull TextView fundItemFiveEarningTitleTv,
      @NonNull TextView fundItemFiveEarningTv, @NonNull TextView fundItemFiveProfitTitleTv,
      @NonNull TextView fundItemFiveProfitTv, @NonNull ImageView fundItemFocusFollowIv,
      @NonNull TextView fundItemPeopleNameTv, @NonNull TextView fundItemSizeTv,
      @NonNull RelativeLayout fundItemStockMainRl, @NonNull TextView fundItemStockSizeTitleTv,
      @NonNull TextView fundItemYearProfitTv, @NonNull TextView fundStockCodeTv,
      @NonNull TextView fundStockNameTv, @NonNull LinearLayout fundStockTopLl,
      @NonNull RelativeLayout llBuy, @NonNull LinearLayoutCompat llFundManager,
      @NonNull TextView tvFundBuy) {
    this.rootView = rootView;
    this.fundItemDividerView = fundItemDividerView;
    this.fundItemFiveEarningTitleTv = fundItemFiveEarningTitleTv;
    this.fundItemFiveEarningTv = fundItemFiveEarningTv;
    this.fundItemFiveProfitTitleTv = fundItemFiveProfitTitleTv;
    this.fundItemFiveProfitTv = fundItemFiveProfitTv;
    this.fundItemFocusFollowIv = fundItemFocusFollowIv;
    this.fundItemPeopleNameTv = fundItemPeopleNameTv;
    this.fundItemSizeTv = fundItemSizeTv;
    this.fundItemStockMainRl = fundItemStockMainRl;
    this.fundItemStockSizeTitleTv = fundItemStockSizeTitleTv;
    this.fundItemYearProfitTv = fundItemYearProfitTv;
    this.fundStockCodeTv = fundStockCodeTv;
    this.fundStockNameTv = fundStockNameTv;
    this.fundStockTopLl = fundStockTopLl;
    this.llBuy = llBuy;
    this.llFundManager = llFundManager;
    this.tvFundBuy = tvFundBuy;
  }

  /**
   * The return type narrows to FrameLayout, which lets callers use FrameLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemStockMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML attributes. A container that
    // adds it later supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemStockMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns this layout's root, which bind needs.
    // With true it would return the parent. The attach step runs on the next line instead, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fund_item_stock_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemStockMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each null check breaks out of this block with id still holding the ID just tried. The
    // message after the block can then name the exact missing view without tracking it separately.
    missingId: {
      id = R.id.fund_item_divider_view;
      // findChildViewById searches below rootView, not rootView itself. If the root has no
      // children, this first lookup fails and its ID is reported.
      View fundItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (fundItemDividerView == null) {
        break missingId;
      }

      id = R.id.fund_item_five_earning_title_tv;
      TextView fundItemFiveEarningTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemFiveEarningTitleTv == null) {
        break missingId;
      }

      id = R.id.fund_item_five_earning_tv;
      TextView fundItemFiveEarningTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemFiveEarningTv == null) {
        break missingId;
      }

      id = R.id.fund_item_five_profit_title_tv;
      TextView fundItemFiveProfitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemFiveProfitTitleTv == null) {
        break missingId;
      }

      id = R.id.fund_item_five_profit_tv;
      TextView fundItemFiveProfitTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemFiveProfitTv == null) {
        break missingId;
      }

      id = R.id.fund_item_focus_follow_iv;
      ImageView fundItemFocusFollowIv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemFocusFollowIv == null) {
        break missingId;
      }

      id = R.id.fund_item_people_name_tv;
      TextView fundItemPeopleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemPeopleNameTv == null) {
        break missingId;
      }

      id = R.id.fund_item_size_tv;
      TextView fundItemSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemSizeTv == null) {
        break missingId;
      }

      id = R.id.fund_item_stock_main_rl;
      RelativeLayout fundItemStockMainRl = ViewBindings.findChildViewById(rootView, id);
      if (fundItemStockMainRl == null) {
        break missingId;
      }

      id = R.id.fund_item_stock_size_title_tv;
      TextView fundItemStockSizeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemStockSizeTitleTv == null) {
        break missingId;
      }

      id = R.id.fund_item_year_profit_tv;
      TextView fundItemYearProfitTv = ViewBindings.findChildViewById(rootView, id);
      if (fundItemYearProfitTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_code_tv;
      TextView fundStockCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockCodeTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_name_tv;
      TextView fundStockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockNameTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_top_ll;
      LinearLayout fundStockTopLl = ViewBindings.findChildViewById(rootView, id);
      if (fundStockTopLl == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      RelativeLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_fund_manager;
      // As with the other typed lookups, a view of the wrong class under ll_fund_manager throws
      // ClassCastException here rather than reaching the missing-ID path.
      LinearLayoutCompat llFundManager = ViewBindings.findChildViewById(rootView, id);
      if (llFundManager == null) {
        break missingId;
      }

      id = R.id.tv_fund_buy;
      TextView tvFundBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFundBuy == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. If the root is not a FrameLayout, the
      // cast throws ClassCastException even though every child view was found.
      return new FundItemStockMainLayoutBinding((FrameLayout) rootView, fundItemDividerView,
          fundItemFiveEarningTitleTv, fundItemFiveEarningTv, fundItemFiveProfitTitleTv,
          fundItemFiveProfitTv, fundItemFocusFollowIv, fundItemPeopleNameTv, fundItemSizeTv,
          fundItemStockMainRl, fundItemStockSizeTitleTv, fundItemYearProfitTv, fundStockCodeTv,
          fundStockNameTv, fundStockTopLl, llBuy, llFundManager, tvFundBuy);
    }
    // Example: if the first twelve lookups succeed and fund_stock_name_tv is missing, the
    // thirteenth check breaks. The four lookups after it never run, and the message ends with the
    // full resource name of fund_stock_name_tv. The message always names only the first gap, so
    // after adding that view a second missing one shows up on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
