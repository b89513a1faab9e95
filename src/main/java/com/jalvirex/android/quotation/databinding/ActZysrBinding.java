/*
 * Holds typed references to the two child views of the act_zysr layout, a ListInScrollView and a
 * BaseTitle, under a LinearLayout root. Both inflate overloads end in bind, which checks lv_zysr
 * first and then title, so if both are missing only lv_zysr is reported.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

public final class ActZysrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListInScrollView lvZysr;

  @NonNull
  public final BaseTitle title;

  private ActZysrBinding(@NonNull LinearLayout rootView, @NonNull ListInScrollView lvZysr,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.lvZysr = lvZysr;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActZysrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActZysrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attaching happens separately
    // afterwards, so bind always sees the inflated root and never the parent.
    View root = inflater.inflate(R.layout.act_zysr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActZysrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_zysr;
      ListInScrollView lvZysr = ViewBindings.findChildViewById(rootView, id);
      if (lvZysr == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups return a view; the root itself is cast, not searched, so a
      // layout whose root is not a LinearLayout fails here with ClassCastException.
      return new ActZysrBinding((LinearLayout) rootView, lvZysr, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
