/*
 * Gives typed access to the three text views of the macd layout, either by inflating that layout
 * or by wrapping a view tree that is already inflated. Both inflate overloads end in bind, the
 * only caller of the private constructor, so every instance holds a LinearLayout root and non-null
 * dea, dif and macd views.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class MacdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dea;

  @NonNull
  public final TextView dif;

  @NonNull
  public final TextView macd;

  private MacdBinding(@NonNull LinearLayout rootView, @NonNull TextView dea,
      @NonNull TextView dif, @NonNull TextView macd) {
    this.rootView = rootView;
    this.dea = dea;
    this.dif = dif;
    this.macd = macd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MacdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are made for the root, and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MacdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout parameters, and the
    // branch below does the adding. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.macd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MacdBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the first missing view: with dea found
    // and dif absent, the message names dif.
    int id;
    missingId: {
      id = R.id.dea;
      TextView dea = ViewBindings.findChildViewById(rootView, id);
      if (dea == null) {
        break missingId;
      }

      id = R.id.dif;
      TextView dif = ViewBindings.findChildViewById(rootView, id);
      if (dif == null) {
        break missingId;
      }

      id = R.id.macd;
      TextView macd = ViewBindings.findChildViewById(rootView, id);
      if (macd == null) {
        break missingId;
      }

      return new MacdBinding((LinearLayout) rootView, dea, dif, macd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
