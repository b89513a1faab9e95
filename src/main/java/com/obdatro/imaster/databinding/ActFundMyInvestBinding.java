/*
 * Wraps the act_fund_my_invest layout in an object with seven typed view fields: a LinearLayout,
 * three TextViews, a RecyclerView, a RelativeLayout and a BaseTitle. Both inflate overloads
 * inflate the layout resource and delegate to bind. bind resolves each id beneath the given root
 * and stops at the first one that is absent, throwing with its resource name, so a returned
 * binding has every field set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundMyInvestBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return that narrowed type; bind guarantees it by
   * casting the root it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to LinearLayout, so the view with id btn_layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView endInvestTv;

  @NonNull
  public final RecyclerView myInvestList;

  @NonNull
  public final TextView newInvestBtn;

  @NonNull
  public final RelativeLayout noAccountRl;

  @NonNull
  public final TextView noAccountTipTv;

  @NonNull
  public final BaseTitle title;

  private ActFundMyInvestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull TextView endInvestTv, @NonNull RecyclerView myInvestList,
      @NonNull TextView newInvestBtn, @NonNull RelativeLayout noAccountRl,
      @NonNull TextView noAccountTipTv, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.endInvestTv = endInvestTv;
    this.myInvestList = myInvestList;
    this.newInvestBtn = newInvestBtn;
    this.noAccountRl = noAccountRl;
    this.noAccountTipTv = noAccountTipTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundMyInvestBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is passed, the layout params written on the layout's root are not turned
    // into real LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundMyInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the new root. Attaching
    // is therefore done separately with addView, and that call requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_fund_my_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundMyInvestBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed check leave with break, skipping the constructor and
    // falling through to the throw below it.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.end_invest_tv;
      TextView endInvestTv = ViewBindings.findChildViewById(rootView, id);
      if (endInvestTv == null) {
        break missingId;
      }

      // Same id name as the list in ActFundMainInvestBinding. Each binding resolves it only within
      // its own root.
      id = R.id.my_invest_list;
      RecyclerView myInvestList = ViewBindings.findChildViewById(rootView, id);
      if (myInvestList == null) {
        break missingId;
      }

      id = R.id.new_invest_btn;
      TextView newInvestBtn = ViewBindings.findChildViewById(rootView, id);
      if (newInvestBtn == null) {
        break missingId;
      }

      id = R.id.no_account_rl;
      RelativeLayout noAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (noAccountRl == null) {
        break missingId;
      }

      id = R.id.no_account_tip_tv;
      TextView noAccountTipTv = ViewBindings.findChildViewById(rootView, id);
      if (noAccountTipTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActFundMyInvestBinding((LinearLayout) rootView, btnLayout, endInvestTv,
          myInvestList, newInvestBtn, noAccountRl, noAccountTipTv, title);
    }
    // For example, if btn_layout and end_invest_tv resolve but my_invest_list does not, id stays
    // R.id.my_invest_list and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
