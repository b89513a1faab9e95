/*
 * Acts as the LayoutInflater factory that creates views and records the ones able to reskin
 * themselves. onCreateView first asks an optional ViewFactory for the view, then falls back to
 * reflective creation through createView. Every view that implements HXUISkinSupportable is kept
 * in a weak list. Every registered ViewHandler is then called with the result. A later applySkin
 * walks that list, pruning views that have been collected and reskinning the rest.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * HXUISkinDelegate
 * 换肤总体实现代理
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinDelegate implements LayoutInflater.Factory {

    // Held through weak references so the registry does not keep inflated views alive. Cleared
    // entries are removed by cleanupSupportables or applySkin.
    public List<WeakReference<HXUISkinSupportable>> supportables = new ArrayList<>();
    public List<ViewHandler> viewHandlers = new ArrayList<>();

    // The order matters for short names. For example, "TextView" resolves under android.widget,
    // "SurfaceView" fails there and resolves under android.view, and "WebView" reaches
    // android.webkit.
    public static final String[] WIDGET_PACKAGE_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    public ViewFactory viewFactory;

    public static HXUISkinDelegate create() {
        return new HXUISkinDelegate();
    }

    /**
     * 通过反射创建View
     *
     * @param name    View类名
     * @param context 上下文
     * @param attrs   属性
     * @return view
     */
    public final View createView(String name, Context context, AttributeSet attrs) {
        // 获取LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        try {
            // A name without a dot is a short framework name. A dotted name is created as given,
            // with no prefix.
            if (-1 == name.indexOf('.')) {
                // 系统控件，依次尝试各包名前缀
                for (String prefix : WIDGET_PACKAGE_PREFIXES) {
                    try {
                        view = inflater.createView(name, prefix, attrs);
                        // The first prefix that yields a view stops the search. A failing prefix
                        // throws, is caught, and the next one is tried. If all three fail, null is
                        // returned.
                        if (view != null)
                            break;
                    } catch (Exception e) {
                        // 继续找
                    }
                }
            } else {
                // 带包名的完整类名
                view = inflater.createView(name, null, attrs);
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller gets null.
            e.printStackTrace();
        }
        return view;
    }

    // Only drops references whose views were collected, without reskinning anything.
    public void cleanupSupportables() {
        if (supportables != null) {
            Iterator<WeakReference<HXUISkinSupportable>> iterator = supportables.iterator();
            while (iterator.hasNext()) {
                HXUISkinSupportable supportable = iterator.next().get();
                if (supportable == null) {
                    iterator.remove();
                }
            }
        }
    }

    // After this, views created earlier are no longer reskinned, and handlers no longer see new
    // views.
    public void clearAll() {
        if (supportables != null) {
            supportables.clear();
        }
        if (viewHandlers != null) {
            viewHandlers.clear();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            View createdView = null;
            // A custom factory takes precedence. Returning null from it falls back to reflective
            // creation.
            if (viewFactory != null) {
                createdView = viewFactory.createView(name, context, attrs);
            }

            if (createdView == null) {
                createdView = createView(name, context, attrs);
            }

            // Only views that implement the interface directly are registered. Other views get
            // skinned only through handlers.
            if (createdView instanceof HXUISkinSupportable) {
                supportables.add(new WeakReference<HXUISkinSupportable>((HXUISkinSupportable) createdView));
            }

            // Handlers run in the order they were added and are also called when no view was
            // created, in which case they receive null.
            for (ViewHandler handler : viewHandlers) {
                handler.handleView(createdView, name, context, attrs);
            }
            view = createdView;
        } catch (Exception e) {
            // 创建或处理失败时返回null
        }
        // A null result lets LayoutInflater create the view itself.
        return view;
    }

    public void removeViewHandler(ViewHandler handler) {
        viewHandlers.remove(handler);
    }

    // Collected views are pruned in the same pass, and each live view reskins itself in list
    // order.
    public void applySkin() {
        if (supportables != null) {
            Iterator<WeakReference<HXUISkinSupportable>> iterator = supportables.iterator();
            while (iterator.hasNext()) {
                HXUISkinSupportable supportable = iterator.next().get();
                if (supportable == null) {
                    iterator.remove();
                    continue;
                }
                supportable.applySkin();
            }
        }
    }


    public void addViewHandler(ViewHandler handler) {
        // Adding a handler twice has no effect, judged by equals.
        if (!viewHandlers.contains(handler)) {
            viewHandlers.add(handler);
        }
    }

    public interface ViewHandler {

        void handleView(View view, String name, Context context, AttributeSet attrs);
    }

    public interface ViewFactory {
        View createView(String name, Context context, AttributeSet attrs);
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }


}
