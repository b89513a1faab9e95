/*
 * Wraps the inflated module_three_col_list_2_item layout, a FrameLayout root with nine child
 * views, and exposes each child as a typed public field so callers skip repeated id lookups. An
 * instance comes from inflate, which inflates the layout and passes its root to bind, or from
 * calling bind directly on a root that is already inflated. bind resolves every child id in a
 * fixed order and builds the object only when all nine are found; otherwise it throws, naming the
 * first id that is missing. All fields are final and set once, so an instance stays tied to the
 * one view tree it was built from.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

/**
 * The constructor is private and only bind calls it, so every instance passes bind's full set of
 * lookups.
 */
public final class ModuleThreeColList2ItemBinding implements ViewBinding {
  /**
   * This is the root passed to bind, stored after a cast to FrameLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout moduleThreeCol2ItemBuySellLl;

  @NonNull
  public final TextView moduleThreeCol2ItemBuyTv;

  @NonNull
  public final ImageView moduleThreeCol2ItemCol1;

  /**
   * The field has the app's own TextMarqueeView type, so bind assigns its generic lookup to that
   * type; a view of another class at this id fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final TextMarqueeView moduleThreeCol2ItemCol21;

  @NonNull
  public final TextView moduleThreeCol2ItemCol22;

  @NonNull
  public final TextView moduleThreeCol2ItemCol3;

  @NonNull
  public final TextView moduleThreeCol2ItemCol4;

  @NonNull
  public final TextView moduleThreeCol2ItemSellTv;

  @NonNull
  public final LinearLayout moduleThreeCol2ItemStockLl;

  /**
   * bind calls this only after checking each argument for null, so every public field is non-null
   * for the whole life of the instance.
   */
  private ModuleThreeColList2ItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout moduleThreeCol2ItemBuySellLl,
      @NonNull TextView moduleThreeCol2ItemBuyTv, @NonNull ImageView moduleThreeCol2ItemCol1,
      @NonNull TextMarqueeView moduleThreeCol2ItemCol21,
      @NonNull TextView moduleThreeCol2ItemCol22, @NonNull TextView moduleThreeCol2ItemCol3,
      @NonNull TextView moduleThreeCol2ItemCol4, @NonNull TextView moduleThreeCol2ItemSellTv,
      @NonNull LinearLayout moduleThreeCol2ItemStockLl) {
    this.rootView = rootView;
    this.moduleThreeCol2ItemBuySellLl = moduleThreeCol2ItemBuySellLl;
    this.moduleThreeCol2ItemBuyTv = moduleThreeCol2ItemBuyTv;
    this.moduleThreeCol2ItemCol1 = moduleThreeCol2ItemCol1;
    this.moduleThreeCol2ItemCol21 = moduleThreeCol2ItemCol21;
    this.moduleThreeCol2ItemCol22 = moduleThreeCol2ItemCol22;
    this.moduleThreeCol2ItemCol3 = moduleThreeCol2ItemCol3;
    this.moduleThreeCol2ItemCol4 = moduleThreeCol2ItemCol4;
    this.moduleThreeCol2ItemSellTv = moduleThreeCol2ItemSellTv;
    this.moduleThreeCol2ItemStockLl = moduleThreeCol2ItemStockLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container. The
   * result stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ModuleThreeColList2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleThreeColList2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.module_three_col_list_2_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root. It is cast to FrameLayout only when the result is built,
   * so a root of another type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ModuleThreeColList2ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // This skips the constructor and falls through to the throw below.
    missingId: {
      // The lookups run in this order, so when several views are missing the message names the
      // first. For example, if buy_sell_ll and buy_tv are present but col1 is absent, the break at
      // the col1 check leaves id as R.id.module_three_col_2_item_col1.
      id = R.id.module_three_col_2_item_buy_sell_ll;
      LinearLayout moduleThreeCol2ItemBuySellLl = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemBuySellLl == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_buy_tv;
      TextView moduleThreeCol2ItemBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemBuyTv == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_col1;
      ImageView moduleThreeCol2ItemCol1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemCol1 == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_col2_1;
      TextMarqueeView moduleThreeCol2ItemCol21 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemCol21 == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_col2_2;
      TextView moduleThreeCol2ItemCol22 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemCol22 == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_col3;
      TextView moduleThreeCol2ItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemCol3 == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_col4;
      TextView moduleThreeCol2ItemCol4 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemCol4 == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_sell_tv;
      TextView moduleThreeCol2ItemSellTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemSellTv == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_item_stock_ll;
      LinearLayout moduleThreeCol2ItemStockLl = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2ItemStockLl == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ModuleThreeColList2ItemBinding((FrameLayout) rootView, moduleThreeCol2ItemBuySellLl,
          moduleThreeCol2ItemBuyTv, moduleThreeCol2ItemCol1, moduleThreeCol2ItemCol21,
          moduleThreeCol2ItemCol22, moduleThreeCol2ItemCol3, moduleThreeCol2ItemCol4,
          moduleThreeCol2ItemSellTv, moduleThreeCol2ItemStockLl);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers of bind and inflate never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
