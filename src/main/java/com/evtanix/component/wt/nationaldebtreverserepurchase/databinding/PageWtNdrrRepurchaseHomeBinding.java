/*
 * Binds the views of the page_wt_ndrr_repurchase_home layout to typed fields. The fields are two
 * BasicTableView tables, a radio group with two radio buttons, an auto-adapting text view with its
 * title, and three plain views. Inflate creates the layout and passes its root to bind. Bind
 * resolves every child by id or throws naming the first missing one, then calls the private
 * constructor.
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
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Unlike the repurchase page bindings, this one has no nested binding, and every field is a view
 * found directly under the root.
 */
public final class PageWtNdrrRepurchaseHomeBinding implements ViewBinding {
  /**
   * Typed as HXUIConstraintLayout because bind casts the root to it, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Both tables are required, so a layout holding only one market's list fails bind instead of
   * leaving the other field null.
   */
  @NonNull
  public final BasicTableView bondListShanghai;

  @NonNull
  public final BasicTableView bondListShenzhen;

  @NonNull
  public final HXUIRadioButton rbShanghai;

  @NonNull
  public final HXUIRadioButton rbShenzhen;

  @NonNull
  public final HXUIRadioGroup rgMarketSwitch;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableCapital;

  @NonNull
  public final HXUITextView tvAvailableCapitalTitle;

  @NonNull
  public final HXUIView viewAvailableCapitalBg;

  @NonNull
  public final HXUIView viewMarketSwitchBg;

  @NonNull
  public final HXUIView viewSpace;

  /**
   * Private, so instances come only from bind, after all eleven references have been checked
   * non-null.
   */
  private PageWtNdrrRepurchaseHomeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull BasicTableView bondListShanghai, @NonNull BasicTableView bondListShenzhen,
      @NonNull HXUIRadioButton rbShanghai, @NonNull HXUIRadioButton rbShenzhen,
      @NonNull HXUIRadioGroup rgMarketSwitch,
      @NonNull HXUIAutoAdaptContentTextView tvAvailableCapital,
      @NonNull HXUITextView tvAvailableCapitalTitle, @NonNull HXUIView viewAvailableCapitalBg,
      @NonNull HXUIView viewMarketSwitchBg, @NonNull HXUIView viewSpace) {
    this.rootView = rootView;
    this.bondListShanghai = bondListShanghai;
    this.bondListShenzhen = bondListShenzhen;
    this.rbShanghai = rbShanghai;
    this.rbShenzhen = rbShenzhen;
    this.rgMarketSwitch = rgMarketSwitch;
    this.tvAvailableCapital = tvAvailableCapital;
    this.tvAvailableCapitalTitle = tvAvailableCapitalTitle;
    this.viewAvailableCapitalBg = viewAvailableCapitalBg;
    this.viewMarketSwitchBg = viewMarketSwitchBg;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrRepurchaseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params from the root's layout_ attributes; false
    // defers attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_home, parent, false);
    // A true flag with a null parent makes addView fail, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root holding these ids, including one not produced by inflate, as long as the
   * root itself is an HXUIConstraintLayout.
   */
  @NonNull
  public static PageWtNdrrRepurchaseHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // The first null lookup breaks out with id left at that view's id. Lookups run in field order,
    // so if rb_shanghai and view_space are both missing, only rb_shanghai is reported.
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

      id = R.id.rb_shanghai;
      HXUIRadioButton rbShanghai = ViewBindings.findChildViewById(rootView, id);
      if (rbShanghai == null) {
        break missingId;
      }

      id = R.id.rb_shenzhen;
      HXUIRadioButton rbShenzhen = ViewBindings.findChildViewById(rootView, id);
      if (rbShenzhen == null) {
        break missingId;
      }

      id = R.id.rg_market_switch;
      HXUIRadioGroup rgMarketSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rgMarketSwitch == null) {
        break missingId;
      }

      id = R.id.tv_available_capital;
      HXUIAutoAdaptContentTextView tvAvailableCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCapital == null) {
        break missingId;
      }

      id = R.id.tv_available_capital_title;
      HXUITextView tvAvailableCapitalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCapitalTitle == null) {
        break missingId;
      }

      id = R.id.view_available_capital_bg;
      HXUIView viewAvailableCapitalBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailableCapitalBg == null) {
        break missingId;
      }

      id = R.id.view_market_switch_bg;
      HXUIView viewMarketSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketSwitchBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      HXUIView viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new PageWtNdrrRepurchaseHomeBinding((HXUIConstraintLayout) rootView, bondListShanghai,
          bondListShenzhen, rbShanghai, rbShenzhen, rgMarketSwitch, tvAvailableCapital,
          tvAvailableCapitalTitle, viewAvailableCapitalBg, viewMarketSwitchBg, viewSpace);
    }
    // Converts the numeric id to its resource name so the exception message identifies the view
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
