/*
 * Binds the act_change_trade_psd layout, under a LinearLayout root, to typed references for six
 * named child views: a confirm button, three PasswordEdit fields, a BaseTitle and a phone-info
 * TextView. It holds the same views as ActChangeCapitalPsdBinding without its tip TextView. All
 * construction runs through bind, which returns a binding only when every id resolves.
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

public final class ActChangeTradePsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button findConfirm;

  @NonNull
  public final PasswordEdit oldPassword;

  @NonNull
  public final PasswordEdit registerPasswordFindEt1;

  @NonNull
  public final PasswordEdit registerPasswordFindEt2;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvPhoneInfo;

  /**
   * Private; callers get instances from bind or inflate, so every field is set and non-null.
   */
  private ActChangeTradePsdBinding(@NonNull LinearLayout rootView, @NonNull Button findConfirm,
      @NonNull PasswordEdit oldPassword, @NonNull PasswordEdit registerPasswordFindEt1,
      @NonNull PasswordEdit registerPasswordFindEt2, @NonNull BaseTitle title,
      @NonNull TextView tvPhoneInfo) {
    this.rootView = rootView;
    this.findConfirm = findConfirm;
    this.oldPassword = oldPassword;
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
  public static ActChangeTradePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeTradePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent rather than the new layout, so attach
    // stays false and addView follows; parent must then be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.act_change_trade_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeTradePsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for reporting: with both old_password and title absent, the break
      // happens at old_password and only that id appears in the exception.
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

      // Reached only when all six lookups succeeded; the cast to LinearLayout is the last check.
      return new ActChangeTradePsdBinding((LinearLayout) rootView, findConfirm, oldPassword,
          registerPasswordFindEt1, registerPasswordFindEt2, title, tvPhoneInfo);
    }
    // The int id, still holding the lookup that failed, becomes a package:id/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
