/*
 * Puts a dot view on each menu item whose frame id appears in a persisted string of ids separated
 * by '#', and clears that id once the item's text view is built. onItemCreated adds the dot,
 * appends it to redDots and maps the frame id to its index. createTextView then finds the dot by
 * frame id, sets its drawable if the id is still stored, removes the id from storage and hides the
 * dot.
 */
package com.evtanix.android.ui.widget;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUINormalButtonAdapter;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorButtonAdapter extends HXUINormalButtonAdapter {

    public static final String FRAME_DATA_SP_NAME = "_sp_update_frame_data";
    public static final String FRAME_COLLECTION_KEY = "sp_key_frameid_collection";

    public List<View> redDots = new ArrayList<>();

    public static final int NOT_FOUND = -1;

    public SparseIntArray frameIndexMap = new SparseIntArray();

    public IndicatorButtonAdapter(ViewGroup container, Attribute attribute, SparseArray<HXUIMenuNode> nodes) {
        super(container, attribute, nodes);
    }

    @Override
    public TextView createTextView(int i, ViewGroup container) {
        TextView textView = super.createTextView(i, container);
        // redDots only gains entries for flagged frames, appended in creation order, so a frame
        // may have no dot; its dot index is looked up by frame id.
        HXUIMenuNode node = getMenuNode(i);
        int frameId = node.selectId;
        int dotIndex = frameIndexMap.get(frameId, NOT_FOUND);
        if (dotIndex == NOT_FOUND || dotIndex >= redDots.size()) {
            return textView;
        }
        View view = redDots.get(dotIndex);
        if (view == null) {
            return textView;
        }
        if (hasFrameId(getContext(), frameId)) {
            view.setBackgroundResource(R.drawable.base_icon_yellow_point);
        }

        // Reached only with a map entry, so each build of a flagged frame's text view clears its
        // stored id and hides the dot.
        if (frameIndexMap.get(frameId, NOT_FOUND) != NOT_FOUND) {
            removeFrameId(getContext(), frameId);
            view.setVisibility(View.INVISIBLE);
        }

        return textView;
    }

    @Override
    public void onItemCreated(Context context, RelativeLayout relativeLayout, int i, int totalCount, int frameid) {
        if (hasFrameId(context, frameid)) {
            View redPoint = new View(context);
            int redPointSize = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(redPointSize, redPointSize);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_67);
            layoutParams.topMargin = 5;
            relativeLayout.addView(redPoint, layoutParams);
            redDots.add(redPoint);
            // indexOf finds the dot just appended, so the stored index is the last position of
            // redDots.
            frameIndexMap.put(frameid, redDots.indexOf(redPoint));
        }

    }

    public final void removeFrameId(Context context, int frameId) {
        String collection = SPUtils.getInstance(FRAME_DATA_SP_NAME).getString(FRAME_COLLECTION_KEY);
        if (collection == null) {
            return;
        }
        // Prefixing '#' lets the first id match the same '#id#' pattern. For example, removing 12
        // from "12#34#" turns "#12#34#" into "#34#", and dropping the prefix leaves "34#".
        String frameIdString = "#" + frameId + "#";
        String newCollection = "#" + collection;
        // One replace pass misses a repeated id because neighbouring matches share a '#'. For
        // example, "#5#5#" becomes "#5#" on the first pass and "#" on the second, which leaves an
        // empty string.
        while (newCollection.contains(frameIdString)) {
            newCollection = newCollection.replace(frameIdString, "#");
        }
        newCollection = newCollection.substring(1);
        SPUtils.getInstance(FRAME_DATA_SP_NAME).put(FRAME_COLLECTION_KEY, newCollection, true);
    }

    public final boolean hasFrameId(Context context, int frameId) {
        String collection = SPUtils.getInstance(FRAME_DATA_SP_NAME).getString(FRAME_COLLECTION_KEY);
        if (collection == null) {
            return false;
        }
        String frameIdString = "#" + frameId + "#";
        // The '#' on both sides stops partial matches. For "12#34#", id 3 looks for "#3#" in
        // "#12#34#" and is not found, while 34 is found.
        return ("#" + collection).contains(frameIdString);
    }
}
