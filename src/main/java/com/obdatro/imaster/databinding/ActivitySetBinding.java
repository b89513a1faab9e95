/*
 * Binds the settings screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_set, bind looks up 38 child views by id, and the private constructor stores
 * them with the LinearLayout root. The one-argument inflate delegates to the three-argument one,
 * which always ends in bind, so every binding comes from a single bind call. Fields are final and
 * assigned once, so an instance stays tied to the view tree it was built from. A missing view
 * makes bind throw instead of returning a partly filled binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Every view field is public, final and marked non-null, because bind builds an instance only
 * after all 38 lookups succeed.
 */
public final class ActivitySetBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type is LinearLayout because bind casts the root it is given to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotice;

  @NonNull
  public final ImageView ivArrowServerSpeed;

  @NonNull
  public final ImageView ivArrowThsServer;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final ImageView ivToChangeSkin;

  @NonNull
  public final ImageView ivToClearCache;

  @NonNull
  public final ImageView ivToDisplaySetting;

  @NonNull
  public final ImageView ivToPriceRefresh;

  @NonNull
  public final ImageView ivToShare;

  @NonNull
  public final ImageView ivToVersion;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llChangeSkin;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llDisplaySetting;

  @NonNull
  public final LinearLayout llMsgNoDisturbing;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llPriceRefresh;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRequestPermission;

  @NonNull
  public final LinearLayout llRights;

  @NonNull
  public final LinearLayout llSdks;

  @NonNull
  public final LinearLayout llServer;

  @NonNull
  public final LinearLayout llServerSpeed;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSwitchShowHoldingsToBroker;

  @NonNull
  public final LinearLayout llThsServer;

  /**
   * Found by id like any other child, so it is a descendant of the LinearLayout root, not the root
   * itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView privacyClauseTv;

  /**
   * BaseTitle is a custom view from com.obdatro.imaster.ui.views. The id R.id.title is reused by
   * the other two bindings here, so each layout has its own view with that id.
   */
  @NonNull
  public final BaseTitle title;

  /**
   * This ToggleButton is the project class imported from im.group.views.toggle, not
   * android.widget.ToggleButton, so its API is whatever that class defines.
   */
  @NonNull
  public final ToggleButton togHoldings;

  @NonNull
  public final ToggleButton togToMsgNoDisturbing;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvDisplaySetting;

  @NonNull
  public final TextView tvPriceRefresh;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvShare;

  /**
   * Called only from bind, which passes views it has already checked for null. The constructor
   * itself checks nothing and only assigns.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNotice,
      @NonNull ImageView ivArrowServerSpeed, @NonNull ImageView ivArrowThsServer,
      @NonNull ImageView ivNewVersion, @NonNull ImageView ivToChangeSkin,
      @NonNull ImageView ivToClearCache, @NonNull ImageView ivToDisplaySetting,
      @NonNull ImageView ivToPriceRefresh, @NonNull ImageView ivToShare,
      @NonNull ImageView ivToVersion, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llChangeSkin, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llConfig, @NonNull LinearLayout llDisplaySetting,
      @NonNull LinearLayout llMsgNoDisturbing, @NonNull LinearLayout llPage,
      @NonNull LinearLayout llPermission, @NonNull LinearLayout llPriceRefresh,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llRequestPermission,
      @NonNull LinearLayout llRights, @NonNull LinearLayout llSdks, @NonNull LinearLayout llServer,
      @NonNull LinearLayout llServerSpeed, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSwitchShowHoldingsToBroker, @NonNull LinearLayout llThsServer,
      @NonNull NestedScrollView nestedScrollview, @NonNull TextView privacyClauseTv,
      @NonNull BaseTitle title, @NonNull ToggleButton togHoldings,
      @NonNull ToggleButton togToMsgNoDisturbing, @NonNull TextView tvClearCache,
      @NonNull TextView tvDisplaySetting, @NonNull TextView tvPriceRefresh,
      @NonNull TextView tvServerName, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imgNotice = imgNotice;
    this.ivArrowServerSpeed = ivArrowServerSpeed;
    this.ivArrowThsServer = ivArrowThsServer;
    this.ivNewVersion = ivNewVersion;
    this.ivToChangeSkin = ivToChangeSkin;
    this.ivToClearCache = ivToClearCache;
    this.ivToDisplaySetting = ivToDisplaySetting;
    this.ivToPriceRefresh = ivToPriceRefresh;
    this.ivToShare = ivToShare;
    this.ivToVersion = ivToVersion;
    this.llAbout = llAbout;
    this.llChangeSkin = llChangeSkin;
    this.llClearCache = llClearCache;
    this.llConfig = llConfig;
    this.llDisplaySetting = llDisplaySetting;
    this.llMsgNoDisturbing = llMsgNoDisturbing;
    this.llPage = llPage;
    this.llPermission = llPermission;
    this.llPriceRefresh = llPriceRefresh;
    this.llPrivacy = llPrivacy;
    this.llRequestPermission = llRequestPermission;
    this.llRights = llRights;
    this.llSdks = llSdks;
    this.llServer = llServer;
    this.llServerSpeed = llServerSpeed;
    this.llShare = llShare;
    this.llSwitchShowHoldingsToBroker = llSwitchShowHoldingsToBroker;
    this.llThsServer = llThsServer;
    this.nestedScrollview = nestedScrollview;
    this.privacyClauseTv = privacyClauseTv;
    this.title = title;
    this.togHoldings = togHoldings;
    this.togToMsgNoDisturbing = togToMsgNoDisturbing;
    this.tvClearCache = tvClearCache;
    this.tvDisplaySetting = tvDisplaySetting;
    this.tvPriceRefresh = tvPriceRefresh;
    this.tvServerName = tvServerName;
    this.tvShare = tvShare;
  }

  /**
   * Returns the same root instance on every call. Callers hand this view to the activity or
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the layout_
   * attributes on the root element are not applied until the caller attaches the view.
   */
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. A null parent with false is the case the one-argument overload uses.
   */
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false but still giving parent lets the inflater build layout params for the root
    // from the parent without attaching it. Attaching is then done explicitly just below.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing id, the root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of activity_set, or the cast in the
   * return throws a ClassCastException even when all views are found. Lookups run in field order,
   * and the first missing one ends the search.
   */
  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the block to the error code. id still holds the id
    // that failed, so only the first missing view is reported.
    missingId: {
      id = R.id.img_notice;
      ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.iv_arrow_server_speed;
      ImageView ivArrowServerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowServerSpeed == null) {
        break missingId;
      }

      id = R.id.iv_arrow_ths_server;
      ImageView ivArrowThsServer = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowThsServer == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.iv_toChangeSkin;
      ImageView ivToChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivToChangeSkin == null) {
        break missingId;
      }

      id = R.id.iv_toClearCache;
      ImageView ivToClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ivToClearCache == null) {
        break missingId;
      }

      id = R.id.iv_toDisplaySetting;
      ImageView ivToDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivToDisplaySetting == null) {
        break missingId;
      }

      id = R.id.iv_toPriceRefresh;
      ImageView ivToPriceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivToPriceRefresh == null) {
        break missingId;
      }

      id = R.id.iv_toShare;
      ImageView ivToShare = ViewBindings.findChildViewById(rootView, id);
      if (ivToShare == null) {
        break missingId;
      }

      id = R.id.iv_toVersion;
      ImageView ivToVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivToVersion == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_changeSkin;
      LinearLayout llChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSkin == null) {
        break missingId;
      }

      id = R.id.ll_clearCache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_displaySetting;
      LinearLayout llDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (llDisplaySetting == null) {
        break missingId;
      }

      id = R.id.ll_msgNoDisturbing;
      LinearLayout llMsgNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNoDisturbing == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_priceRefresh;
      LinearLayout llPriceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llPriceRefresh == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_request_permission;
      LinearLayout llRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (llRequestPermission == null) {
        break missingId;
      }

      id = R.id.ll_rights;
      LinearLayout llRights = ViewBindings.findChildViewById(rootView, id);
      if (llRights == null) {
        break missingId;
      }

      id = R.id.ll_sdks;
      LinearLayout llSdks = ViewBindings.findChildViewById(rootView, id);
      if (llSdks == null) {
        break missingId;
      }

      id = R.id.ll_server;
      LinearLayout llServer = ViewBindings.findChildViewById(rootView, id);
      if (llServer == null) {
        break missingId;
      }

      id = R.id.ll_server_speed;
      LinearLayout llServerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llServerSpeed == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The longest id here. Renaming it in the layout changes both this constant and the field
      // name, and code that reads the field must change with them.
      id = R.id.ll_switch_show_holdings_to_broker;
      LinearLayout llSwitchShowHoldingsToBroker = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchShowHoldingsToBroker == null) {
        break missingId;
      }

      id = R.id.ll_ths_server;
      LinearLayout llThsServer = ViewBindings.findChildViewById(rootView, id);
      if (llThsServer == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.privacy_clause_tv;
      TextView privacyClauseTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyClauseTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The two ToggleButton lookups depend on the layout declaring these ids on views of that
      // project class. A view of another type under the same id would fail the generic assignment
      // with a ClassCastException, not a null.
      id = R.id.tog_holdings;
      ToggleButton togHoldings = ViewBindings.findChildViewById(rootView, id);
      if (togHoldings == null) {
        break missingId;
      }

      id = R.id.tog_toMsgNoDisturbing;
      ToggleButton togToMsgNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (togToMsgNoDisturbing == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_display_setting;
      TextView tvDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplaySetting == null) {
        break missingId;
      }

      id = R.id.tv_price_refresh;
      TextView tvPriceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRefresh == null) {
        break missingId;
      }

      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned non-null, so every constructor argument meets
      // its non-null contract.
      return new ActivitySetBinding((LinearLayout) rootView, imgNotice, ivArrowServerSpeed,
          ivArrowThsServer, ivNewVersion, ivToChangeSkin, ivToClearCache, ivToDisplaySetting,
          ivToPriceRefresh, ivToShare, ivToVersion, llAbout, llChangeSkin, llClearCache, llConfig,
          llDisplaySetting, llMsgNoDisturbing, llPage, llPermission, llPriceRefresh, llPrivacy,
          llRequestPermission, llRights, llSdks, llServer, llServerSpeed, llShare,
          llSwitchShowHoldingsToBroker, llThsServer, nestedScrollview, privacyClauseTv, title,
          togHoldings, togToMsgNoDisturbing, tvClearCache, tvDisplaySetting, tvPriceRefresh,
          tvServerName, tvShare);
    }
    // Example: if img_notice and iv_arrow_server_speed are found but iv_arrow_ths_server is not,
    // id still holds R.id.iv_arrow_ths_server. getResourceName turns it into the
    // package:type/entry form ending in id/iv_arrow_ths_server.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so also from both inflate overloads, after the view tree has already
    // been inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
