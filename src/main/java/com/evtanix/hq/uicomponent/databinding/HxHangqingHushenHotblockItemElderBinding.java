/*
 * Binds the hx_hangqing_hushen_hotblock_item_elder layout to the same three children and ids as
 * HxHangqingHushenHotblockItemBinding: a name text and two HXUIDigitalTextView data fields, under
 * an HXUILinearLayout root. Only the layout resource differs, so that layout must keep these ids
 * and view types. The inflate overloads build the tree and hand it to bind, which throws on the
 * first missing child and otherwise returns a binding whose final fields refer into that tree.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenHotblockItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIDigitalTextView hotBlockMainData;

  @NonNull
  public final HXUITextView hotBlockName;

  @NonNull
  public final HXUIDigitalTextView hotBlockSubData;

  private HxHangqingHushenHotblockItemElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIDigitalTextView hotBlockMainData, @NonNull HXUITextView hotBlockName,
      @NonNull HXUIDigitalTextView hotBlockSubData) {
    this.rootView = rootView;
    this.hotBlockMainData = hotBlockMainData;
    this.hotBlockName = hotBlockName;
    this.hotBlockSubData = hotBlockSubData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenHotblockItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenHotblockItemElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_hotblock_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenHotblockItemElderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    // Checks run main data, name, sub data; for example, with only sub data missing, the two found
    // views are discarded and hot_block_sub_data is named.
    missingId: {
      HXUIDigitalTextView hotBlockMainData = rootView.findViewById(R.id.hot_block_main_data);
      if (hotBlockMainData == null) {
        id = R.id.hot_block_main_data;
        break missingId;
      }
      HXUITextView hotBlockName = rootView.findViewById(R.id.hot_block_name);
      if (hotBlockName == null) {
        id = R.id.hot_block_name;
        break missingId;
      }
      HXUIDigitalTextView hotBlockSubData = rootView.findViewById(R.id.hot_block_sub_data);
      if (hotBlockSubData == null) {
        id = R.id.hot_block_sub_data;
        break missingId;
      }
      // A root that is not an HXUILinearLayout throws ClassCastException here.
      return new HxHangqingHushenHotblockItemElderBinding((HXUILinearLayout) rootView,
          hotBlockMainData, hotBlockName, hotBlockSubData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
