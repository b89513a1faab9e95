/*
 * Gives typed access to the three views of act_fund_main_invest: a FundInvestCodeInputView, a
 * RecyclerView and a BaseTitle. inflate creates the tree and then calls bind. bind looks up each
 * id in turn and returns a binding only when all three exist; otherwise it throws with the missing
 * id's name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.FundInvestCodeInputView;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundMainInvestBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to LinearLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FundInvestCodeInputView etInputFundCode;

  @NonNull
  public final RecyclerView myInvestList;

  @NonNull
  public final BaseTitle title;

  private ActFundMainInvestBinding(@NonNull LinearLayout rootView,
      @NonNull FundInvestCodeInputView etInputFundCode, @NonNull RecyclerView myInvestList,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.etInputFundCode = etInputFundCode;
    this.myInvestList = myInvestList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundMainInvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundMainInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching is done below with addView
    // so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.act_fund_main_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundMainInvestBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_input_fund_code;
      // The custom view class is enforced by the cast on this assignment, so a view of another
      // class under this id throws ClassCastException rather than being reported as missing.
      FundInvestCodeInputView etInputFundCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputFundCode == null) {
        break missingId;
      }

      id = R.id.my_invest_list;
      RecyclerView myInvestList = ViewBindings.findChildViewById(rootView, id);
      if (myInvestList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActFundMainInvestBinding((LinearLayout) rootView, etInputFundCode, myInvestList,
          title);
    }
    // id is the lookup that broke out. For example, it is R.id.my_invest_list when the code input
    // was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
