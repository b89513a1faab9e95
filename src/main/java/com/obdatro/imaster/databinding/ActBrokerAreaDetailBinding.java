/*
 * Binds the views of the act_broker_area_detail layout to typed, non-null fields, so a screen can
 * reach each child without repeating id lookups. There are two ways in. inflate builds the tree
 * from the layout and passes its root to bind, or a caller that inflated the layout itself calls
 * bind directly. bind looks up every required child by id and calls the private constructor only
 * after all lookups succeed. A missing child ends bind with a NullPointerException that names the
 * child's resource entry, so no partly filled binding is ever returned.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Holds one reference per bound child plus the root. Every field is final and assigned once in the
 * constructor, so an instance stays tied to the single view tree it was built from.
 */
public final class ActBrokerAreaDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private so callers reach it only through getRoot. getRoot returns
   * it already narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView businessHall;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView ivChooseCityRedirect;

  @NonNull
  public final ImageView ivChooseDepartmentRedirect;

  @NonNull
  public final ImageView ivChooseProvinceRedirect;

  @NonNull
  public final ImageView ivCustomerPhoto;

  @NonNull
  public final LinearLayout llAddBroker;

  @NonNull
  public final LinearLayout llChangeBroker;

  @NonNull
  public final LinearLayout llChannelWarn;

  @NonNull
  public final LinearLayout llChooseCustomer;

  @NonNull
  public final LinearLayout llOpenWarn;

  @NonNull
  public final TextView province;

  @NonNull
  public final RelativeLayout rlChooseCity;

  @NonNull
  public final RelativeLayout rlChooseCustomerTitle;

  @NonNull
  public final RelativeLayout rlChooseDepartment;

  @NonNull
  public final RelativeLayout rlChooseProvince;

  @NonNull
  public final TextView textChooseChange;

  @NonNull
  public final TextView textChooseDel;

  /**
   * Typed as the app's own BaseTitle view rather than a framework widget. The view under the title
   * id must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvChannelWarn;

  @NonNull
  public final TextView tvChooseBrokerTitle;

  @NonNull
  public final TextView tvChooseCity;

  @NonNull
  public final TextView tvChooseDepartment;

  @NonNull
  public final TextView tvChooseProvince;

  @NonNull
  public final TextView tvCustomerAgentRoot;

  /**
   * Held as a LinearLayout although its name starts with tv. It is bound under its own _layout id,
   * separately from tvCustomerAgentRoot, and the business scope and contract date pairs below
   * follow the same pattern.
   */
  @NonNull
  public final LinearLayout tvCustomerAgentRootLayout;

  @NonNull
  public final TextView tvCustomerBusinessScope;

  @NonNull
  public final LinearLayout tvCustomerBusinessScopeLayout;

  @NonNull
  public final TextView tvCustomerContractDate;

  @NonNull
  public final LinearLayout tvCustomerContractDateLayout;

  @NonNull
  public final TextView tvCustomerNamePhone;

  @NonNull
  public final TextView tvCustomerSacid;

  @NonNull
  public final TextView tvNextStep;

  private ActBrokerAreaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView businessHall, @NonNull TextView city,
      @NonNull ImageView ivChooseCityRedirect, @NonNull ImageView ivChooseDepartmentRedirect,
      @NonNull ImageView ivChooseProvinceRedirect, @NonNull ImageView ivCustomerPhoto,
      @NonNull LinearLayout llAddBroker, @NonNull LinearLayout llChangeBroker,
      @NonNull LinearLayout llChannelWarn, @NonNull LinearLayout llChooseCustomer,
      @NonNull LinearLayout llOpenWarn, @NonNull TextView province,
      @NonNull RelativeLayout rlChooseCity, @NonNull RelativeLayout rlChooseCustomerTitle,
      @NonNull RelativeLayout rlChooseDepartment, @NonNull RelativeLayout rlChooseProvince,
      @NonNull TextView textChooseChange, @NonNull TextView textChooseDel,
      @NonNull BaseTitle title, @NonNull TextView tvChannelWarn,
      @NonNull TextView tvChooseBrokerTitle, @NonNull TextView tvChooseCity,
      @NonNull TextView tvChooseDepartment, @NonNull TextView tvChooseProvince,
      @NonNull TextView tvCustomerAgentRoot, @NonNull LinearLayout tvCustomerAgentRootLayout,
      @NonNull TextView tvCustomerBusinessScope, @NonNull LinearLayout tvCustomerBusinessScopeLayout,
      @NonNull TextView tvCustomerContractDate, @NonNull LinearLayout tvCustomerContractDateLayout,
      @NonNull TextView tvCustomerNamePhone, @NonNull TextView tvCustomerSacid,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.businessHall = businessHall;
    this.city = city;
    this.ivChooseCityRedirect = ivChooseCityRedirect;
    this.ivChooseDepartmentRedirect = ivChooseDepartmentRedirect;
    this.ivChooseProvinceRedirect = ivChooseProvinceRedirect;
    this.ivCustomerPhoto = ivCustomerPhoto;
    this.llAddBroker = llAddBroker;
    this.llChangeBroker = llChangeBroker;
    this.llChannelWarn = llChannelWarn;
    this.llChooseCustomer = llChooseCustomer;
    this.llOpenWarn = llOpenWarn;
    this.province = province;
    this.rlChooseCity = rlChooseCity;
    this.rlChooseCustomerTitle = rlChooseCustomerTitle;
    this.rlChooseDepartment = rlChooseDepartment;
    this.rlChooseProvince = rlChooseProvince;
    this.textChooseChange = textChooseChange;
    this.textChooseDel = textChooseDel;
    this.title = title;
    this.tvChannelWarn = tvChannelWarn;
    this.tvChooseBrokerTitle = tvChooseBrokerTitle;
    this.tvChooseCity = tvChooseCity;
    this.tvChooseDepartment = tvChooseDepartment;
    this.tvChooseProvince = tvChooseProvince;
    this.tvCustomerAgentRoot = tvCustomerAgentRoot;
    this.tvCustomerAgentRootLayout = tvCustomerAgentRootLayout;
    this.tvCustomerBusinessScope = tvCustomerBusinessScope;
    this.tvCustomerBusinessScopeLayout = tvCustomerBusinessScopeLayout;
    this.tvCustomerContractDate = tvCustomerContractDate;
    this.tvCustomerContractDateLayout = tvCustomerContractDateLayout;
    this.tvCustomerNamePhone = tvCustomerNamePhone;
    this.tvCustomerSacid = tvCustomerSacid;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received; the cast to RelativeLayout already happened in bind.
    return rootView;
  }

  @NonNull
  public static ActBrokerAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the layout's root. The root's
    // layout_ attributes therefore only take effect once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBrokerAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from it without attaching. Attaching here would make inflate return parent instead of the
    // layout's root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.act_broker_area_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check; a null parent then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is shared with callers that inflate the layout on their own and only call bind.
    return bind(root);
  }

  @NonNull
  public static ActBrokerAreaDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The return at the end of this block is the only normal exit. Falling out after any break
    // always leads to the throw below.
    missingId: {
      // Lookups run in the fixed order of the fields, so when several views are missing only the
      // first is reported. For example, with both city and province absent, id holds R.id.city at
      // the break and the message names city.
      id = R.id.bottom_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException instead of being reported as missing.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.business_hall;
      TextView businessHall = ViewBindings.findChildViewById(rootView, id);
      if (businessHall == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.iv_choose_city_redirect;
      ImageView ivChooseCityRedirect = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseCityRedirect == null) {
        break missingId;
      }

      id = R.id.iv_choose_department_redirect;
      ImageView ivChooseDepartmentRedirect = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseDepartmentRedirect == null) {
        break missingId;
      }

      id = R.id.iv_choose_province_redirect;
      ImageView ivChooseProvinceRedirect = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseProvinceRedirect == null) {
        break missingId;
      }

      id = R.id.iv_customer_photo;
      ImageView ivCustomerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerPhoto == null) {
        break missingId;
      }

      id = R.id.ll_add_broker;
      LinearLayout llAddBroker = ViewBindings.findChildViewById(rootView, id);
      if (llAddBroker == null) {
        break missingId;
      }

      id = R.id.ll_change_broker;
      LinearLayout llChangeBroker = ViewBindings.findChildViewById(rootView, id);
      if (llChangeBroker == null) {
        break missingId;
      }

      id = R.id.ll_channel_warn;
      LinearLayout llChannelWarn = ViewBindings.findChildViewById(rootView, id);
      if (llChannelWarn == null) {
        break missingId;
      }

      id = R.id.ll_choose_customer;
      LinearLayout llChooseCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llChooseCustomer == null) {
        break missingId;
      }

      id = R.id.ll_open_warn;
      LinearLayout llOpenWarn = ViewBindings.findChildViewById(rootView, id);
      if (llOpenWarn == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.rl_choose_city;
      RelativeLayout rlChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCity == null) {
        break missingId;
      }

      id = R.id.rl_choose_customer_title;
      RelativeLayout rlChooseCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCustomerTitle == null) {
        break missingId;
      }

      id = R.id.rl_choose_department;
      RelativeLayout rlChooseDepartment = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseDepartment == null) {
        break missingId;
      }

      id = R.id.rl_choose_province;
      RelativeLayout rlChooseProvince = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseProvince == null) {
        break missingId;
      }

      id = R.id.text_choose_change;
      TextView textChooseChange = ViewBindings.findChildViewById(rootView, id);
      if (textChooseChange == null) {
        break missingId;
      }

      id = R.id.text_choose_del;
      TextView textChooseDel = ViewBindings.findChildViewById(rootView, id);
      if (textChooseDel == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_channel_warn;
      TextView tvChannelWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelWarn == null) {
        break missingId;
      }

      id = R.id.tv_choose_broker_title;
      TextView tvChooseBrokerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBrokerTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_city;
      TextView tvChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCity == null) {
        break missingId;
      }

      id = R.id.tv_choose_department;
      TextView tvChooseDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDepartment == null) {
        break missingId;
      }

      id = R.id.tv_choose_province;
      TextView tvChooseProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseProvince == null) {
        break missingId;
      }

      id = R.id.tv_customer_agent_root;
      TextView tvCustomerAgentRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAgentRoot == null) {
        break missingId;
      }

      // The _layout ids are lookups separate from the matching text ids above, so both the
      // TextView and its LinearLayout must be present for bind to succeed.
      id = R.id.tv_customer_agent_root_layout;
      LinearLayout tvCustomerAgentRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAgentRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_customer_business_scope;
      TextView tvCustomerBusinessScope = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerBusinessScope == null) {
        break missingId;
      }

      id = R.id.tv_customer_business_scope_layout;
      LinearLayout tvCustomerBusinessScopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerBusinessScopeLayout == null) {
        break missingId;
      }

      id = R.id.tv_customer_contract_date;
      TextView tvCustomerContractDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerContractDate == null) {
        break missingId;
      }

      id = R.id.tv_customer_contract_date_layout;
      LinearLayout tvCustomerContractDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerContractDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_customer_name_phone;
      TextView tvCustomerNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNamePhone == null) {
        break missingId;
      }

      id = R.id.tv_customer_sacid;
      TextView tvCustomerSacid = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSacid == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. A root of any other class
      // makes bind throw ClassCastException even after every child was found.
      return new ActBrokerAreaDetailBinding((RelativeLayout) rootView, bottomBar, businessHall,
          city, ivChooseCityRedirect, ivChooseDepartmentRedirect, ivChooseProvinceRedirect,
          ivCustomerPhoto, llAddBroker, llChangeBroker, llChannelWarn, llChooseCustomer, llOpenWarn,
          province, rlChooseCity, rlChooseCustomerTitle, rlChooseDepartment, rlChooseProvince,
          textChooseChange, textChooseDel, title, tvChannelWarn, tvChooseBrokerTitle, tvChooseCity,
          tvChooseDepartment, tvChooseProvince, tvCustomerAgentRoot, tvCustomerAgentRootLayout,
          tvCustomerBusinessScope, tvCustomerBusinessScopeLayout, tvCustomerContractDate,
          tvCustomerContractDateLayout, tvCustomerNamePhone, tvCustomerSacid, tvNextStep);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view is missing in readable form rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type true: a caller either
    // receives a fully bound instance or gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
