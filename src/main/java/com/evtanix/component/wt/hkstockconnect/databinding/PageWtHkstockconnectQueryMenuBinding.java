/*
 * Wraps the inflated page_wt_hkstockconnect_query_menu layout and exposes its one HXUIMenuListView
 * child as menuList. Both inflate overloads lead into bind, which looks that child up by id
 * beneath the root and builds the binding only if it is found; otherwise bind throws a
 * NullPointerException that names the missing id.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * <p>@Description: 港股通查询菜单界面binding类</p>
 */
public final class PageWtHkstockconnectQueryMenuBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    /**
     * Found under R.id.menu_list during bind, so it is never null in a constructed binding.
     */
    @NonNull
    public final HXUIMenuListView menuList;

    private PageWtHkstockconnectQueryMenuBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIMenuListView menuList) {
        this.rootView = rootView;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtHkstockconnectQueryMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtHkstockconnectQueryMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToRoot false makes inflate return the
        // page root rather than parent, so bind receives the right view.
        View root = inflater.inflate(R.layout.page_wt_hkstockconnect_query_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWtHkstockconnectQueryMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before the lookup so that a break leaves it holding the failing id for the
        // message below.
        missingId: {
            id = R.id.menu_list;
            HXUIMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            // The cast requires the layout root to be an HXUILinearLayout; a root of any other
            // type throws ClassCastException.
            return new PageWtHkstockconnectQueryMenuBinding((HXUILinearLayout) rootView, menuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
