/*
 * Provides field access to eleven views of the fragment_qualification_upload layout, plus its
 * LinearLayout root. The fields form matching asset and invest groups, each a FrameLayout
 * container, select and title LinearLayouts and select and title TextViews, plus one plain View.
 * inflate builds the tree and calls bind, which finds every child under the root by id. The
 * binding is built only once all eleven are present; otherwise a NullPointerException names the
 * first id not found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentQualificationUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAssetDataContainer;

  @NonNull
  public final FrameLayout flInvestDataContainer;

  @NonNull
  public final LinearLayout llAssetDataSelect;

  @NonNull
  public final LinearLayout llAssetDataTitle;

  @NonNull
  public final LinearLayout llInvestDataSelect;

  @NonNull
  public final LinearLayout llInvestDataTitle;

  @NonNull
  public final TextView txtAssetDataSelect;

  @NonNull
  public final TextView txtAssetDataTitle;

  @NonNull
  public final TextView txtInvestDataSelect;

  @NonNull
  public final TextView txtInvestDataTitle;

  /**
   * Typed as plain View, so any view class placed under view_margin_space satisfies the lookup,
   * and callers get only View methods.
   */
  @NonNull
  public final View viewMarginSpace;

  /**
   * Reached only from bind after all eleven lookups succeeded, so the asset and invest fields are
   * always set as a complete pair.
   */
  private FragmentQualificationUploadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAssetDataContainer, @NonNull FrameLayout flInvestDataContainer,
      @NonNull LinearLayout llAssetDataSelect, @NonNull LinearLayout llAssetDataTitle,
      @NonNull LinearLayout llInvestDataSelect, @NonNull LinearLayout llInvestDataTitle,
      @NonNull TextView txtAssetDataSelect, @NonNull TextView txtAssetDataTitle,
      @NonNull TextView txtInvestDataSelect, @NonNull TextView txtInvestDataTitle,
      @NonNull View viewMarginSpace) {
    this.rootView = rootView;
    this.flAssetDataContainer = flAssetDataContainer;
    this.flInvestDataContainer = flInvestDataContainer;
    this.llAssetDataSelect = llAssetDataSelect;
    this.llAssetDataTitle = llAssetDataTitle;
    this.llInvestDataSelect = llInvestDataSelect;
    this.llInvestDataTitle = llInvestDataTitle;
    this.txtAssetDataSelect = txtAssetDataSelect;
    this.txtAssetDataTitle = txtAssetDataTitle;
    this.txtInvestDataSelect = txtInvestDataSelect;
    this.txtInvestDataTitle = txtInvestDataTitle;
    this.viewMarginSpace = viewMarginSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped and the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; attach stays false so the inflater
    // returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_qualification_upload, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it names the missing child. If
    // ll_asset_data_title and view_margin_space were both missing, bind would stop at
    // ll_asset_data_title, the fourth lookup, and never check the rest.
    missingId: {
      id = R.id.fl_asset_data_container;
      // The assignment target sets the cast inside findChildViewById, so a view under this id that
      // is not a FrameLayout throws ClassCastException instead of breaking out.
      FrameLayout flAssetDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAssetDataContainer == null) {
        break missingId;
      }

      id = R.id.fl_invest_data_container;
      FrameLayout flInvestDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInvestDataContainer == null) {
        break missingId;
      }

      id = R.id.ll_asset_data_select;
      LinearLayout llAssetDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAssetDataSelect == null) {
        break missingId;
      }

      id = R.id.ll_asset_data_title;
      LinearLayout llAssetDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAssetDataTitle == null) {
        break missingId;
      }

      id = R.id.ll_invest_data_select;
      LinearLayout llInvestDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (llInvestDataSelect == null) {
        break missingId;
      }

      id = R.id.ll_invest_data_title;
      LinearLayout llInvestDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (llInvestDataTitle == null) {
        break missingId;
      }

      id = R.id.txt_asset_data_select;
      TextView txtAssetDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtAssetDataSelect == null) {
        break missingId;
      }

      id = R.id.txt_asset_data_title;
      TextView txtAssetDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAssetDataTitle == null) {
        break missingId;
      }

      id = R.id.txt_invest_data_select;
      TextView txtInvestDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtInvestDataSelect == null) {
        break missingId;
      }

      id = R.id.txt_invest_data_title;
      TextView txtInvestDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvestDataTitle == null) {
        break missingId;
      }

      id = R.id.view_margin_space;
      View viewMarginSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginSpace == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new FragmentQualificationUploadBinding((LinearLayout) rootView, flAssetDataContainer,
          flInvestDataContainer, llAssetDataSelect, llAssetDataTitle, llInvestDataSelect,
          llInvestDataTitle, txtAssetDataSelect, txtAssetDataTitle, txtInvestDataSelect,
          txtInvestDataTitle, viewMarginSpace);
    }
    // The resource name, not the int id, goes into the message, so the failure can be traced to an
    // id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
