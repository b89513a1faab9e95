/*
 * Binds the hx_hangqing_global_index_item layout, whose root must be a GlobalIndexItem with one
 * InfoBlock child under view_info_block. inflate builds the tree and passes it to bind, which
 * finds that child, or throws naming its id, and keeps both views in final fields.
 */
package com.evtanix.hq.ui.controller.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.hangqing.material.infoblock.InfoBlock;
import com.evtanix.hq.ui.controller.global.view.GlobalIndexItem;
import com.evtanix.plat.android.R;

public final class HxHangqingGlobalIndexItemBinding implements ViewBinding {
  @NonNull
  private final GlobalIndexItem rootView;

  /**
   * This is the only child that bind looks up.
   */
  @NonNull
  public final InfoBlock viewInfoBlock;

  private HxHangqingGlobalIndexItemBinding(@NonNull GlobalIndexItem rootView,
      @NonNull InfoBlock viewInfoBlock) {
    this.rootView = rootView;
    this.viewInfoBlock = viewInfoBlock;
  }

  @Override
  @NonNull
  public GlobalIndexItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGlobalIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGlobalIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below, so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.hx_hangqing_global_index_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGlobalIndexItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_info_block;
      InfoBlock viewInfoBlock = rootView.findViewById(id);
      if (viewInfoBlock == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a GlobalIndexItem throws
      // ClassCastException here.
      return new HxHangqingGlobalIndexItemBinding((GlobalIndexItem) rootView, viewInfoBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
