/*
 * Binds the hx_hangqing_convertible_bond_list_item layout: a HangQingConvertibleBondListItem root
 * that contains a ListComponent with id list_component. Inflation goes through bind, which
 * requires that child and builds the binding only when it is found.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.ui.controller.convertible.view.HangQingConvertibleBondListItem;
import com.evtanix.plat.android.R;

public final class HxHangqingConvertibleBondListItemBinding implements ViewBinding {
  @NonNull
  private final HangQingConvertibleBondListItem rootView;

  /**
   * Child list found by id list_component; it is never null once the binding exists.
   */
  @NonNull
  public final ListComponent listComponent;

  private HxHangqingConvertibleBondListItemBinding(@NonNull HangQingConvertibleBondListItem rootView,
      @NonNull ListComponent listComponent) {
    this.rootView = rootView;
    this.listComponent = listComponent;
  }

  @Override
  @NonNull
  public HangQingConvertibleBondListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingConvertibleBondListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingConvertibleBondListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the inflater returns the new root. The parent, when
    // given, only contributes layout params until addView attaches the view below, and
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_convertible_bond_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingConvertibleBondListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.list_component;
      ListComponent listComponent = rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      return new HxHangqingConvertibleBondListItemBinding((HangQingConvertibleBondListItem) rootView,
          listComponent);
    }
    // Reached only through the break above; the resource name of list_component becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
