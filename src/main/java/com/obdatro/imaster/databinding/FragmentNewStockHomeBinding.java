/*
 * Binds the fragment_new_stock_home layout, whose root is a FrameLayout, to typed fields for 14
 * child views: a Button, a FrameLayout, two InScrollViewListView lists, three LinearLayout
 * sections and seven TextViews. The two inflate methods create the tree and pass its root to bind,
 * which can also be given an existing root directly. bind resolves ids in declaration order and
 * calls the private constructor only when every one is found, so all fields of an instance are
 * non-null. Any missing id aborts the process with a NullPointerException naming it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class FragmentNewStockHomeBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOneKeyBuy;

  @NonNull
  public final FrameLayout flOnekeyForground;

  /**
   * Both lists are typed as InScrollViewListView, so bind fails with ClassCastException if a view
   * of another class carries this id.
   */
  @NonNull
  public final InScrollViewListView listFutureNewStock;

  @NonNull
  public final InScrollViewListView listTodayNewStock;

  @NonNull
  public final LinearLayout llEmptyStockLayout;

  @NonNull
  public final LinearLayout llFutureStockLayout;

  @NonNull
  public final LinearLayout llTodayStockLayout;

  @NonNull
  public final TextView tvEmptyMarketingRedirect;

  @NonNull
  public final TextView tvFutureMarketingRedirect;

  @NonNull
  public final TextView tvFutureStockTitle;

  @NonNull
  public final TextView tvHuStockNum;

  @NonNull
  public final TextView tvMarketingRedirect;

  @NonNull
  public final TextView tvNewStockRule;

  @NonNull
  public final TextView tvShenStockNum;

  /**
   * The constructor is called only by bind, after every view has passed the null check, and it
   * just stores the references.
   */
  private FragmentNewStockHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnOneKeyBuy,
      @NonNull FrameLayout flOnekeyForground, @NonNull InScrollViewListView listFutureNewStock,
      @NonNull InScrollViewListView listTodayNewStock, @NonNull LinearLayout llEmptyStockLayout,
      @NonNull LinearLayout llFutureStockLayout, @NonNull LinearLayout llTodayStockLayout,
      @NonNull TextView tvEmptyMarketingRedirect, @NonNull TextView tvFutureMarketingRedirect,
      @NonNull TextView tvFutureStockTitle, @NonNull TextView tvHuStockNum,
      @NonNull TextView tvMarketingRedirect, @NonNull TextView tvNewStockRule,
      @NonNull TextView tvShenStockNum) {
    this.rootView = rootView;
    this.btnOneKeyBuy = btnOneKeyBuy;
    this.flOnekeyForground = flOnekeyForground;
    this.listFutureNewStock = listFutureNewStock;
    this.listTodayNewStock = listTodayNewStock;
    this.llEmptyStockLayout = llEmptyStockLayout;
    this.llFutureStockLayout = llFutureStockLayout;
    this.llTodayStockLayout = llTodayStockLayout;
    this.tvEmptyMarketingRedirect = tvEmptyMarketingRedirect;
    this.tvFutureMarketingRedirect = tvFutureMarketingRedirect;
    this.tvFutureStockTitle = tvFutureStockTitle;
    this.tvHuStockNum = tvHuStockNum;
    this.tvMarketingRedirect = tvMarketingRedirect;
    this.tvNewStockRule = tvNewStockRule;
    this.tvShenStockNum = tvShenStockNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with a null parent, so the root gets no container layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentNewStockHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStockHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false regardless of attachToParent, because attaching there would return
    // parent instead of this layout's root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_new_stock_home, parent, false);
    // If attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStockHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both ll_empty_stock_layout
      // and tv_new_stock_rule were absent, only ll_empty_stock_layout would be reported.
      id = R.id.btn_one_key_buy;
      Button btnOneKeyBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOneKeyBuy == null) {
        break missingId;
      }

      id = R.id.fl_onekey_forground;
      FrameLayout flOnekeyForground = ViewBindings.findChildViewById(rootView, id);
      if (flOnekeyForground == null) {
        break missingId;
      }

      id = R.id.list_future_new_stock;
      InScrollViewListView listFutureNewStock = ViewBindings.findChildViewById(rootView, id);
      if (listFutureNewStock == null) {
        break missingId;
      }

      id = R.id.list_today_new_stock;
      InScrollViewListView listTodayNewStock = ViewBindings.findChildViewById(rootView, id);
      if (listTodayNewStock == null) {
        break missingId;
      }

      id = R.id.ll_empty_stock_layout;
      LinearLayout llEmptyStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyStockLayout == null) {
        break missingId;
      }

      id = R.id.ll_future_stock_layout;
      LinearLayout llFutureStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFutureStockLayout == null) {
        break missingId;
      }

      id = R.id.ll_today_stock_layout;
      LinearLayout llTodayStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTodayStockLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_marketing_redirect;
      TextView tvEmptyMarketingRedirect = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMarketingRedirect == null) {
        break missingId;
      }

      id = R.id.tv_future_marketing_redirect;
      TextView tvFutureMarketingRedirect = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureMarketingRedirect == null) {
        break missingId;
      }

      id = R.id.tv_future_stock_title;
      TextView tvFutureStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureStockTitle == null) {
        break missingId;
      }

      id = R.id.tv_hu_stock_num;
      TextView tvHuStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHuStockNum == null) {
        break missingId;
      }

      id = R.id.tv_marketing_redirect;
      TextView tvMarketingRedirect = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingRedirect == null) {
        break missingId;
      }

      id = R.id.tv_new_stock_rule;
      TextView tvNewStockRule = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStockRule == null) {
        break missingId;
      }

      id = R.id.tv_shen_stock_num;
      TextView tvShenStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShenStockNum == null) {
        break missingId;
      }

      // This line is reached only once all 14 lookups succeeded, and the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new FragmentNewStockHomeBinding((FrameLayout) rootView, btnOneKeyBuy, flOnekeyForground,
          listFutureNewStock, listTodayNewStock, llEmptyStockLayout, llFutureStockLayout,
          llTodayStockLayout, tvEmptyMarketingRedirect, tvFutureMarketingRedirect,
          tvFutureStockTitle, tvHuStockNum, tvMarketingRedirect, tvNewStockRule, tvShenStockNum);
    }
    // This line is reached only by a break, so id is the id of the failed lookup, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
