/*
 * Gives typed access to the one recycler view inside the hx_hangqing_cbond_operation_postion
 * layout, whose root is a CBondOperationPositionComponent. Both inflate overloads create the tree
 * and hand its root to bind, which finds the child by id or throws.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.convertiblebond.operation.CBondOperationPositionComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.hq.uicomponent.convertiblebond.operation.CBondOperationPositionComponent}.
 */
public final class HxHangqingCbondOperationPostionBinding implements ViewBinding {
  /**
   * Typed as CBondOperationPositionComponent so getRoot can return it without a cast at the call
   * site.
   */
  @NonNull
  private final CBondOperationPositionComponent rootView;

  /**
   * Resolved once in bind; the binding keeps this reference and does not look it up again.
   */
  @NonNull
  public final HqCustomRecyclerView rvOperationPosition;

  private HxHangqingCbondOperationPostionBinding(@NonNull CBondOperationPositionComponent rootView,
      @NonNull HqCustomRecyclerView rvOperationPosition) {
    this.rootView = rootView;
    this.rvOperationPosition = rvOperationPosition;
  }

  @Override
  @NonNull
  public CBondOperationPositionComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondOperationPostionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondOperationPostionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than parent, which bind
    // needs in order to cast it.
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_operation_postion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondOperationPostionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.rv_operation_position;
      // The typed local casts the found view, so a view with this id that is not an
      // HqCustomRecyclerView throws ClassCastException.
      HqCustomRecyclerView rvOperationPosition = rootView.findViewById(id);
      if (rvOperationPosition == null) {
        break missingId;
      }

      return new HxHangqingCbondOperationPostionBinding((CBondOperationPositionComponent) rootView,
          rvOperationPosition);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
