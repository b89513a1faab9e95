/*
 * Binds the fragment_collateral_out layout under a LinearLayout root: an amount field, a confirm
 * button, a BaseTitle and two text views. Its IDs match FragmentCollateralInBinding except for the
 * button, btn_out here instead of btn_in. inflate passes the tree to bind, which requires all five
 * children. bind returns an instance only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class FragmentCollateralOutBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It must be a LinearLayout, because bind casts it without a
   * check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOut;

  /**
   * The amount entry field. It is only exposed here, and nothing in this class reads or validates
   * its text.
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
   * Private and reached only through bind after every child was found, so all five fields are
   * non-null.
   */
  private FragmentCollateralOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOut,
      @NonNull EditText etNum, @NonNull BaseTitle title, @NonNull TextView tvAvailNum,
      @NonNull TextView tvCollateral) {
    this.rootView = rootView;
    this.btnOut = btnOut;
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
  public static FragmentCollateralOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no layout parameters from a container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollateralOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout's own root. The manual attach below
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_collateral_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollateralOutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run as btn_out, et_num, title, tv_avail_num, tv_collateral. The first null exits the
    // block, so if btn_out and tv_collateral are both missing, the message names btn_out.
    missingId: {
      id = R.id.btn_out;
      Button btnOut = ViewBindings.findChildViewById(rootView, R.id.btn_out);
      if (btnOut == null) {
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

      // The sole construction, reached only when none of the five checks broke out.
      return new FragmentCollateralOutBinding((LinearLayout) rootView, btnOut, etNum, title,
          tvAvailNum, tvCollateral);
    }
    // id always holds the failed lookup's ID here. getResourceName expands it into the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
