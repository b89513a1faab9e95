/*
 * Binds the register_success layout to typed fields. Both inflate overloads build the view tree
 * and pass it to bind, so a fresh tree and an already-inflated one go through the same checks.
 * bind looks up two required descendants by id and wraps them, with the root, in a holder whose
 * fields are final.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class RegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLookLayout;

  @NonNull
  public final Button regSuccessOpen;

  private RegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLookLayout, @NonNull Button regSuccessOpen) {
    this.rootView = rootView;
    this.llLookLayout = llLookLayout;
    this.regSuccessOpen = regSuccessOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag forced to false, so parent only supplies layout parameters.
    // Attaching happens in the next step, so a true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first
    // missing view in this order, and the code after the block turns it into a resource name for
    // the exception message.
    missingId: {
      id = R.id.ll_look_layout;
      LinearLayout llLookLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLookLayout == null) {
        break missingId;
      }

      id = R.id.reg_success_open;
      Button regSuccessOpen = ViewBindings.findChildViewById(rootView, id);
      if (regSuccessOpen == null) {
        break missingId;
      }

      return new RegisterSuccessBinding((LinearLayout) rootView, llLookLayout, regSuccessOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
