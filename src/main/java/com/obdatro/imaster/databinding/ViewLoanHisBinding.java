/*
 * Binds the view_loan_his layout, whose LinearLayout root must contain one LinearLayout child,
 * exposed as viewLoanHisContainer. inflate builds the hierarchy and delegates to bind, which fails
 * at once when that child is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewLoanHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewLoanHisContainer;

  private ViewLoanHisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewLoanHisContainer) {
    this.rootView = rootView;
    this.viewLoanHisContainer = viewLoanHisContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoanHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoanHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; the parent, when given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.view_loan_his, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoanHisBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed; the check throws directly with the
    // container id's resource name.
    int id = R.id.view_loan_his_container;
    LinearLayout viewLoanHisContainer = ViewBindings.findChildViewById(rootView, id);
    if (viewLoanHisContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root requires it to be a LinearLayout, otherwise ClassCastException.
    return new ViewLoanHisBinding((LinearLayout) rootView, viewLoanHisContainer);
  }
}
