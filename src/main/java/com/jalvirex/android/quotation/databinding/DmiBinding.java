/*
 * Binds the dmi layout, a LinearLayout root and four TextViews held in adx, adxr, mdi and pdi.
 * Either inflate overload leads to bind, which looks up the four children in that order. It builds
 * the binding only when all are present; otherwise it throws, naming the first absent id. The
 * binding keeps no state beyond these final view references, all set in the private constructor.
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

public final class DmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adx;

  @NonNull
  public final TextView adxr;

  @NonNull
  public final TextView mdi;

  @NonNull
  public final TextView pdi;

  /**
   * The constructor is private so a binding can only come from bind, which guarantees every
   * reference passed in is non-null.
   */
  private DmiBinding(@NonNull LinearLayout rootView, @NonNull TextView adx, @NonNull TextView adxr,
      @NonNull TextView mdi, @NonNull TextView pdi) {
    this.rootView = rootView;
    this.adx = adx;
    this.adxr = adxr;
    this.mdi = mdi;
    this.pdi = pdi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching by hand below keeps the return value the inflated root even when
    // a parent is supplied.
    View root = inflater.inflate(R.layout.dmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.adx;
      TextView adx = ViewBindings.findChildViewById(rootView, id);
      if (adx == null) {
        break missingId;
      }

      id = R.id.adxr;
      TextView adxr = ViewBindings.findChildViewById(rootView, id);
      if (adxr == null) {
        break missingId;
      }

      id = R.id.mdi;
      TextView mdi = ViewBindings.findChildViewById(rootView, id);
      if (mdi == null) {
        break missingId;
      }

      id = R.id.pdi;
      TextView pdi = ViewBindings.findChildViewById(rootView, id);
      if (pdi == null) {
        break missingId;
      }

      // This line is reached only after all four lookups returned views; the cast assumes the
      // layout's top element is a LinearLayout.
      return new DmiBinding((LinearLayout) rootView, adx, adxr, mdi, pdi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
