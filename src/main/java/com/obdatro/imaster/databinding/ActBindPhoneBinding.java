/*
 * Binds the act_bind_phone layout in the same way: inflate builds the tree and passes its root to
 * bind, which finds nine child views by id in a fixed order. If all are present, it wraps them and
 * the LinearLayout root in an immutable holder. Otherwise it throws, naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below holds the view whose snake_case id matches its name; despite their names,
   * btnClearCode is an ImageView and llClearPhone a LinearLayout.
   */
  @NonNull
  public final Button btnBindLogin;

  @NonNull
  public final ImageView btnClearCode;

  @NonNull
  public final EditText etBindCode;

  @NonNull
  public final EditText etBindPhone;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout llClearPhone;

  @NonNull
  public final TextView tvAgreeBtn;

  @NonNull
  public final TextView tvMsgCodeInfo;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Private, so only bind creates instances, and only after all nine lookups have returned a view.
   */
  private ActBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindLogin,
      @NonNull ImageView btnClearCode, @NonNull EditText etBindCode, @NonNull EditText etBindPhone,
      @NonNull ImageView ivFinish, @NonNull LinearLayout llClearPhone, @NonNull TextView tvAgreeBtn,
      @NonNull TextView tvMsgCodeInfo, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnBindLogin = btnBindLogin;
    this.btnClearCode = btnClearCode;
    this.etBindCode = etBindCode;
    this.etBindPhone = etBindPhone;
    this.ivFinish = ivFinish;
    this.llClearPhone = llClearPhone;
    this.tvAgreeBtn = tvAgreeBtn;
    this.tvMsgCodeInfo = tvMsgCodeInfo;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that when asked, so bind
    // always sees the same root.
    View root = inflater.inflate(R.layout.act_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Lookups run in the order the constructor takes them, so the reported id is always the
    // earliest missing one in that order.
    missingId: {
      // For example, if only tv_send_code is missing, eight lookups succeed, the ninth breaks out,
      // and the message ends in ":id/tv_send_code".
      id = R.id.btn_bind_login;
      Button btnBindLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBindLogin == null) {
        break missingId;
      }

      id = R.id.btn_clear_code;
      ImageView btnClearCode = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCode == null) {
        break missingId;
      }

      id = R.id.et_bind_code;
      EditText etBindCode = ViewBindings.findChildViewById(rootView, id);
      if (etBindCode == null) {
        break missingId;
      }

      id = R.id.et_bind_phone;
      EditText etBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhone == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ll_clear_phone;
      LinearLayout llClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (llClearPhone == null) {
        break missingId;
      }

      id = R.id.tv_agree_btn;
      TextView tvAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg_code_info;
      TextView tvMsgCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the message below if the root is not a LinearLayout.
      return new ActBindPhoneBinding((LinearLayout) rootView, btnBindLogin, btnClearCode, etBindCode,
          etBindPhone, ivFinish, llClearPhone, tvAgreeBtn, tvMsgCodeInfo, tvSendCode);
    }
    // Converts the id still held from the failed lookup into its "package:id/name" form, so the
    // error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
