/*
 * Wraps the confirm dialog body, whose root is an HXUINestedScrollView, and holds a recycler view
 * and a tip text view from inside it. The inflate overloads build the tree and pass it to bind,
 * which requires both children. bind throws, naming the id, on the first one that is absent.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUINestedScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final HXUINestedScrollView rootView;

  /**
   * Nothing here sets an adapter or layout manager, so the caller must attach both before the list
   * can show rows.
   */
  @NonNull
  public final HXUIRecyclerView recyclerView;

  @NonNull
  public final HXUITextView tvKcbTip;

  private HxWtIpoPurchaseDialogConfirmBinding(@NonNull HXUINestedScrollView rootView,
      @NonNull HXUIRecyclerView recyclerView, @NonNull HXUITextView tvKcbTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvKcbTip = tvKcbTip;
  }

  @Override
  @NonNull
  public HXUINestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the scroll view, not the parent, while a non-null parent
    // still gives matching layout params.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_confirm, parent, false);
    // Attaching with a null parent throws NullPointerException, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogConfirmBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_kcb_tip;
      HXUITextView tvKcbTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKcbTip == null) {
        break missingId;
      }

      // After both lookups succeed, the root is cast to HXUINestedScrollView, which throws
      // ClassCastException if the root has another type.
      return new HxWtIpoPurchaseDialogConfirmBinding((HXUINestedScrollView) rootView, recyclerView,
          tvKcbTip);
    }
    // The failed lookup's id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
