/*
 * Binds the views of the act_fund_invest_result layout to typed fields: a Button, two TextViews,
 * an ImageView and a BaseTitle. Callers get an instance in one of two ways. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind can also be called directly
 * on a tree inflated elsewhere. bind checks each required id in a fixed order and then either
 * returns a binding whose final fields are all set, or throws naming the first id it could not
 * find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundInvestResultBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * layout root of any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button investFinishBtn;

  @NonNull
  public final TextView investResultTv;

  @NonNull
  public final TextView investSetTv;

  @NonNull
  public final ImageView statusIconIv;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActFundInvestResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button investFinishBtn, @NonNull TextView investResultTv,
      @NonNull TextView investSetTv, @NonNull ImageView statusIconIv, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.investFinishBtn = investFinishBtn;
    this.investResultTv = investResultTv;
    this.investSetTv = investSetTv;
    this.statusIconIv = statusIconIv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundInvestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundInvestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because with true the inflater would
    // return the parent rather than the new root. The parent therefore only supplies layout
    // params, and attaching is done by hand with addView so that bind still gets the layout's own
    // root. If attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.act_fund_invest_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundInvestResultBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.invest_finish_btn;
      // findChildViewById searches the views beneath rootView, not rootView itself. The generic
      // result is cast on this assignment, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      Button investFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (investFinishBtn == null) {
        break missingId;
      }

      id = R.id.invest_result_tv;
      TextView investResultTv = ViewBindings.findChildViewById(rootView, id);
      if (investResultTv == null) {
        break missingId;
      }

      id = R.id.invest_set_tv;
      TextView investSetTv = ViewBindings.findChildViewById(rootView, id);
      if (investSetTv == null) {
        break missingId;
      }

      id = R.id.status_icon_iv;
      ImageView statusIconIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIconIv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActFundInvestResultBinding((LinearLayout) rootView, investFinishBtn,
          investResultTv, investSetTv, statusIconIv, title);
    }
    // Reached only through a break, with id still holding the first id that was not found. For
    // example, if the first two lookups pass and invest_set_tv is absent, the message ends with
    // the package:type/entry name id/invest_set_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
