/*
 * Gives typed access to five views of the fragment_qualification_prepare layout, three
 * LinearLayouts and two TextViews, under a LinearLayout root. Inflation goes through bind, which
 * looks up each child by id and returns a binding only when all five exist; otherwise it throws
 * with the resource name of the first missing id.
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

public final class FragmentQualificationPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAssetConditionContainer;

  @NonNull
  public final LinearLayout llInvestConditionContainer;

  @NonNull
  public final LinearLayout llQualificationRequirement;

  @NonNull
  public final TextView txtQualificationProcess;

  @NonNull
  public final TextView txtQualificationRequirement;

  /**
   * Called only from bind, once all five children have been found, so no field of an instance is
   * ever null.
   */
  private FragmentQualificationPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAssetConditionContainer,
      @NonNull LinearLayout llInvestConditionContainer,
      @NonNull LinearLayout llQualificationRequirement,
      @NonNull TextView txtQualificationProcess,
      @NonNull TextView txtQualificationRequirement) {
    this.rootView = rootView;
    this.llAssetConditionContainer = llAssetConditionContainer;
    this.llInvestConditionContainer = llInvestConditionContainer;
    this.llQualificationRequirement = llQualificationRequirement;
    this.txtQualificationProcess = txtQualificationProcess;
    this.txtQualificationRequirement = txtQualificationRequirement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here because the inflater would otherwise return the parent rather than
    // the layout root; the parent only supplies layout params, and the add happens below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_qualification_prepare, parent, false);
    // Requesting attachment requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationPrepareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    // Lookups go in the listed order, so with several absent only the earliest is reported; for
    // example, ll_invest_condition_container is reported before txt_qualification_process.
    missingId: {
      id = R.id.ll_asset_condition_container;
      LinearLayout llAssetConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAssetConditionContainer == null) {
        break missingId;
      }

      id = R.id.ll_invest_condition_container;
      LinearLayout llInvestConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInvestConditionContainer == null) {
        break missingId;
      }

      id = R.id.ll_qualification_requirement;
      LinearLayout llQualificationRequirement = ViewBindings.findChildViewById(rootView, id);
      if (llQualificationRequirement == null) {
        break missingId;
      }

      id = R.id.txt_qualification_process;
      TextView txtQualificationProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtQualificationProcess == null) {
        break missingId;
      }

      id = R.id.txt_qualification_requirement;
      TextView txtQualificationRequirement = ViewBindings.findChildViewById(rootView, id);
      if (txtQualificationRequirement == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; rootView must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new FragmentQualificationPrepareBinding((LinearLayout) rootView,
          llAssetConditionContainer, llInvestConditionContainer, llQualificationRequirement,
          txtQualificationProcess, txtQualificationRequirement);
    }
    // The message carries the resource name rather than the raw int, so a missing view shows up by
    // its layout id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
