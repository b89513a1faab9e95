/*
 * Binds the fragment_collateral_in layout under a LinearLayout root: an entry field, a confirm
 * button, a BaseTitle and two text views. Its IDs match FragmentCollateralOutBinding except for
 * the button, btn_in here and btn_out there. inflate always hands the tree to bind, which verifies
 * all five children before returning an instance. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * 转入
 */
public final class FragmentCollateralInBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIn;

  /**
   * The EditText holding the entered amount. This binding only exposes it and does no parsing or
   * validation.
   */
  @NonNull
  public final EditText etNum;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAvailNum;

  @NonNull
  public final TextView tvCollateral;

  /**
   * Private and called only from bind after every lookup succeeded, so no field is ever null.
   */
  private FragmentCollateralInBinding(@NonNull LinearLayout rootView, @NonNull Button btnIn,
      @NonNull EditText etNum, @NonNull BaseTitle title, @NonNull TextView tvAvailNum,
      @NonNull TextView tvCollateral) {
    this.rootView = rootView;
    this.btnIn = btnIn;
    this.etNum = etNum;
    this.title = title;
    this.tvAvailNum = tvAvailNum;
    this.tvCollateral = tvCollateral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollateralInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollateralInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root view. The manual attach below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collateral_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollateralInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run in the order btn_in, et_num, title, tv_avail_num, tv_collateral. A null breaks
    // out with id naming that view, so if et_num and title are both missing, only et_num appears
    // in the error.
    missingId: {
      id = R.id.btn_in;
      Button btnIn = ViewBindings.findChildViewById(rootView, R.id.btn_in);
      if (btnIn == null) {
        break missingId;
      }
      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, R.id.et_num);
      if (etNum == null) {
        break missingId;
      }
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }
      id = R.id.tv_avail_num;
      TextView tvAvailNum = ViewBindings.findChildViewById(rootView, R.id.tv_avail_num);
      if (tvAvailNum == null) {
        break missingId;
      }
      id = R.id.tv_collateral;
      TextView tvCollateral = ViewBindings.findChildViewById(rootView, R.id.tv_collateral);
      if (tvCollateral == null) {
        break missingId;
      }

      // The only construction point, reached after all five views were found.
      return new FragmentCollateralInBinding((LinearLayout) rootView, btnIn, etNum, title,
          tvAvailNum, tvCollateral);
    }
    // Only a break reaches here. getResourceName expands id to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
