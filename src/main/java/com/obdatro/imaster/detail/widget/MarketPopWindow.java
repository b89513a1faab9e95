/*
 * A full-width popup that shows a list of MarketItemBean in a two-column grid through
 * MarketAdapter, over a translucent dark background. A touch released below the grid's top edge on
 * the root view dismisses the popup. updateData swaps the list shown without rebuilding the
 * window.
 */
package com.obdatro.imaster.detail.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.detail.vertical.adapter.MarketAdapter;
import com.obdatro.imaster.detail.vertical.bean.MarketItemBean;
import com.jalvirex.android.quotation.R;

import java.util.List;

public class MarketPopWindow extends PopupWindow {
    MarketAdapter adapter;
    View rootView;
    RecyclerView recyclerView;

    public MarketPopWindow(Context context, List<MarketItemBean> dataList) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, because the popup supplies its own layout parameters
        // through setWidth and setHeight.
        rootView = inflater.inflate(R.layout.view_market_pop_window, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        GridLayoutManager llm = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(llm);
        adapter = new MarketAdapter(context, dataList);
        recyclerView.setAdapter(adapter);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable PopupWindow takes key events such as back while it is shown.
        setFocusable(true);
        // 0x66 is the alpha byte, which gives black at partial opacity behind the content.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        setBackgroundDrawable(dw);

        // Gets only the touches that child views leave unconsumed. Returning true consumes every
        // touch that reaches it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = recyclerView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // y is relative to the root view, the same frame as recyclerView.getTop(), so
                    // a release anywhere below the grid's top edge dismisses the popup.
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * The new list goes straight to the adapter; the grid's layout and the window size stay as set
     * in the constructor.
     */
    public void updateData(List<MarketItemBean> dataList){
        if(adapter != null){
            adapter.setDataList(dataList);
        }
    }
}
