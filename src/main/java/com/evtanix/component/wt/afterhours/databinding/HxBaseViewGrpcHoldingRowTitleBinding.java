/*
 * Binds a layout whose root is itself the title text view, so bind performs no child lookups: it
 * casts the given view and stores that one view both as the root and as tvTitle.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewGrpcHoldingRowTitleBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvTitle;

  private HxBaseViewGrpcHoldingRowTitleBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_base_view_grpc_holding_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HXUITextView tvTitle = (HXUITextView) rootView;

    // Both fields refer to the same view, so text set through tvTitle changes the root itself; a
    // root that is not an HXUITextView fails at the cast above.
    return new HxBaseViewGrpcHoldingRowTitleBinding(tvTitle, tvTitle);
  }
}
