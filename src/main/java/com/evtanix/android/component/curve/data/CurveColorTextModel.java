/*
 * Keeps a list of ColorTextItem with a count tracked by hand, plus a text, a text color and a
 * buffer, on top of the curve lines held by CurveDataBaseModel. addItem appends items. For each
 * position i, updateItems redraws item i from line i at a given date index through
 * CurveDataUtil.decorateColorTextItem and then notifies changeListener. removeItem drops an item
 * and the line at the same index together, and getItem bounds positions by count, so count has to
 * stay in step with the list.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveDataUtil;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 颜色文字模型
 * 
 */
public class CurveColorTextModel extends CurveDataBaseModel {

    /** 颜色文字列表 */
    public List<ColorTextItem> items = new ArrayList<ColorTextItem>();

    /**
     * setItems and copy never take count from the list, so after setItems with a 3-item list,
     * count keeps its old value.
     */
    public int count;

    /** 不带颜色值字符串 */
    public String text;

    public int textColor;

    /**
     * copy does not carry the buffer over, and nothing in this class writes to it.
     */
    public StringBuffer buffer = new StringBuffer();

    /**
     * The copy gets new lists but holds the same ColorTextItem objects, and it does not copy the
     * buffer or changeListener.
     */
    public CurveColorTextModel copy() {
        CurveColorTextModel resultModel = new CurveColorTextModel();
        resultModel.setCount(count);
        resultModel.items.addAll(items);
        resultModel.techLines = new ArrayList<>();
        resultModel.techLines.addAll(getLines());
        resultModel.setText(text);
        resultModel.setTextColor(textColor);
        return resultModel;
    }

    public void addItem(String label, HashMap<Integer, Object> labelColor, String value, HashMap<Integer, Object> valueColor) {
        // A 2-entry label map with a 3-entry value map fails the size check, so nothing is added
        // and count is unchanged.
        if (labelColor == null || labelColor.size() == 0 || valueColor == null || valueColor.size() == 0 || labelColor.size() != valueColor.size()) {
            return;
        }
        ColorTextItem tmp = new ColorTextItem(label, labelColor, value, valueColor);
        items.add(tmp);
        // Only addItem, removeItem, clearItems and setCount change count, and getItem checks positions against
        // it rather than items.size().
        count++;
    }

    // 按颜色键取主题颜色后添加
    public void addItem(String label, String labelColorKey, String value, String valueColorKey) {
        // The keys are not stored on the item, so a later resolveItemColors leaves these colors as
        // they are.
        int labelColor = CurveDataHelper.getThemeColor(labelColorKey);
        int valueColor = CurveDataHelper.getThemeColor(valueColorKey);
        ColorTextItem tmp = new ColorTextItem(label, labelColor, value, valueColor);
        items.add(tmp);
        count++;
    }

    public void logItems() {
        // getItems returns the field, which is null only after setItems(null).
        List<ColorTextItem> colorTextItems = getItems();
        if (colorTextItems != null) {
            for (ColorTextItem item : colorTextItems) {
                Logger.c("ColorTextItem", "lab=" + item.getLabel() + ", value=" + item.getValue());
            }
        } else {
            Logger.c("ColorTextItem", "colorTextItems is null");
        }
    }

    public void resolveItemColors() {
        // Null entries in the list are skipped.
        if (items != null && items.size() > 0) {
            for (ColorTextItem item : items) {
                if (item != null) {
                    item.resolveColors();
                }
            }
        }
    }

    public interface onDataChangerListener {
        void onItemsChanged(List<ColorTextItem> items);
    }

    public onDataChangerListener changeListener = null;

    public void removeItem(int pos){
        // The bounds check against both lists keeps item i paired with line i after removal.
        if(items != null && techLines != null && pos >= 0 && pos < items.size() && pos < techLines.size()) {
            //这里只是假设按照索引的对应关系来，实际情况需要讨论，（如多线和副线）
            items.remove(pos);
            techLines.remove(pos);
            count--;
        }
    }
    public void clearItems(){
        // techLines are left as they are.
        items.clear();
        count = 0;
    }
    /**
     * The loop runs over the line count, so items past the last line are not redrawn. A dateIndex
     * of -1 skips every redraw, but the listener is still called. isOnlyDate is always false here.
     */
    public void updateItems(int dateIndex, CurveObj curveObj) {
        ColorTextItem item = null;
        if (curveObj != null && items != null) {
            CurveLineParser.EQCurveLineDesc lineDesc = null;
            boolean isOnlyDate = false;
            int size;
            int curveCount = getLineCount();
            for (int i = 0; i < curveCount; i++) {
                lineDesc = getLineDesc(i);
                // The list size is read again on each pass, and any line with no item at its index
                // is skipped.
                size = items.size();
                if (lineDesc != null && dateIndex != -1 && size > i) {
                    item = items.get(i);
                    CurveDataUtil.decorateColorTextItem(item, dateIndex, lineDesc, curveObj, isOnlyDate);
                }
            }
            if (changeListener != null) {
                changeListener.onItemsChanged(items);
            }
        }
    }

    public ColorTextItem getItem(int pos) {
        // This compares against count, not items.size(), so a count larger than the list makes
        // items.get throw IndexOutOfBoundsException.
        if (pos >= 0 && pos < count) {
            return items.get(pos);
        }
        return null;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItems(List<ColorTextItem> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The text is set to an empty string, not to null.
     */
    public void clearText() {
        this.text = "";
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same count as getCount.
     */
    public int getItemCount() {
        return count;
    }

    public List<ColorTextItem> getItems() {
        return items;
    }

    public StringBuffer getBuffer() {
        return buffer;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDataChangeListener(onDataChangerListener changeListener) {
        this.changeListener = changeListener;
    }
}
