/*
 * Binds the hx_hangqing_global_index_item_elder layout. It uses the same single InfoBlock child
 * and the same GlobalIndexItem root type as HxHangqingGlobalIndexItemBinding, and only the
 * inflated layout differs. bind finds view_info_block, throws with its name if it is absent, and
 * stores both views.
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

public final class HxHangqingGlobalIndexItemElderBinding implements ViewBinding {
  @NonNull
  private final GlobalIndexItem rootView;

  @NonNull
  public final InfoBlock viewInfoBlock;

  private HxHangqingGlobalIndexItemElderBinding(@NonNull GlobalIndexItem rootView,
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
  public static HxHangqingGlobalIndexItemElderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGlobalIndexItemElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the root, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_global_index_item_elder, parent, false);
    // This relies on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGlobalIndexItemElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_info_block;
      InfoBlock viewInfoBlock = rootView.findViewById(id);
      if (viewInfoBlock == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a GlobalIndexItem.
      return new HxHangqingGlobalIndexItemElderBinding((GlobalIndexItem) rootView, viewInfoBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
