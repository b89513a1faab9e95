package com.obdatro.imaster.ui.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel adapters whose items are text: each item is a centred TextView showing
 * getItemText(index) followed by the optional unit text (setTextType).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_SIZE = 18;
    public static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    protected Context context;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int textColor = DEFAULT_TEXT_COLOR;
    private String textType = "";
    private List<DataSetObserver> observers;

    /** Layout of one item (a TextView at its root), or 0 for a plain TextView. */
    private int itemResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** Items are inflated from itemResource, whose root must be a TextView. */
    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
    }

    /** The text of item index, or null outside the items. */
    public abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** A unit shown after each item's text (e.g. "年"). */
    public void setTextType(String textType) {
        this.textType = textType == null ? "" : textType;
        notifyDataChangedEvent();
    }

    public String getTextType() {
        return textType;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text + textType);
        configureTextView(view);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        view.setText("");
        configureTextView(view);
        return view;
    }

    private TextView newTextView() {
        if (itemResourceId != 0) {
            View v = android.view.LayoutInflater.from(context).inflate(itemResourceId, null, false);
            if (v instanceof TextView) {
                return (TextView) v;
            }
        }
        return new TextView(context);
    }

    /** Styles an item's TextView; subclasses may change font or colour. */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /** Tells the wheels showing this adapter to redraw. */
    public void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver o : new ArrayList<>(observers)) {
                o.onChanged();
            }
        }
    }
}
