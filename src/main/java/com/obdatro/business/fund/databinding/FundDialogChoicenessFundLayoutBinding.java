/*
 * Binds the choiceness fund dialog layout, whose LinearLayout root must contain one confirm
 * TextView. inflate builds the view tree and passes it to bind. bind looks up that TextView and
 * either returns a binding holding the root and the button or throws a NullPointerException naming
 * the missing id.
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

public final class FundDialogChoicenessFundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fundConfirmTv;

  private FundDialogChoicenessFundLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fundConfirmTv) {
    this.rootView = rootView;
    this.fundConfirmTv = fundConfirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogChoicenessFundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogChoicenessFundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_choiceness_fund_layout, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it; the
    // one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogChoicenessFundLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.fund_confirm_tv;
      TextView fundConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (fundConfirmTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a LinearLayout throws
      // ClassCastException even when the confirm view exists.
      return new FundDialogChoicenessFundLayoutBinding((LinearLayout) rootView, fundConfirmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
