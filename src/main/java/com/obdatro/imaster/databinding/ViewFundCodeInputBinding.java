/*
 * Binds view_fund_code_input to an object holding its LinearLayout root, an ImageView and an
 * EditText. The inflate overloads inflate the layout unattached, optionally add it to parent, and
 * call bind. bind finds both children by id and builds the binding, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewFundCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fundCodeInputCloseBtn;

  @NonNull
  public final EditText fundCodeInputEt;

  private ViewFundCodeInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fundCodeInputCloseBtn, @NonNull EditText fundCodeInputEt) {
    this.rootView = rootView;
    this.fundCodeInputCloseBtn = fundCodeInputCloseBtn;
    this.fundCodeInputEt = fundCodeInputEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFundCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFundCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the inflate result; a parent, if given, only
    // contributes layout params until the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_fund_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFundCodeInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // fund_code_input_close_btn is looked up first, so it is the id reported when both children
      // are absent.
      id = R.id.fund_code_input_close_btn;
      ImageView fundCodeInputCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fundCodeInputCloseBtn == null) {
        break missingId;
      }

      id = R.id.fund_code_input_et;
      EditText fundCodeInputEt = ViewBindings.findChildViewById(rootView, id);
      if (fundCodeInputEt == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ViewFundCodeInputBinding((LinearLayout) rootView, fundCodeInputCloseBtn,
          fundCodeInputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
