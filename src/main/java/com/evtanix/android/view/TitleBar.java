/*
 * Wraps an HXUITitleBar that has left, center and right containers, and fills them either from a
 * TitleBarStruct or from a plain title. setTitleBar picks the path: a null struct gives a back
 * button and a title, while a struct supplies its own views, with resolveLeftView and
 * resolveMiddleView building defaults for any the struct leaves out. The default back button asks
 * backActionListener first and routes a back request through HXRouterHelper only when that
 * listener is absent or returns false. When a refreshListener is set, its view replaces the
 * right-side views after each rebuild.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.framework.provider.ui.IHXTitleBar;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder;
import com.evtanix.plat.android.R;

public class TitleBar implements IHXTitleBar {

    public Context context;
    public HXUITitleBar titleBar;
    /**
     * Null means the back button always navigates back.
     */
    public onBackActionOnTopListener backActionListener = null;

    /**
     * 默认的布局参数
     */
    public LinearLayout.LayoutParams defaultLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * The context is taken from the wrapped bar and is used to build icons and look up resources.
     */
    public TitleBar(HXUITitleBar mHXUITitleBar) {
        this.titleBar = mHXUITitleBar;
        titleBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        context = mHXUITitleBar.getContext();
    }

    public void setBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public LinearLayout getLeftContainer() {
        return titleBar.getLeftContainer();
    }

    public LinearLayout getCenterContainer() {
        return titleBar.getCenterContainer();
    }

    public LinearLayout getRightContainer() {
        return titleBar.getRightContainer();
    }


    public void setBarBackground(int rid) {
        titleBar.setBackgroundResource(rid);
    }

    /**
     * Returns 0 until the bar has been through a measure pass.
     */
    public int getBarHeight() {
        return titleBar.getMeasuredHeight();
    }

    public String getTitle() {
        String title = null;
        // Yields null when no bar is held.
        if (titleBar != null) {
            title = titleBar.getTitle();
        }
        return title;
    }

    public WTTimeSetViewRefreshListener refreshListener;

    public void releaseRefreshListener() {
        // onRefresh is called at most once for each listener set, because the listener is dropped
        // afterwards.
        if (refreshListener != null) {
            refreshListener.onRefresh();
            refreshListener = null;
        }
    }

    @Override
    public void setTitleBar(TitleBarStruct struct, String mTitle) {
        // Without a struct the bar is forced visible and rebuilt with a default back button and a
        // title.
        if (struct == null) {
            titleBar.setVisibility(View.VISIBLE);
            applyTitleOnly(mTitle);
        } else {
            // All views are cleared first so that repeated calls replace the content instead of
            // stacking views.
            titleBar.removeAllViews();
            if (!struct.getLeftVisible()) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
                addStructViews(struct, mTitle);
            }
        }
    }

    public void setTitleText(String text) {
        if (titleBar != null) {
            titleBar.setTitle(text);
        }
    }

    /**
     * 在已有 struct 的情况下添加 View
     */
    public final void addStructViews(TitleBarStruct struct, String mTitle) {
        // A null title becomes empty so that resolveMiddleView never sets a null fallback title.
        if (null == mTitle) {
            mTitle = "";
        }

        // Both defaults are resolved before any visibility check, so resolveMiddleView sets the
        // bar's title text and title visibility even when the center view is not added.
        View left = resolveLeftView(struct);
        View center = resolveMiddleView(struct, mTitle);
        View right = struct.getRightView();
        if (struct.getCenterVisible()) {
            titleBar.addLeftView(left);
        }
        if (struct.getRightVisible()) {
            titleBar.addCenterView(center);
        }
        //右图标，自动添加
        if (right != null && struct.getMenuVisible()) {
            titleBar.addRightView(right);
        }
        //提示更新的时候，移除右图标，添加刷新时间
        if (refreshListener != null) {
            // Drops the right view that may have been added just above, so the refresh view is the
            // only view on the right.
            titleBar.removeRightViews();
            titleBar.addRightView(refreshListener.getRefreshView());
        }
    }

    /**
     * A center view from the struct takes precedence; otherwise the bar's own title view is
     * reused, with the struct title used unless it is null or empty. For example, a struct title
     * of "" with title "Quotes" shows "Quotes".
     */
    public final View resolveMiddleView(TitleBarStruct struct, String title) {
        View center = null;
        String text = null;
        if (struct != null) {
            center = struct.getCenterView();
            text = struct.getTitle();
        }
        if (center == null) {
            text = (text == null || "".equals(text) ? title : text);
            titleBar.setTitle(text);
            titleBar.setTitleVisible(true);
            center = titleBar.getTitleView();
            // A view can have only one parent, so the title view is detached before it is added to
            // the center container; adding it while attached would throw IllegalStateException.
            if (center.getParent() instanceof ViewGroup) {
                ((ViewGroup) center.getParent()).removeView(center);
            }
            center.setContentDescription(text);
            center.setId(R.id.title_bar_middle);
        } else {
            // The built-in title is hidden so that it does not show alongside the struct's own
            // center view.
            titleBar.setTitleVisible(false);
        }

        return center;
    }

    /**
     * 只有一个title，没有struct的情况下
     */
    public final void applyTitleOnly(String title) {
        titleBar.removeAllViews();
        if (null == title) {
            title = "";
        }

        // Passing a null struct makes both resolvers build their defaults.
        View left = resolveLeftView(null);
        titleBar.addLeftView(left);

        // 只有标题的情况
        View center = resolveMiddleView(null, title);
        titleBar.addCenterView(center);

        if (refreshListener != null) {
            titleBar.removeRightViews();
            titleBar.addRightView(refreshListener.getRefreshView());
        }
    }

    /**
     * Replaces every right view with a single icon; iconId is resolved through the current theme
     * before use.
     */
    public void setRightIcon(View.OnClickListener clickListener, int iconId) {
        titleBar.removeRightViews();
        ImageView rightImageView = new HXUITitleBarIconBuilder(context)
                .setIconResId(HXUIResHelper.getThemedResId(context, iconId))
                .setOnClickListener(clickListener)
                .build();
        titleBar.addRightView(rightImageView);
    }

    /**
     * Returns the struct's left view, or, when there is none, a new themed back icon with a fixed
     * id and a content description.
     */
    public View resolveLeftView(TitleBarStruct struct) {
        View left = null;
        if (struct != null) {
            left = struct.getLeftView();
        }
        if (left == null) {
            ImageView centerImageView = new HXUITitleBarIconBuilder(context)
                    .setIconResId(HXUIResHelper.getAttrResId(context, R.attr.hxui_titlebar_icon_back))
                    .setOnClickListener(v -> {
                        // A listener that returns true has handled the click, and no back
                        // navigation happens.
                        if (backActionListener == null || !backActionListener.handleBackAction()) {
                            HXRouterHelper.newBackRequest(context).navigation();
                        }
                    }).build();
            centerImageView.setContentDescription(context.getResources().getString(R.string.contentdes_stocksearch_gotoback));
            centerImageView.setId(R.id.title_bar_img);
            return centerImageView;
        }
        // The shared default params are applied only to views that have no params; existing params
        // are kept.
        if (left.getLayoutParams() == null) {
            left.setLayoutParams(defaultLayoutParams);
        }
        return left;
    }

    public void release() {
    }

    public ViewGroup getTitleBarView() {
        return this.titleBar;
    }

    public void setRefreshListener(WTTimeSetViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setBackActionListener(onBackActionOnTopListener listener) {
        this.backActionListener = listener;
    }

    /**
     * Afterwards the back button always routes back.
     */
    public void clearBackAction() {
        setBackActionListener(null);
    }

    public void clearRightViews() {
        titleBar.removeRightViews();
    }

    /**
     * 获得后退的响应处理监听者
     */
    public onBackActionOnTopListener getBackActionListener() {
        return backActionListener;
    }

    @Override
    public View getView() {
        return titleBar;
    }

    /**
     * (更新)时间相关。通知上层获取更新时间和影响布局作用。
     */
    public interface WTTimeSetViewRefreshListener {

        /**
         * 执行了添加刷新组件到titleBar的动作，要把view返回过去.
         */
        View getRefreshView();

        /**
         * 释放刷新组件时调用
         */
        void onRefresh();
    }

    /**
     * 顶部栏返回按钮响应监听者
     */
    public interface onBackActionOnTopListener {
        /**
         * 点击后退按钮时对应的操作,
         *
         * @return 处理返回响应false，系统会继续后退处理操作
         */
        boolean handleBackAction();
    }
}
