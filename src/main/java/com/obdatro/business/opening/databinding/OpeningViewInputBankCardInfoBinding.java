/*
 * Binds a ConstraintLayout-rooted input row holding an EditText, an action image, two text views
 * and an OpeningWrongTipView, giving callers typed access to each. Both inflate overloads lead to
 * bind, which takes the root itself as clOpeningInputInfo and then resolves the five children in
 * alphabetical order of their IDs. A binding is built only when every child is found; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpeningWrongTipView;

public final class OpeningViewInputBankCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout clOpeningInputInfo;

  @NonNull
  public final EditText etOpeningInputInfoContent;

  @NonNull
  public final ImageView imgOpeningInputInfoAction;

  /**
   * Declared as OpeningWrongTipView, so the view found under its ID must be of that class.
   */
  @NonNull
  public final OpeningWrongTipView txtCardErrorWrongTip;

  @NonNull
  public final TextView txtOpeningInputInfoContent;

  @NonNull
  public final TextView txtOpeningInputInfoTitle;

  private OpeningViewInputBankCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpeningInputInfo, @NonNull EditText etOpeningInputInfoContent,
      @NonNull ImageView imgOpeningInputInfoAction,
      @NonNull OpeningWrongTipView txtCardErrorWrongTip,
      @NonNull TextView txtOpeningInputInfoContent, @NonNull TextView txtOpeningInputInfoTitle) {
    this.rootView = rootView;
    this.clOpeningInputInfo = clOpeningInputInfo;
    this.etOpeningInputInfoContent = etOpeningInputInfoContent;
    this.imgOpeningInputInfoAction = imgOpeningInputInfoAction;
    this.txtCardErrorWrongTip = txtCardErrorWrongTip;
    this.txtOpeningInputInfoContent = txtOpeningInputInfoContent;
    this.txtOpeningInputInfoTitle = txtOpeningInputInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningViewInputBankCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningViewInputBankCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false; the addView below attaches
    // only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.opening_view_input_bank_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningViewInputBankCardInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the labeled block can report the one
    // that failed.
    int id;
    missingId: {
      // Lookups search only below rootView, so the root is taken directly; a root of another type
      // throws ClassCastException here, before any lookup.
      ConstraintLayout clOpeningInputInfo = (ConstraintLayout) rootView;

      id = R.id.et_opening_input_info_content;
      EditText etOpeningInputInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (etOpeningInputInfoContent == null) {
        break missingId;
      }

      id = R.id.img_opening_input_info_action;
      ImageView imgOpeningInputInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (imgOpeningInputInfoAction == null) {
        break missingId;
      }

      id = R.id.txt_card_error_wrong_tip;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException rather than taking the missing-view path.
      OpeningWrongTipView txtCardErrorWrongTip = ViewBindings.findChildViewById(rootView, id);
      if (txtCardErrorWrongTip == null) {
        break missingId;
      }

      id = R.id.txt_opening_input_info_content;
      TextView txtOpeningInputInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningInputInfoContent == null) {
        break missingId;
      }

      id = R.id.txt_opening_input_info_title;
      TextView txtOpeningInputInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningInputInfoTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clOpeningInputInfo, so both fields point at
      // the same view.
      return new OpeningViewInputBankCardInfoBinding((ConstraintLayout) rootView, clOpeningInputInfo,
          etOpeningInputInfoContent, imgOpeningInputInfoAction, txtCardErrorWrongTip,
          txtOpeningInputInfoContent, txtOpeningInputInfoTitle);
    }
    // For example, if the action image is absent, id is R.id.img_opening_input_info_action and the
    // message ends in a name of the form package:id/img_opening_input_info_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
