/*
 * Binds the act_change_capital_psd layout to typed references for its seven named child views: a
 * confirm button, three PasswordEdit fields, a tip TextView, a BaseTitle and a phone-info
 * TextView. Both inflate overloads end in bind, which looks up each child by id and only then
 * calls the private constructor. So an instance exists only when every view was found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.PasswordEdit;

public final class ActChangeCapitalPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button findConfirm;

  @NonNull
  public final PasswordEdit oldPassword;

  @NonNull
  public final TextView psdUseTipTv;

  @NonNull
  public final PasswordEdit registerPasswordFindEt1;

  @NonNull
  public final PasswordEdit registerPasswordFindEt2;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvPhoneInfo;

  /**
   * Private, so bind is the only way to get an instance; it stores the views without checking them
   * and relies on bind's null checks.
   */
  private ActChangeCapitalPsdBinding(@NonNull LinearLayout rootView, @NonNull Button findConfirm,
      @NonNull PasswordEdit oldPassword, @NonNull TextView psdUseTipTv,
      @NonNull PasswordEdit registerPasswordFindEt1, @NonNull PasswordEdit registerPasswordFindEt2,
      @NonNull BaseTitle title, @NonNull TextView tvPhoneInfo) {
    this.rootView = rootView;
    this.findConfirm = findConfirm;
    this.oldPassword = oldPassword;
    this.psdUseTipTv = psdUseTipTv;
    this.registerPasswordFindEt1 = registerPasswordFindEt1;
    this.registerPasswordFindEt2 = registerPasswordFindEt2;
    this.title = title;
    this.tvPhoneInfo = tvPhoneInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeCapitalPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeCapitalPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching happens below
    // instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_change_capital_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeCapitalPsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap: if old_password is absent,
      // find_confirm was already found, id still holds R.id.old_password at the break, and only
      // that name is reported.
      id = R.id.find_confirm;
      Button findConfirm = ViewBindings.findChildViewById(rootView, id);
      if (findConfirm == null) {
        break missingId;
      }

      id = R.id.old_password;
      PasswordEdit oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.psd_use_tip_tv;
      TextView psdUseTipTv = ViewBindings.findChildViewById(rootView, id);
      if (psdUseTipTv == null) {
        break missingId;
      }

      id = R.id.register_password_find_et1;
      PasswordEdit registerPasswordFindEt1 = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordFindEt1 == null) {
        break missingId;
      }

      id = R.id.register_password_find_et2;
      PasswordEdit registerPasswordFindEt2 = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordFindEt2 == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_phone_info;
      TextView tvPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInfo == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      return new ActChangeCapitalPsdBinding((LinearLayout) rootView, findConfirm, oldPassword,
          psdUseTipTv, registerPasswordFindEt1, registerPasswordFindEt2, title, tvPhoneInfo);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
