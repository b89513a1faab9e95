/*
 * Binds the act_loan_history_apply_list layout. The inflate overloads build the view tree and pass
 * its root to bind. bind fetches a LinearLayout, a ListView and a BaseTitle by id and keeps them,
 * with the root, in final fields. A missing id stops bind with a NullPointerException naming that
 * id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActLoanHistoryApplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHistoryApplyListNone;

  @NonNull
  public final ListView lvHistoryApplyList;

  @NonNull
  public final BaseTitle title;

  /**
   * Private; bind is the only caller and has null-checked each view before calling it.
   */
  private ActLoanHistoryApplyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHistoryApplyListNone, @NonNull ListView lvHistoryApplyList,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.llHistoryApplyListNone = llHistoryApplyListNone;
    this.lvHistoryApplyList = lvHistoryApplyList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoanHistoryApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoanHistoryApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is left to addView so that root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.act_loan_history_apply_list, parent, false);
    // A true flag with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoanHistoryApplyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Lookups run in declaration order and the first absent id ends the block, so that id is the
    // one reported.
    missingId: {
      id = R.id.ll_history_apply_list_none;
      LinearLayout llHistoryApplyListNone = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryApplyListNone == null) {
        break missingId;
      }

      id = R.id.lv_history_apply_list;
      ListView lvHistoryApplyList = ViewBindings.findChildViewById(rootView, id);
      if (lvHistoryApplyList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs the view passed to bind to be a LinearLayout, or the cast throws ClassCastException.
      return new ActLoanHistoryApplyListBinding((LinearLayout) rootView, llHistoryApplyListNone,
          lvHistoryApplyList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
