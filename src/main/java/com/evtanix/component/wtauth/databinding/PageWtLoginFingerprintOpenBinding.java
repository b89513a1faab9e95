/*
 * Binds the fingerprint-open login layout to typed references for its button, check box, two text
 * fields, image and text view. Both inflate overloads funnel into bind, which resolves every
 * required child by id before any binding object exists. A successful bind therefore always
 * carries six non-null children plus the root. A missing child aborts with an exception that names
 * its resource id.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.page_wt_login_fingerprint_open}.
 */
public final class PageWtLoginFingerprintOpenBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as an HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnLogin;

  @NonNull
  public final HXUICheckBox cbAgress;

  /**
   * Both edit fields are required, so a layout variant without either of them cannot be bound.
   */
  @NonNull
  public final HXUIEditText etAccount;

  @NonNull
  public final HXUIEditText etPassword;

  @NonNull
  public final HXUIImageView ivAccountArrow;

  @NonNull
  public final HXUITextView tvContract;

  private PageWtLoginFingerprintOpenBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnLogin, @NonNull HXUICheckBox cbAgress, @NonNull HXUIEditText etAccount,
      @NonNull HXUIEditText etPassword, @NonNull HXUIImageView ivAccountArrow,
      @NonNull HXUITextView tvContract) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgress = cbAgress;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivAccountArrow = ivAccountArrow;
    this.tvContract = tvContract;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtLoginFingerprintOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that add the root to a hierarchy
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtLoginFingerprintOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view returned is the layout root and bind receives
    // that root. Attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.page_wt_login_fingerprint_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtLoginFingerprintOpenBinding bind(@NonNull View rootView) {
    // Holds the id being searched so that the failure path below can name it.
    int id;
    // Each step assigns id first and then looks it up. A break therefore leaves id pointing at the
    // view that was missing.
    missingId: {
      id = R.id.btn_login;
      HXUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agress;
      HXUICheckBox cbAgress = ViewBindings.findChildViewById(rootView, id);
      if (cbAgress == null) {
        break missingId;
      }

      id = R.id.et_account;
      HXUIEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      HXUIEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_account_arrow;
      HXUIImageView ivAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountArrow == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      HXUITextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null, which matches the @NonNull
      // fields.
      return new PageWtLoginFingerprintOpenBinding((HXUILinearLayout) rootView, btnLogin, cbAgress,
          etAccount, etPassword, ivAccountArrow, tvContract);
    }
    // The numeric id is turned into its resource name so the exception message is readable, for
    // example naming et_password when only the password field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
