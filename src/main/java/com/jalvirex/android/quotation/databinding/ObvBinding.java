/*
 * Wraps the obv layout, exposing its root LinearLayout and a single TextView found by the id
 * R.id.obv; inflate builds the tree and delegates to bind, which throws if that view is absent.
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

public final class ObvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView obv;

  private ObvBinding(@NonNull LinearLayout rootView, @NonNull TextView obv) {
    this.rootView = rootView;
    this.obv = obv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.obv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.obv;
      TextView obv = ViewBindings.findChildViewById(rootView, id);
      if (obv == null) {
        break missingId;
      }

      return new ObvBinding((LinearLayout) rootView, obv);
    }
    // Reached only through the break above, so id is R.id.obv and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
