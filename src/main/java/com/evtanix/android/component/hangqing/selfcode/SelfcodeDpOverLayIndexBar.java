/*
 * A vertical bar of index-stock buttons, one per code, showing a name and a percent change.
 * initSwitchButtons builds the buttons and maps each code to its position. updateUI fills in the
 * change text from a DPDataModel. refreshButtonStyles colors each button by whether it is selected
 * and by the sign of its change. A click on another button moves the selection, restyles, and
 * passes that button's code to every registered listener. itemViews, indexByCode and selectedIndex
 * are shared by these methods and are only set by initSwitchButtons, so it must run before the
 * other calls have any effect.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelfcodeDpOverLayIndexBar extends HXUILinearLayout
        implements View.OnClickListener {
    /**
     * Receives the stock code stored on the clicked button.
     */
    public interface OnIndexBarStockChangeListener {
        void onIndexBarStockChange(String gid);
    }

    /**
     * Tag on each button holding its position and stock code, read by onClick.
     */
    public static class DataHolder {
        public int index;
        public String stockCode;

        public DataHolder(int index, String stockCode) {
            this.index = index;
            this.stockCode = stockCode;
        }
    }

    /**
     * Keyed by position from 0 upward. refreshButtonStyles walks keys 0 to size-1, so the keys
     * must be contiguous.
     */
    public SparseArray<View> itemViews;

    public HashMap<String, Integer> indexByCode;
    public int selectedIndex;

    public List<OnIndexBarStockChangeListener> stockChangeListeners;

    public SelfcodeDpOverLayIndexBar(Context context) {
        super(context);
    }

    public SelfcodeDpOverLayIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfcodeDpOverLayIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Throws IllegalArgumentException when codes or names are null, differ in length or are empty.
     * toggle is indexed like codes, and a null entry means shown.
     */
    public void initSwitchButtons(String[] codes,
                                  String[] names, Boolean[] toggle,
                                  int selectedIndex) {
        // The old buttons are removed before validation, so bad input leaves the bar empty.
        removeAllViews();
        if (codes == null || names == null || codes.length != names.length || codes.length == 0) {
            throw new IllegalArgumentException("IndexBarView_initSwitchButtons():"
                    + "input param is error!");
        }
        this.itemViews = new SparseArray<View>(3);
        this.indexByCode = new HashMap<String, Integer>(3);
        this.selectedIndex = selectedIndex;
        // j is incremented on every pass just like i, so a button's tag, itemViews key and
        // indexByCode value are all i.
        for (int i = 0, j = 0; i < codes.length; i++) {
            indexByCode.put(codes[i], i);
            RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.
                    from(getContext()).inflate(R.layout.view_guzhi_select_item, this, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            int marginBottom = (int) getContext().getResources().
                    getDimension(R.dimen.hxui_dp_16);
            params.bottomMargin = marginBottom;
            itemLayout.setTag(new DataHolder(j, codes[i]));
            itemLayout.setOnClickListener(this);
            TextView zqmc = (TextView) itemLayout.findViewById(R.id.guzhi_name);
            TextView zdf = (TextView) itemLayout.findViewById(R.id.guzhi_zdf);
            zqmc.setText(names[i]);
            zdf.setText("--");
            // A hidden button that was the selection hands it to button 1 if it is button 0, else
            // to button 0. For example, selectedIndex 2 with button 2 hidden becomes 0.
            if (toggle[i] != null && !toggle[i]) {
                //隐藏按钮
                itemLayout.setVisibility(GONE);
                //隐藏之查看数据的指数，不显示，将默认显示的指数更换
                if (this.selectedIndex == i) {
                    if (i == 0) {
                        this.selectedIndex = 1;
                    } else {
                        this.selectedIndex = 0;
                    }
                }
            }

            addView(itemLayout, params);
            this.itemViews.put(j, itemLayout);
            j++;
        }
        refreshButtonStyles();
    }


    /**
     * Column 4 holds each row's code and column 34818 its change text. Rows whose code has a
     * button update that button's text, other rows are ignored, and the buttons are then restyled
     * because the change colors depend on the text.
     */
    public void updateUI(DPDataModel model) {
        if (this.indexByCode == null || model == null) {
            return;
        }
        String[] names = model.getStrings(4);
        String[] zdf = model.getStrings(34818);
        if (names == null || zdf == null) {
            return;
        }
        for (int i = 0; i < names.length; i++) {
            Integer index = this.indexByCode.get(names[i]);
            if (index != null) {
                RelativeLayout itemView = (RelativeLayout) itemViews.get(index);
                TextView zdfTv = (TextView) itemView.findViewById(R.id.guzhi_zdf);
                zdfTv.setText(zdf[i]);
            }
        }
        refreshButtonStyles();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The selected button gets the selected drawable and text colors. The others get the normal
     * drawable, with the change shown red above zero, dark at zero and green below. The initial
     * "--" parses to 0, so it shows dark.
     */
    public final void refreshButtonStyles() {
        if (itemViews == null) {
            return;
        }

        for (int i = 0; i < itemViews.size(); i++) {
            RelativeLayout itemView = (RelativeLayout) itemViews.get(i);
            TextView zqmc = (TextView) itemView.findViewById(R.id.guzhi_name);
            TextView zdf = (TextView) itemView.findViewById(R.id.guzhi_zdf);
            int bgId = -1;
            int zqmcColor = -1;
            int zdfColor = -1;

            if (selectedIndex == i) {
                bgId = ThemeManager.getDrawableRes(getContext(), R.drawable.button_zixuan_dp_selected);
                zqmcColor = ThemeManager.getColor(getContext(), R.color.selfcode_dp_index_button_selected_text);
                zdfColor = ThemeManager.getColor(getContext(), R.color.selfcode_dp_index_button_selected_text);
            } else {
                bgId = ThemeManager.getDrawableRes(getContext(), R.drawable.button_zixuan_dp_nomal);
                String zdfStr = zdf.getText().toString();
                double val = parsePercent(zdfStr);
                zqmcColor = ThemeManager.getColor(getContext(), R.color.selfcode_dp_index_button_normal_text);
                if (val > 0d) {
                    zdfColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_red);
                } else if (val == 0d) {
                    zdfColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_transform_dark);
                } else {
                    zdfColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_transform_green);
                }
            }

            itemView.setBackgroundResource(bgId);
            zqmc.setTextColor(zqmcColor);
            zdf.setTextColor(zdfColor);
        }
    }

    /**
     * Does not restyle, so call refreshButtonStyles afterwards to show the change.
     */
    public void setSelectIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof DataHolder)) {
            return;
        }
        DataHolder tag = (DataHolder) v.getTag();
        int tagVal = tag.index;
        if (tagVal == selectedIndex) {
            return;
        }
        selectedIndex = tagVal;
        refreshButtonStyles();
        String code = tag.stockCode;
        notifyStockChanged(code);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    /**
     * Listeners are called in registration order.
     */
    public final void notifyStockChanged(String code) {
        if (stockChangeListeners != null) {
            for (OnIndexBarStockChangeListener listener : stockChangeListeners) {
                listener.onIndexBarStockChange(code);
            }
        }
    }

    /**
     * Parses only when the last character is '%'. For example, "+1.25%" gives 1.25 and "-0.30%"
     * gives -0.3, while "--", "1.2" and unparseable text all give 0.
     */
    public final double parsePercent(String zdf) {
        double val = 0d;
        if (!TextUtils.isEmpty(zdf)) {
            final int pos = zdf.lastIndexOf("%");
            if (pos == zdf.length() - 1) {
                try {
                    val = Double.parseDouble(zdf.substring(0, pos));
                } catch (NumberFormatException e) {
                    val = 0d;
                }
            }
        }
        return val;
    }

    /**
     * The list is created on first use. Null and duplicate listeners are ignored.
     */
    public void addOnIndexBarStockChangeListener(OnIndexBarStockChangeListener listener) {
        if (stockChangeListeners == null) {
            stockChangeListeners = new ArrayList<>();
        }
        if (listener != null && !stockChangeListeners.contains(listener)) {
            stockChangeListeners.add(listener);
        }

    }

    public void removeOnIndexBarStockChangeListener(OnIndexBarStockChangeListener listener) {
        if (stockChangeListeners == null) {
            return;
        }
        if (listener != null) {
            stockChangeListeners.remove(listener);
        }

    }

    /**
     * Drops the views, listeners and code map. Afterwards updateUI and refreshButtonStyles return
     * early until initSwitchButtons runs again.
     */
    public void onRemove() {
        if (itemViews != null) {
            itemViews.clear();
            itemViews = null;
        }
        if (stockChangeListeners != null) {
            stockChangeListeners.clear();
            stockChangeListeners = null;
        }

        if (indexByCode != null) {
            indexByCode.clear();
            indexByCode = null;
        }
    }
}
