/*
 * Shows one index's name, price and change percentage above a row of switch buttons, one per index
 * code. initSwitchButtons builds the buttons after inflation has found the text views and
 * container. Clicking an unselected button moves the selection, blanks the display and tells every
 * registered OnIndexStockChange listener which stock was chosen. New figures arrive through
 * setDataAndUpdateUI, which applies them on GlobalHandler and shrinks the change text to fit the
 * view.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.android.component.curve.view.FenshiOverLayComponent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexBarView extends LinearLayout implements View.OnClickListener {

	/**
	 * Last data shown; once a posted update has run it is never null, since null is replaced by an
	 * empty IndexBarData.
	 */
	public FenshiOverLayComponent.IndexBarData barData;
	public List<OnIndexStockChange> changeListeners = new ArrayList<>();

	public TextView indexNameView;
	public TextView priceView;
	public TextView changeView;

	public LinearLayout switchContainer;// 大盘指数切换容器
	/**
	 * Size of changeView at inflation, used as the starting size before each fit so repeated
	 * shrinking does not accumulate.
	 */
	public float priceTextSize;
	public Paint paint;

	public SparseArray<View> switchButtons;
	/**
	 * Key into switchButtons, not checked against the number of buttons.
	 */
	public int selectedIndex;

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexBarView(Context context) {
		super(context);
	}

	public final LinearLayout.LayoutParams createLayoutParams(int width, int height, int pweight, int pgravity) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		lp.gravity = pgravity;
		// -1 means leave the weight unset; for example, a weight of 1 gives equal shares while -1
		// keeps the default of 0.
		if (pweight != -1) {
			lp.weight = pweight;
		}
		return lp;
	}

	public void addOnSelectIndexChange(OnIndexStockChange listener) {
		// Listeners are deduplicated by equals, so adding the same one twice notifies it once.
		if (changeListeners.contains(listener)) {
			return;
		}
		changeListeners.add(listener);
	}

	public void clearSelectIndexChange() {
		changeListeners.clear();
	}

	/**
	 * 分时第一个指数条进行初始化
	 *
	 * @param names
	 *            指数名称
	 * @param codes
	 *            指数代码
	 * @param markets
	 *            指数所在市场
	 * @param index
	 *            默认指数
	 */
	public void initSwitchButtons(String[] codes, String[] names, String[] markets, int index) {
		// All three arrays must be non-null, non-empty and of equal length, since they are read
		// together by position i.
		if (codes == null || names == null || markets == null || codes.length != markets.length || codes.length != names.length
				|| codes.length <= 0) {
			throw new IllegalArgumentException("IndexBarView_initSwitchButtons():input param is error!");
		}
		// switchButtons is created only here, so setButtonSelected must not run before this
		// method.
		switchButtons = new SparseArray<View>();

		int number = codes.length;
		// With more than three buttons they fill the container height, centred, share the width
		// equally and get a 4-density bottom margin. With three or fewer they use a fixed height,
		// sit at the bottom with a 10-density margin and get no weight.
		boolean isBtHabitAdapter = number > 3;
		int height = isBtHabitAdapter ? LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.dpoverlay_bt_height);
		int gravity = isBtHabitAdapter ? Gravity.CENTER : Gravity.BOTTOM;
		// 调整底部边距
		int marginBottom = (int) (isBtHabitAdapter ? HQEQConstants.screenWidthDensity * 4 : 10 * HQEQConstants.screenWidthDensity);
		int weight = isBtHabitAdapter ? 1 : -1;

		for (int i = 0; i < number; i++) {
			TextView overLayButton = new TextView(getContext());
			overLayButton.setText(names[i]);
			overLayButton.setGravity(Gravity.CENTER);
			overLayButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textsize_dp_smaller));
			// The tag carries the button's position and stock, which onClick reads back instead of
			// going to the arrays.
			overLayButton.setTag(new SwitchButtonTag(i, new EQBasicStockInfo(names[i], codes[i], markets[i])));
			overLayButton.setOnClickListener(this);
			ColorStateList csl = ThemeManager.getColorStateList(getContext(), R.color.hq_button_fenshi_text_selector);
			overLayButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_button_fenshi_selector));
			overLayButton.setTextColor(csl);
			LinearLayout.LayoutParams lp = createLayoutParams(LayoutParams.MATCH_PARENT, height,
					weight, gravity);
			lp.bottomMargin = marginBottom;
			// switchContainer comes from onFinishInflate, so this needs the layout inflated first.
			switchContainer.addView(overLayButton, lp);
			switchButtons.put(i, overLayButton);
		}
		// index is not range-checked; an index without a button records the selection but
		// highlights nothing.
		selectedIndex = index;
		setButtonSelected(index, true);
	}

	@Override
	public void onClick(View v) {
		final HqCollectUtils instance = HqCollectUtils.INSTANCE;
		// Every click is recorded, including one on the already selected button, using the current
		// stock name or an empty one when no data has been shown.
		HashMap<String, Object> map = instance.buildStockParams(new EQBasicStockInfo(barData != null ? barData.getStockName() : "", ""));
		map.put("button_name", instance.getViewText(v));
		instance.trackParams("gg_1_1_1_81", map);
		Object tag = v.getTag();
		if (tag instanceof SwitchButtonTag) {
			SwitchButtonTag sbt = (SwitchButtonTag) tag;
			// Clicking the selected button does nothing further.
			if (sbt.index == selectedIndex) {
				return;
			}
			setButtonSelected(selectedIndex, false);
			selectedIndex = sbt.index;
			setButtonSelected(selectedIndex, true);
			// The old index's figures are blanked before listeners load data for the new stock.
			setDataAndUpdateUI(null);
			EQBasicStockInfo info = sbt.stockInfo;
			for (OnIndexStockChange listener : changeListeners) {
				listener.onStockChange(info);
			}
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		indexNameView = (TextView) findViewById(R.id.indexName);
		priceView = (TextView) findViewById(R.id.price);
		changeView = (TextView) findViewById(R.id.zhangfu_zhangdie);
		switchContainer = (LinearLayout) findViewById(R.id.switchbuttoncontainer);
		priceTextSize = changeView.getTextSize();
		paint = new Paint();
	}

	public void setDataAndUpdateUI(FenshiOverLayComponent.IndexBarData mData) {
		// The update is posted, so the views change later, and barData is assigned inside the
		// runnable rather than at call time.
		GlobalHandler.post(() -> {
            barData = mData;

            if (barData == null) {
                barData = new FenshiOverLayComponent.IndexBarData();
            }
            indexNameView.setTextColor(HexinUtils.transformColor(barData.getNameColor(), getContext()));
            indexNameView.setText(barData.getStockName());
            priceView.setTextColor(HexinUtils.transformColor(barData.getPriceColor(), getContext()));
            priceView.setText(barData.stockPrice);

            // Resetting to priceTextSize before fitting means each update starts from the inflated
            // size; for example, a 500-pixel-wide view lets the change text use at most 400
            // pixels.
            paint.setTextSize(priceTextSize);
            int width = (int) (getWidth() * 0.8);
            // 按可用宽度调整画笔字号
            CurveUtil.fitTextSize(paint, barData.changePercent, width);
            // The fitted size is applied in pixels because the paint's size is in pixels.
            changeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
            changeView.setTextColor(HexinUtils.transformColor(barData.changeColor, getContext()));
            changeView.setText(barData.changePercent);
        });
	}

	public final void setButtonSelected(int index, boolean selected) {
		// Indices with no button are ignored.
		if (switchButtons.get(index) != null) {
			switchButtons.get(index).setSelected(selected);
		}
	}

	public interface OnIndexStockChange {
		void onStockChange(EQBasicStockInfo info);
	}

	public static class SwitchButtonTag {
		public int index;
		public EQBasicStockInfo stockInfo;

		public SwitchButtonTag(int index, EQBasicStockInfo stockInfo) {
			this.index = index;
			this.stockInfo = stockInfo;
		}
	}
}
