/*
 * Binds the act_loan_instruction layout by finding its ListView and BaseTitle under the inflated
 * root. It keeps them, with that root, in final fields. inflate produces the tree and delegates to
 * bind, which throws instead of building a binding when either id is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActLoanInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvInstruction;

  @NonNull
  public final BaseTitle title;

  private ActLoanInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvInstruction, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.lvInstruction = lvInstruction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoanInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to apply to and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoanInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so that bind receives the
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.act_loan_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoanInstructionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Only the first absent id in this order reaches the message; if lv_instruction is missing,
    // title is never looked up.
    missingId: {
      id = R.id.lv_instruction;
      ListView lvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lvInstruction == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, or this cast fails.
      return new ActLoanInstructionBinding((LinearLayout) rootView, lvInstruction, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
