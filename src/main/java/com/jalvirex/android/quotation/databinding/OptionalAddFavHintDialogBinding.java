/*
 * Connects the optional_add_fav_hint_dialog layout to code by holding its root LinearLayout and
 * the TextView with id tv_edit_belong. Callers either inflate a fresh tree, which passes straight
 * to bind, or call bind on a root they already have; both paths end in the same id lookup and root
 * cast.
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

/**
 * A view binding for layout file: R.layout.optional_add_fav_hint_dialog.
 */
public final class OptionalAddFavHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEditBelong;

  private OptionalAddFavHintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEditBelong) {
    this.rootView = rootView;
    this.tvEditBelong = tvEditBelong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalAddFavHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalAddFavHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if given, still shapes the
    // root's layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.optional_add_fav_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalAddFavHintDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_edit_belong;
      TextView tvEditBelong = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBelong == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OptionalAddFavHintDialogBinding((LinearLayout) rootView, tvEditBelong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
