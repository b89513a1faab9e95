/*
 * Binds the stock-apply item layout to typed fields so callers can reach its nine child views
 * without their own lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each child by id in a fixed order and either returns a binding holding all of
 * them or throws NullPointerException naming the first id it could not find. Every field is final
 * and set once in the private constructor, so a binding exists only after every lookup has
 * succeeded.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAppropriateStockApplyItem1Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as HXUIConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUICheckBox cbItem;

  @NonNull
  public final HXUICheckBox cbProtocol;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout at once.
   */
  @NonNull
  public final Group groupProtocol;

  @NonNull
  public final HXUIKeyValueView kvvMatchRiskLevel;

  @NonNull
  public final HXUIKeyValueView kvvStockRiskLevel;

  @NonNull
  public final HXUIKeyValueView kvvUserRiskLevel;

  @NonNull
  public final HXUIRelativeLayout llResult;

  @NonNull
  public final HXUITextView tvProtocol;

  @NonNull
  public final HXUITextView tvStockInfo;

  private HxWtAppropriateStockApplyItem1Binding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUICheckBox cbItem, @NonNull HXUICheckBox cbProtocol, @NonNull Group groupProtocol,
      @NonNull HXUIKeyValueView kvvMatchRiskLevel, @NonNull HXUIKeyValueView kvvStockRiskLevel,
      @NonNull HXUIKeyValueView kvvUserRiskLevel, @NonNull HXUIRelativeLayout llResult,
      @NonNull HXUITextView tvProtocol, @NonNull HXUITextView tvStockInfo) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.cbProtocol = cbProtocol;
    this.groupProtocol = groupProtocol;
    this.kvvMatchRiskLevel = kvvMatchRiskLevel;
    this.kvvStockRiskLevel = kvvStockRiskLevel;
    this.kvvUserRiskLevel = kvvUserRiskLevel;
    this.llResult = llResult;
    this.tvProtocol = tvProtocol;
    this.tvStockInfo = tvStockInfo;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtAppropriateStockApplyItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // layout_ attributes are not applied until some later parent sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAppropriateStockApplyItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself rather than
    // parent; parent is used only to build the root's layout params, and attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.hx_wt_appropriate_stock_apply_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so both paths check the same
    // views.
    return bind(root);
  }

  @NonNull
  public static HxWtAppropriateStockApplyItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves id at the one that failed; for example, if
      // cb_item and cb_protocol are found but group_protocol is not, the message names
      // group_protocol and the later ids are never looked up.
      id = R.id.cb_item;
      HXUICheckBox cbItem = rootView.findViewById(id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      HXUICheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.group_protocol;
      Group groupProtocol = rootView.findViewById(id);
      if (groupProtocol == null) {
        break missingId;
      }

      id = R.id.kvv_match_risk_level;
      HXUIKeyValueView kvvMatchRiskLevel = rootView.findViewById(id);
      if (kvvMatchRiskLevel == null) {
        break missingId;
      }

      id = R.id.kvv_stock_risk_level;
      HXUIKeyValueView kvvStockRiskLevel = rootView.findViewById(id);
      if (kvvStockRiskLevel == null) {
        break missingId;
      }

      id = R.id.kvv_user_risk_level;
      HXUIKeyValueView kvvUserRiskLevel = rootView.findViewById(id);
      if (kvvUserRiskLevel == null) {
        break missingId;
      }

      id = R.id.ll_result;
      HXUIRelativeLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      HXUITextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_stock_info;
      HXUITextView tvStockInfo = rootView.findViewById(id);
      if (tvStockInfo == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the cast assumes the root view is an
      // HXUIConstraintLayout and throws ClassCastException if it is not.
      return new HxWtAppropriateStockApplyItem1Binding((HXUIConstraintLayout) rootView, cbItem,
          cbProtocol, groupProtocol, kvvMatchRiskLevel, kvvStockRiskLevel, kvvUserRiskLevel,
          llResult, tvProtocol, tvStockInfo);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
