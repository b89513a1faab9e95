/*
 * Binds the contract_type_select_popupwindow layout, whose LinearLayout root is exposed both
 * through getRoot() and as main, together with the tv_contract_about_expire and
 * tv_contract_specify text views. Only those two text views are looked up by id. The root is taken
 * as main without any search, so bind fails only on one of those two ids or on a root of the wrong
 * type.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ContractTypeSelectPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvContractAboutExpire;

  @NonNull
  public final TextView tvContractSpecify;

  private ContractTypeSelectPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull TextView tvContractAboutExpire,
      @NonNull TextView tvContractSpecify) {
    this.rootView = rootView;
    this.main = main;
    this.tvContractAboutExpire = tvContractAboutExpire;
    this.tvContractSpecify = tvContractSpecify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractTypeSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractTypeSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_type_select_popupwindow, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractTypeSelectPopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any id is set, so a root that is not a LinearLayout throws ClassCastException
      // rather than reaching the missing-view message.
      LinearLayout main = ((LinearLayout) rootView);

      id = R.id.tv_contract_about_expire;
      TextView tvContractAboutExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAboutExpire == null) {
        break missingId;
      }

      id = R.id.tv_contract_specify;
      TextView tvContractSpecify = ViewBindings.findChildViewById(rootView, id);
      if (tvContractSpecify == null) {
        break missingId;
      }

      return new ContractTypeSelectPopupwindowBinding((LinearLayout) rootView, main,
          tvContractAboutExpire, tvContractSpecify);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, one
    // ending in id/tv_contract_specify when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
