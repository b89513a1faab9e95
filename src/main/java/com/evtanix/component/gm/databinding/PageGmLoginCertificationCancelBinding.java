/*
 * Binds the four named views of the page_gm_login_certification_cancel layout, whose root is an
 * HXUIScrollView. inflate builds the tree and passes it to bind. bind looks up each id in turn and
 * either constructs the binding or throws, naming the first id that is absent.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageGmLoginCertificationCancelBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIButton btnCancel;

  /**
   * Here et_password must be a plain HXUIEditText; a view of another class under that id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final HXUIEditText etPassword;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvAccountTitle;

  /**
   * The constructor is private; only bind calls it, and only once all four views are found.
   */
  private PageGmLoginCertificationCancelBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIButton btnCancel, @NonNull HXUIEditText etPassword,
      @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvAccountTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etPassword = etPassword;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGmLoginCertificationCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGmLoginCertificationCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the inflated root, not parent, comes back for bind.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_gm_login_certification_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGmLoginCertificationCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the order btn_cancel, et_password, tv_account, tv_account_title; if both
      // tv_account and tv_account_title are missing, only tv_account is named.
      id = R.id.btn_cancel;
      HXUIButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_password;
      HXUIEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      HXUITextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUIScrollView.
      return new PageGmLoginCertificationCancelBinding((HXUIScrollView) rootView, btnCancel,
          etPassword, tvAccount, tvAccountTitle);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
