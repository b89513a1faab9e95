/*
 * Holds typed references to the views of the opening_fragment_info_confirm layout, so callers can
 * reach each one without their own findViewById calls. A caller either inflates the layout through
 * one of the inflate methods, both of which end in bind, or hands an already inflated root
 * straight to bind. bind looks up each child by resource ID under the root and wraps the anomaly
 * section in its own nested binding. Only after every lookup has succeeded does it call the
 * private constructor, so an instance never exists with a field unset. The fields are final and
 * set once, and getRoot returns the LinearLayout at the top of the tree.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpenInputEditLayout2;
import com.obdatro.business.opening.widget.OpenInputSelectLayout2;
import com.obdatro.business.opening.widget.OpenInputSelectLayout3;
import com.obdatro.business.opening.widget.OpenProgressLayout;
import com.obdatro.business.opening.widget.OpeningCleanEditView;
import com.obdatro.business.opening.widget.OpeningWrongTipView;

/**
 * Exposes the views as public final fields rather than getters. Because every field is final and
 * the constructor is private, a caller cannot swap a reference after bind has filled it, but it
 * can still change each view's state, such as its text or visibility.
 */
public final class OpeningFragmentInfoConfirmBinding implements ViewBinding {
  /**
   * Top of the inflated tree, typed as LinearLayout because bind casts the root view it receives
   * to that class. It is kept private and reached through getRoot to satisfy the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * line1 to line5 are held as plain View, so callers get no subtype methods on them; bind only
   * checks that each one exists under the root.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * Not a view but a nested binding object. bind finds the view with ID open_anomaly_layout and
   * passes it to OpeningAnomalyLayoutBinding.bind, so that section's own children are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final OpeningAnomalyLayoutBinding openAnomalyLayout;

  @NonNull
  public final OpenProgressLayout openRiskProgressOpl;

  @NonNull
  public final RelativeLayout openingAddressRl;

  @NonNull
  public final TextView openingBrokerErrorMessageInvisibleTv;

  @NonNull
  public final ImageView openingBrokerErrorMessageIv;

  @NonNull
  public final TextView openingBrokerErrorMessageTv;

  @NonNull
  public final TextView openingCustomerManagerInfoTv;

  @NonNull
  public final TextView openingDefaultBusinessDepartmentTv;

  @NonNull
  public final RelativeLayout openingInfoRecommendTitleLayout;

  @NonNull
  public final RelativeLayout openingInputPhoneNumberLayout;

  @NonNull
  public final OpeningCleanEditView openingInputRecommendEt;

  @NonNull
  public final LinearLayoutCompat openingInputRecommendLoadingLayout;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectActualPeopleOl;

  @NonNull
  public final FrameLayout openingInputSelectCompanyLl;

  @NonNull
  public final ImageView openingInputSelectCompanyLoadingIv;

  @NonNull
  public final LinearLayoutCompat openingInputSelectCompanyLoadingLayout;

  /**
   * Typed with a custom widget class. bind assigns the looked-up view to this type, so if the
   * layout puts a different class under this ID, the failure is a ClassCastException at bind time
   * rather than a later surprise.
   */
  @NonNull
  public final OpenInputSelectLayout3 openingInputSelectCompanyOl;

  public final TextView openingInputSelectContactAddressContent;

  @NonNull
  public final OpenInputEditLayout2 openingInputSelectContactAddressEl;

  @NonNull
  public final CheckBox openingInputSelectContactAddressOl;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectContactAddressPicker;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectIdentityOl;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectIdentityTypeOl;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectIncomeOl;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectSchoolOl;

  @NonNull
  public final OpenInputSelectLayout2 openingInputSelectWorkOl;

  @NonNull
  public final RelativeLayout openingPeoplePersonalInfoRl;

  @NonNull
  public final LinearLayoutCompat openingPeopleWorkInfoLl;

  @NonNull
  public final TextView openingPersonageInfoHint;

  @NonNull
  public final LinearLayoutCompat openingPersonageInfoLl;

  @NonNull
  public final RelativeLayout openingPersonageInfoRl;

  @NonNull
  public final ImageView openingPhoneSearchLoadingIv;

  @NonNull
  public final LinearLayout openingRecommendCodeLv;

  @NonNull
  public final TextView openingRecommendCodeTv;

  @NonNull
  public final ImageView openingRecommendExistIv;

  @NonNull
  public final TextView openingRecommendExistTv;

  @NonNull
  public final RelativeLayout openingRecommendNameRv;

  @NonNull
  public final TextView openingRecommendNameTv;

  @NonNull
  public final ImageView openingRecommendNothingIv;

  @NonNull
  public final TextView openingRecommendNothingTv;

  @NonNull
  public final OpeningWrongTipView openingRecommendSelectorErrorLayout;

  @NonNull
  public final LinearLayoutCompat openingRecommendSelectorLayout;

  @NonNull
  public final TextView openingRecommendTitleTv;

  /**
   * Private, so the only way to obtain an instance is through bind, directly or via inflate, which
   * guarantees each argument was found under rootView before any field is set. The parameter order
   * must match the argument order in bind's return statement: many parameters share a type, and a
   * swap would compile without complaint.
   */
  private OpeningFragmentInfoConfirmBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull OpeningAnomalyLayoutBinding openAnomalyLayout,
      @NonNull OpenProgressLayout openRiskProgressOpl, @NonNull RelativeLayout openingAddressRl,
      @NonNull TextView openingBrokerErrorMessageInvisibleTv,
      @NonNull ImageView openingBrokerErrorMessageIv,
      @NonNull TextView openingBrokerErrorMessageTv,
      @NonNull TextView openingCustomerManagerInfoTv,
      @NonNull TextView openingDefaultBusinessDepartmentTv,
      @NonNull RelativeLayout openingInfoRecommendTitleLayout,
      @NonNull RelativeLayout openingInputPhoneNumberLayout,
      @NonNull OpeningCleanEditView openingInputRecommendEt,
      @NonNull LinearLayoutCompat openingInputRecommendLoadingLayout,
      @NonNull OpenInputSelectLayout2 openingInputSelectActualPeopleOl,
      @NonNull FrameLayout openingInputSelectCompanyLl,
      @NonNull ImageView openingInputSelectCompanyLoadingIv,
      @NonNull LinearLayoutCompat openingInputSelectCompanyLoadingLayout,
      @NonNull OpenInputSelectLayout3 openingInputSelectCompanyOl,
      TextView openingInputSelectContactAddressContent,
      @NonNull OpenInputEditLayout2 openingInputSelectContactAddressEl,
      @NonNull CheckBox openingInputSelectContactAddressOl,
      @NonNull OpenInputSelectLayout2 openingInputSelectContactAddressPicker,
      @NonNull OpenInputSelectLayout2 openingInputSelectIdentityOl,
      @NonNull OpenInputSelectLayout2 openingInputSelectIdentityTypeOl,
      @NonNull OpenInputSelectLayout2 openingInputSelectIncomeOl,
      @NonNull OpenInputSelectLayout2 openingInputSelectSchoolOl,
      @NonNull OpenInputSelectLayout2 openingInputSelectWorkOl,
      @NonNull RelativeLayout openingPeoplePersonalInfoRl,
      @NonNull LinearLayoutCompat openingPeopleWorkInfoLl,
      @NonNull TextView openingPersonageInfoHint,
      @NonNull LinearLayoutCompat openingPersonageInfoLl,
      @NonNull RelativeLayout openingPersonageInfoRl,
      @NonNull ImageView openingPhoneSearchLoadingIv, @NonNull LinearLayout openingRecommendCodeLv,
      @NonNull TextView openingRecommendCodeTv, @NonNull ImageView openingRecommendExistIv,
      @NonNull TextView openingRecommendExistTv, @NonNull RelativeLayout openingRecommendNameRv,
      @NonNull TextView openingRecommendNameTv, @NonNull ImageView openingRecommendNothingIv,
      @NonNull TextView openingRecommendNothingTv,
      @NonNull OpeningWrongTipView openingRecommendSelectorErrorLayout,
      @NonNull LinearLayoutCompat openingRecommendSelectorLayout,
      @NonNull TextView openingRecommendTitleTv) {
    // Plain assignments with no checks of their own; all the null checks happen in bind before
    // this constructor is reached.
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.openAnomalyLayout = openAnomalyLayout;
    this.openRiskProgressOpl = openRiskProgressOpl;
    this.openingAddressRl = openingAddressRl;
    this.openingBrokerErrorMessageInvisibleTv = openingBrokerErrorMessageInvisibleTv;
    this.openingBrokerErrorMessageIv = openingBrokerErrorMessageIv;
    this.openingBrokerErrorMessageTv = openingBrokerErrorMessageTv;
    this.openingCustomerManagerInfoTv = openingCustomerManagerInfoTv;
    this.openingDefaultBusinessDepartmentTv = openingDefaultBusinessDepartmentTv;
    this.openingInfoRecommendTitleLayout = openingInfoRecommendTitleLayout;
    this.openingInputPhoneNumberLayout = openingInputPhoneNumberLayout;
    this.openingInputRecommendEt = openingInputRecommendEt;
    this.openingInputRecommendLoadingLayout = openingInputRecommendLoadingLayout;
    this.openingInputSelectActualPeopleOl = openingInputSelectActualPeopleOl;
    this.openingInputSelectCompanyLl = openingInputSelectCompanyLl;
    this.openingInputSelectCompanyLoadingIv = openingInputSelectCompanyLoadingIv;
    this.openingInputSelectCompanyLoadingLayout = openingInputSelectCompanyLoadingLayout;
    this.openingInputSelectCompanyOl = openingInputSelectCompanyOl;
    this.openingInputSelectContactAddressContent = openingInputSelectContactAddressContent;
    this.openingInputSelectContactAddressEl = openingInputSelectContactAddressEl;
    this.openingInputSelectContactAddressOl = openingInputSelectContactAddressOl;
    this.openingInputSelectContactAddressPicker = openingInputSelectContactAddressPicker;
    this.openingInputSelectIdentityOl = openingInputSelectIdentityOl;
    this.openingInputSelectIdentityTypeOl = openingInputSelectIdentityTypeOl;
    this.openingInputSelectIncomeOl = openingInputSelectIncomeOl;
    this.openingInputSelectSchoolOl = openingInputSelectSchoolOl;
    this.openingInputSelectWorkOl = openingInputSelectWorkOl;
    this.openingPeoplePersonalInfoRl = openingPeoplePersonalInfoRl;
    this.openingPeopleWorkInfoLl = openingPeopleWorkInfoLl;
    this.openingPersonageInfoHint = openingPersonageInfoHint;
    this.openingPersonageInfoLl = openingPersonageInfoLl;
    this.openingPersonageInfoRl = openingPersonageInfoRl;
    this.openingPhoneSearchLoadingIv = openingPhoneSearchLoadingIv;
    this.openingRecommendCodeLv = openingRecommendCodeLv;
    this.openingRecommendCodeTv = openingRecommendCodeTv;
    this.openingRecommendExistIv = openingRecommendExistIv;
    this.openingRecommendExistTv = openingRecommendExistTv;
    this.openingRecommendNameRv = openingRecommendNameRv;
    this.openingRecommendNameTv = openingRecommendNameTv;
    this.openingRecommendNothingIv = openingRecommendNothingIv;
    this.openingRecommendNothingTv = openingRecommendNothingTv;
    this.openingRecommendSelectorErrorLayout = openingRecommendSelectorErrorLayout;
    this.openingRecommendSelectorLayout = openingRecommendSelectorLayout;
    this.openingRecommendTitleTv = openingRecommendTitleTv;
  }

  /**
   * Returns the same LinearLayout that bind received, so adding it to a container or setting it as
   * a content view shows the whole layout. The return type is narrowed from View to LinearLayout,
   * which Java allows for an overriding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container and is not
   * attached anywhere. The caller must add getRoot() to a view tree itself, for example by
   * returning it from a fragment's view creation.
   */
  @NonNull
  public static OpeningFragmentInfoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it. With a parent and attachToParent false, the parent is used only to create
   * fitting layout params for the root.
   */
  @NonNull
  public static OpeningFragmentInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when attaching. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind needs the root itself to cast it to
    // LinearLayout and search its children.
    View root = inflater.inflate(R.layout.opening_fragment_info_confirm, parent, false);
    // Attaching here, after inflation, gives the same view tree as inflating with attachToRoot
    // true, while root keeps pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the root has already been added
    // to parent by the time the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as a view handed over by a fragment. The root must be
   * a LinearLayout and must contain every ID looked up below; otherwise the method throws instead
   * of returning a partial binding.
   */
  @NonNull
  public static OpeningFragmentInfoConfirmBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the return with break, so the
    // code after the block runs only on failure. The label shares the name missingId with the
    // String declared after the block, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // id is set before each lookup so that, whenever a break happens, it still holds the ID that
      // was not found. For example, if only opening_address_rl is absent, the lookups from line_1
      // through open_risk_progress_opl succeed, id becomes R.id.opening_address_rl, that lookup
      // returns null, and the thrown message names that ID.
      id = R.id.line_1;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself, and returns null when nothing matches.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.open_anomaly_layout;
      View openAnomalyLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyLayout == null) {
        break missingId;
      }
      // Reached only once the anomaly view is non-null. Its own children are then checked inside
      // OpeningAnomalyLayoutBinding.bind, which runs here, partway through this method and before
      // the remaining lookups.
      OpeningAnomalyLayoutBinding binding_openAnomalyLayout = OpeningAnomalyLayoutBinding.bind(openAnomalyLayout);

      id = R.id.open_risk_progress_opl;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this ID raises ClassCastException here, not the missing-view
      // exception below.
      OpenProgressLayout openRiskProgressOpl = ViewBindings.findChildViewById(rootView, id);
      if (openRiskProgressOpl == null) {
        break missingId;
      }

      id = R.id.opening_address_rl;
      RelativeLayout openingAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (openingAddressRl == null) {
        break missingId;
      }

      id = R.id.opening_broker_error_message_invisible_tv;
      TextView openingBrokerErrorMessageInvisibleTv = ViewBindings.findChildViewById(rootView, id);
      if (openingBrokerErrorMessageInvisibleTv == null) {
        break missingId;
      }

      id = R.id.opening_broker_error_message_iv;
      ImageView openingBrokerErrorMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (openingBrokerErrorMessageIv == null) {
        break missingId;
      }

      id = R.id.opening_broker_error_message_tv;
      TextView openingBrokerErrorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (openingBrokerErrorMessageTv == null) {
        break missingId;
      }

      id = R.id.opening_customer_manager_info_tv;
      TextView openingCustomerManagerInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (openingCustomerManagerInfoTv == null) {
        break missingId;
      }

      id = R.id.opening_default_business_department_tv;
      TextView openingDefaultBusinessDepartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (openingDefaultBusinessDepartmentTv == null) {
        break missingId;
      }

      id = R.id.opening_info_recommend_title_layout;
      RelativeLayout openingInfoRecommendTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingInfoRecommendTitleLayout == null) {
        break missingId;
      }

      id = R.id.opening_input_phone_number_layout;
      RelativeLayout openingInputPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingInputPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.opening_input_recommend_et;
      OpeningCleanEditView openingInputRecommendEt = ViewBindings.findChildViewById(rootView, id);
      if (openingInputRecommendEt == null) {
        break missingId;
      }

      id = R.id.opening_input_recommend_loading_layout;
      LinearLayoutCompat openingInputRecommendLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingInputRecommendLoadingLayout == null) {
        break missingId;
      }

      id = R.id.opening_input_select_actual_people_ol;
      OpenInputSelectLayout2 openingInputSelectActualPeopleOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectActualPeopleOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_company_ll;
      FrameLayout openingInputSelectCompanyLl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectCompanyLl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_company_loading_iv;
      ImageView openingInputSelectCompanyLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectCompanyLoadingIv == null) {
        break missingId;
      }

      id = R.id.opening_input_select_company_loading_layout;
      LinearLayoutCompat openingInputSelectCompanyLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectCompanyLoadingLayout == null) {
        break missingId;
      }

      id = R.id.opening_input_select_company_ol;
      OpenInputSelectLayout3 openingInputSelectCompanyOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectCompanyOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_contact_address_content;
      TextView openingInputSelectContactAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectContactAddressContent == null) {
        break missingId;
      }

      id = R.id.opening_input_select_contact_address_el;
      OpenInputEditLayout2 openingInputSelectContactAddressEl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectContactAddressEl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_contact_address_ol;
      CheckBox openingInputSelectContactAddressOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectContactAddressOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_contact_address_picker;
      OpenInputSelectLayout2 openingInputSelectContactAddressPicker = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectContactAddressPicker == null) {
        break missingId;
      }

      id = R.id.opening_input_select_identity_ol;
      OpenInputSelectLayout2 openingInputSelectIdentityOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectIdentityOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_identity_type_ol;
      OpenInputSelectLayout2 openingInputSelectIdentityTypeOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectIdentityTypeOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_income_ol;
      OpenInputSelectLayout2 openingInputSelectIncomeOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectIncomeOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_school_ol;
      OpenInputSelectLayout2 openingInputSelectSchoolOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectSchoolOl == null) {
        break missingId;
      }

      id = R.id.opening_input_select_work_ol;
      OpenInputSelectLayout2 openingInputSelectWorkOl = ViewBindings.findChildViewById(rootView, id);
      if (openingInputSelectWorkOl == null) {
        break missingId;
      }

      id = R.id.opening_people_personal_info_rl;
      RelativeLayout openingPeoplePersonalInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (openingPeoplePersonalInfoRl == null) {
        break missingId;
      }

      id = R.id.opening_people_work_info_ll;
      LinearLayoutCompat openingPeopleWorkInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (openingPeopleWorkInfoLl == null) {
        break missingId;
      }

      id = R.id.opening_personage_info_hint;
      TextView openingPersonageInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (openingPersonageInfoHint == null) {
        break missingId;
      }

      id = R.id.opening_personage_info_ll;
      LinearLayoutCompat openingPersonageInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (openingPersonageInfoLl == null) {
        break missingId;
      }

      id = R.id.opening_personage_info_rl;
      RelativeLayout openingPersonageInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (openingPersonageInfoRl == null) {
        break missingId;
      }

      id = R.id.opening_phone_search_loading_iv;
      ImageView openingPhoneSearchLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (openingPhoneSearchLoadingIv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_code_lv;
      LinearLayout openingRecommendCodeLv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendCodeLv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_code_tv;
      TextView openingRecommendCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendCodeTv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_exist_iv;
      ImageView openingRecommendExistIv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendExistIv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_exist_tv;
      TextView openingRecommendExistTv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendExistTv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_name_rv;
      RelativeLayout openingRecommendNameRv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendNameRv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_name_tv;
      TextView openingRecommendNameTv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendNameTv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_nothing_iv;
      ImageView openingRecommendNothingIv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendNothingIv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_nothing_tv;
      TextView openingRecommendNothingTv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendNothingTv == null) {
        break missingId;
      }

      id = R.id.opening_recommend_selector_error_layout;
      OpeningWrongTipView openingRecommendSelectorErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendSelectorErrorLayout == null) {
        break missingId;
      }

      id = R.id.opening_recommend_selector_layout;
      LinearLayoutCompat openingRecommendSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendSelectorLayout == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, every local above is non-null. The order of these lookups
      // only decides which missing ID is reported when several are absent, since the first failure
      // ends the search.
      id = R.id.opening_recommend_title_tv;
      TextView openingRecommendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (openingRecommendTitleTv == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is the only check on the root's own type. If the
      // layout's top view is another class, this throws ClassCastException even though every child
      // lookup succeeded.
      return new OpeningFragmentInfoConfirmBinding((LinearLayout) rootView, line1, line2, line3,
          line4, line5, binding_openAnomalyLayout, openRiskProgressOpl, openingAddressRl,
          openingBrokerErrorMessageInvisibleTv, openingBrokerErrorMessageIv,
          openingBrokerErrorMessageTv, openingCustomerManagerInfoTv,
          openingDefaultBusinessDepartmentTv, openingInfoRecommendTitleLayout,
          openingInputPhoneNumberLayout, openingInputRecommendEt,
          openingInputRecommendLoadingLayout, openingInputSelectActualPeopleOl,
          openingInputSelectCompanyLl, openingInputSelectCompanyLoadingIv,
          openingInputSelectCompanyLoadingLayout, openingInputSelectCompanyOl,
          openingInputSelectContactAddressContent, openingInputSelectContactAddressEl,
          openingInputSelectContactAddressOl, openingInputSelectContactAddressPicker,
          openingInputSelectIdentityOl, openingInputSelectIdentityTypeOl,
          openingInputSelectIncomeOl, openingInputSelectSchoolOl, openingInputSelectWorkOl,
          openingPeoplePersonalInfoRl, openingPeopleWorkInfoLl, openingPersonageInfoHint,
          openingPersonageInfoLl, openingPersonageInfoRl, openingPhoneSearchLoadingIv,
          openingRecommendCodeLv, openingRecommendCodeTv, openingRecommendExistIv,
          openingRecommendExistTv, openingRecommendNameRv, openingRecommendNameTv,
          openingRecommendNothingIv, openingRecommendNothingTv,
          openingRecommendSelectorErrorLayout, openingRecommendSelectorLayout,
          openingRecommendTitleTv);
    }
    // Reached only by break. getResourceName turns the numeric ID into its full resource name in
    // package:type/entry form, so the message names the view by its layout ID rather than by a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returned as null, so callers never hold a binding
    // with a missing field. The exception carries no cause, only the name of the first ID that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
