/*
 * Binds the hx_hangqing_bankuai_sector layout, rooted at an HXUILinearLayout, to 21 typed child
 * fields: image views, linear layouts, HXUIView instances, plain and digital text views, a
 * RelativeLayout, a RecyclerView and a SectorTypeSortHeader. The inflate overloads create the tree
 * and hand it to bind, which can also wrap a tree inflated elsewhere. bind looks up every child in
 * a fixed order before constructing. Either all fields are set, or a NullPointerException names
 * the first missing id and no binding is made.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.sector.SectorTypeSortHeader;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * ivLiangbi, ivZhangfu and ivZhangsu are declared as plain ImageView, while rightArrow is
   * HXUIImageView. The view class in the layout must be the declared type or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView ivLiangbi;

  @NonNull
  public final ImageView ivZhangfu;

  @NonNull
  public final ImageView ivZhangsu;

  @NonNull
  public final LinearLayout labelBarContent;

  @NonNull
  public final HXUIView lineAfter;

  @NonNull
  public final HXUIView lineBefore;

  @NonNull
  public final HXUILinearLayout llLiangbi;

  @NonNull
  public final HXUILinearLayout llZhangfu;

  @NonNull
  public final HXUILinearLayout llZhangsu;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final RelativeLayout rightClick;

  @NonNull
  public final HXUITextView rightMore;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSectorItem;

  @NonNull
  public final HXUIDigitalTextView sectorNumFall;

  @NonNull
  public final HXUIDigitalTextView sectorNumFlat;

  @NonNull
  public final HXUIDigitalTextView sectorNumRise;

  @NonNull
  public final HXUITextView showText;

  @NonNull
  public final SectorTypeSortHeader sortHeader;

  @NonNull
  public final HXUITextView tvLiangbi;

  @NonNull
  public final HXUITextView tvZhangfu;

  @NonNull
  public final HXUITextView tvZhangsu;

  /**
   * Private, and its parameters are positional with several sharing a type, such as the five
   * HXUITextView ones. The order here and in the bind call must therefore match, or views would be
   * swapped without a compile error.
   */
  private HxHangqingBankuaiSectorBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ImageView ivLiangbi, @NonNull ImageView ivZhangfu, @NonNull ImageView ivZhangsu,
      @NonNull LinearLayout labelBarContent, @NonNull HXUIView lineAfter,
      @NonNull HXUIView lineBefore, @NonNull HXUILinearLayout llLiangbi,
      @NonNull HXUILinearLayout llZhangfu, @NonNull HXUILinearLayout llZhangsu,
      @NonNull HXUIImageView rightArrow, @NonNull RelativeLayout rightClick,
      @NonNull HXUITextView rightMore, @NonNull RecyclerView rvSectorItem,
      @NonNull HXUIDigitalTextView sectorNumFall, @NonNull HXUIDigitalTextView sectorNumFlat,
      @NonNull HXUIDigitalTextView sectorNumRise, @NonNull HXUITextView showText,
      @NonNull SectorTypeSortHeader sortHeader, @NonNull HXUITextView tvLiangbi,
      @NonNull HXUITextView tvZhangfu, @NonNull HXUITextView tvZhangsu) {
    this.rootView = rootView;
    this.ivLiangbi = ivLiangbi;
    this.ivZhangfu = ivZhangfu;
    this.ivZhangsu = ivZhangsu;
    this.labelBarContent = labelBarContent;
    this.lineAfter = lineAfter;
    this.lineBefore = lineBefore;
    this.llLiangbi = llLiangbi;
    this.llZhangfu = llZhangfu;
    this.llZhangsu = llZhangsu;
    this.rightArrow = rightArrow;
    this.rightClick = rightClick;
    this.rightMore = rightMore;
    this.rvSectorItem = rvSectorItem;
    this.sectorNumFall = sectorNumFall;
    this.sectorNumFlat = sectorNumFlat;
    this.sectorNumRise = sectorNumRise;
    this.showText = showText;
    this.sortHeader = sortHeader;
    this.tvLiangbi = tvLiangbi;
    this.tvZhangfu = tvZhangfu;
    this.tvZhangsu = tvZhangsu;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater, while parent still supplies the root's layout
    // params. The manual addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the 21 lookups, so after a break it holds the first id that came
    // back null. If line_after and show_text are both absent, the message names line_after because
    // it is checked earlier.
    missingId: {
      id = R.id.iv_liangbi;
      // findViewById is generic, so the cast to ImageView happens at this assignment. A view of
      // another class under iv_liangbi throws ClassCastException instead of reaching the
      // missing-id path.
      ImageView ivLiangbi = rootView.findViewById(id);
      if (ivLiangbi == null) {
        break missingId;
      }

      id = R.id.iv_zhangfu;
      ImageView ivZhangfu = rootView.findViewById(id);
      if (ivZhangfu == null) {
        break missingId;
      }

      id = R.id.iv_zhangsu;
      ImageView ivZhangsu = rootView.findViewById(id);
      if (ivZhangsu == null) {
        break missingId;
      }

      id = R.id.label_bar_content;
      LinearLayout labelBarContent = rootView.findViewById(id);
      if (labelBarContent == null) {
        break missingId;
      }

      id = R.id.line_after;
      HXUIView lineAfter = rootView.findViewById(id);
      if (lineAfter == null) {
        break missingId;
      }

      id = R.id.line_before;
      HXUIView lineBefore = rootView.findViewById(id);
      if (lineBefore == null) {
        break missingId;
      }

      id = R.id.ll_liangbi;
      HXUILinearLayout llLiangbi = rootView.findViewById(id);
      if (llLiangbi == null) {
        break missingId;
      }

      id = R.id.ll_zhangfu;
      HXUILinearLayout llZhangfu = rootView.findViewById(id);
      if (llZhangfu == null) {
        break missingId;
      }

      id = R.id.ll_zhangsu;
      HXUILinearLayout llZhangsu = rootView.findViewById(id);
      if (llZhangsu == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_click;
      RelativeLayout rightClick = rootView.findViewById(id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.right_more;
      HXUITextView rightMore = rootView.findViewById(id);
      if (rightMore == null) {
        break missingId;
      }

      id = R.id.rv_sector_item;
      RecyclerView rvSectorItem = rootView.findViewById(id);
      if (rvSectorItem == null) {
        break missingId;
      }

      id = R.id.sector_num_fall;
      HXUIDigitalTextView sectorNumFall = rootView.findViewById(id);
      if (sectorNumFall == null) {
        break missingId;
      }

      id = R.id.sector_num_flat;
      HXUIDigitalTextView sectorNumFlat = rootView.findViewById(id);
      if (sectorNumFlat == null) {
        break missingId;
      }

      id = R.id.sector_num_rise;
      HXUIDigitalTextView sectorNumRise = rootView.findViewById(id);
      if (sectorNumRise == null) {
        break missingId;
      }

      id = R.id.show_text;
      HXUITextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.sort_header;
      // The lookup result must be a SectorTypeSortHeader. Any other view class with this id fails
      // with ClassCastException here.
      SectorTypeSortHeader sortHeader = rootView.findViewById(id);
      if (sortHeader == null) {
        break missingId;
      }

      id = R.id.tv_liangbi;
      HXUITextView tvLiangbi = rootView.findViewById(id);
      if (tvLiangbi == null) {
        break missingId;
      }

      id = R.id.tv_zhangfu;
      HXUITextView tvZhangfu = rootView.findViewById(id);
      if (tvZhangfu == null) {
        break missingId;
      }

      id = R.id.tv_zhangsu;
      HXUITextView tvZhangsu = rootView.findViewById(id);
      if (tvZhangsu == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, and the arguments follow the
      // constructor's parameter order exactly.
      return new HxHangqingBankuaiSectorBinding((HXUILinearLayout) rootView, ivLiangbi, ivZhangfu,
          ivZhangsu, labelBarContent, lineAfter, lineBefore, llLiangbi, llZhangfu, llZhangsu,
          rightArrow, rightClick, rightMore, rvSectorItem, sectorNumFall, sectorNumFlat,
          sectorNumRise, showText, sortHeader, tvLiangbi, tvZhangfu, tvZhangsu);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the failure names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
