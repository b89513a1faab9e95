/*
 * Binds the bank-card binding screen's layout to typed references for its views. The inflate
 * methods inflate the layout resource and hand the root to bind. bind looks up each required child
 * by id, wraps the anomaly child in its own nested binding, and returns one instance holding them
 * all. If any required child is absent, bind throws a NullPointerException that names the missing
 * resource, so callers never receive a partly filled binding.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.InformationTitleLayout;
import com.obdatro.business.opening.widget.InputBankCardInfoView;
import com.obdatro.business.opening.widget.OpenProgressLayout;
import com.obdatro.business.opening.widget.SupportBindBankView;

/**
 * Instances are immutable view holders; the private constructor means every instance comes out of
 * bind, after each lookup has succeeded.
 */
public final class OpeningFragmentBindBankLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root view in just one way.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpeningInputBankCardInfo;

  @NonNull
  public final LinearLayout llOpeningInputBankInfo;

  /**
   * Unlike the other fields, this is a nested binding rather than a view; it is built from the
   * child found under the anomaly id.
   */
  @NonNull
  public final OpeningAnomalyLayoutBinding openAnomalyLayout;

  @NonNull
  public final OpenProgressLayout openBindBankProgressOpl;

  @NonNull
  public final SupportBindBankView openingBankSupportView;

  @NonNull
  public final InformationTitleLayout openingInputBankCardCodeInfoIt;

  @NonNull
  public final InputBankCardInfoView openingInputBankCardNameView;

  @NonNull
  public final InputBankCardInfoView openingInputBankCardNumberView;

  @NonNull
  public final InputBankCardInfoView openingInputBankCardPwdView;

  @NonNull
  public final ImageView openingInputCamera;

  @NonNull
  public final View viewBankNameDividerLine;

  @NonNull
  public final View viewBankNamePwdDividerLine;

  private OpeningFragmentBindBankLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOpeningInputBankCardInfo, @NonNull LinearLayout llOpeningInputBankInfo,
      @NonNull OpeningAnomalyLayoutBinding openAnomalyLayout,
      @NonNull OpenProgressLayout openBindBankProgressOpl,
      @NonNull SupportBindBankView openingBankSupportView,
      @NonNull InformationTitleLayout openingInputBankCardCodeInfoIt,
      @NonNull InputBankCardInfoView openingInputBankCardNameView,
      @NonNull InputBankCardInfoView openingInputBankCardNumberView,
      @NonNull InputBankCardInfoView openingInputBankCardPwdView,
      @NonNull ImageView openingInputCamera, @NonNull View viewBankNameDividerLine,
      @NonNull View viewBankNamePwdDividerLine) {
    this.rootView = rootView;
    this.llOpeningInputBankCardInfo = llOpeningInputBankCardInfo;
    this.llOpeningInputBankInfo = llOpeningInputBankInfo;
    this.openAnomalyLayout = openAnomalyLayout;
    this.openBindBankProgressOpl = openBindBankProgressOpl;
    this.openingBankSupportView = openingBankSupportView;
    this.openingInputBankCardCodeInfoIt = openingInputBankCardCodeInfoIt;
    this.openingInputBankCardNameView = openingInputBankCardNameView;
    this.openingInputBankCardNumberView = openingInputBankCardNumberView;
    this.openingInputBankCardPwdView = openingInputBankCardPwdView;
    this.openingInputCamera = openingInputCamera;
    this.viewBankNameDividerLine = viewBankNameDividerLine;
    this.viewBankNamePwdDividerLine = viewBankNamePwdDividerLine;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, so it is the inflated layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's XML layout parameters are not resolved against any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static OpeningFragmentBindBankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningFragmentBindBankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach forced to false and then attached manually below. The
    // parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.opening_fragment_bind_bank_layout, parent, false);
    // A null parent together with attachToParent set to true fails here on addView, before bind
    // ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so the lookups see the same view tree either way.
    return bind(root);
  }

  /**
   * Pass a view inflated from this same layout; a view from another layout fails the id lookups or
   * the root cast.
   */
  @NonNull
  public static OpeningFragmentBindBankLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.ll_opening_input_bank_card_info;
      // The search runs beneath rootView. The first lookup that returns null ends the method, so
      // any later ids are never checked.
      LinearLayout llOpeningInputBankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningInputBankCardInfo == null) {
        break missingId;
      }

      id = R.id.ll_opening_input_bank_info;
      LinearLayout llOpeningInputBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningInputBankInfo == null) {
        break missingId;
      }

      id = R.id.open_anomaly_layout;
      View openAnomalyLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the anomaly child and can throw on its own,
      // independently of this method.
      OpeningAnomalyLayoutBinding binding_openAnomalyLayout = OpeningAnomalyLayoutBinding.bind(openAnomalyLayout);

      id = R.id.open_bind_bank_progress_opl;
      OpenProgressLayout openBindBankProgressOpl = ViewBindings.findChildViewById(rootView, id);
      if (openBindBankProgressOpl == null) {
        break missingId;
      }

      id = R.id.opening_bank_support_view;
      SupportBindBankView openingBankSupportView = ViewBindings.findChildViewById(rootView, id);
      if (openingBankSupportView == null) {
        break missingId;
      }

      id = R.id.opening_input_bank_card_code_info_it;
      InformationTitleLayout openingInputBankCardCodeInfoIt = ViewBindings.findChildViewById(rootView, id);
      if (openingInputBankCardCodeInfoIt == null) {
        break missingId;
      }

      id = R.id.opening_input_bank_card_name_view;
      InputBankCardInfoView openingInputBankCardNameView = ViewBindings.findChildViewById(rootView, id);
      if (openingInputBankCardNameView == null) {
        break missingId;
      }

      id = R.id.opening_input_bank_card_number_view;
      InputBankCardInfoView openingInputBankCardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (openingInputBankCardNumberView == null) {
        break missingId;
      }

      id = R.id.opening_input_bank_card_pwd_view;
      InputBankCardInfoView openingInputBankCardPwdView = ViewBindings.findChildViewById(rootView, id);
      if (openingInputBankCardPwdView == null) {
        break missingId;
      }

      id = R.id.opening_input_camera;
      ImageView openingInputCamera = ViewBindings.findChildViewById(rootView, id);
      if (openingInputCamera == null) {
        break missingId;
      }

      id = R.id.view_bank_name_divider_line;
      View viewBankNameDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBankNameDividerLine == null) {
        break missingId;
      }

      id = R.id.view_bank_name_pwd_divider_line;
      View viewBankNamePwdDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBankNamePwdDividerLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here instead of a missing-id error.
      return new OpeningFragmentBindBankLayoutBinding((LinearLayout) rootView,
          llOpeningInputBankCardInfo, llOpeningInputBankInfo, binding_openAnomalyLayout,
          openBindBankProgressOpl, openingBankSupportView, openingInputBankCardCodeInfoIt,
          openingInputBankCardNameView, openingInputBankCardNumberView,
          openingInputBankCardPwdView, openingInputCamera, viewBankNameDividerLine,
          viewBankNamePwdDividerLine);
    }
    // For example, if the camera image lookup fails, id still equals R.id.opening_input_camera,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
