/*
 * Binds the views of the page_gm_login_certification_apply layout to typed, non-null fields, so
 * callers can reach them without their own findViewById calls. A caller gets an instance in one of
 * two ways: inflate builds the view tree from the layout and passes it on, and bind takes a tree
 * that already exists. bind looks up thirty-three child ids in a fixed order. It hands them all to
 * the private constructor only when every one was found; otherwise it throws, naming the first id
 * it could not find. The resulting object only holds these references and exposes the scroll view
 * root through getRoot.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life; binding a new tree needs a new instance from bind or
 * inflate.
 */
public final class PageGmLoginCertificationApplyBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. bind casts the view it is given to this type, so a root of
   * any other class fails with a ClassCastException before the object is built.
   */
  @NonNull
  private final HXUIScrollView rootView;

  /**
   * The fields from here on hold the views bind found under the root. None of them can be null,
   * because bind throws instead of constructing when any lookup fails.
   */
  @NonNull
  public final HXUIButton btnSubmit;

  @NonNull
  public final HXUIConstraintLayout clContainer;

  @NonNull
  public final HXUIView dividerAccount;

  @NonNull
  public final HXUIView dividerAccountType;

  @NonNull
  public final HXUIView dividerLoginType;

  @NonNull
  public final HXUIView dividerPassword;

  @NonNull
  public final HXUIView dividerYybInfo;

  @NonNull
  public final HXUIEditText etAccount;

  @NonNull
  public final HXUIEditText etConfirmPin;

  @NonNull
  public final HXUIEditText etInputPin;

  /**
   * Unlike etAccount, etConfirmPin and etInputPin, this field is typed HXUIClearableEditText. The
   * et_password view in the layout must therefore be of that class, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final HXUIClearableEditText etPassword;

  /**
   * The Group fields are ConstraintLayout helpers. Changing a Group's visibility applies it to
   * each view the layout lists under that Group, so code can show or hide several views in one
   * call.
   */
  @NonNull
  public final Group groupCustomPin;

  @NonNull
  public final Group groupCustomPinInput;

  @NonNull
  public final Group groupLoginInfo;

  @NonNull
  public final Group groupSystemPin;

  @NonNull
  public final Group groupYyb;

  @NonNull
  public final Group groupYybInfo;

  /**
   * bind enforces only that each of these ids exists and is an HXUIImageView, not what the view
   * shows.
   */
  @NonNull
  public final HXUIImageView ivAccountTypeArrow;

  @NonNull
  public final HXUIImageView ivLoginTypeArrow;

  @NonNull
  public final HXUIImageView ivPinCustom;

  @NonNull
  public final HXUIImageView ivPinSystem;

  @NonNull
  public final HXUIImageView ivYybInfoArrow;

  @NonNull
  public final HXUITextView tvAccountTitle;

  @NonNull
  public final HXUITextView tvAccountType;

  @NonNull
  public final HXUITextView tvCheckCustomPin;

  @NonNull
  public final HXUITextView tvCheckSystemPin;

  @NonNull
  public final HXUITextView tvConfirmPin;

  @NonNull
  public final HXUITextView tvCustomPinTip;

  @NonNull
  public final HXUITextView tvInputPin;

  @NonNull
  public final HXUITextView tvLoginType;

  @NonNull
  public final HXUITextView tvPin;

  @NonNull
  public final HXUITextView tvSystemPinTip;

  @NonNull
  public final HXUITextView tvYybInfo;

  /**
   * The constructor is private so that only bind can create an instance, and bind calls it only
   * after all thirty-three lookups succeed. The argument order must match the call in bind. Many
   * neighbouring parameters share a type, so swapping two of them would still compile and would
   * silently cross the fields.
   */
  private PageGmLoginCertificationApplyBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIButton btnSubmit, @NonNull HXUIConstraintLayout clContainer,
      @NonNull HXUIView dividerAccount, @NonNull HXUIView dividerAccountType,
      @NonNull HXUIView dividerLoginType, @NonNull HXUIView dividerPassword,
      @NonNull HXUIView dividerYybInfo, @NonNull HXUIEditText etAccount,
      @NonNull HXUIEditText etConfirmPin, @NonNull HXUIEditText etInputPin,
      @NonNull HXUIClearableEditText etPassword, @NonNull Group groupCustomPin,
      @NonNull Group groupCustomPinInput, @NonNull Group groupLoginInfo,
      @NonNull Group groupSystemPin, @NonNull Group groupYyb, @NonNull Group groupYybInfo,
      @NonNull HXUIImageView ivAccountTypeArrow, @NonNull HXUIImageView ivLoginTypeArrow,
      @NonNull HXUIImageView ivPinCustom, @NonNull HXUIImageView ivPinSystem,
      @NonNull HXUIImageView ivYybInfoArrow, @NonNull HXUITextView tvAccountTitle,
      @NonNull HXUITextView tvAccountType, @NonNull HXUITextView tvCheckCustomPin,
      @NonNull HXUITextView tvCheckSystemPin, @NonNull HXUITextView tvConfirmPin,
      @NonNull HXUITextView tvCustomPinTip, @NonNull HXUITextView tvInputPin,
      @NonNull HXUITextView tvLoginType, @NonNull HXUITextView tvPin,
      @NonNull HXUITextView tvSystemPinTip, @NonNull HXUITextView tvYybInfo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.dividerAccount = dividerAccount;
    this.dividerAccountType = dividerAccountType;
    this.dividerLoginType = dividerLoginType;
    this.dividerPassword = dividerPassword;
    this.dividerYybInfo = dividerYybInfo;
    this.etAccount = etAccount;
    this.etConfirmPin = etConfirmPin;
    this.etInputPin = etInputPin;
    this.etPassword = etPassword;
    this.groupCustomPin = groupCustomPin;
    this.groupCustomPinInput = groupCustomPinInput;
    this.groupLoginInfo = groupLoginInfo;
    this.groupSystemPin = groupSystemPin;
    this.groupYyb = groupYyb;
    this.groupYybInfo = groupYybInfo;
    this.ivAccountTypeArrow = ivAccountTypeArrow;
    this.ivLoginTypeArrow = ivLoginTypeArrow;
    this.ivPinCustom = ivPinCustom;
    this.ivPinSystem = ivPinSystem;
    this.ivYybInfoArrow = ivYybInfoArrow;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAccountType = tvAccountType;
    this.tvCheckCustomPin = tvCheckCustomPin;
    this.tvCheckSystemPin = tvCheckSystemPin;
    this.tvConfirmPin = tvConfirmPin;
    this.tvCustomPinTip = tvCustomPinTip;
    this.tvInputPin = tvInputPin;
    this.tvLoginType = tvLoginType;
    this.tvPin = tvPin;
    this.tvSystemPinTip = tvSystemPinTip;
    this.tvYybInfo = tvYybInfo;
  }

  /**
   * Returns the same scroll view that was passed to bind. It is typed as HXUIScrollView rather
   * than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes from the XML are
   * therefore not turned into layout params, and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static PageGmLoginCertificationApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used to add the
   * inflated root.
   */
  @NonNull
  public static PageGmLoginCertificationApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attaching. Passing parent still lets
    // LayoutInflater build the root's layout params from the parent. The return value is then the
    // inflated root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.page_gm_login_certification_apply, parent, false);
    // The root is attached with addView before bind runs. If a view is missing, bind throws after
    // the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, whether it was inflated here or elsewhere; it
   * neither inflates nor attaches anything.
   */
  @NonNull
  public static PageGmLoginCertificationApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code below. Control
    // never falls off the end of the block, because each path inside it either returns or breaks.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      // For example, if btn_submit is found but cl_container is not, the second check breaks with
      // id equal to R.id.cl_container, and the message names that resource.
      id = R.id.btn_submit;
      // ViewBindings.findChildViewById searches the views under rootView. Its generic return type
      // means that a view with this id but of another class causes a ClassCastException at this
      // assignment, not the missing-view error.
      HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_container;
      HXUIConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider_account;
      HXUIView dividerAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccount == null) {
        break missingId;
      }

      id = R.id.divider_account_type;
      HXUIView dividerAccountType = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccountType == null) {
        break missingId;
      }

      id = R.id.divider_login_type;
      HXUIView dividerLoginType = ViewBindings.findChildViewById(rootView, id);
      if (dividerLoginType == null) {
        break missingId;
      }

      id = R.id.divider_password;
      HXUIView dividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.divider_yyb_info;
      HXUIView dividerYybInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerYybInfo == null) {
        break missingId;
      }

      id = R.id.et_account;
      HXUIEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_confirm_pin;
      HXUIEditText etConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.et_input_pin;
      HXUIEditText etInputPin = ViewBindings.findChildViewById(rootView, id);
      if (etInputPin == null) {
        break missingId;
      }

      id = R.id.et_password;
      HXUIClearableEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Groups are looked up like any other view, since Group is itself a View in the layout.
      id = R.id.group_custom_pin;
      Group groupCustomPin = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomPin == null) {
        break missingId;
      }

      id = R.id.group_custom_pin_input;
      Group groupCustomPinInput = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomPinInput == null) {
        break missingId;
      }

      id = R.id.group_login_info;
      Group groupLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginInfo == null) {
        break missingId;
      }

      id = R.id.group_system_pin;
      Group groupSystemPin = ViewBindings.findChildViewById(rootView, id);
      if (groupSystemPin == null) {
        break missingId;
      }

      id = R.id.group_yyb;
      Group groupYyb = ViewBindings.findChildViewById(rootView, id);
      if (groupYyb == null) {
        break missingId;
      }

      id = R.id.group_yyb_info;
      Group groupYybInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupYybInfo == null) {
        break missingId;
      }

      id = R.id.iv_account_type_arrow;
      HXUIImageView ivAccountTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_login_type_arrow;
      HXUIImageView ivLoginTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_pin_custom;
      HXUIImageView ivPinCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivPinCustom == null) {
        break missingId;
      }

      id = R.id.iv_pin_system;
      HXUIImageView ivPinSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivPinSystem == null) {
        break missingId;
      }

      id = R.id.iv_yyb_info_arrow;
      HXUIImageView ivYybInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivYybInfoArrow == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several ids are missing, only the earliest one
      // in this sequence is reported.
      id = R.id.tv_account_title;
      HXUITextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      HXUITextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_check_custom_pin;
      HXUITextView tvCheckCustomPin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCustomPin == null) {
        break missingId;
      }

      id = R.id.tv_check_system_pin;
      HXUITextView tvCheckSystemPin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSystemPin == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pin;
      HXUITextView tvConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPin == null) {
        break missingId;
      }

      id = R.id.tv_custom_pin_tip;
      HXUITextView tvCustomPinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPinTip == null) {
        break missingId;
      }

      id = R.id.tv_input_pin;
      HXUITextView tvInputPin = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPin == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      HXUITextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      HXUITextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_system_pin_tip;
      HXUITextView tvSystemPinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemPinTip == null) {
        break missingId;
      }

      id = R.id.tv_yyb_info;
      HXUITextView tvYybInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvYybInfo == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned views. The cast assumes the layout's
      // root is an HXUIScrollView.
      return new PageGmLoginCertificationApplyBinding((HXUIScrollView) rootView, btnSubmit,
          clContainer, dividerAccount, dividerAccountType, dividerLoginType, dividerPassword,
          dividerYybInfo, etAccount, etConfirmPin, etInputPin, etPassword, groupCustomPin,
          groupCustomPinInput, groupLoginInfo, groupSystemPin, groupYyb, groupYybInfo,
          ivAccountTypeArrow, ivLoginTypeArrow, ivPinCustom, ivPinSystem, ivYybInfoArrow,
          tvAccountTitle, tvAccountType, tvCheckCustomPin, tvCheckSystemPin, tvConfirmPin,
          tvCustomPinTip, tvInputPin, tvLoginType, tvPin, tvSystemPinTip, tvYybInfo);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable; for example, it ends in id/tv_yyb_info when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries just the first missing id; views that were checked earlier are known
    // to be present, and later ones were never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
