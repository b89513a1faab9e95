/*
 * Binds the dialog_content_fund_open_account layout, a LinearLayout root holding one CheckBox and
 * one TextView, to final typed fields. Both inflate methods delegate to bind, which must find both
 * children before the private constructor runs.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DialogContentFundOpenAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFundCompanyName;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogContentFundOpenAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFundCompanyName, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.cbFundCompanyName = cbFundCompanyName;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentFundOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to resolve the root's layout parameters, and addView
   * attaches the root afterwards. The returned binding therefore wraps the inflated root, not the
   * parent. Passing attachToParent as true needs a non-null parent.
   */
  @NonNull
  public static DialogContentFundOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_content_fund_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentFundOpenAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checkbox is checked before the title, so if both are absent the exception names
      // cb_fund_company_name.
      id = R.id.cb_fund_company_name;
      CheckBox cbFundCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (cbFundCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogContentFundOpenAccountBinding((LinearLayout) rootView, cbFundCompanyName,
          tvDialogTitle);
    }
    // Reached only by a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
