/*
 * Binds the views of the hx_stock_search_wt_layout layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each of the eight child views by ID in a fixed order and builds the binding only when
 * every lookup succeeds. The root itself must be a TransactionSearchStockLayout, since bind casts
 * it and getRoot returns it with that type.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.search.TransactionSearchStockLayout;
import com.evtanix.android.weituo.view.ClearableEditText;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxStockSearchWtLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the custom layout rather
   * than as a plain View.
   */
  @NonNull
  private final TransactionSearchStockLayout rootView;

  @NonNull
  public final ClearableEditText autoStockcode;

  @NonNull
  public final HXUITextView closeBtn;

  @NonNull
  public final HXUIRelativeLayout closeClick;

  @NonNull
  public final HXUIRelativeLayout contentStock;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  @NonNull
  public final HXUIRelativeLayout searchTitle;

  @NonNull
  public final HXUILinearLayout stockSearch;

  @NonNull
  public final HXUITextView titleText;

  /**
   * Private, and called only from bind, so every binding that exists had all of its views found
   * non-null.
   */
  private HxStockSearchWtLayoutBinding(@NonNull TransactionSearchStockLayout rootView,
      @NonNull ClearableEditText autoStockcode, @NonNull HXUITextView closeBtn,
      @NonNull HXUIRelativeLayout closeClick, @NonNull HXUIRelativeLayout contentStock,
      @NonNull HXUIRecyclerView recyclerView, @NonNull HXUIRelativeLayout searchTitle,
      @NonNull HXUILinearLayout stockSearch, @NonNull HXUITextView titleText) {
    this.rootView = rootView;
    this.autoStockcode = autoStockcode;
    this.closeBtn = closeBtn;
    this.closeClick = closeClick;
    this.contentStock = contentStock;
    this.recyclerView = recyclerView;
    this.searchTitle = searchTitle;
    this.stockSearch = stockSearch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TransactionSearchStockLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxStockSearchWtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxStockSearchWtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is forced to false and the view is added by hand afterwards,
    // because inflating with attach set returns the parent rather than the layout root, and bind
    // must search from the layout root.
    View root = inflater.inflate(R.layout.hx_stock_search_wt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxStockSearchWtLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found; reaching the return means all eight views exist.
    missingId: {
      id = R.id.auto_stockcode;
      ClearableEditText autoStockcode = (ClearableEditText) rootView.findViewById(id);
      if (autoStockcode == null) {
        break missingId;
      }

      id = R.id.close_btn;
      HXUITextView closeBtn = (HXUITextView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_click;
      HXUIRelativeLayout closeClick = (HXUIRelativeLayout) rootView.findViewById(id);
      if (closeClick == null) {
        break missingId;
      }

      id = R.id.content_stock;
      HXUIRelativeLayout contentStock = (HXUIRelativeLayout) rootView.findViewById(id);
      if (contentStock == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      HXUIRecyclerView recyclerView = (HXUIRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_title;
      HXUIRelativeLayout searchTitle = (HXUIRelativeLayout) rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.stock_search;
      HXUILinearLayout stockSearch = (HXUILinearLayout) rootView.findViewById(id);
      if (stockSearch == null) {
        break missingId;
      }

      id = R.id.title_text;
      HXUITextView titleText = (HXUITextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // If the layout's root is some other view type, this cast throws ClassCastException.
      return new HxStockSearchWtLayoutBinding((TransactionSearchStockLayout) rootView,
          autoStockcode, closeBtn, closeClick, contentStock, recyclerView, searchTitle, stockSearch,
          titleText);
    }
    // Turns the numeric ID into its resource name, such as one ending in id/close_btn, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
