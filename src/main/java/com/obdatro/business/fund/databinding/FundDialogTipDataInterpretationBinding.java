/*
 * Binds the data interpretation tip dialog layout, a LinearLayout root with one required
 * ImageView. inflate produces the tree, and bind looks up the image by id. bind returns a binding
 * of root and image, or throws a NullPointerException naming the id when the image is absent.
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

public final class FundDialogTipDataInterpretationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFiveyearAveragerate;

  private FundDialogTipDataInterpretationBinding(@NonNull LinearLayout rootView,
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
  public static FundDialogTipDataInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogTipDataInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_tip_data_interpretation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it after
    // inflating without attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipDataInterpretationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_fiveyear_averagerate;
      ImageView ivFiveyearAveragerate = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveyearAveragerate == null) {
        break missingId;
      }

      // Reached only when the image was found; the root is cast, so a non-LinearLayout root throws
      // ClassCastException.
      return new FundDialogTipDataInterpretationBinding((LinearLayout) rootView,
          ivFiveyearAveragerate);
    }
    // Resolves the image's id to its full resource name, the only id that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
