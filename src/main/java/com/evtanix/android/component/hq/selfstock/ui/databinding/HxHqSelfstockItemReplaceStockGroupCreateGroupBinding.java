/*
 * Binds the layout R.layout.hx_hq_selfstock_item_replace_stock_group_create_group. It exposes the
 * same two fields, ivGroupCheckedBtn and tvGroupName, under an HXUILinearLayout root as the class
 * that binds hx_hq_selfstock_item_replace_stock_group. The two bindings are not interchangeable
 * because each inflates its own layout. Both inflate overloads end in bind, which checks the two
 * children in order and throws on the first that is absent.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockItemReplaceStockGroupCreateGroupBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivGroupCheckedBtn;

  @NonNull
  public final HXUITextView tvGroupName;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private HxHqSelfstockItemReplaceStockGroupCreateGroupBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivGroupCheckedBtn, @NonNull HXUITextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupCheckedBtn = ivGroupCheckedBtn;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockItemReplaceStockGroupCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockItemReplaceStockGroupCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent contributes only layout params and attaching is done
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_item_replace_stock_group_create_group,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockItemReplaceStockGroupCreateGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Calling this bind on a view inflated from another layout still succeeds whenever that view
      // has both ids and a matching root type.
      id = R.id.iv_group_checked_btn;
      HXUIImageView ivGroupCheckedBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivGroupCheckedBtn == null) {
        break missingId;
      }

      // A missing tv_group_name leaves id as R.id.tv_group_name at the break, so the message names
      // that view.
      id = R.id.tv_group_name;
      HXUITextView tvGroupName = (HXUITextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast requires an HXUILinearLayout root; any other root type throws ClassCastException
      // here.
      return new HxHqSelfstockItemReplaceStockGroupCreateGroupBinding((HXUILinearLayout) rootView,
          ivGroupCheckedBtn, tvGroupName);
    }
    // Only break missingId reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
