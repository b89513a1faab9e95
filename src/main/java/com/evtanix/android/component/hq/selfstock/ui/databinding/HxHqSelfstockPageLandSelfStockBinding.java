/*
 * Binds the landscape self-stock page, whose HXUIConstraintLayout root contains a single required
 * ListComponent. inflate builds the view and passes it to bind, which looks the list up by id and
 * throws with the id's resource name if it is absent.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockPageLandSelfStockBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final ListComponent lcSelfstock;

  private HxHqSelfstockPageLandSelfStockBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull ListComponent lcSelfstock) {
    this.rootView = rootView;
    this.lcSelfstock = lcSelfstock;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockPageLandSelfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockPageLandSelfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. A true attachToParent then adds the view
    // itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_page_land_self_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockPageLandSelfStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break always leaves id at R.id.lc_selfstock, so the thrown message
      // can only name that view.
      id = R.id.lc_selfstock;
      ListComponent lcSelfstock = rootView.findViewById(id);
      if (lcSelfstock == null) {
        break missingId;
      }

      return new HxHqSelfstockPageLandSelfStockBinding((HXUIConstraintLayout) rootView,
          lcSelfstock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
