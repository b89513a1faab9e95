/*
 * Binds the views of one withdrawal holding item layout. inflate builds the layout's view tree and
 * hands it to bind, which finds three linear layouts by ID and wraps them, with the
 * relative-layout root, in one binding object. Callers reach the root through getRoot and the
 * children through public final fields.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrWithdrawalHoldingItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  private ViewWtNdrrWithdrawalHoldingItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llColumn, @NonNull HXUILinearLayout llColumnContainer,
      @NonNull HXUILinearLayout llFixColumnContainer) {
    this.rootView = rootView;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtNdrrWithdrawalHoldingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtNdrrWithdrawalHoldingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root rather than the
    // parent. Passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.view_wt_ndrr_withdrawal_holding_item, parent, false);
    // When true, parent must be non-null. The root is added as the parent's last child before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrWithdrawalHoldingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first child not found, checked in the order ll_column, ll_column_container,
    // ll_fix_column_container.
    missingId: {
      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      // The cast expects rootView to be an HXUIRelativeLayout; any other view type throws
      // ClassCastException here.
      return new ViewWtNdrrWithdrawalHoldingItemBinding((HXUIRelativeLayout) rootView, llColumn,
          llColumnContainer, llFixColumnContainer);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
