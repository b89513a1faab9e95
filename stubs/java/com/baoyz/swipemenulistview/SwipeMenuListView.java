// Stand-in for SwipeMenuListView (baoyz 1.3 fork, JCenter), not served by any registry: only the members this app calls.
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows carry a menu of actions made by the SwipeMenuCreator. Here the menu opens on
 * a long press of a row, as a list of the actions; choosing one calls
 * OnMenuItemClickListener.onMenuItemClick(position, menu, index).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int beanType;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return openMenu(position - getHeaderViewsCount());
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /** Which kind of rows the list shows (set by the pages that share this list). */
    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public int getBeanType() {
        return beanType;
    }

    /** The menu of the row at position (0 = first adapter row), or null when it has none. */
    public SwipeMenu createMenu(int position) {
        if (menuCreator == null || getAdapter() == null || position < 0) {
            return null;
        }
        SwipeMenu menu = new SwipeMenu(getContext());
        int adapterPos = position + getHeaderViewsCount();
        if (adapterPos < getAdapter().getCount()) {
            menu.setData(getAdapter().getItem(adapterPos));
            menu.setViewType(getAdapter().getItemViewType(adapterPos));
        }
        menuCreator.create(menu);
        return menu.getMenuItems().isEmpty() ? null : menu;
    }

    /** Shows the row's actions; false when the row has none. */
    public boolean openMenu(final int position) {
        final SwipeMenu menu = createMenu(position);
        if (menu == null) {
            return false;
        }
        String[] titles = new String[menu.getMenuItems().size()];
        for (int i = 0; i < titles.length; i++) {
            String t = menu.getMenuItem(i).getTitle();
            titles[i] = t == null ? "" : t;
        }
        new AlertDialog.Builder(getContext())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, which);
                        }
                    }
                })
                .show();
        return true;
    }
}
