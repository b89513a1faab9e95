/*
 * Draws one row of column titles in cells of equal weight and lets sortable columns cycle a sort
 * state on tap. Each cell is a small horizontal layout holding a title and a sort icon, and the
 * cell is tagged with its StockHeaderBean. A tap writes the new sort into that bean, tells the
 * registered listener, resets every other bean to 0 and redraws the icons through
 * setIconBySortStatus. The beans are changed in place, so the list the caller passed in carries
 * the current sort values.
 */
package com.obdatro.imaster.quotation.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.utils.PxDpUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

public class StockListHeader extends LinearLayout {

    private ArrayList<StockHeaderBean> headerItems;

    /**
     * Receives the tapped bean; while it is null, a tap on a sortable cell changes neither the
     * sort values nor the icons.
     */
    private OnHeaderItemSelectedLinstener selectedLinstener;

    public StockListHeader(Context context, ArrayList<StockHeaderBean> headerItems) {
        super(context);
        this.headerItems = headerItems;
        initView(context);
    }

    public StockListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(getResources().getColor(R.color.white));
        // The AttributeSet constructor always arrives here with null, as does a caller passing
        // null, and gets the three default columns.
        if (headerItems == null) {
            headerItems = new ArrayList<>();
            headerItems.add(new StockHeaderBean("名称代码"));
            headerItems.add(new StockHeaderBean("最新", true, 0, 2));
            headerItems.add(new StockHeaderBean("涨跌幅", true, 2, 1));
        }
        if (headerItems != null && headerItems.size() > 0) {
            this.setWeightSum(headerItems.size());
            removeAllViews();
            for (final StockHeaderBean bean : headerItems) {
                TextView textView = new TextView(context);
                final ImageView iconView = new ImageView(context);
                // The shared id lets setIconBySortStatus find each cell's icon by searching that
                // cell.
                iconView.setId(R.id.icon);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(PxDpUtils.dip2px(context, 13), PxDpUtils.dip2px(context, 15));
                imageParams.gravity = Gravity.CENTER;
                iconView.setLayoutParams(imageParams);
                textView.setText(bean.getName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(getResources().getColor(R.color.text_color_gray_8f99a4));
                final LinearLayout layout = new LinearLayout(context);
                layout.addView(textView);
                layout.addView(iconView);
                textView.setText(bean.getName());
                layout.setTag(bean);
                if (bean.isSortable()) {
                    // The current cell is not added to the row yet, so the loop inside visits only
                    // the cells built before it.
                    setIconBySortStatus(iconView, bean);
                    layout.setClickable(true);
                    layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedLinstener != null) {
                                StockHeaderBean headerBean = (StockHeaderBean) view.getTag();
                                // Sort steps through 0, 1, 2 and back to 0, the three states
                                // setIconBySortStatus shows, whatever the column count.
                                int newStatus = (headerBean.getSort() + 1) % 3;
                                headerBean.setSort(newStatus);
                                view.setTag(headerBean);
                                // The listener runs before the other columns are reset below, so
                                // during the callback they still hold their old sort values.
                                selectedLinstener.onItemSelected(headerBean);

                                for (StockHeaderBean header : headerItems) {
                                    // Compared by identity, so the tapped bean keeps the value it
                                    // just got.
                                    if (header != headerBean) {
                                        header.setSort(0);
                                    }
                                }

                                setIconBySortStatus(iconView, headerBean);
                            }
                        }
                    });
                } else {
                    layout.setClickable(false);
                    // INVISIBLE rather than GONE keeps the icon's 13 by 15 dp space in the cell.
                    iconView.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                // Identity checks: the first cell aligns to the start, the last to the end and the
                // rest to the centre; a single column takes the first branch.
                if (bean == headerItems.get(0)) {
                    layout.setGravity(Gravity.START);
                } else if (bean == headerItems.get(headerItems.size() - 1)) {
                    layout.setGravity(Gravity.END);
                } else {
                    layout.setGravity(Gravity.CENTER);
                }
                setMinimumHeight(PxDpUtils.dip2px(context, 40));
                params.leftMargin = PxDpUtils.dip2px(context, 15);
                params.rightMargin = PxDpUtils.dip2px(context, 15);
                setGravity(Gravity.CENTER_VERTICAL);
                addView(layout, params);
            }
        }
    }

    /**
     * Walks the icon of every cell in the row. A visible icon other than iconView is reset to the
     * triangle, while iconView itself, or an icon that is not visible, takes the branch for bean's
     * sort. Sort 0 puts the triangle on the icon found in the loop, 1 and 2 put the current
     * theme's up or down arrow on iconView, and any other value leaves it as is.
     */
    private void setIconBySortStatus(ImageView iconView, StockHeaderBean bean) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i).findViewById(R.id.icon);
            if (imageView != iconView && imageView.getVisibility() == View.VISIBLE) {
                imageView.setImageResource(R.drawable.ic_status_triangle);
            } else {
                if (bean.getSort() == 0) {
                    imageView.setImageResource(R.drawable.ic_status_triangle);
                } else if (bean.getSort() == 1) {
                    iconView.setImageResource(QuotationConfigUtils.getCurrentTheme().getArrowUpImgResourcesId());
                } else if (bean.getSort() == 2) {
                    iconView.setImageResource(QuotationConfigUtils.getCurrentTheme().getArrowDownImgResourcesId());
                }
            }
        }
    }

    public interface OnHeaderItemSelectedLinstener {
        void onItemSelected(StockHeaderBean item);
    }

    public void setOnHeaderItemSelectedLinstener(OnHeaderItemSelectedLinstener linstener) {
        selectedLinstener = linstener;
    }

}
