package com.evtanix.lib.hxui.widget.basic;

/**
 * Decorations an HXUI layout offers through HXUILayoutHelper: rounded corners (optionally not on
 * one side), shadow, a divider on each side, and (for containers) a border and size limits.
 */
public interface IHXUILayout {

    int HIDE_RADIUS_SIDE_NONE = 0;
    int HIDE_RADIUS_SIDE_TOP = 1;
    int HIDE_RADIUS_SIDE_RIGHT = 2;
    int HIDE_RADIUS_SIDE_BOTTOM = 3;
    int HIDE_RADIUS_SIDE_LEFT = 4;

    void setRadius(int radius);

    void setRadius(int radius, int hideRadiusSide);

    int getRadius();

    void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha);

    void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha);

    void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha);

    void setHideRadiusSide(int hideRadiusSide);

    int getHideRadiusSide();

    void setShadowElevation(int elevation);

    int getShadowElevation();

    void setShadowAlpha(float shadowAlpha);

    float getShadowAlpha();

    void setShadowColor(int shadowColor);

    int getShadowColor();

    void setUseThemeGeneralShadowElevation();

    void setOutlineExcludePadding(boolean excludePadding);

    void setOutlineInset(int left, int top, int right, int bottom);

    void setTopDividerAlpha(int alpha);

    void setLeftDividerAlpha(int alpha);

    void setRightDividerAlpha(int alpha);

    void setBottomDividerAlpha(int alpha);

    void onlyShowTopDivider(int color, int size, int startInset, int endInset);

    void onlyShowBottomDivider(int color, int size, int startInset, int endInset);

    void onlyShowLeftDivider(int color, int size, int startInset, int endInset);

    void onlyShowRightDivider(int color, int size, int startInset, int endInset);

    void updateTopDivider(int color, int size, int startInset, int endInset);

    void updateBottomDivider(int color, int size, int startInset, int endInset);

    void updateLeftDivider(int color, int size, int startInset, int endInset);

    void updateRightDivider(int color, int size, int startInset, int endInset);

    // Border and size limits: containers forward these to their helper; a view without them
    // (e.g. a button) keeps these no-op defaults.

    default void setBorderColor(int color) {
    }

    default void setBorderWidth(int width) {
    }

    default void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
    }

    default void setOuterNormalColor(int color) {
    }

    /** @return true when the limit changed and the view needs a new layout */
    default boolean setWidthLimit(int maxWidth) {
        return false;
    }

    /** @return true when the limit changed and the view needs a new layout */
    default boolean setHeightLimit(int maxHeight) {
        return false;
    }
}
