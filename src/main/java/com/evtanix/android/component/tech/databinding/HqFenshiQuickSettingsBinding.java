/*
 * Binds the views of the hq_fenshi_quick_settings layout to typed final fields, so callers skip
 * repeated findViewById calls. inflate adds the layout to a given parent and then passes that
 * parent to bind. bind looks up all twenty-four required views under the root in a fixed order. It
 * stops at the first view it cannot find and throws a NullPointerException that names that id, so
 * a binding exists only when every view was found. The private constructor stores the checked
 * views, and getRoot returns the view that bind was given.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ButtonBarView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HqFenshiQuickSettingsBinding implements ViewBinding {
  /**
   * The view that bind searched; when the binding is built through inflate, this is the caller's
   * parent rather than a newly created view.
   */
  private final View rootView;

  /**
   * Like every view field below, this is never null once the binding exists, because bind returns
   * only after each lookup succeeds.
   */
  public final ButtonBarView bidBtn;

  public final RelativeLayout fenshiMacd;

  public final LinearLayout fenshiMacdHelp;

  public final HXUIImageView ivBidHelpRadio;

  public final HXUIImageView ivBsPointHelp;

  public final HXUIImageView ivFenshiMacdHelp;

  public final RelativeLayout layoutBsPoint;

  public final LinearLayout layoutBsPointHelp;

  public final HXUILinearLayout llBidHelp;

  public final HXUIImageView quickSettingsAllArrowIv;

  public final HXUIRelativeLayout quickSettingsAllLayout;

  public final HXUITextView quickSettingsAllTv;

  public final HXUIImageView quickSettingsCloseIv;

  public final RelativeLayout quickSettingsOverlap;

  public final HXUIImageView quickSettingsOverlapForward;

  public final HXUITextView quickSettingsOverlapStockName;

  public final RelativeLayout quickSettingsTitleLayout;

  public final HXUIView quickSettingsTitleRect;

  public final HXUITextView quickSettingsTitleTv;

  public final HXUIRelativeLayout rlBidRadiostyle;

  public final Space space;

  public final HXUISwitchButton switchBsPoint;

  public final HXUITextView tvBsPoint;

  public final HXUITextView tvFenshiMacd;

  /**
   * Private, so bind is the only way to build a binding; it takes arguments that bind has already
   * checked for null and stores them as given.
   */
  private HqFenshiQuickSettingsBinding(View rootView, ButtonBarView bidBtn,
      RelativeLayout fenshiMacd, LinearLayout fenshiMacdHelp,
      HXUIImageView ivBidHelpRadio, HXUIImageView ivBsPointHelp,
      HXUIImageView ivFenshiMacdHelp, RelativeLayout layoutBsPoint,
      LinearLayout layoutBsPointHelp, HXUILinearLayout llBidHelp,
      HXUIImageView quickSettingsAllArrowIv,
      HXUIRelativeLayout quickSettingsAllLayout, HXUITextView quickSettingsAllTv,
      HXUIImageView quickSettingsCloseIv, RelativeLayout quickSettingsOverlap,
      HXUIImageView quickSettingsOverlapForward,
      HXUITextView quickSettingsOverlapStockName,
      RelativeLayout quickSettingsTitleLayout, HXUIView quickSettingsTitleRect,
      HXUITextView quickSettingsTitleTv, HXUIRelativeLayout rlBidRadiostyle,
      Space space, HXUISwitchButton switchBsPoint,
      HXUITextView tvBsPoint, HXUITextView tvFenshiMacd) {
    this.rootView = rootView;
    this.bidBtn = bidBtn;
    this.fenshiMacd = fenshiMacd;
    this.fenshiMacdHelp = fenshiMacdHelp;
    this.ivBidHelpRadio = ivBidHelpRadio;
    this.ivBsPointHelp = ivBsPointHelp;
    this.ivFenshiMacdHelp = ivFenshiMacdHelp;
    this.layoutBsPoint = layoutBsPoint;
    this.layoutBsPointHelp = layoutBsPointHelp;
    this.llBidHelp = llBidHelp;
    this.quickSettingsAllArrowIv = quickSettingsAllArrowIv;
    this.quickSettingsAllLayout = quickSettingsAllLayout;
    this.quickSettingsAllTv = quickSettingsAllTv;
    this.quickSettingsCloseIv = quickSettingsCloseIv;
    this.quickSettingsOverlap = quickSettingsOverlap;
    this.quickSettingsOverlapForward = quickSettingsOverlapForward;
    this.quickSettingsOverlapStockName = quickSettingsOverlapStockName;
    this.quickSettingsTitleLayout = quickSettingsTitleLayout;
    this.quickSettingsTitleRect = quickSettingsTitleRect;
    this.quickSettingsTitleTv = quickSettingsTitleTv;
    this.rlBidRadiostyle = rlBidRadiostyle;
    this.space = space;
    this.switchBsPoint = switchBsPoint;
    this.tvBsPoint = tvBsPoint;
    this.tvFenshiMacd = tvFenshiMacd;
  }

  /**
   * Returns the same view that bind searched, so after inflate this is the parent container rather
   * than a fresh layout root.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the layout is attached straight into it and the parent then
   * serves as the binding root; no overload here inflates without a parent.
   */
  public static HqFenshiQuickSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Failing here, before any inflation, leaves the parent unchanged and gives the exception the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its children
    // and the search in bind can find them.
    inflater.inflate(R.layout.hq_fenshi_quick_settings, parent);
    // The search runs over the whole parent, so each lookup matches the first view under it that
    // has the id, whether that view came from this inflation or was already there.
    return bind(parent);
  }

  /**
   * Searches rootView and its descendants for each required id, in the order the fields are
   * declared. The first null result ends the search, and a view of the wrong class fails at its
   * cast with a ClassCastException instead.
   */
  public static HqFenshiQuickSettingsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block, so leaving it through break means id
    // holds the id of the missing view.
    missingId: {
      id = R.id.bid_btn;
      ButtonBarView bidBtn = (ButtonBarView) rootView.findViewById(id);
      if (bidBtn == null) {
        break missingId;
      }

      // Example: if bid_btn is found but fenshi_macd is not, id stays at R.id.fenshi_macd and the
      // error names that id; the views after it are never looked up.
      id = R.id.fenshi_macd;
      RelativeLayout fenshiMacd = (RelativeLayout) rootView.findViewById(id);
      if (fenshiMacd == null) {
        break missingId;
      }

      id = R.id.fenshi_macd_help;
      LinearLayout fenshiMacdHelp = (LinearLayout) rootView.findViewById(id);
      if (fenshiMacdHelp == null) {
        break missingId;
      }

      id = R.id.iv_bid_help_radio;
      HXUIImageView ivBidHelpRadio = (HXUIImageView) rootView.findViewById(id);
      if (ivBidHelpRadio == null) {
        break missingId;
      }

      id = R.id.iv_bs_point_help;
      HXUIImageView ivBsPointHelp = (HXUIImageView) rootView.findViewById(id);
      if (ivBsPointHelp == null) {
        break missingId;
      }

      id = R.id.iv_fenshi_macd_help;
      HXUIImageView ivFenshiMacdHelp = (HXUIImageView) rootView.findViewById(id);
      if (ivFenshiMacdHelp == null) {
        break missingId;
      }

      id = R.id.layout_bs_point;
      RelativeLayout layoutBsPoint = (RelativeLayout) rootView.findViewById(id);
      if (layoutBsPoint == null) {
        break missingId;
      }

      id = R.id.layout_bs_point_help;
      LinearLayout layoutBsPointHelp = (LinearLayout) rootView.findViewById(id);
      if (layoutBsPointHelp == null) {
        break missingId;
      }

      id = R.id.ll_bid_help;
      HXUILinearLayout llBidHelp = (HXUILinearLayout) rootView.findViewById(id);
      if (llBidHelp == null) {
        break missingId;
      }

      id = R.id.quick_settings_all_arrow_iv;
      HXUIImageView quickSettingsAllArrowIv = (HXUIImageView) rootView.findViewById(id);
      if (quickSettingsAllArrowIv == null) {
        break missingId;
      }

      id = R.id.quick_settings_all_layout;
      HXUIRelativeLayout quickSettingsAllLayout = (HXUIRelativeLayout) rootView.findViewById(id);
      if (quickSettingsAllLayout == null) {
        break missingId;
      }

      id = R.id.quick_settings_all_tv;
      HXUITextView quickSettingsAllTv = (HXUITextView) rootView.findViewById(id);
      if (quickSettingsAllTv == null) {
        break missingId;
      }

      id = R.id.quick_settings_close_iv;
      HXUIImageView quickSettingsCloseIv = (HXUIImageView) rootView.findViewById(id);
      if (quickSettingsCloseIv == null) {
        break missingId;
      }

      id = R.id.quick_settings_overlap;
      RelativeLayout quickSettingsOverlap = (RelativeLayout) rootView.findViewById(id);
      if (quickSettingsOverlap == null) {
        break missingId;
      }

      id = R.id.quick_settings_overlap_forward;
      HXUIImageView quickSettingsOverlapForward = (HXUIImageView) rootView.findViewById(id);
      if (quickSettingsOverlapForward == null) {
        break missingId;
      }

      id = R.id.quick_settings_overlap_stock_name;
      HXUITextView quickSettingsOverlapStockName = (HXUITextView) rootView.findViewById(id);
      if (quickSettingsOverlapStockName == null) {
        break missingId;
      }

      id = R.id.quick_settings_title_layout;
      RelativeLayout quickSettingsTitleLayout = (RelativeLayout) rootView.findViewById(id);
      if (quickSettingsTitleLayout == null) {
        break missingId;
      }

      id = R.id.quick_settings_title_rect;
      HXUIView quickSettingsTitleRect = (HXUIView) rootView.findViewById(id);
      if (quickSettingsTitleRect == null) {
        break missingId;
      }

      id = R.id.quick_settings_title_tv;
      HXUITextView quickSettingsTitleTv = (HXUITextView) rootView.findViewById(id);
      if (quickSettingsTitleTv == null) {
        break missingId;
      }

      id = R.id.rl_bid_radiostyle;
      HXUIRelativeLayout rlBidRadiostyle = (HXUIRelativeLayout) rootView.findViewById(id);
      if (rlBidRadiostyle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // switch_bs_point must be an HXUISwitchButton in the layout; a view of another class with
      // this id fails the cast rather than the null check.
      id = R.id.switch_bs_point;
      HXUISwitchButton switchBsPoint = (HXUISwitchButton) rootView.findViewById(id);
      if (switchBsPoint == null) {
        break missingId;
      }

      id = R.id.tv_bs_point;
      HXUITextView tvBsPoint = (HXUITextView) rootView.findViewById(id);
      if (tvBsPoint == null) {
        break missingId;
      }

      id = R.id.tv_fenshi_macd;
      HXUITextView tvFenshiMacd = (HXUITextView) rootView.findViewById(id);
      if (tvFenshiMacd == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views, which is what the
      // non-null public fields rely on.
      return new HqFenshiQuickSettingsBinding(rootView, bidBtn, fenshiMacd, fenshiMacdHelp,
          ivBidHelpRadio, ivBsPointHelp, ivFenshiMacdHelp, layoutBsPoint, layoutBsPointHelp,
          llBidHelp, quickSettingsAllArrowIv, quickSettingsAllLayout, quickSettingsAllTv,
          quickSettingsCloseIv, quickSettingsOverlap, quickSettingsOverlapForward,
          quickSettingsOverlapStockName, quickSettingsTitleLayout, quickSettingsTitleRect,
          quickSettingsTitleTv, rlBidRadiostyle, space, switchBsPoint, tvBsPoint, tvFenshiMacd);
    }
    // getResourceName turns the numeric id into its package:type/entry string for the message, for
    // example ending in id/tv_fenshi_macd when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that
    // handle a failed bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
