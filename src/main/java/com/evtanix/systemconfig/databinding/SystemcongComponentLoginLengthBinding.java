/*
 * Wraps one inflated login-length settings layout and exposes its twelve child views as final
 * fields, so callers reach them without repeated lookups. The children come as four groups, each
 * holding a relative layout, an image view and a text view. Both inflate overloads end in bind.
 * bind looks up each required id under the root, stops at the first absent one and throws with
 * that id's resource name. The root must be a SystemSettingLoginLength, because bind casts the
 * view it receives to that type.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;
import com.evtanix.systemconfig.component.widget.SystemSettingLoginLength;

public final class SystemcongComponentLoginLengthBinding implements ViewBinding {
  /**
   * Held privately and returned only through getRoot, typed as the custom root widget so callers
   * need no cast of their own.
   */
  @NonNull
  private final SystemSettingLoginLength rootView;

  @NonNull
  public final HXUIRelativeLayout after15;

  @NonNull
  public final HXUIImageView after15Iv;

  @NonNull
  public final HXUITextView after15Tv;

  @NonNull
  public final HXUIRelativeLayout after180;

  @NonNull
  public final HXUIImageView after180Iv;

  @NonNull
  public final HXUITextView after180Tv;

  @NonNull
  public final HXUIRelativeLayout after30;

  @NonNull
  public final HXUIImageView after30Iv;

  @NonNull
  public final HXUITextView after30Tv;

  @NonNull
  public final HXUIRelativeLayout afterAll;

  @NonNull
  public final HXUIImageView afterAllIv;

  @NonNull
  public final HXUITextView afterAllTv;

  /**
   * Private, so a binding can only be built by bind after every view has been found; this keeps
   * each public field non-null.
   */
  private SystemcongComponentLoginLengthBinding(@NonNull SystemSettingLoginLength rootView,
      @NonNull HXUIRelativeLayout after15, @NonNull HXUIImageView after15Iv,
      @NonNull HXUITextView after15Tv, @NonNull HXUIRelativeLayout after180,
      @NonNull HXUIImageView after180Iv, @NonNull HXUITextView after180Tv,
      @NonNull HXUIRelativeLayout after30, @NonNull HXUIImageView after30Iv,
      @NonNull HXUITextView after30Tv, @NonNull HXUIRelativeLayout afterAll,
      @NonNull HXUIImageView afterAllIv, @NonNull HXUITextView afterAllTv) {
    this.rootView = rootView;
    this.after15 = after15;
    this.after15Iv = after15Iv;
    this.after15Tv = after15Tv;
    this.after180 = after180;
    this.after180Iv = after180Iv;
    this.after180Tv = after180Tv;
    this.after30 = after30;
    this.after30Iv = after30Iv;
    this.after30Tv = after30Tv;
    this.afterAll = afterAll;
    this.afterAllIv = afterAllIv;
    this.afterAllTv = afterAllTv;
  }

  @Override
  @NonNull
  public SystemSettingLoginLength getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemcongComponentLoginLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout attributes are not turned into layout parameters
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemcongComponentLoginLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false lets the inflater build layout parameters from
    // the parent. It still returns the layout's own root rather than the parent, which bind needs
    // for its cast. The addView below does the attaching instead, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.systemcong_component_login_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemcongComponentLoginLengthBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Ids are checked in field order, and id is overwritten before each lookup, so on a break it
    // holds the one that failed. If after_15 and after_15_iv are found but after_15_tv is not, the
    // message names after_15_tv and the remaining nine ids are never looked up.
    missingId: {
      id = R.id.after_15;
      // ViewBindings.findChildViewById searches only the root's descendants, so a root that itself
      // carried this id would not satisfy the lookup.
      HXUIRelativeLayout after15 = ViewBindings.findChildViewById(rootView, id);
      if (after15 == null) {
        break missingId;
      }

      id = R.id.after_15_iv;
      HXUIImageView after15Iv = ViewBindings.findChildViewById(rootView, id);
      if (after15Iv == null) {
        break missingId;
      }

      id = R.id.after_15_tv;
      HXUITextView after15Tv = ViewBindings.findChildViewById(rootView, id);
      if (after15Tv == null) {
        break missingId;
      }

      id = R.id.after_180;
      HXUIRelativeLayout after180 = ViewBindings.findChildViewById(rootView, id);
      if (after180 == null) {
        break missingId;
      }

      id = R.id.after_180_iv;
      HXUIImageView after180Iv = ViewBindings.findChildViewById(rootView, id);
      if (after180Iv == null) {
        break missingId;
      }

      id = R.id.after_180_tv;
      HXUITextView after180Tv = ViewBindings.findChildViewById(rootView, id);
      if (after180Tv == null) {
        break missingId;
      }

      id = R.id.after_30;
      HXUIRelativeLayout after30 = ViewBindings.findChildViewById(rootView, id);
      if (after30 == null) {
        break missingId;
      }

      id = R.id.after_30_iv;
      HXUIImageView after30Iv = ViewBindings.findChildViewById(rootView, id);
      if (after30Iv == null) {
        break missingId;
      }

      id = R.id.after_30_tv;
      HXUITextView after30Tv = ViewBindings.findChildViewById(rootView, id);
      if (after30Tv == null) {
        break missingId;
      }

      id = R.id.after_all;
      HXUIRelativeLayout afterAll = ViewBindings.findChildViewById(rootView, id);
      if (afterAll == null) {
        break missingId;
      }

      id = R.id.after_all_iv;
      HXUIImageView afterAllIv = ViewBindings.findChildViewById(rootView, id);
      if (afterAllIv == null) {
        break missingId;
      }

      id = R.id.after_all_tv;
      HXUITextView afterAllTv = ViewBindings.findChildViewById(rootView, id);
      if (afterAllTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if bind
      // was handed a root of another type.
      return new SystemcongComponentLoginLengthBinding((SystemSettingLoginLength) rootView,
          after15, after15Iv, after15Tv, after180, after180Iv, after180Tv, after30, after30Iv,
          after30Tv, afterAll, afterAllIv, afterAllTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
