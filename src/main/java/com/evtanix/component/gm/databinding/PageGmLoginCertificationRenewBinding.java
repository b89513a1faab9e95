/*
 * Wraps the inflated page_gm_login_certification_renew layout in an object holding typed
 * references to ten of its child views and its scroll-view root. Both inflate overloads build the
 * view tree and pass the root to bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only when every lookup succeeded. A missing child stops binding with a
 * NullPointerException naming the first absent id, so a returned binding never has a null field.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageGmLoginCertificationRenewBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIButton btnSubmit;

  @NonNull
  public final HXUIView dividerAccount;

  @NonNull
  public final HXUIView dividerPassword;

  @NonNull
  public final HXUIView dividerPinCode;

  @NonNull
  public final HXUIEditText etPassword;

  @NonNull
  public final HXUIEditText etPinCode;

  /**
   * Group is a ConstraintLayout helper whose visibility applies to every view it references, so
   * toggling groupCustomPin or groupYyb shows or hides several views at once.
   */
  @NonNull
  public final Group groupCustomPin;

  @NonNull
  public final Group groupYyb;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvAccountTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private PageGmLoginCertificationRenewBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIButton btnSubmit, @NonNull HXUIView dividerAccount,
      @NonNull HXUIView dividerPassword, @NonNull HXUIView dividerPinCode,
      @NonNull HXUIEditText etPassword, @NonNull HXUIEditText etPinCode,
      @NonNull Group groupCustomPin, @NonNull Group groupYyb, @NonNull HXUITextView tvAccount,
      @NonNull HXUITextView tvAccountTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dividerAccount = dividerAccount;
    this.dividerPassword = dividerPassword;
    this.dividerPinCode = dividerPinCode;
    this.etPassword = etPassword;
    this.etPinCode = etPinCode;
    this.groupCustomPin = groupCustomPin;
    this.groupYyb = groupYyb;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static PageGmLoginCertificationRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGmLoginCertificationRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // deferred to the addView call below for both flag values.
    View root = inflater.inflate(R.layout.page_gm_login_certification_renew, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGmLoginCertificationRenewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; id still holds the
    // id being looked up at that moment.
    missingId: {
      id = R.id.btn_submit;
      HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.divider_account;
      HXUIView dividerAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccount == null) {
        break missingId;
      }

      id = R.id.divider_password;
      HXUIView dividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.divider_pin_code;
      HXUIView dividerPinCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerPinCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      HXUIEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_pin_code;
      HXUIEditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.group_custom_pin;
      Group groupCustomPin = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomPin == null) {
        break missingId;
      }

      id = R.id.group_yyb;
      Group groupYyb = ViewBindings.findChildViewById(rootView, id);
      if (groupYyb == null) {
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

      // The root cast runs only after all ten lookups succeed, so a root that is not an
      // HXUIScrollView fails with a ClassCastException, not the missing-id message.
      return new PageGmLoginCertificationRenewBinding((HXUIScrollView) rootView, btnSubmit,
          dividerAccount, dividerPassword, dividerPinCode, etPassword, etPinCode, groupCustomPin,
          groupYyb, tvAccount, tvAccountTitle);
    }
    // Example: if btn_submit and divider_account are found but divider_password is not, id is
    // R.id.divider_password here and the message ends with a name of the form
    // package:id/divider_password; only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
