/*
 * Binds the rsi layout, a LinearLayout root with three TextView children: rsi12, rsi24 and rsi6.
 * inflate creates the layout detached, adds it to the parent only when asked, and passes it to
 * bind. bind finds each child by id and throws a NullPointerException naming the first that is
 * absent; otherwise it casts the root and stores all four views.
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

public final class RsiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rsi12;

  @NonNull
  public final TextView rsi24;

  @NonNull
  public final TextView rsi6;

  private RsiBinding(@NonNull LinearLayout rootView, @NonNull TextView rsi12,
      @NonNull TextView rsi24, @NonNull TextView rsi6) {
    this.rootView = rootView;
    this.rsi12 = rsi12;
    this.rsi24 = rsi24;
    this.rsi6 = rsi6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the value bind receives. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run rsi12, rsi24, rsi6 rather than in numeric order, so with rsi24 and rsi6 both
      // missing the message names rsi24.
      id = R.id.rsi12;
      TextView rsi12 = ViewBindings.findChildViewById(rootView, id);
      if (rsi12 == null) {
        break missingId;
      }

      id = R.id.rsi24;
      TextView rsi24 = ViewBindings.findChildViewById(rootView, id);
      if (rsi24 == null) {
        break missingId;
      }

      id = R.id.rsi6;
      TextView rsi6 = ViewBindings.findChildViewById(rootView, id);
      if (rsi6 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RsiBinding((LinearLayout) rootView, rsi12, rsi24, rsi6);
    }
    // id still holds the failed lookup, and getResourceName gives a name like package:id/rsi6 for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
