/*
 * Binds the hxui_style_keyboard_trade_amount layout: a skin linear-layout root holding five
 * SkinTextView keys with IDs key_id_all_account, key_id_half_account, key_id_one_third_account,
 * key_id_quarter_account and key_id_two_thirds_account. Both inflate overloads end in bind, which
 * checks the five IDs in that order and builds the binding only after all are found. A missing ID
 * raises a NullPointerException naming it. For example, if only key_id_quarter_account is absent,
 * the first three lookups succeed and the message names the quarter key.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.theme.skin.SkinLinearLayout;
import com.evtanix.lib.hxui.theme.skin.SkinTextView;
import com.evtanix.plat.android.R;

public final class HxuiStyleKeyboardTradeAmountBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind sets it from the cast root view.
   */
  @NonNull
  private final SkinLinearLayout rootView;

  /**
   * Each key field holds the view found in the bound layout, so changes made through it show on
   * screen.
   */
  @NonNull
  public final SkinTextView keyIdAllAccount;

  @NonNull
  public final SkinTextView keyIdHalfAccount;

  @NonNull
  public final SkinTextView keyIdOneThirdAccount;

  @NonNull
  public final SkinTextView keyIdQuarterAccount;

  @NonNull
  public final SkinTextView keyIdTwoThirdsAccount;

  private HxuiStyleKeyboardTradeAmountBinding(@NonNull SkinLinearLayout rootView,
      @NonNull SkinTextView keyIdAllAccount, @NonNull SkinTextView keyIdHalfAccount,
      @NonNull SkinTextView keyIdOneThirdAccount, @NonNull SkinTextView keyIdQuarterAccount,
      @NonNull SkinTextView keyIdTwoThirdsAccount) {
    this.rootView = rootView;
    this.keyIdAllAccount = keyIdAllAccount;
    this.keyIdHalfAccount = keyIdHalfAccount;
    this.keyIdOneThirdAccount = keyIdOneThirdAccount;
    this.keyIdQuarterAccount = keyIdQuarterAccount;
    this.keyIdTwoThirdsAccount = keyIdTwoThirdsAccount;
  }

  @Override
  @NonNull
  public SkinLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiStyleKeyboardTradeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiStyleKeyboardTradeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching happens below, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.hxui_style_keyboard_trade_amount, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiStyleKeyboardTradeAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id holding the first key ID
    // that was not found, and any keys after it are not checked.
    missingId: {
      id = R.id.key_id_all_account;
      SkinTextView keyIdAllAccount = rootView.findViewById(id);
      if (keyIdAllAccount == null) {
        break missingId;
      }

      id = R.id.key_id_half_account;
      SkinTextView keyIdHalfAccount = rootView.findViewById(id);
      if (keyIdHalfAccount == null) {
        break missingId;
      }

      id = R.id.key_id_one_third_account;
      SkinTextView keyIdOneThirdAccount = rootView.findViewById(id);
      if (keyIdOneThirdAccount == null) {
        break missingId;
      }

      id = R.id.key_id_quarter_account;
      SkinTextView keyIdQuarterAccount = rootView.findViewById(id);
      if (keyIdQuarterAccount == null) {
        break missingId;
      }

      id = R.id.key_id_two_thirds_account;
      SkinTextView keyIdTwoThirdsAccount = rootView.findViewById(id);
      if (keyIdTwoThirdsAccount == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID, so a root that is not a SkinLinearLayout throws
      // ClassCastException here.
      return new HxuiStyleKeyboardTradeAmountBinding((SkinLinearLayout) rootView, keyIdAllAccount,
          keyIdHalfAccount, keyIdOneThirdAccount, keyIdQuarterAccount, keyIdTwoThirdsAccount);
    }
    // getResourceName converts the failed numeric ID into its full name, so the exception
    // identifies the missing key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
