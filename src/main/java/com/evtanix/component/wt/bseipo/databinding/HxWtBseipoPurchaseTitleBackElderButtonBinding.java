/*
 * Binds the hx_wt_bseipo_purchase_title_back_elder_button layout and exposes only its
 * HXUILinearLayout root. No child views get fields, so bind does no id lookups: it null-checks the
 * root and casts it.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPurchaseTitleBackElderButtonBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private HxWtBseipoPurchaseTitleBackElderButtonBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPurchaseTitleBackElderButtonBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root throw NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than HXUILinearLayout throws ClassCastException here.
    return new HxWtBseipoPurchaseTitleBackElderButtonBinding((HXUILinearLayout) rootView);
  }

  @NonNull
  public static HxWtBseipoPurchaseTitleBackElderButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPurchaseTitleBackElderButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false leaves attaching to the
    // branch below.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_purchase_title_back_elder_button, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
