/*
 * Binds the zysr_item layout. inflate builds the view tree, and bind finds two TextViews,
 * tvMainOperIncome and tvProject, under the LinearLayout root and stores them as final fields.
 * Lookups run in that order, and the first missing view ends bind with a NullPointerException
 * naming its resource.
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

public final class ZysrItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMainOperIncome;

  @NonNull
  public final TextView tvProject;

  private ZysrItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMainOperIncome,
      @NonNull TextView tvProject) {
    this.rootView = rootView;
    this.tvMainOperIncome = tvMainOperIncome;
    this.tvProject = tvProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZysrItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZysrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.zysr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZysrItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // If tv_main_oper_income is found but tv_project is not, the break leaves id as
    // R.id.tv_project and the message names it.
    missingId: {
      id = R.id.tv_main_oper_income;
      TextView tvMainOperIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvMainOperIncome == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ZysrItemBinding((LinearLayout) rootView, tvMainOperIncome, tvProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
