/*
 * Contract for a selectable tab strip that works on a RecyclerView handed to bindRecyclerView,
 * taking a tab list, a selected position, visibility and a Parcelable scroll state to save and
 * restore.
 */
package com.evtanix.quotes.core.templatemodule.charts;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.quotes.core.templatemodule.curve.AbstractTab;

import java.util.List;

public interface IMorePeriodsView {

    void bindRecyclerView(RecyclerView recyclerView);

    void setTabs(List<AbstractTab> tabs);

    void refresh();

    void selectPosition(int position);

    void setVisible(boolean visible);

    void onRestoreInstanceState(Parcelable state);

    Parcelable onSaveInstanceState();
}
