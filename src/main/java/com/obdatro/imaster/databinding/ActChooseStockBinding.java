/*
 * Binds the act_choose_stock layout, whose root is a LinearLayout, to its list, search view and
 * title. inflate builds the tree from the resource and passes the root to bind. bind resolves the
 * three children by id and either returns a fully populated binding or throws, naming the first
 * one that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.IOSSearchView;

/**
 * Class for inflating and binding act_choose_stock.xml
 */
public final class ActChooseStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView stockList;

  @NonNull
  public final IOSSearchView stockSearch;

  @NonNull
  public final BaseTitle title;

  private ActChooseStockBinding(@NonNull LinearLayout rootView, @NonNull ListView stockList,
      @NonNull IOSSearchView stockSearch, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.stockList = stockList;
    this.stockSearch = stockSearch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_choose_stock, parent, false);
    // Attachment is done here rather than by the inflater; when attachToParent is true, parent
    // must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseStockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order stock_list, stock_search, title. id always holds the one just
    // searched, so a break reports exactly the first absent view.
    missingId: {
      id = R.id.stock_list;
      ListView stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      id = R.id.stock_search;
      IOSSearchView stockSearch = ViewBindings.findChildViewById(rootView, id);
      if (stockSearch == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActChooseStockBinding((LinearLayout) rootView, stockList, stockSearch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
