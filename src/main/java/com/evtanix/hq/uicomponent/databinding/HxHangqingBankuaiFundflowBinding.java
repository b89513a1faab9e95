/*
 * Binds the hx_hangqing_bankuai_fundflow layout, whose root is a SectorFundFlowComponent
 * containing one FrameLayout that is found by ID. inflate creates the tree detached, adds it to
 * the parent when asked, and calls bind. bind throws a NullPointerException naming
 * fl_flow_container if that view is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.fundflow.SectorFundFlowComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiFundflowBinding implements ViewBinding {
  @NonNull
  private final SectorFundFlowComponent rootView;

  @NonNull
  public final FrameLayout flFlowContainer;

  private HxHangqingBankuaiFundflowBinding(@NonNull SectorFundFlowComponent rootView,
      @NonNull FrameLayout flFlowContainer) {
    this.rootView = rootView;
    this.flFlowContainer = flFlowContainer;
  }

  @Override
  @NonNull
  public SectorFundFlowComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiFundflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiFundflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_fundflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiFundflowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the error path is a missing fl_flow_container.
    missingId: {
      id = R.id.fl_flow_container;
      FrameLayout flFlowContainer = rootView.findViewById(id);
      if (flFlowContainer == null) {
        break missingId;
      }

      // The cast requires a SectorFundFlowComponent root, otherwise it throws ClassCastException.
      return new HxHangqingBankuaiFundflowBinding((SectorFundFlowComponent) rootView, flFlowContainer);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so the message ends in
    // id/fl_flow_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
