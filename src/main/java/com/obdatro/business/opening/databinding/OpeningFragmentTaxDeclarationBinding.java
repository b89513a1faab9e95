/*
 * Holds typed references to 43 views of the tax declaration layout, so callers reach them as
 * fields instead of looking each one up. Callers enter through inflate, which builds
 * R.layout.opening_fragment_tax_declaration and passes the result to bind, or call bind directly
 * with a view that is already inflated. bind looks up all 43 views under the root in a fixed
 * order. If every one is found, it passes them with the root to the private constructor; the first
 * view that is absent stops the search and raises a NullPointerException naming its id. After that
 * the object only stores these references, and getRoot returns the top LinearLayout.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.InformationTitleLayout;
import com.obdatro.business.opening.widget.OpenInputEditLayout;
import com.obdatro.business.opening.widget.OpenProgressLayout;
import com.obdatro.imaster.basics.uikit.widget.IMasterShadowLayout;

/**
 * Every public field is final and non-null, because the only constructor is private and bind calls
 * it only after every lookup has succeeded, so a holder never exists with a gap in it.
 */
public final class OpeningFragmentTaxDeclarationBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to LinearLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field below is found under rootView by bind and never re-read, so a reference stays
   * tied to the hierarchy that was bound.
   */
  @NonNull
  public final ImageView ivReasonOne;

  @NonNull
  public final ImageView ivReasonTwo;

  /**
   * The Cn and En fields come in pairs that share the rest of their name; each pair is two
   * separate views with their own ids, so changing one member does not touch the other.
   */
  @NonNull
  public final LinearLayout llBirthplaceCnTitle;

  @NonNull
  public final LinearLayout llBirthplaceEnTitle;

  @NonNull
  public final LinearLayout llCurrentResidenceCnTitle;

  @NonNull
  public final LinearLayout llCurrentResidenceEnTitle;

  @NonNull
  public final LinearLayout llNameTitle;

  /**
   * Typed as InformationTitleLayout; bind checks only that a view with the id exists, and the cast
   * to this type happens when bind stores the lookup result.
   */
  @NonNull
  public final InformationTitleLayout llOpeningBirthplaceInfo;

  @NonNull
  public final InformationTitleLayout llOpeningCurrentResidenceInfo;

  @NonNull
  public final InformationTitleLayout llOpeningNameInfo;

  @NonNull
  public final InformationTitleLayout llOpeningTaxpayerInfo;

  @NonNull
  public final LinearLayout llOpeningTaxpayersReasonSelTitle;

  @NonNull
  public final LinearLayout llSurnameTitle;

  @NonNull
  public final LinearLayout llTaxpayerTitle;

  @NonNull
  public final OpenProgressLayout openBindBankProgressOpl;

  /**
   * The OpenInputEditLayout fields, 21 in all counting rlNameOl and rlSurnameOl, form the largest
   * group held here.
   */
  @NonNull
  public final OpenInputEditLayout openingAddressCnOl;

  @NonNull
  public final OpenInputEditLayout openingAddressEnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceAddressCnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceAddressEnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceCityCnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceCityEnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceNationalityCnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceNationalityEnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceProvinceCnOl;

  @NonNull
  public final OpenInputEditLayout openingBirthplaceProvinceEnOl;

  @NonNull
  public final OpenInputEditLayout openingCityCnOl;

  @NonNull
  public final OpenInputEditLayout openingCityEnOl;

  @NonNull
  public final OpenInputEditLayout openingNationalityCnOl;

  @NonNull
  public final OpenInputEditLayout openingNationalityEnOl;

  @NonNull
  public final OpenInputEditLayout openingProvinceCnOl;

  @NonNull
  public final OpenInputEditLayout openingProvinceEnOl;

  @NonNull
  public final OpenInputEditLayout openingReasonOl;

  @NonNull
  public final OpenInputEditLayout openingTaxpayerOneOl;

  @NonNull
  public final OpenInputEditLayout openingTaxpayerTwoOl;

  @NonNull
  public final OpenInputEditLayout rlNameOl;

  /**
   * The four IMasterShadowLayout fields hold the views whose ids start with rl_opening_; the rl
   * prefix is not a sign of RelativeLayout, since only rlReasonOne and rlReasonTwo have that type.
   */
  @NonNull
  public final IMasterShadowLayout rlOpeningAddressInfo;

  @NonNull
  public final IMasterShadowLayout rlOpeningBirthplaceInfo;

  @NonNull
  public final IMasterShadowLayout rlOpeningNameInfo;

  @NonNull
  public final IMasterShadowLayout rlOpeningTaxpayerInfo;

  @NonNull
  public final RelativeLayout rlReasonOne;

  @NonNull
  public final RelativeLayout rlReasonTwo;

  @NonNull
  public final OpenInputEditLayout rlSurnameOl;

  /**
   * The only plain TextView held, and the last view bind looks up.
   */
  @NonNull
  public final TextView tvOpeningNameSubtitle;

  /**
   * Private, so bind is the single way to build a holder; it stores the references as given and
   * does no checks of its own, relying on bind having rejected nulls.
   */
  private OpeningFragmentTaxDeclarationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReasonOne, @NonNull ImageView ivReasonTwo,
      @NonNull LinearLayout llBirthplaceCnTitle, @NonNull LinearLayout llBirthplaceEnTitle,
      @NonNull LinearLayout llCurrentResidenceCnTitle,
      @NonNull LinearLayout llCurrentResidenceEnTitle, @NonNull LinearLayout llNameTitle,
      @NonNull InformationTitleLayout llOpeningBirthplaceInfo,
      @NonNull InformationTitleLayout llOpeningCurrentResidenceInfo,
      @NonNull InformationTitleLayout llOpeningNameInfo,
      @NonNull InformationTitleLayout llOpeningTaxpayerInfo,
      @NonNull LinearLayout llOpeningTaxpayersReasonSelTitle,
      @NonNull LinearLayout llSurnameTitle, @NonNull LinearLayout llTaxpayerTitle,
      @NonNull OpenProgressLayout openBindBankProgressOpl,
      @NonNull OpenInputEditLayout openingAddressCnOl,
      @NonNull OpenInputEditLayout openingAddressEnOl,
      @NonNull OpenInputEditLayout openingBirthplaceAddressCnOl,
      @NonNull OpenInputEditLayout openingBirthplaceAddressEnOl,
      @NonNull OpenInputEditLayout openingBirthplaceCityCnOl,
      @NonNull OpenInputEditLayout openingBirthplaceCityEnOl,
      @NonNull OpenInputEditLayout openingBirthplaceNationalityCnOl,
      @NonNull OpenInputEditLayout openingBirthplaceNationalityEnOl,
      @NonNull OpenInputEditLayout openingBirthplaceProvinceCnOl,
      @NonNull OpenInputEditLayout openingBirthplaceProvinceEnOl,
      @NonNull OpenInputEditLayout openingCityCnOl, @NonNull OpenInputEditLayout openingCityEnOl,
      @NonNull OpenInputEditLayout openingNationalityCnOl,
      @NonNull OpenInputEditLayout openingNationalityEnOl,
      @NonNull OpenInputEditLayout openingProvinceCnOl,
      @NonNull OpenInputEditLayout openingProvinceEnOl,
      @NonNull OpenInputEditLayout openingReasonOl,
      @NonNull OpenInputEditLayout openingTaxpayerOneOl,
      @NonNull OpenInputEditLayout openingTaxpayerTwoOl, @NonNull OpenInputEditLayout rlNameOl,
      @NonNull IMasterShadowLayout rlOpeningAddressInfo,
      @NonNull IMasterShadowLayout rlOpeningBirthplaceInfo,
      @NonNull IMasterShadowLayout rlOpeningNameInfo,
      @NonNull IMasterShadowLayout rlOpeningTaxpayerInfo, @NonNull RelativeLayout rlReasonOne,
      @NonNull RelativeLayout rlReasonTwo, @NonNull OpenInputEditLayout rlSurnameOl,
      @NonNull TextView tvOpeningNameSubtitle) {
    // Assignment order mirrors the parameter list; most arguments share a few types, so swapping
    // two of the same type in bind's call would still compile but bind the wrong view.
    this.rootView = rootView;
    this.ivReasonOne = ivReasonOne;
    this.ivReasonTwo = ivReasonTwo;
    this.llBirthplaceCnTitle = llBirthplaceCnTitle;
    this.llBirthplaceEnTitle = llBirthplaceEnTitle;
    this.llCurrentResidenceCnTitle = llCurrentResidenceCnTitle;
    this.llCurrentResidenceEnTitle = llCurrentResidenceEnTitle;
    this.llNameTitle = llNameTitle;
    this.llOpeningBirthplaceInfo = llOpeningBirthplaceInfo;
    this.llOpeningCurrentResidenceInfo = llOpeningCurrentResidenceInfo;
    this.llOpeningNameInfo = llOpeningNameInfo;
    this.llOpeningTaxpayerInfo = llOpeningTaxpayerInfo;
    this.llOpeningTaxpayersReasonSelTitle = llOpeningTaxpayersReasonSelTitle;
    this.llSurnameTitle = llSurnameTitle;
    this.llTaxpayerTitle = llTaxpayerTitle;
    this.openBindBankProgressOpl = openBindBankProgressOpl;
    this.openingAddressCnOl = openingAddressCnOl;
    this.openingAddressEnOl = openingAddressEnOl;
    this.openingBirthplaceAddressCnOl = openingBirthplaceAddressCnOl;
    this.openingBirthplaceAddressEnOl = openingBirthplaceAddressEnOl;
    this.openingBirthplaceCityCnOl = openingBirthplaceCityCnOl;
    this.openingBirthplaceCityEnOl = openingBirthplaceCityEnOl;
    this.openingBirthplaceNationalityCnOl = openingBirthplaceNationalityCnOl;
    this.openingBirthplaceNationalityEnOl = openingBirthplaceNationalityEnOl;
    this.openingBirthplaceProvinceCnOl = openingBirthplaceProvinceCnOl;
    this.openingBirthplaceProvinceEnOl = openingBirthplaceProvinceEnOl;
    this.openingCityCnOl = openingCityCnOl;
    this.openingCityEnOl = openingCityEnOl;
    this.openingNationalityCnOl = openingNationalityCnOl;
    this.openingNationalityEnOl = openingNationalityEnOl;
    this.openingProvinceCnOl = openingProvinceCnOl;
    this.openingProvinceEnOl = openingProvinceEnOl;
    this.openingReasonOl = openingReasonOl;
    this.openingTaxpayerOneOl = openingTaxpayerOneOl;
    this.openingTaxpayerTwoOl = openingTaxpayerTwoOl;
    this.rlNameOl = rlNameOl;
    this.rlOpeningAddressInfo = rlOpeningAddressInfo;
    this.rlOpeningBirthplaceInfo = rlOpeningBirthplaceInfo;
    this.rlOpeningNameInfo = rlOpeningNameInfo;
    this.rlOpeningTaxpayerInfo = rlOpeningTaxpayerInfo;
    this.rlReasonOne = rlReasonOne;
    this.rlReasonTwo = rlReasonTwo;
    this.rlSurnameOl = rlSurnameOl;
    this.tvOpeningNameSubtitle = tvOpeningNameSubtitle;
  }

  /**
   * Satisfies ViewBinding by returning the exact view passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningFragmentTaxDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params, so the root's layout_ attributes
    // from the XML are dropped; the three-argument form keeps them when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningFragmentTaxDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because LayoutInflater returns the parent rather than the
    // new view when it attaches; the parent is still passed so the root gets layout params built
    // for it.
    View root = inflater.inflate(R.layout.opening_fragment_tax_declaration, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout. attachToParent true needs a
    // non-null parent, since parent.addView would otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing id still throws even though the view already
    // sits in the parent.
    return bind(root);
  }

  /**
   * Accepts any view holding these ids beneath it, not only one from inflate. Lookups run top to
   * bottom, so only the first gap is reported: if both rl_reason_one and tv_opening_name_subtitle
   * are absent, the search stops at rl_reason_one and the later gap goes unreported.
   */
  @NonNull
  public static OpeningFragmentTaxDeclarationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: a successful pass returns from inside it, so the code after the block runs
    // only on a break.
    missingId: {
      // id is set before each lookup so that, when a break fires, it still holds the id that
      // failed.
      id = R.id.iv_reason_one;
      // ViewBindings.findChildViewById returns null when no view with this id exists under
      // rootView; a view whose class does not fit the declared type throws ClassCastException at
      // this assignment instead, outside the missing-id path.
      ImageView ivReasonOne = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonOne == null) {
        break missingId;
      }

      id = R.id.iv_reason_two;
      ImageView ivReasonTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonTwo == null) {
        break missingId;
      }

      id = R.id.ll_birthplace_cn_title;
      LinearLayout llBirthplaceCnTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBirthplaceCnTitle == null) {
        break missingId;
      }

      id = R.id.ll_birthplace_en_title;
      LinearLayout llBirthplaceEnTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBirthplaceEnTitle == null) {
        break missingId;
      }

      id = R.id.ll_current_residence_cn_title;
      LinearLayout llCurrentResidenceCnTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentResidenceCnTitle == null) {
        break missingId;
      }

      id = R.id.ll_current_residence_en_title;
      LinearLayout llCurrentResidenceEnTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentResidenceEnTitle == null) {
        break missingId;
      }

      id = R.id.ll_name_title;
      LinearLayout llNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNameTitle == null) {
        break missingId;
      }

      id = R.id.ll_opening_birthplace_info;
      InformationTitleLayout llOpeningBirthplaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningBirthplaceInfo == null) {
        break missingId;
      }

      id = R.id.ll_opening_current_residence_info;
      InformationTitleLayout llOpeningCurrentResidenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningCurrentResidenceInfo == null) {
        break missingId;
      }

      id = R.id.ll_opening_name_info;
      InformationTitleLayout llOpeningNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningNameInfo == null) {
        break missingId;
      }

      id = R.id.ll_opening_taxpayer_info;
      InformationTitleLayout llOpeningTaxpayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningTaxpayerInfo == null) {
        break missingId;
      }

      id = R.id.ll_opening_taxpayers_reason_sel_title;
      LinearLayout llOpeningTaxpayersReasonSelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningTaxpayersReasonSelTitle == null) {
        break missingId;
      }

      id = R.id.ll_surname_title;
      LinearLayout llSurnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSurnameTitle == null) {
        break missingId;
      }

      id = R.id.ll_taxpayer_title;
      LinearLayout llTaxpayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTaxpayerTitle == null) {
        break missingId;
      }

      // The single OpenProgressLayout in the set; like every other lookup it is required, so a
      // layout without it cannot be bound.
      id = R.id.open_bind_bank_progress_opl;
      OpenProgressLayout openBindBankProgressOpl = ViewBindings.findChildViewById(rootView, id);
      if (openBindBankProgressOpl == null) {
        break missingId;
      }

      // The Cn and En lookups for each pair run back to back, so when both views of a pair are
      // absent the Cn id is the one reported.
      id = R.id.opening_address_cn_ol;
      OpenInputEditLayout openingAddressCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingAddressCnOl == null) {
        break missingId;
      }

      id = R.id.opening_address_en_ol;
      OpenInputEditLayout openingAddressEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingAddressEnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_address_cn_ol;
      OpenInputEditLayout openingBirthplaceAddressCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceAddressCnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_address_en_ol;
      OpenInputEditLayout openingBirthplaceAddressEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceAddressEnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_city_cn_ol;
      OpenInputEditLayout openingBirthplaceCityCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceCityCnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_city_en_ol;
      OpenInputEditLayout openingBirthplaceCityEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceCityEnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_nationality_cn_ol;
      OpenInputEditLayout openingBirthplaceNationalityCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceNationalityCnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_nationality_en_ol;
      OpenInputEditLayout openingBirthplaceNationalityEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceNationalityEnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_province_cn_ol;
      OpenInputEditLayout openingBirthplaceProvinceCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceProvinceCnOl == null) {
        break missingId;
      }

      id = R.id.opening_birthplace_province_en_ol;
      OpenInputEditLayout openingBirthplaceProvinceEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingBirthplaceProvinceEnOl == null) {
        break missingId;
      }

      id = R.id.opening_city_cn_ol;
      OpenInputEditLayout openingCityCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingCityCnOl == null) {
        break missingId;
      }

      id = R.id.opening_city_en_ol;
      OpenInputEditLayout openingCityEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingCityEnOl == null) {
        break missingId;
      }

      id = R.id.opening_nationality_cn_ol;
      OpenInputEditLayout openingNationalityCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingNationalityCnOl == null) {
        break missingId;
      }

      id = R.id.opening_nationality_en_ol;
      OpenInputEditLayout openingNationalityEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingNationalityEnOl == null) {
        break missingId;
      }

      id = R.id.opening_province_cn_ol;
      OpenInputEditLayout openingProvinceCnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingProvinceCnOl == null) {
        break missingId;
      }

      id = R.id.opening_province_en_ol;
      OpenInputEditLayout openingProvinceEnOl = ViewBindings.findChildViewById(rootView, id);
      if (openingProvinceEnOl == null) {
        break missingId;
      }

      id = R.id.opening_reason_ol;
      OpenInputEditLayout openingReasonOl = ViewBindings.findChildViewById(rootView, id);
      if (openingReasonOl == null) {
        break missingId;
      }

      id = R.id.opening_taxpayer_one_ol;
      OpenInputEditLayout openingTaxpayerOneOl = ViewBindings.findChildViewById(rootView, id);
      if (openingTaxpayerOneOl == null) {
        break missingId;
      }

      id = R.id.opening_taxpayer_two_ol;
      OpenInputEditLayout openingTaxpayerTwoOl = ViewBindings.findChildViewById(rootView, id);
      if (openingTaxpayerTwoOl == null) {
        break missingId;
      }

      id = R.id.rl_name_ol;
      OpenInputEditLayout rlNameOl = ViewBindings.findChildViewById(rootView, id);
      if (rlNameOl == null) {
        break missingId;
      }

      // These four ids begin with rl_ but are looked up as IMasterShadowLayout, matching their
      // fields.
      id = R.id.rl_opening_address_info;
      IMasterShadowLayout rlOpeningAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOpeningAddressInfo == null) {
        break missingId;
      }

      id = R.id.rl_opening_birthplace_info;
      IMasterShadowLayout rlOpeningBirthplaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOpeningBirthplaceInfo == null) {
        break missingId;
      }

      id = R.id.rl_opening_name_info;
      IMasterShadowLayout rlOpeningNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOpeningNameInfo == null) {
        break missingId;
      }

      id = R.id.rl_opening_taxpayer_info;
      IMasterShadowLayout rlOpeningTaxpayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOpeningTaxpayerInfo == null) {
        break missingId;
      }

      // The first lookups typed as RelativeLayout; a view under rl_reason_one of another class
      // fails by cast, not by the null check.
      id = R.id.rl_reason_one;
      RelativeLayout rlReasonOne = ViewBindings.findChildViewById(rootView, id);
      if (rlReasonOne == null) {
        break missingId;
      }

      id = R.id.rl_reason_two;
      RelativeLayout rlReasonTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlReasonTwo == null) {
        break missingId;
      }

      id = R.id.rl_surname_ol;
      OpenInputEditLayout rlSurnameOl = ViewBindings.findChildViewById(rootView, id);
      if (rlSurnameOl == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 43 ids resolved.
      id = R.id.tv_opening_name_subtitle;
      TextView tvOpeningNameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningNameSubtitle == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root itself; the argument order has to match
      // the constructor's parameter list exactly.
      return new OpeningFragmentTaxDeclarationBinding((LinearLayout) rootView, ivReasonOne,
          ivReasonTwo, llBirthplaceCnTitle, llBirthplaceEnTitle, llCurrentResidenceCnTitle,
          llCurrentResidenceEnTitle, llNameTitle, llOpeningBirthplaceInfo,
          llOpeningCurrentResidenceInfo, llOpeningNameInfo, llOpeningTaxpayerInfo,
          llOpeningTaxpayersReasonSelTitle, llSurnameTitle, llTaxpayerTitle, openBindBankProgressOpl,
          openingAddressCnOl, openingAddressEnOl, openingBirthplaceAddressCnOl,
          openingBirthplaceAddressEnOl, openingBirthplaceCityCnOl, openingBirthplaceCityEnOl,
          openingBirthplaceNationalityCnOl, openingBirthplaceNationalityEnOl,
          openingBirthplaceProvinceCnOl, openingBirthplaceProvinceEnOl, openingCityCnOl,
          openingCityEnOl, openingNationalityCnOl, openingNationalityEnOl, openingProvinceCnOl,
          openingProvinceEnOl, openingReasonOl, openingTaxpayerOneOl, openingTaxpayerTwoOl, rlNameOl,
          rlOpeningAddressInfo, rlOpeningBirthplaceInfo, rlOpeningNameInfo, rlOpeningTaxpayerInfo,
          rlReasonOne, rlReasonTwo, rlSurnameOl, tvOpeningNameSubtitle);
    }
    // Turns the failed numeric id back into its full resource name, of the form package:id/entry,
    // such as one ending in :id/iv_reason_one, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to recover from a layout lacking one
    // of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
