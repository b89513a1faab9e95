/*
 * Binds the act_choose_broker layout, rooted in a RelativeLayout, to typed references for a skip
 * button, a search EditText, the imported PullToRefreshListView, a BaseTitle and two TextViews.
 * inflate creates the view tree, and bind checks all six ids in order before calling the private
 * constructor. A missing id ends in a NullPointerException that names it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActChooseBrokerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actChooseBrokerBtnSkip;

  @NonNull
  public final EditText actChooseBrokerEtSearch;

  @NonNull
  public final PullToRefreshListView actChooseBrokerListview;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvIsFind;

  @NonNull
  public final TextView tvSpecialDepartment;

  /**
   * Private and unchecked; bind makes sure the six views and the root are non-null before calling
   * it.
   */
  private ActChooseBrokerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actChooseBrokerBtnSkip, @NonNull EditText actChooseBrokerEtSearch,
      @NonNull PullToRefreshListView actChooseBrokerListview, @NonNull BaseTitle title,
      @NonNull TextView tvIsFind, @NonNull TextView tvSpecialDepartment) {
    this.rootView = rootView;
    this.actChooseBrokerBtnSkip = actChooseBrokerBtnSkip;
    this.actChooseBrokerEtSearch = actChooseBrokerEtSearch;
    this.actChooseBrokerListview = actChooseBrokerListview;
    this.title = title;
    this.tvIsFind = tvIsFind;
    this.tvSpecialDepartment = tvSpecialDepartment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // inflater still returns the new root; addView then attaches it only when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_choose_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseBrokerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.act_choose_broker_btn_skip;
      Button actChooseBrokerBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerBtnSkip == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_et_search;
      EditText actChooseBrokerEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerEtSearch == null) {
        break missingId;
      }

      // The lookup is typed by the variable, so a view with this id that is not a
      // PullToRefreshListView throws ClassCastException here instead of breaking out.
      id = R.id.act_choose_broker_listview;
      PullToRefreshListView actChooseBrokerListview = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each failed lookup leaves id set to the one just tried: a missing tv_is_find stops here
      // with R.id.tv_is_find, after the four views above were found.
      id = R.id.tv_is_find;
      TextView tvIsFind = ViewBindings.findChildViewById(rootView, id);
      if (tvIsFind == null) {
        break missingId;
      }

      id = R.id.tv_special_department;
      TextView tvSpecialDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialDepartment == null) {
        break missingId;
      }

      // Only reached when all six lookups passed; the RelativeLayout cast of rootView is checked
      // last.
      return new ActChooseBrokerBinding((RelativeLayout) rootView, actChooseBrokerBtnSkip,
          actChooseBrokerEtSearch, actChooseBrokerListview, title, tvIsFind, tvSpecialDepartment);
    }
    // getResourceName converts the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
