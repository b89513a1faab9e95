/*
 * Gives typed access to the include_loan_limit_view layout: its root LinearLayout, the nested
 * llLimitInstruction layout and two TextViews. Both inflate overloads build the view tree from the
 * layout resource and hand it to bind, which can also be called directly on a view inflated
 * elsewhere. bind resolves the three children by ID in a fixed order and throws on the first one
 * it cannot find, so the private constructor only ever receives non-null views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class IncludeLoanLimitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLimitInstruction;

  @NonNull
  public final TextView tvLimitApply;

  @NonNull
  public final TextView tvLimitContent;

  private IncludeLoanLimitViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLimitInstruction, @NonNull TextView tvLimitApply,
      @NonNull TextView tvLimitContent) {
    this.rootView = rootView;
    this.llLimitInstruction = llLimitInstruction;
    this.tvLimitApply = tvLimitApply;
    this.tvLimitContent = tvLimitContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoanLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoanLimitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and the add
    // happens below. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_loan_limit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoanLimitViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it searched
    // for. If tv_limit_apply is absent, id equals R.id.tv_limit_apply when the error below is
    // built.
    missingId: {
      id = R.id.ll_limit_instruction;
      LinearLayout llLimitInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llLimitInstruction == null) {
        break missingId;
      }

      id = R.id.tv_limit_apply;
      TextView tvLimitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitApply == null) {
        break missingId;
      }

      id = R.id.tv_limit_content;
      TextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitContent == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new IncludeLoanLimitViewBinding((LinearLayout) rootView, llLimitInstruction,
          tvLimitApply, tvLimitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
