/*
 * Binds the hx_hangqing_gegu_stock_list_title layout, whose root must be a StockAdsorbentLayout,
 * to its title bar, scrolling content areas, toggle text, arrow and divider. Callers either
 * inflate or pass an existing view to bind. bind finds seven child ids in a fixed order and stops
 * at the first one missing, so a returned binding never holds a null field. The root is exposed
 * both by getRoot() and as stockAdsorbent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.StockAdsorbentLayout;
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.StockHeaderBar;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguStockListTitleBinding implements ViewBinding {
  @NonNull
  private final StockAdsorbentLayout rootView;

  @NonNull
  public final ThemeDrawableTextView expandAnalysisTextView;

  @NonNull
  public final HXUIImageView rightArrow;

  /**
   * Bound from scroll_content, the same id constant the rank stock item binding uses. Each binding
   * searches only beneath its own root.
   */
  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final LinearLayout scrollContentAnalysis;

  /**
   * Same object as rootView, assigned from the root rather than found by id.
   */
  @NonNull
  public final StockAdsorbentLayout stockAdsorbent;

  @NonNull
  public final HXUITextView stocknameTextView;

  @NonNull
  public final StockHeaderBar titleBar;

  @NonNull
  public final HXUIView vLine;

  private HxHangqingGeguStockListTitleBinding(@NonNull StockAdsorbentLayout rootView,
      @NonNull ThemeDrawableTextView expandAnalysisTextView, @NonNull HXUIImageView rightArrow,
      @NonNull LinearLayout scrollContent, @NonNull LinearLayout scrollContentAnalysis,
      @NonNull StockAdsorbentLayout stockAdsorbent, @NonNull HXUITextView stocknameTextView,
      @NonNull StockHeaderBar titleBar, @NonNull HXUIView vLine) {
    this.rootView = rootView;
    this.expandAnalysisTextView = expandAnalysisTextView;
    this.rightArrow = rightArrow;
    this.scrollContent = scrollContent;
    this.scrollContentAnalysis = scrollContentAnalysis;
    this.stockAdsorbent = stockAdsorbent;
    this.stocknameTextView = stocknameTextView;
    this.titleBar = titleBar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public StockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguStockListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguStockListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the StockAdsorbentLayout itself. With true, it
    // would return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_stock_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguStockListTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names. For example, with both
      // right_arrow and v_line missing, right_arrow is reported because it is checked second and
      // v_line last.
      id = R.id.expand_analysis_text_view;
      ThemeDrawableTextView expandAnalysisTextView = (ThemeDrawableTextView) rootView.findViewById(id);
      if (expandAnalysisTextView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = (HXUIImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = (LinearLayout) rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_content_analysis;
      LinearLayout scrollContentAnalysis = (LinearLayout) rootView.findViewById(id);
      if (scrollContentAnalysis == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a root that is not a StockAdsorbentLayout fails
      // with ClassCastException only if the four views before it were found.
      StockAdsorbentLayout stockAdsorbent = (StockAdsorbentLayout) rootView;

      id = R.id.stockname_text_view;
      HXUITextView stocknameTextView = (HXUITextView) rootView.findViewById(id);
      if (stocknameTextView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A StockHeaderBar is expected at title_bar. A view of another type with that id would pass
      // findViewById but fail this cast.
      StockHeaderBar titleBar = (StockHeaderBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_line;
      HXUIView vLine = (HXUIView) rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new HxHangqingGeguStockListTitleBinding((StockAdsorbentLayout) rootView,
          expandAnalysisTextView, rightArrow, scrollContent, scrollContentAnalysis, stockAdsorbent,
          stocknameTextView, titleBar, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
