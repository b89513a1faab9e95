/*
 * Gives typed access to the portfolio_list_foot layout's root and its one required child, which
 * are both LinearLayouts. inflate builds the tree and hands the root to bind. bind checks for
 * ll_portfolio_instruction_foot and throws if it is absent. Root and child are kept as separate
 * final references.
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

public final class PortfolioListFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPortfolioInstructionFoot;

  private PortfolioListFootBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPortfolioInstructionFoot) {
    this.rootView = rootView;
    this.llPortfolioInstructionFoot = llPortfolioInstructionFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters; the real attach is the addView call
    // that follows, if the flag is set.
    View root = inflater.inflate(R.layout.portfolio_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioListFootBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_portfolio_instruction_foot;
      // The search covers views beneath the root, not the root itself, so the child must be a
      // descendant even though it shares the root's LinearLayout type.
      LinearLayout llPortfolioInstructionFoot = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolioInstructionFoot == null) {
        break missingId;
      }

      return new PortfolioListFootBinding((LinearLayout) rootView, llPortfolioInstructionFoot);
    }
    // With one lookup, any failure reports ll_portfolio_instruction_foot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
