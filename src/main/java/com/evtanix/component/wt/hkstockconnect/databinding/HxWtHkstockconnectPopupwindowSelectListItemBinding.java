/*
 * Wraps a list item layout that is a root linear layout containing one text view. Both inflate
 * paths end in bind, which finds tv_item by id and throws with its resource name if missing, so
 * callers can set tvItem text without null checks.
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

public final class HxWtHkstockconnectPopupwindowSelectListItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvItem;

  private HxWtHkstockconnectPopupwindowSelectListItemBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtHkstockconnectPopupwindowSelectListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectPopupwindowSelectListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added manually only when asked, so attachToParent
    // true must come with a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_popupwindow_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectPopupwindowSelectListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item;
      HXUITextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Any root that is not an HXUILinearLayout fails this cast with a ClassCastException even
      // though tv_item was found beneath it.
      return new HxWtHkstockconnectPopupwindowSelectListItemBinding((HXUILinearLayout) rootView,
          tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
