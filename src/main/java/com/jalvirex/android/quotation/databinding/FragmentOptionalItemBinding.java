/*
 * Holds typed references to the views of the fragment_optional_item layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the layout and then hands it to
 * bind, or call bind on a view tree they inflated themselves. bind resolves ten child views by id
 * and only calls the private constructor once all of them are found, so every public field is
 * non-null. If any id is missing, bind throws a NullPointerException naming that id instead of
 * returning a partial binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class FragmentOptionalItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * the plain View that the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityOptionalItemBuySellLl;

  @NonNull
  public final TextView activityOptionalItemBuyTv;

  @NonNull
  public final TextView activityOptionalItemSellTv;

  @NonNull
  public final RelativeLayout activityOptionalItemStockLl;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView ivStockType;

  @NonNull
  public final TextView market;

  /**
   * Declared as TextMarqueeView, so bind throws ClassCastException at the assignment if the layout
   * puts a different view class under this id.
   */
  @NonNull
  public final TextMarqueeView name;

  @NonNull
  public final TextView now;

  @NonNull
  public final TextView uppercent;

  /**
   * Private, so instances only come from bind, which has already checked every argument against
   * null.
   */
  private FragmentOptionalItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityOptionalItemBuySellLl,
      @NonNull TextView activityOptionalItemBuyTv, @NonNull TextView activityOptionalItemSellTv,
      @NonNull RelativeLayout activityOptionalItemStockLl, @NonNull TextView code,
      @NonNull ImageView ivStockType, @NonNull TextView market, @NonNull TextMarqueeView name,
      @NonNull TextView now, @NonNull TextView uppercent) {
    this.rootView = rootView;
    this.activityOptionalItemBuySellLl = activityOptionalItemBuySellLl;
    this.activityOptionalItemBuyTv = activityOptionalItemBuyTv;
    this.activityOptionalItemSellTv = activityOptionalItemSellTv;
    this.activityOptionalItemStockLl = activityOptionalItemStockLl;
    this.code = code;
    this.ivStockType = ivStockType;
    this.market = market;
    this.name = name;
    this.now = now;
    this.uppercent = uppercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes get no parent to build layout params from,
   * and the root stays detached for the caller to place.
   */
  @NonNull
  public static FragmentOptionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root rather than the parent.
    // The parent, when given, only supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_optional_item, parent, false);
    // Passing attachToParent as true with a null parent reaches parent.addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // error path while id still holds the id that failed.
    missingId: {
      id = R.id.activity_optional_item_buy_sell_ll;
      RelativeLayout activityOptionalItemBuySellLl = ViewBindings.findChildViewById(rootView, id);
      if (activityOptionalItemBuySellLl == null) {
        break missingId;
      }

      id = R.id.activity_optional_item_buy_tv;
      TextView activityOptionalItemBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (activityOptionalItemBuyTv == null) {
        break missingId;
      }

      id = R.id.activity_optional_item_sell_tv;
      TextView activityOptionalItemSellTv = ViewBindings.findChildViewById(rootView, id);
      if (activityOptionalItemSellTv == null) {
        break missingId;
      }

      id = R.id.activity_optional_item_stock_ll;
      RelativeLayout activityOptionalItemStockLl = ViewBindings.findChildViewById(rootView, id);
      if (activityOptionalItemStockLl == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.iv_stock_type;
      ImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivStockType == null) {
        break missingId;
      }

      id = R.id.market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.name;
      TextMarqueeView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.now;
      TextView now = ViewBindings.findChildViewById(rootView, id);
      if (now == null) {
        break missingId;
      }

      id = R.id.uppercent;
      TextView uppercent = ViewBindings.findChildViewById(rootView, id);
      if (uppercent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentOptionalItemBinding((LinearLayout) rootView,
          activityOptionalItemBuySellLl, activityOptionalItemBuyTv, activityOptionalItemSellTv,
          activityOptionalItemStockLl, code, ivStockType, market, name, now, uppercent);
    }
    // Example: if all lookups through iv_stock_type succeed and market is absent, id is
    // R.id.market here, and the message ends with a name of the form package:id/market.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
