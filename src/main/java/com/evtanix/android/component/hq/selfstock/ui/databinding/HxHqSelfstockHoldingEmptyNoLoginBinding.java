/*
 * Binds the layout R.layout.hx_hq_selfstock_holding_empty_no_login, exposing an image, a text view
 * and a login-button container as typed fields. Both inflate overloads funnel into bind. bind
 * looks the required views up in the order ivNoData, llStartLoginBtn, tvNoData and stops at the
 * first one that is missing. llNoData is never looked up, because it is the root itself, so
 * llNoData and getRoot() refer to the same object.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockHoldingEmptyNoLoginBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUILinearLayout llNoData;

  @NonNull
  public final HXUILinearLayout llStartLoginBtn;

  @NonNull
  public final HXUITextView tvNoData;

  /**
   * Private, so instances come only from bind once every required view is non-null.
   */
  private HxHqSelfstockHoldingEmptyNoLoginBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUILinearLayout llNoData,
      @NonNull HXUILinearLayout llStartLoginBtn, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.llStartLoginBtn = llStartLoginBtn;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockHoldingEmptyNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockHoldingEmptyNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching, and
    // the manual addView below does the attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_holding_empty_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockHoldingEmptyNoLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = (HXUIImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // The root doubles as llNoData with no lookup, so this step never takes the missing-view
      // path; a root of another type throws ClassCastException instead.
      HXUILinearLayout llNoData = (HXUILinearLayout) rootView;

      // For example, if ll_start_login_btn is absent, id holds R.id.ll_start_login_btn when the
      // break fires, so the exception names it and tv_no_data is never searched.
      id = R.id.ll_start_login_btn;
      HXUILinearLayout llStartLoginBtn = (HXUILinearLayout) rootView.findViewById(id);
      if (llStartLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = (HXUITextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new HxHqSelfstockHoldingEmptyNoLoginBinding((HXUILinearLayout) rootView, ivNoData,
          llNoData, llStartLoginBtn, tvNoData);
    }
    // Only the break statements reach here, with id still naming the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
