/*
 * Binds the choose_dialog_view layout: a LinearLayout root holding one Button and one TextView,
 * both required. The inflate overloads create the view and call bind, which resolves the two ids
 * in order. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding always has both fields set.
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

public final class ChooseDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a Button, unlike tvCustomerContinue. If btn_customer_choose_later
   * resolves to a view that is not a Button, bind throws ClassCastException when it assigns the
   * found view.
   */
  @NonNull
  public final Button btnCustomerChooseLater;

  @NonNull
  public final TextView tvCustomerContinue;

  private ChooseDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCustomerChooseLater, @NonNull TextView tvCustomerContinue) {
    this.rootView = rootView;
    this.btnCustomerChooseLater = btnCustomerChooseLater;
    this.tvCustomerContinue = tvCustomerContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.choose_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the Button lookup fails, id is R.id.btn_customer_choose_later at the break and the
    // TextView lookup is skipped. If only tv_customer_continue is missing, the message names that
    // id instead.
    missingId: {
      id = R.id.btn_customer_choose_later;
      Button btnCustomerChooseLater = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerChooseLater == null) {
        break missingId;
      }

      id = R.id.tv_customer_continue;
      TextView tvCustomerContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerContinue == null) {
        break missingId;
      }

      // This is reached only with both children found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChooseDialogViewBinding((LinearLayout) rootView, btnCustomerChooseLater,
          tvCustomerContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
