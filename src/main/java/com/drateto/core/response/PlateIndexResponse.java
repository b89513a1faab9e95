package com.drateto.core.response;

import com.drateto.core.bean.PlateIndexItem;

import java.util.ArrayList;

/**
 * Plate (sector) index reply: one item per plate.
 */
public class PlateIndexResponse extends Response {
    public ArrayList<PlateIndexItem> indexItems;
}
