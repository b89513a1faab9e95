/*
 * Gives typed access to the children of this page layout, matching
 * PageWtNdrrRepurchaseHomeStyle2Binding field for field except that both lists are
 * BasicElderTableView. Inflation and binding form one path: inflate builds the view tree, then
 * bind resolves six children by ID and turns the condition child into a nested binding. Only after
 * that does bind call the private constructor. If any child is absent, no instance is made and a
 * NullPointerException reports the resource name of the first missing ID.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicElderTableView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtNdrrRepurchaseHomeStyle2ElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * findChildViewById is generic, so its result is cast to BasicElderTableView on assignment. A
   * different widget class under the same ID fails with ClassCastException in bind rather than
   * with the missing-ID error.
   */
  @NonNull
  public final BasicElderTableView bondListShanghai;

  @NonNull
  public final BasicElderTableView bondListShenzhen;

  @NonNull
  public final ViewWtNdrrConditionTipsBinding rlCondition;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableCapital;

  @NonNull
  public final HXUITextView tvMoreSh;

  @NonNull
  public final HXUITextView tvMoreSz;

  private PageWtNdrrRepurchaseHomeStyle2ElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull BasicElderTableView bondListShanghai,
      @NonNull BasicElderTableView bondListShenzhen,
      @NonNull ViewWtNdrrConditionTipsBinding rlCondition,
      @NonNull HXUIAutoAdaptContentTextView tvAvailableCapital, @NonNull HXUITextView tvMoreSh,
      @NonNull HXUITextView tvMoreSz) {
    this.rootView = rootView;
    this.bondListShanghai = bondListShanghai;
    this.bondListShenzhen = bondListShenzhen;
    this.rlCondition = rlCondition;
    this.tvAvailableCapital = tvAvailableCapital;
    this.tvMoreSh = tvMoreSh;
    this.tvMoreSz = tvMoreSz;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle2ElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, for callers that add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle2ElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the returned root equal to
    // the layout's own root, which bind and getRoot rely on. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_home_style2_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle2ElderBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    // Each step stores the ID in id before looking it up, so at every break id holds the ID that
    // was just searched for.
    missingId: {
      id = R.id.bond_list_shanghai;
      BasicElderTableView bondListShanghai = ViewBindings.findChildViewById(rootView, id);
      if (bondListShanghai == null) {
        break missingId;
      }

      id = R.id.bond_list_shenzhen;
      BasicElderTableView bondListShenzhen = ViewBindings.findChildViewById(rootView, id);
      if (bondListShenzhen == null) {
        break missingId;
      }

      id = R.id.rl_condition;
      View rlCondition = ViewBindings.findChildViewById(rootView, id);
      if (rlCondition == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later child turns out to be missing and the call throws.
      ViewWtNdrrConditionTipsBinding binding_rlCondition = ViewWtNdrrConditionTipsBinding.bind(rlCondition);

      id = R.id.tv_available_capital;
      HXUIAutoAdaptContentTextView tvAvailableCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCapital == null) {
        break missingId;
      }

      id = R.id.tv_more_sh;
      HXUITextView tvMoreSh = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSh == null) {
        break missingId;
      }

      id = R.id.tv_more_sz;
      HXUITextView tvMoreSz = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSz == null) {
        break missingId;
      }

      return new PageWtNdrrRepurchaseHomeStyle2ElderBinding((HXUILinearLayout) rootView,
          bondListShanghai, bondListShenzhen, binding_rlCondition, tvAvailableCapital, tvMoreSh,
          tvMoreSz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
