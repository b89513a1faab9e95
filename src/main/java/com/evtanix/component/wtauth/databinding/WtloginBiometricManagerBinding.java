/*
 * Binds a biometric-management layout whose HXUILinearLayout root holds eleven named views: text
 * views, two relative-layout rows, three plain View lines, an account recycler view and two
 * HXUISwitchButton toggles. inflate creates the layout detached, attaches it to a parent only on
 * request, then calls bind. bind runs the eleven lookups in a fixed order and constructs the
 * binding only when every one succeeds. Because the constructor is private, instances arise only
 * through bind, so each public field is set once and is non-null.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginBiometricManagerBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView accountTip;

  @NonNull
  public final HXUIRelativeLayout bindLayout;

  @NonNull
  public final HXUITextView bindText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final HXUIRecyclerView rvAccountList;

  @NonNull
  public final HXUIRelativeLayout rvFingerprint;

  @NonNull
  public final HXUISwitchButton sbFingerprint;

  @NonNull
  public final HXUISwitchButton switchQuick;

  @NonNull
  public final HXUITextView tvFingerprint;

  /**
   * Called only from bind after every lookup has returned non-null, so no field can hold null.
   */
  private WtloginBiometricManagerBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView accountTip, @NonNull HXUIRelativeLayout bindLayout,
      @NonNull HXUITextView bindText, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull HXUIRecyclerView rvAccountList,
      @NonNull HXUIRelativeLayout rvFingerprint, @NonNull HXUISwitchButton sbFingerprint,
      @NonNull HXUISwitchButton switchQuick, @NonNull HXUITextView tvFingerprint) {
    this.rootView = rootView;
    this.accountTip = accountTip;
    this.bindLayout = bindLayout;
    this.bindText = bindText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.rvAccountList = rvAccountList;
    this.rvFingerprint = rvFingerprint;
    this.sbFingerprint = sbFingerprint;
    this.switchQuick = switchQuick;
    this.tvFingerprint = tvFingerprint;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginBiometricManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginBiometricManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.wtlogin_biometric_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginBiometricManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, on a break, it still names the view that was
      // missing.
      id = R.id.account_tip;
      HXUITextView accountTip = ViewBindings.findChildViewById(rootView, id);
      if (accountTip == null) {
        break missingId;
      }

      id = R.id.bind_layout;
      HXUIRelativeLayout bindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindLayout == null) {
        break missingId;
      }

      id = R.id.bind_text;
      HXUITextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      // line1, line2 and line3 are typed as plain View, so any view type with these ids is
      // accepted; for the typed lookups, a view of the wrong class throws ClassCastException at
      // assignment.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rv_account_list;
      HXUIRecyclerView rvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.rv_fingerprint;
      HXUIRelativeLayout rvFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (rvFingerprint == null) {
        break missingId;
      }

      // sbFingerprint and switchQuick share a type, so if their ids were swapped in the layout,
      // bind would still succeed with the two fields exchanged.
      id = R.id.sb_fingerprint;
      HXUISwitchButton sbFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (sbFingerprint == null) {
        break missingId;
      }

      id = R.id.switch_quick;
      HXUISwitchButton switchQuick = ViewBindings.findChildViewById(rootView, id);
      if (switchQuick == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint;
      HXUITextView tvFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprint == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed; a root that is not an
      // HXUILinearLayout throws ClassCastException here.
      return new WtloginBiometricManagerBinding((HXUILinearLayout) rootView, accountTip, bindLayout,
          bindText, line1, line2, line3, rvAccountList, rvFingerprint, sbFingerprint, switchQuick,
          tvFingerprint);
    }
    // e.g. if every view up to switch_quick is found but tv_fingerprint is not, id holds
    // R.id.tv_fingerprint and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
