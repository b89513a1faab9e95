/*
 * Binds the hx_hangqing_hushen_hotblock_item layout, rooted in an HXUILinearLayout, to three
 * required children: a name text and two HXUIDigitalTextView data fields. The inflate overloads
 * build the tree and pass it to bind. bind finds each child by id and throws on the first one
 * missing; otherwise it returns a binding whose final fields point into that one tree.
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

public final class HxHangqingHushenHotblockItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIDigitalTextView hotBlockMainData;

  @NonNull
  public final HXUITextView hotBlockName;

  @NonNull
  public final HXUIDigitalTextView hotBlockSubData;

  private HxHangqingHushenHotblockItemBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHangqingHushenHotblockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes that depend on a container's params are not
    // applied, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenHotblockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params while keeping it
    // detached; addView attaches it only when asked, so a null parent with attachToParent true
    // fails with NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_hotblock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenHotblockItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    // Checks run main data, then name, then sub data; if the name and sub data are both missing,
    // the exception reports hot_block_name only.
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
      // The cast fails with ClassCastException if the root is not an HXUILinearLayout or a
      // subclass of it.
      return new HxHangqingHushenHotblockItemBinding((HXUILinearLayout) rootView, hotBlockMainData,
          hotBlockName, hotBlockSubData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
