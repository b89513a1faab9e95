package com.obdatro.business.opening.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the parts of a vertical wheel picker on a RecyclerView: a layout manager that enlarges
 * the row in the middle and reports it when scrolling stops, a snap helper that stops on a row,
 * and a text adapter with blank space above and below so the first and last rows can reach the
 * middle.
 */
public class SimpleSelectHelper {

    public static CustomVerticallyLayoutManager createVerticallyLayoutManager(Context context, float normalTextSize, float maxTextSize) {
        return new CustomVerticallyLayoutManager(context, normalTextSize, maxTextSize);
    }

    public static SnapHelper createVerticallySnapVerticalHelper(float normalTextSize, float maxTextSize) {
        return new LinearSnapHelper();
    }

    /**
     * @param padding     top and bottom padding of a row, in dp
     * @param spaceHeight height in pixels of the blank space before the first and after the last row
     * @param gravity     text gravity of the rows
     */
    public static SelectSimpleTextViewAdapter createVerticallySimpleAdapter(float normalTextSize, float maxTextSize,
                                                                            int padding, int spaceHeight, int gravity) {
        return new SelectSimpleTextViewAdapter(normalTextSize, maxTextSize, padding, spaceHeight, gravity);
    }

    /** Vertical list that scales the rows' text by their distance to the middle. */
    public static class CustomVerticallyLayoutManager extends LinearLayoutManager {

        private final float normalTextSize;
        private final float maxTextSize;
        private SimpleSelectListLayout.SimpleSelectListener listener;

        public CustomVerticallyLayoutManager(Context context, float normalTextSize, float maxTextSize) {
            super(context, RecyclerView.VERTICAL, false);
            this.normalTextSize = normalTextSize;
            this.maxTextSize = maxTextSize;
        }

        public void setListener(SimpleSelectListLayout.SimpleSelectListener listener) {
            this.listener = listener;
        }

        /** Data position of the row nearest the middle, or -1 when there is none. */
        public int findCenterPosition() {
            float center = getHeight() / 2f;
            int best = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null) continue;
                int position = getPosition(child);
                if (getItemViewType(child) != SelectSimpleTextViewAdapter.TYPE_ITEM) continue;
                float distance = Math.abs((getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - center);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = position - 1;
                }
            }
            return best;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            scaleChildren();
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            scaleChildren();
            return scrolled;
        }

        @Override
        public void onScrollStateChanged(int state) {
            super.onScrollStateChanged(state);
            if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
                int position = findCenterPosition();
                if (position >= 0) listener.onSelectItem(position);
            }
        }

        /** Text grows from normalTextSize to maxTextSize as a row nears the middle. */
        private void scaleChildren() {
            float center = getHeight() / 2f;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof TextView) || child.getHeight() == 0) continue;
                float distance = Math.abs((getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - center);
                float ratio = Math.max(0f, 1f - distance / child.getHeight());
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        normalTextSize + (maxTextSize - normalTextSize) * ratio);
            }
        }
    }

    /** Text rows between a blank header and footer. */
    public static class SelectSimpleTextViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_SPACE = 0;
        static final int TYPE_ITEM = 1;

        private final float normalTextSize;
        private final float maxTextSize;
        private final int padding;
        private final int spaceHeight;
        private final int gravity;
        private final List<String> data = new ArrayList<>();
        private int selectedPosition = -1;

        public SelectSimpleTextViewAdapter(float normalTextSize, float maxTextSize, int padding, int spaceHeight, int gravity) {
            this.normalTextSize = normalTextSize;
            this.maxTextSize = maxTextSize;
            this.padding = padding;
            this.spaceHeight = spaceHeight;
            this.gravity = gravity;
        }

        public void setData(List<String> list) {
            setData(list, selectedPosition);
        }

        /** Replaces the rows; the row at position is shown enlarged. */
        public void setData(List<String> list, int position) {
            data.clear();
            if (list != null) data.addAll(list);
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public String getItem(int position) {
            return position >= 0 && position < data.size() ? data.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return data.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 || position == getItemCount() - 1 ? TYPE_SPACE : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_SPACE) {
                view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight));
            } else {
                TextView tv = new TextView(parent.getContext());
                int pad = (int) (padding * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                tv.setGravity(gravity);
                tv.setSingleLine(true);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view = tv;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (!(holder.itemView instanceof TextView)) return;
            TextView tv = (TextView) holder.itemView;
            tv.setText(data.get(position - 1));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position - 1 == selectedPosition ? maxTextSize : normalTextSize);
        }
    }
}
