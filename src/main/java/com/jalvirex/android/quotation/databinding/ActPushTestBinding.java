/*
 * Binds the act_push_test layout, a LinearLayout root with three Buttons: cancel_all, cancel_one
 * and register. inflate inflates the layout and delegates to bind. bind resolves each button by id
 * and rejects a tree that lacks any of them. The three button fields are assigned once in the
 * private constructor and never change afterwards.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

@Keep
public final class ActPushTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelAll;

  @NonNull
  public final Button cancelOne;

  @NonNull
  public final Button register;

  private ActPushTestBinding(@NonNull LinearLayout rootView, @NonNull Button cancelAll,
      @NonNull Button cancelOne, @NonNull Button register) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.cancelOne = cancelOne;
    this.register = register;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPushTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPushTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attach is false here. When attachToParent
    // is true, parent.addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.act_push_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPushTestBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // The lookups run in the order cancel_all, cancel_one, register, and the first absent one
      // ends the search. If both cancel_one and register are missing, only cancel_one is reported.
      id = R.id.cancel_all;
      // findChildViewById returns a generic type. A view with this id that is not a Button
      // therefore fails with a ClassCastException on this assignment, not as a missing id.
      Button cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.cancel_one;
      Button cancelOne = ViewBindings.findChildViewById(rootView, id);
      if (cancelOne == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      return new ActPushTestBinding((LinearLayout) rootView, cancelAll, cancelOne, register);
    }
    // id still holds the id whose lookup broke out of the block. It is turned into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
