/*
 * Binds the children of one layout to typed final fields so callers reach them without their own
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind finds six
 * required children by ID, wraps the condition child in its own nested binding, and hands all of
 * them to the private constructor. An instance therefore exists only once every child was found;
 * the first absent ID ends the lookup with a NullPointerException naming that resource.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtNdrrRepurchaseHomeStyle2Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final BasicTableView bondListShanghai;

  @NonNull
  public final BasicTableView bondListShenzhen;

  /**
   * Stores the nested binding built from the condition child rather than the child view itself, so
   * that layout's own children are reached through it.
   */
  @NonNull
  public final ViewWtNdrrConditionTipsBinding rlCondition;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableCapital;

  @NonNull
  public final HXUITextView tvMoreSh;

  @NonNull
  public final HXUITextView tvMoreSz;

  private PageWtNdrrRepurchaseHomeStyle2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull BasicTableView bondListShanghai, @NonNull BasicTableView bondListShenzhen,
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
  public static PageWtNdrrRepurchaseHomeStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from the XML are not applied and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building the root's layout parameters. Attaching is done by
    // hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_home_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeStyle2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    // Children are looked up in the order below, so when several are absent the exception names
    // the first one.
    missingId: {
      id = R.id.bond_list_shanghai;
      BasicTableView bondListShanghai = ViewBindings.findChildViewById(rootView, id);
      if (bondListShanghai == null) {
        break missingId;
      }

      id = R.id.bond_list_shenzhen;
      BasicTableView bondListShenzhen = ViewBindings.findChildViewById(rootView, id);
      if (bondListShenzhen == null) {
        break missingId;
      }

      id = R.id.rl_condition;
      View rlCondition = ViewBindings.findChildViewById(rootView, id);
      if (rlCondition == null) {
        break missingId;
      }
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

      // The cast needs the layout's root to be an HXUILinearLayout; any other root type throws
      // ClassCastException here.
      return new PageWtNdrrRepurchaseHomeStyle2Binding((HXUILinearLayout) rootView,
          bondListShanghai, bondListShenzhen, binding_rlCondition, tvAvailableCapital, tvMoreSh,
          tvMoreSz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
