/*
 * Binds the hx_hangqing_item_gangmeigu_ah_list layout, whose HXUILinearLayout root contains three
 * included sections of one sub-layout. bind finds each section's root by its own ID and wraps it
 * in a separate HxHangqingLayoutGangmeiguAhSectorBinding. The three sections therefore expose
 * identical field names but distinct views.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingItemGangmeiguAhListBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Each of the three section fields owns the views inside its own included block. Because the
   * nested bind searches only below that block's root, views with the same ID in the other
   * sections are never picked up.
   */
  @NonNull
  public final HxHangqingLayoutGangmeiguAhSectorBinding layoutAhSector1;

  @NonNull
  public final HxHangqingLayoutGangmeiguAhSectorBinding layoutAhSector2;

  @NonNull
  public final HxHangqingLayoutGangmeiguAhSectorBinding layoutAhSector3;

  /**
   * Private; bind supplies three already-bound sections.
   */
  private HxHangqingItemGangmeiguAhListBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxHangqingLayoutGangmeiguAhSectorBinding layoutAhSector1,
      @NonNull HxHangqingLayoutGangmeiguAhSectorBinding layoutAhSector2,
      @NonNull HxHangqingLayoutGangmeiguAhSectorBinding layoutAhSector3) {
    this.rootView = rootView;
    this.layoutAhSector1 = layoutAhSector1;
    this.layoutAhSector2 = layoutAhSector2;
    this.layoutAhSector3 = layoutAhSector3;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingItemGangmeiguAhListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingItemGangmeiguAhListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the separate addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_item_gangmeigu_ah_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingItemGangmeiguAhListBinding bind(@NonNull View rootView) {
    // Carries the ID being looked up, so a missing section is reported by name.
    int id;
    missingId: {
      id = R.id.layout_ah_sector1;
      View layoutAhSector1 = rootView.findViewById(id);
      if (layoutAhSector1 == null) {
        break missingId;
      }
      // This call may throw on its own if a child of this section is missing. That error names the
      // child's ID, while id here still holds layout_ah_sector1.
      HxHangqingLayoutGangmeiguAhSectorBinding binding_layoutAhSector1 = HxHangqingLayoutGangmeiguAhSectorBinding.bind(layoutAhSector1);

      id = R.id.layout_ah_sector2;
      View layoutAhSector2 = rootView.findViewById(id);
      if (layoutAhSector2 == null) {
        break missingId;
      }
      HxHangqingLayoutGangmeiguAhSectorBinding binding_layoutAhSector2 = HxHangqingLayoutGangmeiguAhSectorBinding.bind(layoutAhSector2);

      id = R.id.layout_ah_sector3;
      View layoutAhSector3 = rootView.findViewById(id);
      if (layoutAhSector3 == null) {
        break missingId;
      }
      HxHangqingLayoutGangmeiguAhSectorBinding binding_layoutAhSector3 = HxHangqingLayoutGangmeiguAhSectorBinding.bind(layoutAhSector3);

      // The root must be an HXUILinearLayout, or this cast throws.
      return new HxHangqingItemGangmeiguAhListBinding((HXUILinearLayout) rootView,
          binding_layoutAhSector1, binding_layoutAhSector2, binding_layoutAhSector3);
    }
    // If layout_ah_sector2 is missing, section one has already been bound but is discarded, and
    // the message names layout_ah_sector2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
