/*
 * Binds the hx_hangqing_stocklist_title layout, whose root is a StockAdsorbentLayout, to seven
 * required child views, plus the root itself exposed a second time as stockAdsorbent. Both inflate
 * overloads feed the inflated root to bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one missing; otherwise it hands everything to the private
 * constructor. The seven child ids are the same ones HxHangingStocklistHeadbarBinding looks up;
 * this binding adds only the root field.
 */
package com.evtanix.listcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout;
import com.evtanix.android.component.listview.stockList.StockHeaderBar;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingStocklistTitleBinding implements ViewBinding {
  @NonNull
  private final StockAdsorbentLayout rootView;

  @NonNull
  public final HXUILinearLayout customContent;

  @NonNull
  public final HXUITextView expandAnalysisTextView;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final LinearLayout scrollContentAnalysis;

  /**
   * Holds the same object as rootView, giving callers a typed handle on the root through a public
   * field as well as through getRoot.
   */
  @NonNull
  public final StockAdsorbentLayout stockAdsorbent;

  @NonNull
  public final StockHeaderBar titleBar;

  @NonNull
  public final HXUIView vLine;

  private HxHangqingStocklistTitleBinding(@NonNull StockAdsorbentLayout rootView,
      @NonNull HXUILinearLayout customContent, @NonNull HXUITextView expandAnalysisTextView,
      @NonNull HXUIImageView rightArrow, @NonNull LinearLayout scrollContent,
      @NonNull LinearLayout scrollContentAnalysis, @NonNull StockAdsorbentLayout stockAdsorbent,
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
  public StockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingStocklistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingStocklistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the StockAdsorbentLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.hx_hangqing_stocklist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingStocklistTitleBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.custom_content;
      HXUILinearLayout customContent = rootView.findViewById(id);
      if (customContent == null) {
        break missingId;
      }

      id = R.id.expand_analysis_text_view;
      HXUITextView expandAnalysisTextView = rootView.findViewById(id);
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

      // The root is not looked up by id; it is cast directly. Because this cast comes after the
      // first five lookups, a root of the wrong type throws ClassCastException only when those
      // five ids are all present, and before title_bar and v_line are checked.
      StockAdsorbentLayout stockAdsorbent = (StockAdsorbentLayout) rootView;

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

      // Casts the root again for the rootView argument, so rootView and stockAdsorbent are the
      // same object.
      return new HxHangqingStocklistTitleBinding((StockAdsorbentLayout) rootView, customContent,
          expandAnalysisTextView, rightArrow, scrollContent, scrollContentAnalysis, stockAdsorbent,
          titleBar, vLine);
    }
    // For example, with title_bar absent the break leaves id at R.id.title_bar, and that resource
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
