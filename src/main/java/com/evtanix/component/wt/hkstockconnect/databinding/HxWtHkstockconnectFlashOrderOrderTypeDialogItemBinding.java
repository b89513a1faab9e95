/*
 * Wraps a one-row layout of a root linear layout holding a single text view. Inflation ends in
 * bind, which finds tv_item by id and throws with that resource name if it is absent, so tvItem is
 * non-null on every instance.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvItem;

  private HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attachToRoot is false; a caller that
    // sets attachToParent must also pass a parent for the addView below.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_flash_order_order_type_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item;
      HXUITextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root cast requires the inflated or supplied root to be an HXUILinearLayout; another
      // root type throws ClassCastException.
      return new HxWtHkstockconnectFlashOrderOrderTypeDialogItemBinding((HXUILinearLayout) rootView,
          tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
