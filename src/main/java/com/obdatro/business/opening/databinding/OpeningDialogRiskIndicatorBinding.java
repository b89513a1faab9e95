/*
 * Binds the opening_dialog_risk_indicator resource: a ConstraintLayout root holding a RecyclerView
 * and an included title block that is wrapped in its own generated binding. inflate creates the
 * tree and hands it to bind, which resolves the children in a fixed order, stops at the first
 * missing id, and only then builds the holder.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.ImasterDialogTipTitleV2Binding;
import com.obdatro.business.opening.R;

@SuppressWarnings("ALL")
public final class OpeningDialogRiskIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogRiskRv;

  /**
   * Holds the nested binding object rather than a View, so the title block's views are reached
   * through it.
   */
  @NonNull
  public final ImasterDialogTipTitleV2Binding titleContainer;

  private OpeningDialogRiskIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogRiskRv,
      @NonNull ImasterDialogTipTitleV2Binding titleContainer) {
    this.rootView = rootView;
    this.dialogRiskRv = dialogRiskRv;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogRiskIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot() to a parent itself when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogRiskIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opening_dialog_risk_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogRiskIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_risk_rv;
      RecyclerView dialogRiskRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogRiskRv == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Found as a plain View because it is the root of an included layout; its children are
      // resolved by the nested bind call below, after this id check passes.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      ImasterDialogTipTitleV2Binding binding_titleContainer = ImasterDialogTipTitleV2Binding.bind(titleContainer);

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-id message.
      return new OpeningDialogRiskIndicatorBinding((ConstraintLayout) rootView, dialogRiskRv,
          binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
