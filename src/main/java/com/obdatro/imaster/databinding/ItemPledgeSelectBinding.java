/*
 * Binds the item_pledge_select layout, a LinearLayout root with a PledgeSelectView and a CheckBox
 * below it, to typed fields. inflate builds the view tree and calls bind. bind takes the root
 * itself as llPledgeLayout and finds the two other children by ID. If either is missing, it throws
 * a NullPointerException naming that one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.pledge.PledgeSelectView;

public final class ItemPledgeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; changes made through either field affect the one root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llPledgeLayout;

  /**
   * A custom view type from another package; binding only requires that the view with ID pledge is
   * of this type.
   */
  @NonNull
  public final PledgeSelectView pledge;

  @NonNull
  public final CheckBox pledgeCheck;

  private ItemPledgeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPledgeLayout, @NonNull PledgeSelectView pledge,
      @NonNull CheckBox pledgeCheck) {
    this.rootView = rootView;
    this.llPledgeLayout = llPledgeLayout;
    this.pledge = pledge;
    this.pledgeCheck = pledgeCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params, which the caller must add before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pledge_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast instead of being looked up because findChildViewById searches only the
      // root's children, not the root itself. The cast comes before any lookup, so a root that is
      // not a LinearLayout fails with a ClassCastException first.
      LinearLayout llPledgeLayout = (LinearLayout) rootView;
      id = R.id.pledge;
      PledgeSelectView pledge = ViewBindings.findChildViewById(rootView, id);
      if (pledge == null) {
        break missingId;
      }

      // Reached only when pledge was found; if both children are missing, the message names
      // pledge.
      id = R.id.pledge_check;
      CheckBox pledgeCheck = ViewBindings.findChildViewById(rootView, id);
      if (pledgeCheck == null) {
        break missingId;
      }

      return new ItemPledgeSelectBinding((LinearLayout) rootView, llPledgeLayout, pledge,
          pledgeCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
