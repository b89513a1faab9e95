package com.jalvirex.aqf.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a price table: its cells and an optional icon drawn with the row.
 */
public class RowItemData {

    private List<ItemData> itemDataList = new ArrayList<>();
    private Bitmap bitmap;

    public List<ItemData> getItemDataList() {
        return itemDataList;
    }

    public void setItemDataList(List<ItemData> itemDataList) {
        this.itemDataList = itemDataList;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
