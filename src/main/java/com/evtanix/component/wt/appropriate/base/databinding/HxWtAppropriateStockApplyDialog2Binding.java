/*
 * Binds the views of the second stock-apply dialog layout, an icon, a recycler view and two tip
 * text views, to typed fields. inflate builds the layout and passes its root to bind, which finds
 * each view by id in a fixed order. If any is absent, bind throws NullPointerException naming the
 * first missing id, and no partly filled binding is returned.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAppropriateStockApplyDialog2Binding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUIImageView ivIcon;

  public final HXUIRecyclerView rvStock;

  public final HXUITextView tvTip;

  public final HXUITextView tvTip2;

  private HxWtAppropriateStockApplyDialog2Binding(HXUILinearLayout rootView,
      HXUIImageView ivIcon, HXUIRecyclerView rvStock,
      HXUITextView tvTip, HXUITextView tvTip2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvStock = rvStock;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxWtAppropriateStockApplyDialog2Binding inflate(
      LayoutInflater inflater) {
    // The root has no parent and is not attached, so the caller must place the returned root in a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  public static HxWtAppropriateStockApplyDialog2Binding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand only when attachToParent is true, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.hx_wt_appropriate_stock_apply_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxWtAppropriateStockApplyDialog2Binding bind(View rootView) {
    // id holds the view id that was being looked up when a required view is missing
    int id;
    // The lookups run in the order icon, recycler view, tip, second tip. Each one sets id first,
    // so a break leaves id on the first view that is missing.
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_stock;
      HXUIRecyclerView rvStock = rootView.findViewById(id);
      if (rvStock == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      HXUITextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // All four views were found by this point. The root must be an HXUILinearLayout, or the cast
      // throws ClassCastException.
      return new HxWtAppropriateStockApplyDialog2Binding((HXUILinearLayout) rootView, ivIcon,
          rvStock, tvTip, tvTip2);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
