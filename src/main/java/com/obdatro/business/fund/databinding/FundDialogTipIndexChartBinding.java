/*
 * Binds the index chart tip dialog layout: a LinearLayout root with four TextViews for an
 * instruction, a middle value, a PB example and a PB middle value. inflate builds the tree, and
 * bind resolves the four views by id in that order, constructing the binding only when all of them
 * exist. The first absent id in that order ends bind with a NullPointerException naming it.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundDialogTipIndexChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInstruct;

  @NonNull
  public final TextView tvMiddleValue;

  @NonNull
  public final TextView tvPbExample;

  @NonNull
  public final TextView tvPbMiddleValue;

  private FundDialogTipIndexChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInstruct, @NonNull TextView tvMiddleValue, @NonNull TextView tvPbExample,
      @NonNull TextView tvPbMiddleValue) {
    this.rootView = rootView;
    this.tvInstruct = tvInstruct;
    this.tvMiddleValue = tvMiddleValue;
    this.tvPbExample = tvPbExample;
    this.tvPbMiddleValue = tvPbMiddleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogTipIndexChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogTipIndexChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent then adds the root by hand and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fund_dialog_tip_index_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipIndexChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tv_instruct;
      TextView tvInstruct = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruct == null) {
        break missingId;
      }

      id = R.id.tv_middle_value;
      TextView tvMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleValue == null) {
        break missingId;
      }

      id = R.id.tv_pb_example;
      TextView tvPbExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPbExample == null) {
        break missingId;
      }

      id = R.id.tv_pb_middle_value;
      TextView tvPbMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPbMiddleValue == null) {
        break missingId;
      }

      // All four lookups succeeded to get here; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FundDialogTipIndexChartBinding((LinearLayout) rootView, tvInstruct, tvMiddleValue,
          tvPbExample, tvPbMiddleValue);
    }
    // With both tv_middle_value and tv_pb_middle_value absent, only tv_middle_value is named,
    // since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
