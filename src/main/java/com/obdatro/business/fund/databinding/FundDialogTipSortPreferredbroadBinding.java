/*
 * Binds the fund_dialog_tip_sort_preferredbroad layout. inflate builds its view tree and passes
 * the root to bind, which requires a single ImageView child with id iv_fiveyear_averagerate. A
 * found image yields an object holding it together with the root LinearLayout. A missing one
 * throws a NullPointerException naming that id, so callers never receive a partly filled binding.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundDialogTipSortPreferredbroadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFiveyearAveragerate;

  private FundDialogTipSortPreferredbroadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFiveyearAveragerate) {
    this.rootView = rootView;
    this.ivFiveyearAveragerate = ivFiveyearAveragerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogTipSortPreferredbroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only sets the root's layout params during inflation; attaching happens
   * afterwards and only when attachToParent is true.
   */
  @NonNull
  public static FundDialogTipSortPreferredbroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_tip_sort_preferredbroad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipSortPreferredbroadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_fiveyear_averagerate;
      ImageView ivFiveyearAveragerate = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveyearAveragerate == null) {
        break missingId;
      }

      return new FundDialogTipSortPreferredbroadBinding((LinearLayout) rootView,
          ivFiveyearAveragerate);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // something like package:id/iv_fiveyear_averagerate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
