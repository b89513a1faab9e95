// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** One scrolling wheel over a list of items, shown by their toString(). */
public class WheelView extends FrameLayout {
    private final NumberPicker picker;
    private List<?> items = new ArrayList<>();
    private Runnable onSelected;

    public WheelView(Context context) {
        super(context);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (onSelected != null) {
                onSelected.run();
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> data) {
        items = data == null ? new ArrayList<>() : data;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(items.get(i));
            }
            picker.setDisplayedValues(names);
        }
        picker.setValue(0);
    }

    public List<?> getData() {
        return items;
    }

    public int getCurrentPosition() {
        return items.isEmpty() ? -1 : picker.getValue();
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < items.size()) {
            picker.setValue(position);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : (T) items.get(position);
    }

    void setOnSelected(Runnable onSelected) {
        this.onSelected = onSelected;
    }
}
