/*
 * Binds the fm_otc_trade_result layout. inflate builds the tree, and bind checks for a BaseTitle,
 * an ImageView, a TextView and two Buttons under the LinearLayout root, then returns them as final
 * fields. Any missing view aborts bind with a NullPointerException that carries the view's
 * resource name, so there is no partly filled result.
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

/**
 * 场外交易结果界面
 */
public final class FmOtcTradeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView otcOrderImg;

  @NonNull
  public final TextView otcOrderStatusTv;

  /**
   * Typed as Button, so the view with this id in the XML must be a Button or a subclass of it.
   */
  @NonNull
  public final Button otcQueryHoldingTv;

  @NonNull
  public final Button otcResultFinishTv;

  private FmOtcTradeResultBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ImageView otcOrderImg, @NonNull TextView otcOrderStatusTv,
      @NonNull Button otcQueryHoldingTv, @NonNull Button otcResultFinishTv) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.otcOrderImg = otcOrderImg;
    this.otcOrderStatusTv = otcOrderStatusTv;
    this.otcQueryHoldingTv = otcQueryHoldingTv;
    this.otcResultFinishTv = otcResultFinishTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmOtcTradeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, detached, and with its root layout attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmOtcTradeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root itself is returned. It is added to parent
    // afterwards only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fm_otc_trade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmOtcTradeResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order of lookups decides which id is reported. If otcQueryHoldingTv and
    // otcResultFinishTv are both absent, the message names otcQueryHoldingTv.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.otcOrderImg;
      ImageView otcOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (otcOrderImg == null) {
        break missingId;
      }

      id = R.id.otcOrderStatusTv;
      TextView otcOrderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (otcOrderStatusTv == null) {
        break missingId;
      }

      id = R.id.otcQueryHoldingTv;
      // findChildViewById returns a generic type, so a view of the wrong class under this id fails
      // with ClassCastException on assignment rather than at the null check.
      Button otcQueryHoldingTv = ViewBindings.findChildViewById(rootView, id);
      if (otcQueryHoldingTv == null) {
        break missingId;
      }

      id = R.id.otcResultFinishTv;
      Button otcResultFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (otcResultFinishTv == null) {
        break missingId;
      }

      // This is reached only after every lookup succeeds. The root must be a LinearLayout for the
      // cast to pass.
      return new FmOtcTradeResultBinding((LinearLayout) rootView, baseTitle, otcOrderImg,
          otcOrderStatusTv, otcQueryHoldingTv, otcResultFinishTv);
    }
    // id holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
