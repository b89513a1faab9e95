/*
 * Holds typed references to the twelve child views of the fragment_qualification_condition layout,
 * whose root is a LinearLayout, so callers can use fields instead of looking each view up. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind finds
 * every required child by id and either returns a filled binding or throws, naming the first id it
 * could not find. The private constructor is reached only from bind, so each instance holds all
 * twelve children together with the root it was bound from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentQualificationConditionBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModifyAssetProof;

  @NonNull
  public final Button btnModifyBoth;

  @NonNull
  public final Button btnModifyInvestExperience;

  @NonNull
  public final FrameLayout flAssetDataPhoto;

  @NonNull
  public final FrameLayout flInvestDataPhoto;

  @NonNull
  public final LinearLayout llIncomeAsset;

  @NonNull
  public final LinearLayout llIncomeAssetConditionContainer;

  @NonNull
  public final LinearLayout llInvestExperience;

  @NonNull
  public final LinearLayout llInvestExperienceConditionContainer;

  @NonNull
  public final LinearLayout llyPageTopTitle;

  @NonNull
  public final Space spaceMarginHolder;

  @NonNull
  public final TextView txtDataIntroduceEnter;

  private FragmentQualificationConditionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnModifyAssetProof, @NonNull Button btnModifyBoth,
      @NonNull Button btnModifyInvestExperience, @NonNull FrameLayout flAssetDataPhoto,
      @NonNull FrameLayout flInvestDataPhoto, @NonNull LinearLayout llIncomeAsset,
      @NonNull LinearLayout llIncomeAssetConditionContainer,
      @NonNull LinearLayout llInvestExperience,
      @NonNull LinearLayout llInvestExperienceConditionContainer,
      @NonNull LinearLayout llyPageTopTitle, @NonNull Space spaceMarginHolder,
      @NonNull TextView txtDataIntroduceEnter) {
    this.rootView = rootView;
    this.btnModifyAssetProof = btnModifyAssetProof;
    this.btnModifyBoth = btnModifyBoth;
    this.btnModifyInvestExperience = btnModifyInvestExperience;
    this.flAssetDataPhoto = flAssetDataPhoto;
    this.flInvestDataPhoto = flInvestDataPhoto;
    this.llIncomeAsset = llIncomeAsset;
    this.llIncomeAssetConditionContainer = llIncomeAssetConditionContainer;
    this.llInvestExperience = llInvestExperience;
    this.llInvestExperienceConditionContainer = llInvestExperienceConditionContainer;
    this.llyPageTopTitle = llyPageTopTitle;
    this.spaceMarginHolder = spaceMarginHolder;
    this.txtDataIntroduceEnter = txtDataIntroduceEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, whether or not inflate attached it to
    // a parent.
    return rootView;
  }

  @NonNull
  public static FragmentQualificationConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // root stays detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the right type. Attach
    // is forced to false because the inflater would otherwise return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_qualification_condition, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still holds the missing view's id for the message below; the return
    // inside is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.btn_modify_asset_proof;
      // findChildViewById is generic, so the declared type here chooses the cast: a view under
      // this id that is not a Button fails with ClassCastException instead of being reported as
      // missing.
      Button btnModifyAssetProof = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyAssetProof == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first gap; if btn_modify_both and
      // fl_asset_data_photo were both absent, only btn_modify_both would be reported.
      id = R.id.btn_modify_both;
      Button btnModifyBoth = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyBoth == null) {
        break missingId;
      }

      id = R.id.btn_modify_invest_experience;
      Button btnModifyInvestExperience = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyInvestExperience == null) {
        break missingId;
      }

      id = R.id.fl_asset_data_photo;
      FrameLayout flAssetDataPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flAssetDataPhoto == null) {
        break missingId;
      }

      id = R.id.fl_invest_data_photo;
      FrameLayout flInvestDataPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flInvestDataPhoto == null) {
        break missingId;
      }

      id = R.id.ll_income_asset;
      LinearLayout llIncomeAsset = ViewBindings.findChildViewById(rootView, id);
      if (llIncomeAsset == null) {
        break missingId;
      }

      id = R.id.ll_income_asset_condition_container;
      LinearLayout llIncomeAssetConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIncomeAssetConditionContainer == null) {
        break missingId;
      }

      id = R.id.ll_invest_experience;
      LinearLayout llInvestExperience = ViewBindings.findChildViewById(rootView, id);
      if (llInvestExperience == null) {
        break missingId;
      }

      id = R.id.ll_invest_experience_condition_container;
      LinearLayout llInvestExperienceConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInvestExperienceConditionContainer == null) {
        break missingId;
      }

      id = R.id.lly_page_top_title;
      LinearLayout llyPageTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llyPageTopTitle == null) {
        break missingId;
      }

      id = R.id.space_margin_holder;
      Space spaceMarginHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceMarginHolder == null) {
        break missingId;
      }

      id = R.id.txt_data_introduce_enter;
      TextView txtDataIntroduceEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtDataIntroduceEnter == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after every child has been found.
      return new FragmentQualificationConditionBinding((LinearLayout) rootView, btnModifyAssetProof,
          btnModifyBoth, btnModifyInvestExperience, flAssetDataPhoto, flInvestDataPhoto,
          llIncomeAsset, llIncomeAssetConditionContainer, llInvestExperience,
          llInvestExperienceConditionContainer, llyPageTopTitle, spaceMarginHolder,
          txtDataIntroduceEnter);
    }
    // getResourceName turns the int id into its full package:type/name form for the message; an id
    // with no resource entry would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a null binding, so callers never
    // receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
