/*
 * Binds the kdj layout, whose LinearLayout root holds three required TextViews with ids d, j and
 * k, to typed fields. inflate creates the tree and passes it to bind. bind looks the three
 * children up in that order and either builds the instance or throws, naming the first id it could
 * not find.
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

public final class KdjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  private KdjBinding(@NonNull LinearLayout rootView, @NonNull TextView dTv, @NonNull TextView jTv,
      @NonNull TextView kTv) {
    this.rootView = rootView;
    this.d = dTv;
    this.j = jTv;
    this.k = kTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KdjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KdjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kdj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KdjBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order d, j, k decides which id is reported when more than one is missing.
      id = R.id.d;
      TextView dTv = ViewBindings.findChildViewById(rootView, id);
      if (dTv == null) {
        break missingId;
      }

      id = R.id.j;
      TextView jTv = ViewBindings.findChildViewById(rootView, id);
      if (jTv == null) {
        break missingId;
      }

      id = R.id.k;
      TextView kTv = ViewBindings.findChildViewById(rootView, id);
      if (kTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all three children were found.
      return new KdjBinding((LinearLayout) rootView, dTv, jTv, kTv);
    }
    // getResourceName gives the full name of the id still held in id, for example one ending in
    // :id/j when only j is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
