/*
 * A LinearLayout that shows a text label and an image, and on tap opens a PopupWindow just below
 * itself, as wide as the view, listing the items of dataList. Choosing a row closes the popup,
 * shows that item in the label and passes the row position to the listener. setData must be called
 * before the first tap, because the adapter is built from dataList each time the popup opens.
 * popupWindow is set when the popup opens and cleared by closePopWindow. After an outside tap it
 * stays set but is no longer showing, which the click handler also treats as closed.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.basics.efficiencykit.R;

import java.util.List;

/**
 * Items are shown only as text, through toString or directly when they are a CharSequence, so any
 * T works whose toString gives a readable label.
 */
public class DropDownListView<T> extends LinearLayout {

    private List<T> dataList;

    private TextView tvText;
    private ImageView imageView;
    private PopupWindow popupWindow = null;

    public interface OnItemSelectedListener {
        /**
         * id is the row position in the list given to setData, not a separate item id.
         */
        void onItemSelected(int id);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so the children are inflated whichever constructor the
     * layout inflater calls.
     */
    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children are added straight into this layout and
        // this.findViewById finds them.
        inflater.inflate(R.layout.view_dropdown_list, this, true);

        tvText = (TextView) this.findViewById(R.id.text);
        imageView = (ImageView) this.findViewById(R.id.btn);

        this.setOnClickListener(v -> {
            // A null or no longer showing popupWindow means the popup is closed, so each click
            // alternates between opening and closing it.
            if (popupWindow == null || !popupWindow.isShowing()) {
                showPopWindow();
            } else {
                closePopWindow();
            }
        });
    }

    /**
     * Changes only the label text; it does not tell the listener about any selection.
     */
    public void initText(String str){
        tvText.setText(str);
    }

    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupwindow = inflater.inflate(R.layout.view_dropdown_list_popupwindow, null, false);
        ListView listView = (ListView) popupwindow.findViewById(R.id.listview);
        // A new adapter is built on every open, so a list passed to setData shows on the next
        // open. getCount calls size on it, so setData must already have been called.
        Adapter adapter = new Adapter(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is closed before the listener runs, so the listener never sees it still
            // open.
            closePopWindow();
            T data = adapter.getItem(position);
            // A CharSequence is set as is, which keeps any styling spans; other types fall back to
            // toString.
            if (data instanceof CharSequence) {
                tvText.setText((CharSequence) data);
            } else {
                tvText.setText(data.toString());
            }
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        });

        // The width is this view's width at the moment of opening, and the height wraps the list.
        popupWindow = new PopupWindow(popupwindow, this.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable set for outside touches to dismiss it on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Focusable, so a tap outside only closes the popup and does not also reach this view,
        // which would open it again.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(this, 0, 0);
    }

    /**
     * Both callers reach this only while a popup made by this view exists, so popupWindow is
     * non-null here.
     */
    private void closePopWindow() {
        popupWindow.dismiss();
        popupWindow = null;
    }

    class Adapter extends BaseAdapter {

        Context mContext;
        List<T> mData;
        LayoutInflater inflater;

        public Adapter(Context context, List<T> data) {
            mContext = context;
            mData = data;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public T getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, which matches the position value that the selection listener
            // receives.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder as a tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_dropdown_list_item, null);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.text);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows always use toString, even for CharSequence items, unlike the label in the click
            // handler.
            holder.tv.setText(mData.get(position).toString());
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tv;
        LinearLayout layout;
    }

    /**
     * The list is stored by reference and is read when the popup next opens.
     */
    public void setData(List<T> data) {
        dataList = data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
