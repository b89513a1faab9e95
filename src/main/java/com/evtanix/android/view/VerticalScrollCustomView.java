/*
 * Extends the vertical text flipper so that each item can be either text or an arbitrary view,
 * held as DataModel entries in models. setWithListByType stores the list, and setViewWithType adds
 * the children: text entries become TextViews from createItemView, view entries are added as
 * given, and each child gets a click handler that reports its list index. Flipping and the color
 * and size updates count entries in models rather than in notices, while the overridden setView
 * still builds plain text items from notices.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class VerticalScrollCustomView extends VerticalScrollTextView {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_VIEW = 2;

    /**
     * type decides which field is used: TYPE_TEXT reads text and TYPE_VIEW reads customView.
     */
    public static class DataModel {
        public int type;
        public String text;
        public View customView;

        public DataModel(String text) {
            this(TYPE_TEXT, text, null);
        }

        public static int getType(DataModel model) {
            return model.type;
        }

        public static String getText(DataModel model) {
            return model.text;
        }

        public static View getCustomView(DataModel model) {
            return model.customView;
        }

        public DataModel(View customView) {
            this(TYPE_VIEW, null, customView);
        }

        public DataModel(int type, String text, View customView) {
            this.text = text;
            this.type = type;
            this.customView = customView;
        }
    }

    /**
     * Null until setNoticesWithType; while null, the color and size setters only store the value
     * and startNowFlipping does nothing.
     */
    public List<DataModel> models;

    public VerticalScrollCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTextColor(int color) {
        // Stores the color for items created later and recolors children at indexes 0 to
        // models.size()-1 that are TextViews; custom views are left alone, and getChildAt returns
        // null past the last child, so extra models are skipped.
        textColor = color;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                View view = getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(textColor);
                }
            }
        }
    }

    @Override
    public void setTextSize(float textSize) {
        // The size is applied in pixels, as createItemView does.
        this.textSize = textSize;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                View view = getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                }
            }
        }
    }

    @Override
    public void setView() {
        // Builds text children from notices the same way the base class does, with each click
        // reporting the item's index.
        if (notices == null || notices.size() == 0) {
            return;
        }

        applyAnimations();
        for (int i = 0; i < notices.size(); i++) {
            final int index = i;
            final TextView itemView = createItemView(notices.get(index), i);

            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, itemView);
                }
            });
            addView(itemView);
        }
    }

    public void setViewWithType() {
        if (models == null || models.size() == 0) {
            return;
        }

        applyAnimations();
        for (int i = 0; i < models.size(); i++) {
            DataModel model = models.get(i);
            View view = null;
            // A type other than the two constants gives a null view, which gets neither a listener
            // nor a place as a child.
            if (DataModel.getType(model) == TYPE_TEXT) {
                view = createItemView(DataModel.getText(model), i);
            } else if (DataModel.getType(model) == TYPE_VIEW) {
                view = DataModel.getCustomView(model);
            }

            final int index = i;
            // Clicks report the model index, not the child index; e.g. for models [text, type 3,
            // text] only two children are added, and the second reports 2.
            final View finalView = view;
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, finalView);
                    }
                });
            }

            if (view != null) {
                addView(view);
            }
        }
    }

    // 注意这个方法是对 setNoticesWithType 和 setViewWithType 的一个封装
    public void setWithListByType(List<DataModel> noticesWithType) {
        setNoticesWithType(noticesWithType);
        setViewWithType();
    }

    @Override
    public void startNowFlipping() {
        if (models == null) {
            return;
        }

        // Flips only with two or more models; one model stops flipping.
        if (models.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    /**
     * Only existing TextView children get the given unit; items created later by createItemView
     * still read textSize as pixels.
     */
    public void setTextSize(int textSize, int unit) {
        this.textSize = textSize;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                View view = getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(unit, this.textSize);
                }
            }
        }
    }

    public void setNoticesWithType(List<DataModel> anotherModels) {
        this.models = anotherModels;
    }
}
