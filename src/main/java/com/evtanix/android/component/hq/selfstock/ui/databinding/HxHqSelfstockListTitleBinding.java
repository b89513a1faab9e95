/*
 * Gives typed access to the list title layout, whose root is a SelfStockAdsorbentLayout holding a
 * StockHeaderBar, two scroll containers, an expandable analysis text view, an arrow image and a
 * divider line. The inflate overloads create the layout and hand the root to bind, which looks up
 * each required child by id and throws on the first one it cannot find. The finished binding keeps
 * the root and every child in final fields, so its references never change.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.hq.selfstock.ui.controls.HXUIAutoAdaptContentTextViewWithDrawable;
import com.evtanix.android.component.hq.selfstock.ui.self.list.SelfStockAdsorbentLayout;
import com.evtanix.android.component.listview.stockList.StockHeaderBar;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockListTitleBinding implements ViewBinding {
  @NonNull
  private final SelfStockAdsorbentLayout rootView;

  @NonNull
  public final HXUILinearLayout customContent;

  @NonNull
  public final HXUIAutoAdaptContentTextViewWithDrawable expandAnalysisTextView;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final LinearLayout scrollContentAnalysis;

  /**
   * bind assigns the root view itself here, so this field and getRoot() return one object.
   */
  @NonNull
  public final SelfStockAdsorbentLayout stockAdsorbent;

  @NonNull
  public final StockHeaderBar titleBar;

  @NonNull
  public final HXUIView vLine;

  private HxHqSelfstockListTitleBinding(@NonNull SelfStockAdsorbentLayout rootView,
      @NonNull HXUILinearLayout customContent,
      @NonNull HXUIAutoAdaptContentTextViewWithDrawable expandAnalysisTextView,
      @NonNull HXUIImageView rightArrow, @NonNull LinearLayout scrollContent,
      @NonNull LinearLayout scrollContentAnalysis, @NonNull SelfStockAdsorbentLayout stockAdsorbent,
      @NonNull StockHeaderBar titleBar, @NonNull HXUIView vLine) {
    this.rootView = rootView;
    this.customContent = customContent;
    this.expandAnalysisTextView = expandAnalysisTextView;
    this.rightArrow = rightArrow;
    this.scrollContent = scrollContent;
    this.scrollContentAnalysis = scrollContentAnalysis;
    this.stockAdsorbent = stockAdsorbent;
    this.titleBar = titleBar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public SelfStockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout
    // parameters without adding it. A true attachToParent then adds it explicitly, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockListTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id and breaks out of the labeled block on null.
    // After a break, id therefore holds the id of the first missing view, and the later lookups
    // are skipped.
    missingId: {
      id = R.id.custom_content;
      HXUILinearLayout customContent = rootView.findViewById(id);
      if (customContent == null) {
        break missingId;
      }

      id = R.id.expand_analysis_text_view;
      HXUIAutoAdaptContentTextViewWithDrawable expandAnalysisTextView = rootView.findViewById(id);
      if (expandAnalysisTextView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_content_analysis;
      LinearLayout scrollContentAnalysis = rootView.findViewById(id);
      if (scrollContentAnalysis == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is used, and the cast throws ClassCastException
      // if bind is given a view of another type.
      SelfStockAdsorbentLayout stockAdsorbent = (SelfStockAdsorbentLayout) rootView;

      id = R.id.title_bar;
      StockHeaderBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_line;
      HXUIView vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new HxHqSelfstockListTitleBinding((SelfStockAdsorbentLayout) rootView, customContent,
          expandAnalysisTextView, rightArrow, scrollContent, scrollContentAnalysis,
          stockAdsorbent, titleBar, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view. For example, a layout lacking only v_line ends up here after every earlier
    // lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
