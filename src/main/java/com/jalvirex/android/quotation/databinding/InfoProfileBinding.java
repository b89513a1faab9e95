/*
 * Holds typed references to the views of the info_profile layout, so callers do not need their own
 * findViewById calls. Either inflate overload builds the view tree from R.layout.info_profile and
 * hands its root to bind. bind looks up eleven child views by id in a fixed order and passes them,
 * with the root cast to LinearLayout, to the private constructor. Every field is final and points
 * at a view inside the tree that getRoot returns, so the object stays valid for as long as that
 * tree is in use.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

public final class InfoProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentInfoCompanyProfile;

  @NonNull
  public final TextView fragmentInfoIssueprice;

  @NonNull
  public final TextView fragmentInfoIssuevol;

  @NonNull
  public final TextView fragmentInfoMainBusiness;

  @NonNull
  public final TextView fragmentInfoOnelevelName;

  @NonNull
  public final TextView fragmentInfoProfileCompanyName;

  @NonNull
  public final LinearLayout fragmentInfoProfileLl;

  @NonNull
  public final TextView fragmentInfoProfileTimeToMarket;

  @NonNull
  public final TextView fragmentInfoState;

  @NonNull
  public final LinearLayout llFhps;

  /**
   * findChildViewById returns its result through a generic cast, so the view carrying R.id.lv_fhps
   * must be a ListInScrollView or a subclass of it. A view of another type fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ListInScrollView lvFhps;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * from the start.
   */
  private InfoProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentInfoCompanyProfile, @NonNull TextView fragmentInfoIssueprice,
      @NonNull TextView fragmentInfoIssuevol, @NonNull TextView fragmentInfoMainBusiness,
      @NonNull TextView fragmentInfoOnelevelName,
      @NonNull TextView fragmentInfoProfileCompanyName, @NonNull LinearLayout fragmentInfoProfileLl,
      @NonNull TextView fragmentInfoProfileTimeToMarket, @NonNull TextView fragmentInfoState,
      @NonNull LinearLayout llFhps, @NonNull ListInScrollView lvFhps) {
    this.rootView = rootView;
    this.fragmentInfoCompanyProfile = fragmentInfoCompanyProfile;
    this.fragmentInfoIssueprice = fragmentInfoIssueprice;
    this.fragmentInfoIssuevol = fragmentInfoIssuevol;
    this.fragmentInfoMainBusiness = fragmentInfoMainBusiness;
    this.fragmentInfoOnelevelName = fragmentInfoOnelevelName;
    this.fragmentInfoProfileCompanyName = fragmentInfoProfileCompanyName;
    this.fragmentInfoProfileLl = fragmentInfoProfileLl;
    this.fragmentInfoProfileTimeToMarket = fragmentInfoProfileTimeToMarket;
    this.fragmentInfoState = fragmentInfoState;
    this.llFhps = llFhps;
    this.lvFhps = lvFhps;
  }

  /**
   * Returns the same LinearLayout that bind received; every public field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent ViewGroup, nothing turns the
   * root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static InfoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater returns the layout's own
   * root rather than parent, while parent still supplies that root's LayoutParams; addView
   * attaches it afterwards. attachToParent true requires a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static InfoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs on the new root whether or not it was attached, so a layout missing any id
    // throws here.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, for example a view already in the hierarchy, not
   * only one inflated above; the root itself must be a LinearLayout.
   */
  @NonNull
  public static InfoProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Example: if fragment_info_issueprice is absent, the first lookup succeeds and the second
    // returns null. The break leaves id at R.id.fragment_info_issueprice, the remaining nine ids
    // are never searched, and the error names that entry.
    missingId: {
      id = R.id.fragment_info_company_profile;
      TextView fragmentInfoCompanyProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoCompanyProfile == null) {
        break missingId;
      }

      id = R.id.fragment_info_issueprice;
      TextView fragmentInfoIssueprice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIssueprice == null) {
        break missingId;
      }

      id = R.id.fragment_info_issuevol;
      TextView fragmentInfoIssuevol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIssuevol == null) {
        break missingId;
      }

      id = R.id.fragment_info_main_business;
      TextView fragmentInfoMainBusiness = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoMainBusiness == null) {
        break missingId;
      }

      id = R.id.fragment_info_onelevel_name;
      TextView fragmentInfoOnelevelName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoOnelevelName == null) {
        break missingId;
      }

      id = R.id.fragment_info_profile_company_name;
      TextView fragmentInfoProfileCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoProfileCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_info_profile_ll;
      LinearLayout fragmentInfoProfileLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoProfileLl == null) {
        break missingId;
      }

      id = R.id.fragment_info_profile_time_to_market;
      TextView fragmentInfoProfileTimeToMarket = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoProfileTimeToMarket == null) {
        break missingId;
      }

      id = R.id.fragment_info_state;
      TextView fragmentInfoState = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoState == null) {
        break missingId;
      }

      id = R.id.ll_fhps;
      LinearLayout llFhps = ViewBindings.findChildViewById(rootView, id);
      if (llFhps == null) {
        break missingId;
      }

      id = R.id.lv_fhps;
      ListInScrollView lvFhps = ViewBindings.findChildViewById(rootView, id);
      if (lvFhps == null) {
        break missingId;
      }

      return new InfoProfileBinding((LinearLayout) rootView, fragmentInfoCompanyProfile,
          fragmentInfoIssueprice, fragmentInfoIssuevol, fragmentInfoMainBusiness,
          fragmentInfoOnelevelName, fragmentInfoProfileCompanyName, fragmentInfoProfileLl,
          fragmentInfoProfileTimeToMarket, fragmentInfoState, llFhps, lvFhps);
    }
    // getResourceName gives the full package:id/entry name, for example ending in id/lv_fhps when
    // only the last lookup fails. The caller sees a NullPointerException, not another exception
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
