/*
 * Binds the activity_new_stock_apply layout, a LinearLayout root holding a button, one EditText, a
 * title and six text views, to typed final fields. inflate creates the tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and throws on the first one missing,
 * naming its resource. Otherwise it builds the binding through the private constructor, so a
 * returned binding has all nine child fields set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityNewStockApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * The one editable view in this layout; reading and checking its text is left to the code using
   * this binding.
   */
  @NonNull
  public final EditText etApplyRealNum;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvApplyInstruction;

  @NonNull
  public final TextView tvApplyLimit;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvApplyPrice;

  @NonNull
  public final TextView tvTodayLimit;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityNewStockApplyBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText etApplyRealNum, @NonNull BaseTitle title, @NonNull TextView tvApplyCode,
      @NonNull TextView tvApplyInstruction, @NonNull TextView tvApplyLimit,
      @NonNull TextView tvApplyName, @NonNull TextView tvApplyPrice,
      @NonNull TextView tvTodayLimit) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etApplyRealNum = etApplyRealNum;
    this.title = title;
    this.tvApplyCode = tvApplyCode;
    this.tvApplyInstruction = tvApplyInstruction;
    this.tvApplyLimit = tvApplyLimit;
    this.tvApplyName = tvApplyName;
    this.tvApplyPrice = tvApplyPrice;
    this.tvTodayLimit = tvTodayLimit;
  }

  /**
   * Returns the LinearLayout type, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent is dereferenced to add
   * the root.
   */
  @NonNull
  public static ActivityNewStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and parent only supplies layout params, so the returned view is
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_new_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the new root, so a child missing from the layout throws even after root has
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockApplyBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // Every break leaves this block with id set to the id just checked, skipping the return and
    // falling through to the throw.
    missingId: {
      id = R.id.btn_apply;
      // findChildViewById returns null when no view below rootView has the id; a view with that id
      // but another class fails the assignment's cast with ClassCastException instead.
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_apply_real_num;
      EditText etApplyRealNum = ViewBindings.findChildViewById(rootView, id);
      if (etApplyRealNum == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply_code;
      TextView tvApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_instruction;
      TextView tvApplyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInstruction == null) {
        break missingId;
      }

      id = R.id.tv_apply_limit;
      TextView tvApplyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyLimit == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      TextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_apply_price;
      TextView tvApplyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPrice == null) {
        break missingId;
      }

      id = R.id.tv_today_limit;
      TextView tvTodayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLimit == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast of rootView throws if the
      // layout's root is not a LinearLayout.
      return new ActivityNewStockApplyBinding((LinearLayout) rootView, btnApply, etApplyRealNum,
          title, tvApplyCode, tvApplyInstruction, tvApplyLimit, tvApplyName, tvApplyPrice,
          tvTodayLimit);
    }
    // Turns the numeric id into its resource name for the message, for example
    // com.obdatro.imaster:id/btn_apply when the button is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
