/*
 * Binds the component_plus_minus_quantity_elder layout, an HXUIConstraintLayout root with
 * etContent, tvIconMinus and tvIconPlus. It has the same fields, lookup order and failure
 * behaviour as ComponentPlusMinusQuantityBinding and differs only in the layout resource it
 * inflates. The private constructor is reached only after all three lookups succeed.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ComponentPlusMinusQuantityElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Non-null on every built binding, because bind throws before construction if R.id.et_content is
   * missing.
   */
  @NonNull
  public final HXUIEditText etContent;

  @NonNull
  public final HXUITextView tvIconMinus;

  @NonNull
  public final HXUITextView tvIconPlus;

  private ComponentPlusMinusQuantityElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etContent, @NonNull HXUITextView tvIconMinus,
      @NonNull HXUITextView tvIconPlus) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvIconMinus = tvIconMinus;
    this.tvIconPlus = tvIconPlus;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlusMinusQuantityElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlusMinusQuantityElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, not parent, so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.component_plus_minus_quantity_elder, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlusMinusQuantityElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_content;
      HXUIEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Reached only after et_content is found; if tv_icon_minus is missing, id stays
      // R.id.tv_icon_minus and the exception names it.
      id = R.id.tv_icon_minus;
      HXUITextView tvIconMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvIconMinus == null) {
        break missingId;
      }

      // The final lookup; failing here reports tv_icon_plus.
      id = R.id.tv_icon_plus;
      HXUITextView tvIconPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvIconPlus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root has any other type.
      return new ComponentPlusMinusQuantityElderBinding((HXUIConstraintLayout) rootView, etContent,
          tvIconMinus, tvIconPlus);
    }
    // Builds the message from the resource name of the id left set at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
