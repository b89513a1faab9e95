/*
 * A section title bar that reacts to two listeners: onUnitChanged switches the title between the 万
 * and 亿 strings for the fund-flow or multi-day fund section, and onUpdateTimeChange shows an
 * update time on the right. setTitleRight must first build the right-hand text view and tag the
 * container FUND_MULTI, because onUpdateTimeChange only fills a view found through that tag and
 * id. Child views are looked up once in init, from onFinishInflate.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.fund.MultiDayFundFlowComponent;
import com.evtanix.android.component.fenshitab.interfaces.OnFundFlowUnitChangeListener;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class PanKouTitle extends RelativeLayout implements OnFundFlowUnitChangeListener, MultiDayFundFlowComponent
		.OnUpdateTimeChangeListener {
	/**
	 * Section types, used as onUnitChanged's type, as setTitleRight's position and as the
	 * container tag.
	 */
	public static final int FUND_FLOW = 1;
	public static final int FUND_MULTI = 2;

	public TextView titleText;
	public ImageView teachIcon;
	public RelativeLayout rightContainer;

	public PanKouTitle(Context context) {
		super(context);
	}

	public PanKouTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(){
		titleText = (TextView)findViewById(R.id.fenshi_pankou_title_txt);
		teachIcon = (ImageView)findViewById(R.id.fenshi_pankou_teach_entrance);
		rightContainer = (RelativeLayout) findViewById(R.id.tab_title_right);
	}

	public void initTheme(){
		titleText.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		init();
		initTheme();
	}

	@Override
	public void onUnitChanged(final int type,final int unit) {
		// Posting moves the update onto the view's UI thread, so the listener may be called from
		// any thread; type and unit are final so the runnable can capture them.
		post(new Runnable() {
			@Override
			public void run() {
				switch (type){
					case FUND_FLOW :
						String destTitle = getResources().getString(R.string
								.fenshi_pankou_title_zijinliuxiang);
						// Only a unit of exactly 100000000 selects the 亿 title; any other unit
						// keeps the 万 one, and other types change nothing.
						if(unit == 100000000){
							destTitle = getResources().getString(R.string
									.fenshi_pankou_title_zijinliuxiang_yi);
						}
						if (titleText != null){
							// The text is set only when it differs from the current title.
							if (titleText.getText() != null && !titleText.getText().toString().equals(destTitle)){
								titleText.setText(destTitle);
							}
						}
						break;
					case FUND_MULTI :
						destTitle = getResources().getString(R.string
								.fenshi_fund_multi_title_wan);
						if(unit == 100000000){
							destTitle = getResources().getString(R.string
									.fenshi_fund_multi_title_yi);
						}
						if (titleText != null){
							if (titleText.getText() != null && !titleText.getText().toString().equals(destTitle)){
								titleText.setText(destTitle);
							}
						}
						break;
				}
			}
		});

	}

	public void setTitle(String text){
		titleText.setText(text);
	}

	public void setTitleTextColor(int color){
		titleText.setTextColor(color);
	}

	@Override
	public void onUpdateTimeChange(String updateTime) {
		if (rightContainer == null) {
			return;
		}
		// An empty or null time hides the whole container. A non-empty time fills and shows the
		// text view only when the container is tagged FUND_MULTI.
		if (!TextUtils.isEmpty(updateTime)) {
			Integer num = (Integer) rightContainer.getTag();
			if (num == FUND_MULTI) {
				for (int i = 0; i < rightContainer.getChildCount(); i++) {
					View view = rightContainer.getChildAt(i);
					if (view instanceof TextView && view.getId() == R.id.fund_title_text){
						((TextView) view).setText(getResources().getString(R.string.fenshi_fund_update_time,updateTime));
						rightContainer.setVisibility(VISIBLE);
						view.setVisibility(VISIBLE);
					}
				}
			}
		} else {
			rightContainer.setVisibility(GONE);
		}
	}

	public void setTitleRight(int position) {
		if (rightContainer == null) {
			return;
		}
		RelativeLayout.LayoutParams param = new LayoutParams(ViewGroup
				.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every call clears earlier content; for positions other than FUND_MULTI the container
		// stays empty, with its tag and visibility unchanged.
		rightContainer.removeAllViews();
		if (position == FUND_MULTI) {
			rightContainer.setTag(FUND_MULTI);
			TextView textView = new TextView(getContext());
			textView.setId(R.id.fund_title_text);
			textView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text4));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelOffset(R.dimen.hxui_dp_12));
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			textView.setLayoutParams(param);
			rightContainer.addView(textView);
			// The container stays hidden until onUpdateTimeChange supplies a non-empty time.
			rightContainer.setVisibility(GONE);
		}
	}
}
