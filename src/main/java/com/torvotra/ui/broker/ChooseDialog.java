/*
 * Shows a titled single-choice list in a dialog whose cancel button only dismisses it. One show
 * overload takes string items and marks the row whose position equals the given index, leaving
 * item clicks to the caller's listener. The other takes any list and marks the row holding the
 * very same object as the given item; on a click it reports that item and closes. Each call builds
 * a new adapter, and the holders read curSelected or mCurSelectItem while binding, so both fields
 * are set before the dialog is shown.
 */
package com.torvotra.ui.broker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseDialog extends Dialog {

    private TextView tvTitle;
    private View btnCancel;
    private ListView listView;
    RecycleBaseAdapter adapter;
    private int curSelected=0;
    private Object mCurSelectItem;

    public ChooseDialog(Context context) {
        super(context, R.style.choose_dialog);
        setContentView(com.obdatro.imaster.R.layout.dlg_choose);
        tvTitle = (TextView) findViewById(com.obdatro.imaster.R.id.tv_title);
        btnCancel = findViewById(com.obdatro.imaster.R.id.btn_cancel);
        listView = (ListView) findViewById(R.id.list);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The listener receives clicks as they are, and this dialog does not close by itself when an
     * item is picked. dismiss() runs before the listener is attached and before the dialog is
     * shown again.
     */
    public void show(String title, final String[] items, int curSelected, AdapterView.OnItemClickListener listener) {

        tvTitle.setText(title);
        adapter = new RecycleBaseAdapter<String>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(ChooseDialog.this.getContext()).inflate(com.obdatro.imaster.R.layout.dlg_choose_item, parent, false);
                return new ViewHolder(view);
            }
        };
        this.curSelected = curSelected;
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (listener != null) {
            dismiss();
            listView.setOnItemClickListener(listener);
        }

        // Items are copied into a new ArrayList for the adapter, so the caller's array is not
        // held.
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        adapter.setDataList(list);
        super.show();
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<String> {

        /**
         * These initializers run after the superclass constructor returns, so each holder looks
         * its views up once and reuses them on every update.
         */
        private TextView tvContent = (TextView) findView(com.obdatro.imaster.R.id.tv_content);
        private ImageView imgSelect = (ImageView) findView(com.obdatro.imaster.R.id.img_icon);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void update(String item, int position) {
            tvContent.setText(item);
            // The marker uses INVISIBLE rather than GONE, so it keeps its space in the row whether
            // or not the row is marked.
            if(position==curSelected){
                imgSelect.setVisibility(View.VISIBLE);
            }else{
                imgSelect.setVisibility(View.INVISIBLE);
            }
        }
    }


    public <T> void show(String title, final List<T> dataList, T mCurSelectItem, final OnSelectItemListener<T> listener) {
        tvTitle.setText(title);
        // A null or empty list returns here without showing the dialog, but only after the title
        // has been set.
        if (dataList == null || dataList.isEmpty()) return;
        adapter = new RecycleBaseAdapter<T>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(ChooseDialog.this.getContext()).inflate(com.obdatro.imaster.R.layout.dlg_choose_item, parent, false);
                return new ViewHolder2<>(view);
            }
        };
        adapter.setDataList(dataList);
        this.mCurSelectItem = mCurSelectItem;
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The row id is used as the index into dataList. With no listener, a click
                    // neither reports nor closes.
                    listener.onSelectItem(dataList.get((int) id));
                    dismiss();
                }
            }
        });
        super.show();

    }

    public interface OnSelectItemListener<T> {
        void onSelectItem(T item);
    }

    private class ViewHolder2<Item> extends RecycleBaseAdapter.RecycleViewHolder<Item> {

        private TextView tvContent = (TextView) findView(com.obdatro.imaster.R.id.tv_content);
        private ImageView imgSelect = (ImageView) findView(com.obdatro.imaster.R.id.img_icon);

        public ViewHolder2(View itemView) {
            super(itemView);
        }

        @Override
        protected void update(Item item, int position) {
            // The text comes from toString(), and the marker matches by reference, so an equal but
            // separate object is not marked.
            tvContent.setText(item.toString());
            if (mCurSelectItem != null && mCurSelectItem == item) {
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                imgSelect.setVisibility(View.INVISIBLE);
            }
        }
    }
}
