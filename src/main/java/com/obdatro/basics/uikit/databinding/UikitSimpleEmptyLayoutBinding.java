/*
 * Binds the simple empty-state layout, a LinearLayout root with an image and a text found below
 * it. inflate loads uikit_simple_empty_layout and passes the root to bind. bind collects the views
 * or throws a NullPointerException that names the first missing ID.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitSimpleEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fundEmptyIv;

  @NonNull
  public final LinearLayout fundEmptyLl;

  @NonNull
  public final TextView fundEmptyTv;

  private UikitSimpleEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fundEmptyIv, @NonNull LinearLayout fundEmptyLl,
      @NonNull TextView fundEmptyTv) {
    this.rootView = rootView;
    this.fundEmptyIv = fundEmptyIv;
    this.fundEmptyLl = fundEmptyLl;
    this.fundEmptyTv = fundEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitSimpleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitSimpleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done by hand below, so a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.uikit_simple_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitSimpleEmptyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fund_empty_iv;
      ImageView fundEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (fundEmptyIv == null) {
        break missingId;
      }

      // fundEmptyLl is not looked up: it is the root itself cast to LinearLayout, so fundEmptyLl
      // and getRoot() return the same object. No ID is assigned for it, so id still holds
      // fund_empty_iv until the next lookup sets it.
      LinearLayout fundEmptyLl = (LinearLayout) rootView;

      id = R.id.fund_empty_tv;
      TextView fundEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (fundEmptyTv == null) {
        break missingId;
      }

      // The root is cast a second time here; a root that is not a LinearLayout has already failed
      // at the cast above.
      return new UikitSimpleEmptyLayoutBinding((LinearLayout) rootView, fundEmptyIv, fundEmptyLl,
          fundEmptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
