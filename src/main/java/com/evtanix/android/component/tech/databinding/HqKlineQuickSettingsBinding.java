/*
 * Wires the views of the hq_kline_quick_settings layout to typed public fields so callers can
 * reach each child without doing their own lookups. inflate adds the layout into a required parent
 * and then hands that parent to bind. bind looks up every view by id in a fixed order and either
 * builds one instance holding all of them or throws on the first id it cannot find. The instance
 * does not change after construction. getRoot returns whatever view bind was given, which after
 * inflate is the parent container rather than the layout's own top view.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ButtonBarView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Each instance holds one reference per bound view. Every field is final and set once by the
 * private constructor, so a binding keeps pointing at the same views even if they are later
 * removed from the hierarchy.
 */
public final class HqKlineQuickSettingsBinding implements ViewBinding {
  /**
   * The view bind was called with, which is the container that was searched. It is not necessarily
   * the top view of the layout, since inflate passes its parent here.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as ButtonBarView, so the element with id cfq_btn must be that class or a subclass.
   * findViewById's generic result is cast on assignment in bind, and a mismatched type there
   * raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ButtonBarView cfqBtn;

  @NonNull
  public final RelativeLayout costline;

  @NonNull
  public final HXUITextView costlineSetname;

  @NonNull
  public final HXUIImageView imageGapInfo;

  @NonNull
  public final HXUIImageView imageSettingCostline;

  @NonNull
  public final HXUIImageView imageSettingDk;

  @NonNull
  public final HXUIImageView imageVirtualVol;

  @NonNull
  public final RelativeLayout kgapline;

  /**
   * Typed as plain ImageView, unlike the other image fields, so any ImageView subclass in the
   * layout passes the cast in bind.
   */
  @NonNull
  public final ImageView klineAverageImageSetting;

  @NonNull
  public final HXUISwitchButton klineAverageSwitch;

  @NonNull
  public final HXUITextView klineDkSetname;

  @NonNull
  public final HXUIRelativeLayout klineDstx;

  @NonNull
  public final HXUITextView klineDstxName;

  @NonNull
  public final HXUISwitchButton klineDstxSwitch;

  @NonNull
  public final RelativeLayout klinelineDk;

  @NonNull
  public final LinearLayout layoutHelpCostline;

  @NonNull
  public final LinearLayout layoutHelpDk;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout llGapInfo;

  @NonNull
  public final LinearLayout llVirtualVol;

  @NonNull
  public final HXUIImageView quickSettingsAllArrowIv;

  @NonNull
  public final HXUIRelativeLayout quickSettingsAllLayout;

  @NonNull
  public final HXUITextView quickSettingsAllTv;

  @NonNull
  public final RelativeLayout quickSettingsAverageLayout;

  @NonNull
  public final RelativeLayout quickSettingsChufuquanLayout;

  @NonNull
  public final HXUITextView quickSettingsChufuquanTv;

  @NonNull
  public final HXUIImageView quickSettingsCloseIv;

  @NonNull
  public final RelativeLayout quickSettingsOverlap;

  @NonNull
  public final HXUIImageView quickSettingsOverlapForward;

  @NonNull
  public final HXUITextView quickSettingsOverlapStockName;

  @NonNull
  public final RelativeLayout quickSettingsTitleLayout;

  @NonNull
  public final HXUIView quickSettingsTitleRect;

  @NonNull
  public final HXUITextView quickSettingsTitleTv;

  @NonNull
  public final HXUISwitchButton switchButtonCostline;

  @NonNull
  public final HXUISwitchButton switchButtonDk;

  @NonNull
  public final HXUISwitchButton switchGap;

  @NonNull
  public final HXUISwitchButton switchVirtualVol;

  @NonNull
  public final HXUITextView tvGapSetname;

  @NonNull
  public final HXUITextView tvVirtualVol;

  @NonNull
  public final RelativeLayout virtualVol;

  /**
   * Only bind calls this constructor. Many parameters share a type (nine HXUITextView and six
   * HXUISwitchButton, for example), so the compiler cannot catch two same-typed arguments passed
   * in swapped positions. The call in bind must keep the exact parameter order, or fields will
   * point at the wrong views.
   */
  private HqKlineQuickSettingsBinding(@NonNull View rootView, @NonNull ButtonBarView cfqBtn,
      @NonNull RelativeLayout costline, @NonNull HXUITextView costlineSetname,
      @NonNull HXUIImageView imageGapInfo, @NonNull HXUIImageView imageSettingCostline,
      @NonNull HXUIImageView imageSettingDk, @NonNull HXUIImageView imageVirtualVol,
      @NonNull RelativeLayout kgapline, @NonNull ImageView klineAverageImageSetting,
      @NonNull HXUISwitchButton klineAverageSwitch, @NonNull HXUITextView klineDkSetname,
      @NonNull HXUIRelativeLayout klineDstx, @NonNull HXUITextView klineDstxName,
      @NonNull HXUISwitchButton klineDstxSwitch, @NonNull RelativeLayout klinelineDk,
      @NonNull LinearLayout layoutHelpCostline, @NonNull LinearLayout layoutHelpDk,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout llGapInfo,
      @NonNull LinearLayout llVirtualVol, @NonNull HXUIImageView quickSettingsAllArrowIv,
      @NonNull HXUIRelativeLayout quickSettingsAllLayout, @NonNull HXUITextView quickSettingsAllTv,
      @NonNull RelativeLayout quickSettingsAverageLayout,
      @NonNull RelativeLayout quickSettingsChufuquanLayout,
      @NonNull HXUITextView quickSettingsChufuquanTv, @NonNull HXUIImageView quickSettingsCloseIv,
      @NonNull RelativeLayout quickSettingsOverlap,
      @NonNull HXUIImageView quickSettingsOverlapForward,
      @NonNull HXUITextView quickSettingsOverlapStockName,
      @NonNull RelativeLayout quickSettingsTitleLayout, @NonNull HXUIView quickSettingsTitleRect,
      @NonNull HXUITextView quickSettingsTitleTv,
      @NonNull HXUISwitchButton switchButtonCostline,
      @NonNull HXUISwitchButton switchButtonDk,
      @NonNull HXUISwitchButton switchGap,
      @NonNull HXUISwitchButton switchVirtualVol, @NonNull HXUITextView tvGapSetname,
      @NonNull HXUITextView tvVirtualVol,
      @NonNull RelativeLayout virtualVol) {
    this.rootView = rootView;
    this.cfqBtn = cfqBtn;
    this.costline = costline;
    this.costlineSetname = costlineSetname;
    this.imageGapInfo = imageGapInfo;
    this.imageSettingCostline = imageSettingCostline;
    this.imageSettingDk = imageSettingDk;
    this.imageVirtualVol = imageVirtualVol;
    this.kgapline = kgapline;
    this.klineAverageImageSetting = klineAverageImageSetting;
    this.klineAverageSwitch = klineAverageSwitch;
    this.klineDkSetname = klineDkSetname;
    this.klineDstx = klineDstx;
    this.klineDstxName = klineDstxName;
    this.klineDstxSwitch = klineDstxSwitch;
    this.klinelineDk = klinelineDk;
    this.layoutHelpCostline = layoutHelpCostline;
    this.layoutHelpDk = layoutHelpDk;
    this.layoutSetting = layoutSetting;
    this.llGapInfo = llGapInfo;
    this.llVirtualVol = llVirtualVol;
    this.quickSettingsAllArrowIv = quickSettingsAllArrowIv;
    this.quickSettingsAllLayout = quickSettingsAllLayout;
    this.quickSettingsAllTv = quickSettingsAllTv;
    this.quickSettingsAverageLayout = quickSettingsAverageLayout;
    this.quickSettingsChufuquanLayout = quickSettingsChufuquanLayout;
    this.quickSettingsChufuquanTv = quickSettingsChufuquanTv;
    this.quickSettingsCloseIv = quickSettingsCloseIv;
    this.quickSettingsOverlap = quickSettingsOverlap;
    this.quickSettingsOverlapForward = quickSettingsOverlapForward;
    this.quickSettingsOverlapStockName = quickSettingsOverlapStockName;
    this.quickSettingsTitleLayout = quickSettingsTitleLayout;
    this.quickSettingsTitleRect = quickSettingsTitleRect;
    this.quickSettingsTitleTv = quickSettingsTitleTv;
    this.switchButtonCostline = switchButtonCostline;
    this.switchButtonDk = switchButtonDk;
    this.switchGap = switchGap;
    this.switchVirtualVol = switchVirtualVol;
    this.tvGapSetname = tvGapSetname;
    this.tvVirtualVol = tvVirtualVol;
    this.virtualVol = virtualVol;
  }

  /**
   * Returns the stored root unchanged. After inflate this is the parent that was passed in, which
   * already holds the inflated views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires every one of the forty ids to resolve under rootView; there are no optional views.
   * Lookups run in declaration order and stop at the first miss, so when several ids are absent
   * only the earliest one in this sequence is reported. rootView itself is never cast, so any View
   * type is accepted.
   */
  @NonNull
  public static HqKlineQuickSettingsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a check breaks out it still holds the id that just
    // failed. The error path after the block reads it to name the missing view.
    int id;
    // A labeled block used as a forward jump: every failed null check breaks to the code after the
    // block, and the only normal exit is the return at its end. For example, if costline_setname
    // is absent, cfq_btn and costline resolve, id is set to R.id.costline_setname, the check
    // breaks, and the exception names that id.
    missingId: {
      id = R.id.cfq_btn;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      // If the hierarchy holds two views with this id, only the first one found is bound.
      ButtonBarView cfqBtn = rootView.findViewById(id);
      if (cfqBtn == null) {
        break missingId;
      }

      id = R.id.costline;
      RelativeLayout costline = rootView.findViewById(id);
      if (costline == null) {
        break missingId;
      }

      id = R.id.costline_setname;
      HXUITextView costlineSetname = rootView.findViewById(id);
      if (costlineSetname == null) {
        break missingId;
      }

      id = R.id.image_gap_info;
      HXUIImageView imageGapInfo = rootView.findViewById(id);
      if (imageGapInfo == null) {
        break missingId;
      }

      id = R.id.image_setting_costline;
      HXUIImageView imageSettingCostline = rootView.findViewById(id);
      if (imageSettingCostline == null) {
        break missingId;
      }

      id = R.id.image_setting_dk;
      HXUIImageView imageSettingDk = rootView.findViewById(id);
      if (imageSettingDk == null) {
        break missingId;
      }

      id = R.id.image_virtual_vol;
      HXUIImageView imageVirtualVol = rootView.findViewById(id);
      if (imageVirtualVol == null) {
        break missingId;
      }

      id = R.id.kgapline;
      RelativeLayout kgapline = rootView.findViewById(id);
      if (kgapline == null) {
        break missingId;
      }

      id = R.id.kline_average_image_setting;
      ImageView klineAverageImageSetting = rootView.findViewById(id);
      if (klineAverageImageSetting == null) {
        break missingId;
      }

      id = R.id.kline_average_switch;
      HXUISwitchButton klineAverageSwitch = rootView.findViewById(id);
      if (klineAverageSwitch == null) {
        break missingId;
      }

      id = R.id.kline_dk_setname;
      HXUITextView klineDkSetname = rootView.findViewById(id);
      if (klineDkSetname == null) {
        break missingId;
      }

      id = R.id.kline_dstx;
      HXUIRelativeLayout klineDstx = rootView.findViewById(id);
      if (klineDstx == null) {
        break missingId;
      }

      id = R.id.kline_dstx_name;
      HXUITextView klineDstxName = rootView.findViewById(id);
      if (klineDstxName == null) {
        break missingId;
      }

      id = R.id.kline_dstx_switch;
      HXUISwitchButton klineDstxSwitch = rootView.findViewById(id);
      if (klineDstxSwitch == null) {
        break missingId;
      }

      id = R.id.klineline_dk;
      RelativeLayout klinelineDk = rootView.findViewById(id);
      if (klinelineDk == null) {
        break missingId;
      }

      id = R.id.layout_help_costline;
      LinearLayout layoutHelpCostline = rootView.findViewById(id);
      if (layoutHelpCostline == null) {
        break missingId;
      }

      id = R.id.layout_help_dk;
      LinearLayout layoutHelpDk = rootView.findViewById(id);
      if (layoutHelpDk == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.ll_gap_info;
      LinearLayout llGapInfo = rootView.findViewById(id);
      if (llGapInfo == null) {
        break missingId;
      }

      id = R.id.ll_virtual_vol;
      LinearLayout llVirtualVol = rootView.findViewById(id);
      if (llVirtualVol == null) {
        break missingId;
      }

      id = R.id.quick_settings_all_arrow_iv;
      HXUIImageView quickSettingsAllArrowIv = rootView.findViewById(id);
      if (quickSettingsAllArrowIv == null) {
        break missingId;
      }

      id = R.id.quick_settings_all_layout;
      HXUIRelativeLayout quickSettingsAllLayout = rootView.findViewById(id);
      if (quickSettingsAllLayout == null) {
        break missingId;
      }

      id = R.id.quick_settings_all_tv;
      HXUITextView quickSettingsAllTv = rootView.findViewById(id);
      if (quickSettingsAllTv == null) {
        break missingId;
      }

      id = R.id.quick_settings_average_layout;
      RelativeLayout quickSettingsAverageLayout = rootView.findViewById(id);
      if (quickSettingsAverageLayout == null) {
        break missingId;
      }

      id = R.id.quick_settings_chufuquan_layout;
      RelativeLayout quickSettingsChufuquanLayout = rootView.findViewById(id);
      if (quickSettingsChufuquanLayout == null) {
        break missingId;
      }

      id = R.id.quick_settings_chufuquan_tv;
      HXUITextView quickSettingsChufuquanTv = rootView.findViewById(id);
      if (quickSettingsChufuquanTv == null) {
        break missingId;
      }

      id = R.id.quick_settings_close_iv;
      HXUIImageView quickSettingsCloseIv = rootView.findViewById(id);
      if (quickSettingsCloseIv == null) {
        break missingId;
      }

      id = R.id.quick_settings_overlap;
      RelativeLayout quickSettingsOverlap = rootView.findViewById(id);
      if (quickSettingsOverlap == null) {
        break missingId;
      }

      id = R.id.quick_settings_overlap_forward;
      HXUIImageView quickSettingsOverlapForward = rootView.findViewById(id);
      if (quickSettingsOverlapForward == null) {
        break missingId;
      }

      id = R.id.quick_settings_overlap_stock_name;
      HXUITextView quickSettingsOverlapStockName = rootView.findViewById(id);
      if (quickSettingsOverlapStockName == null) {
        break missingId;
      }

      id = R.id.quick_settings_title_layout;
      RelativeLayout quickSettingsTitleLayout = rootView.findViewById(id);
      if (quickSettingsTitleLayout == null) {
        break missingId;
      }

      id = R.id.quick_settings_title_rect;
      HXUIView quickSettingsTitleRect = rootView.findViewById(id);
      if (quickSettingsTitleRect == null) {
        break missingId;
      }

      id = R.id.quick_settings_title_tv;
      HXUITextView quickSettingsTitleTv = rootView.findViewById(id);
      if (quickSettingsTitleTv == null) {
        break missingId;
      }

      id = R.id.switch_button_costline;
      HXUISwitchButton switchButtonCostline = rootView.findViewById(id);
      if (switchButtonCostline == null) {
        break missingId;
      }

      id = R.id.switch_button_dk;
      HXUISwitchButton switchButtonDk = rootView.findViewById(id);
      if (switchButtonDk == null) {
        break missingId;
      }

      id = R.id.switch_gap;
      HXUISwitchButton switchGap = rootView.findViewById(id);
      if (switchGap == null) {
        break missingId;
      }

      id = R.id.switch_virtual_vol;
      HXUISwitchButton switchVirtualVol = rootView.findViewById(id);
      if (switchVirtualVol == null) {
        break missingId;
      }

      id = R.id.tv_gap_setname;
      HXUITextView tvGapSetname = rootView.findViewById(id);
      if (tvGapSetname == null) {
        break missingId;
      }

      id = R.id.tv_virtual_vol;
      HXUITextView tvVirtualVol = rootView.findViewById(id);
      if (tvVirtualVol == null) {
        break missingId;
      }

      id = R.id.virtual_vol;
      RelativeLayout virtualVol = rootView.findViewById(id);
      if (virtualVol == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null views, which is what lets every
      // field be marked @NonNull.
      return new HqKlineQuickSettingsBinding(rootView, cfqBtn, costline, costlineSetname,
          imageGapInfo, imageSettingCostline, imageSettingDk, imageVirtualVol, kgapline,
          klineAverageImageSetting, klineAverageSwitch, klineDkSetname, klineDstx, klineDstxName,
          klineDstxSwitch, klinelineDk, layoutHelpCostline, layoutHelpDk, layoutSetting, llGapInfo,
          llVirtualVol, quickSettingsAllArrowIv, quickSettingsAllLayout, quickSettingsAllTv,
          quickSettingsAverageLayout, quickSettingsChufuquanLayout, quickSettingsChufuquanTv,
          quickSettingsCloseIv, quickSettingsOverlap, quickSettingsOverlapForward,
          quickSettingsOverlapStockName, quickSettingsTitleLayout, quickSettingsTitleRect,
          quickSettingsTitleTv, switchButtonCostline, switchButtonDk, switchGap, switchVirtualVol,
          tvGapSetname, tvVirtualVol, virtualVol);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind either yields a fully populated binding or fails;
    // no partial binding is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike a three-argument form, this takes no attach flag and no null parent. The layout is
   * always added straight into parent, and the binding is then built over parent itself.
   */
  @NonNull
  public static HqKlineQuickSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check gives a clear "parent" message. Without
    // it, a null parent would let the layout inflate detached, and bind would then fail on a null
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the new views to parent, and its return value is
    // discarded here. Calling this twice on one parent adds a second copy, and bind, searching
    // children in order, would pick up the first copy's views. Any existing child of parent that
    // shares one of these ids is also a candidate for the lookups.
    inflater.inflate(R.layout.hq_kline_quick_settings, parent);
    // Binding parent rather than the inflated view means the lookups cover everything inside
    // parent.
    return bind(parent);
  }
}
