/*
 * Computes where a tab indicator drawable sits horizontally, spanning either the whole tab view or
 * its content, centered and widened to a minimum width in dp. setIndicatorToTab snaps the
 * indicator to one tab. interpolateIndicator blends between two tabs' rectangles as a scroll
 * offset moves from 0 to 1. Both change only left and right, keeping the drawable's current top
 * and bottom.
 */
package com.evtanix.lib.widget.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;

/** 基于HXUITabLayout的indicator提取辅助类,管理并处理indicator的坐标信息 */
public class TabIndicatorHelper {

  public static final int DEFAULT_MIN_WIDTH = 24;

  @NonNull
  public static RectF computeTabIndicatorRect(@NonNull HXUITabLayout.TabView tabView, int minWidth) {
    int tabViewContentWidth = tabView.getContentWidth();
    int tabViewContentHeight = tabView.getContentHeight();
    // Example: a minWidth of 24 at density 2 gives 48 px, so a 30 px content width is widened to
    // 48 while 60 stays 60; the height is not clamped.
    int tabViewContentWidthDips = (int) ViewUtils.dpToPx(tabView.getContext(), minWidth);
    if (tabViewContentWidth < tabViewContentWidthDips) {
      tabViewContentWidth = tabViewContentWidthDips;
    }

    int tabCenterX = (tabView.getLeft() + tabView.getRight()) / 2;
    int tabCenterY = (tabView.getTop() + tabView.getBottom()) / 2;

    // Integer halving drops one pixel from odd widths: a width of 49 centered at 200 spans 176 to
    // 224.
    int left = tabCenterX - tabViewContentWidth / 2;
    int right = tabCenterX + tabViewContentWidth / 2;
    int top = tabCenterY - tabViewContentHeight / 2;
    int bottom = tabCenterY + tabViewContentHeight / 2;

    return new RectF(left, top, right, bottom);
  }

  @NonNull
  public static RectF getTabIndicatorRect(@NonNull HXUITabLayout tabLayout, @Nullable View tab) {
    if (tab == null) {
      return new RectF();
    }

    // These four values are the tab's left, top, right and bottom edges within its parent.
    int tabWidth = tab.getLeft();
    int tabHeight = tab.getTop();
    int tabUnwrappedWidth = tab.getRight();
    int tabUnwrappedHeight = tab.getBottom();

    // Content-sized indicators apply only to TabView instances; any other view falls back to its
    // full bounds.
    if (!tabLayout.isTabIndicatorFullWidth() && tab instanceof HXUITabLayout.TabView) {
      return computeTabIndicatorRect((HXUITabLayout.TabView) tab, DEFAULT_MIN_WIDTH);
    }

    return new RectF(tabWidth, tabHeight, tabUnwrappedWidth, tabUnwrappedHeight);
  }

  public void setIndicatorToTab(
      @NonNull HXUITabLayout tabLayout, @NonNull View tab, @NonNull Drawable tabIndicator) {
    RectF indicatorRectF = getTabIndicatorRect(tabLayout, tab);

    // The float edges are truncated to ints, and the vertical bounds are carried over from the
    // drawable unchanged.
    tabIndicator.setBounds(
        (int) indicatorRectF.left,
        tabIndicator.getBounds().top,
        (int) indicatorRectF.right,
        tabIndicator.getBounds().bottom);
  }

  /**
   * 基于ViewPager的偏移百分比,在起止两个tab的indicator位置之间插值,更新Indicator布局
   */
  public void interpolateIndicator(
      @NonNull HXUITabLayout tabLayout,
      @NonNull View startTitle,
      @NonNull View endTitle,
      float positionOffset,
      @NonNull Drawable tabIndicator) {
    RectF startIndicatorRectF = getTabIndicatorRect(tabLayout, startTitle);
    RectF endIndicatorRectF = getTabIndicatorRect(tabLayout, endTitle);

    int startSideEdgePosition = (int) startIndicatorRectF.left;
    int startRightEdgePosition = (int) startIndicatorRectF.right;
    int endSideEdgePosition = (int) endIndicatorRectF.left;
    int endRightEdgePosition = (int) endIndicatorRectF.right;

    // Example: start edges 0 to 100 and end edges 200 to 260 at offset 0.5 give left 100 and right
    // 180.
    tabIndicator.setBounds(
        AnimationUtils.lerp(startSideEdgePosition, endSideEdgePosition, positionOffset),
        tabIndicator.getBounds().top,
        AnimationUtils.lerp(startRightEdgePosition, endRightEdgePosition, positionOffset),
        tabIndicator.getBounds().bottom);
  }
}
