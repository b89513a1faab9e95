/*
 * Binds the fhps_item layout, a LinearLayout root with TextViews tvCqr, tvFa and tvNd. Creation
 * goes through inflate, which can attach the new root to a parent, and then through bind. bind
 * resolves the three children in that order and either returns a binding or throws on the first
 * absent one.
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

public final class FhpsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCqr;

  @NonNull
  public final TextView tvFa;

  @NonNull
  public final TextView tvNd;

  private FhpsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCqr,
      @NonNull TextView tvFa, @NonNull TextView tvNd) {
    this.rootView = rootView;
    this.tvCqr = tvCqr;
    this.tvFa = tvFa;
    this.tvNd = tvNd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhpsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attach, so the root gets no layout
    // parameters from a parent and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fhps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FhpsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, skipping
    // the constructor call. A successful run leaves the block only through return.
    missingId: {
      id = R.id.tv_cqr;
      TextView tvCqr = ViewBindings.findChildViewById(rootView, id);
      if (tvCqr == null) {
        break missingId;
      }

      id = R.id.tv_fa;
      TextView tvFa = ViewBindings.findChildViewById(rootView, id);
      if (tvFa == null) {
        break missingId;
      }

      id = R.id.tv_nd;
      TextView tvNd = ViewBindings.findChildViewById(rootView, id);
      if (tvNd == null) {
        break missingId;
      }

      return new FhpsItemBinding((LinearLayout) rootView, tvCqr, tvFa, tvNd);
    }
    // Example: if tv_cqr and tv_fa exist but tv_nd does not, id is R.id.tv_nd here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
