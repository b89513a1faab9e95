/*
 * Shows the period tabs in a drag-to-reorder list and saves the new order when the fragment is
 * destroyed. The adapter loads the repository's tabs without the one-day line tab, and
 * DragSortListView reorders the adapter's list in place through drop. onDestroy puts a new one-day
 * tab back at the front before saving, so that tab is saved first and never appears in the list to
 * be moved.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtanix.plat.android.R;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * Introduction:K线周期设置
 */
public class PeriodSettingFragment extends Fragment {

    public class PeriodListAdapter extends BaseAdapter implements DragSortListView.DropListener {

        /**
         * Loaded once, when the adapter is constructed.
         */
        public List<AbstractTab> tabs = loadTabs();

        public final List<AbstractTab> loadTabs() {
            List<AbstractTab> tabs = new PeriodRepository().getTabs();
            // Finds the first one-day tab by type and removes that exact instance. The list
            // belongs to a fresh PeriodRepository, so only that repository's default list is
            // changed.
            AbstractTab.PriceLineChartTabDay1 tab = tabs.stream()
                    .filter(it -> it instanceof AbstractTab.PriceLineChartTabDay1)
                    .findFirst()
                    .map(it -> (AbstractTab.PriceLineChartTabDay1) it).orElse(null);
            if (tab != null) {
                tabs.remove(tab);
            }
            return tabs;
        }

        @Override
        public void drop(int from, int to) {
            // Remove, then insert at the target index. For example, moving from 0 to 2 on [A,B,C]
            // gives [B,C,A].
            AbstractTab tab = tabs.remove(from);
            tabs.add(to, tab);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Object getItem(int position) {
            return tabs.get(position);
        }

        public List<AbstractTab> getTabs() {
            return tabs;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are reused when a convertView is passed in, and only the title text is rebound.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.period_setting_item, parent, false);
            }

            AbstractTab tab = tabs.get(position);

            TextView tv = convertView.findViewById(R.id.period_text);
            tv.setText(tab.getTitle());

            return convertView;
        }
    }

    public static final int LIST_MAX_HEIGHT = 1728;
    public PeriodListAdapter adapter;

    public PeriodSettingFragment() {
        super(R.layout.period_setting_page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DragSortListView dragSortListView = view.findViewById(R.id.drag_sort_list);

        adapter = new PeriodListAdapter();
        dragSortListView.setAdapter(adapter);
        dragSortListView.setDropListener(adapter);
        // The list is sized to show every row without scrolling: 52 dp per row times the item
        // count. For example, 12 tabs at 3x density gives 156 × 12 = 1872 px.
        dragSortListView.getLayoutParams().height =
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_52) * adapter.getCount();
        dragSortListView.setDivider(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if the view was never created, and in that case nothing is saved.
        if (adapter != null) {
            List<AbstractTab> tabs = adapter.getTabs();
            // The one-day tab removed at load time is reinserted at index 0 before saving.
            tabs.add(0, new AbstractTab.PriceLineChartTabDay1());

            PeriodRepository repository = new PeriodRepository();
            repository.saveTabs(tabs);
        }
    }
}
