/*
 * Inflates the elder sector layout and finds eighteen child views by id, keeping them in public
 * final fields next to the HXUILinearLayout root. Both inflate overloads lead to bind, which does
 * every lookup before it calls the private constructor. A binding therefore exists only when all
 * eighteen views were found. If one is missing, bind names the first absent id in its exception,
 * unlike the single-root bindings beside it, which only check for null. Callers read the fields
 * directly; the binding holds nothing but these references.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.sector.SectorTypeSortHeader;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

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
  public final RecyclerView rvSectorItem;

  /**
   * The fall, flat and rise count views have separate ids, and each must be present or bind fails.
   */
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
   * Private, so the only way to create an instance is bind after every lookup succeeds. The
   * parameters and fields are in the same alphabetical order, so adding a view means a new field,
   * parameter, assignment and lookup in matching places.
   */
  private HxHangqingBankuaiSectorElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ImageView ivLiangbi, @NonNull ImageView ivZhangfu, @NonNull ImageView ivZhangsu,
      @NonNull LinearLayout labelBarContent, @NonNull HXUIView lineAfter,
      @NonNull HXUIView lineBefore, @NonNull HXUILinearLayout llLiangbi,
      @NonNull HXUILinearLayout llZhangfu, @NonNull HXUILinearLayout llZhangsu,
      @NonNull RecyclerView rvSectorItem, @NonNull HXUIDigitalTextView sectorNumFall,
      @NonNull HXUIDigitalTextView sectorNumFlat, @NonNull HXUIDigitalTextView sectorNumRise,
      @NonNull HXUITextView showText, @NonNull SectorTypeSortHeader sortHeader,
      @NonNull HXUITextView tvLiangbi, @NonNull HXUITextView tvZhangfu,
      @NonNull HXUITextView tvZhangsu) {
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
  public static HxHangqingBankuaiSectorElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root HXUILinearLayout gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorElderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each failed lookup jumps out of this labeled block to the shared error path below; the
    // success path returns from inside the block, so code after it runs only after a break.
    missingId: {
      id = R.id.iv_liangbi;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth. A
      // null rootView throws NullPointerException here rather than at a named check.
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

      // The order of the checks decides which id is reported. If both rv_sector_item and show_text
      // are absent, the break at rv_sector_item leaves id on that view, so only rv_sector_item is
      // named.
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

      // The cast runs only after all eighteen lookups succeed, so a root that is not a
      // HXUILinearLayout raises ClassCastException, not the missing-view message.
      return new HxHangqingBankuaiSectorElderBinding((HXUILinearLayout) rootView, ivLiangbi, ivZhangfu,
          ivZhangsu, labelBarContent, lineAfter, lineBefore, llLiangbi, llZhangfu, llZhangsu,
          rvSectorItem, sectorNumFall, sectorNumFlat, sectorNumRise, showText, sortHeader,
          tvLiangbi, tvZhangfu, tvZhangsu);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // tv_zhangsu is reported by that entry name rather than by a number. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
