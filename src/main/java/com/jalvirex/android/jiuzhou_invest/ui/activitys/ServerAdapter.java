/*
 * Supplies a list of strings to a WheelView as its item texts, one per index.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Context;

import com.obdatro.imaster.ui.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class ServerAdapter extends AbstractWheelTextAdapter {

    private ArrayList<String> urls;

    public ServerAdapter(Context context, ArrayList<String> urls) {
        super(context);
        this.context = context;
        this.urls = urls;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index returns null instead of throwing; for example, index 3 on a
        // 3-entry list gives null.
        if (index >= 0 && index < getItemsCount()) {
            return urls.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count follows the list's current size, so the list passed to the constructor must
        // not be null.
        return urls.size();
    }
}
