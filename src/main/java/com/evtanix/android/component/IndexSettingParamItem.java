/*
 * Renders one editable parameter row for an IndexParamField: a number field and a seek bar that
 * mirror each other, plus optional name, declaration, unit and scope labels. onFinishInflate must
 * run first to look up the child views and wire two listeners; setModel then fills them and resets
 * the seek bar range from the model's scope. The text watcher moves the seek bar to the typed
 * value, and the seek bar listener writes its value back into the field. Each skips the update
 * when both already agree, so they do not loop. Every text change is reported to the registered
 * OnParamChangeListener.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.DrawLine;
import com.evtanix.plat.android.R;

import unnamed.IndexParamField;

public class IndexSettingParamItem extends RelativeLayout {
	
	public IndexParamField model;
	public DrawLine drawLine;
	public TextView declearView; 
	public TextView nameView; 
	public EditText editText;
	public TextView scopeView;
	public TextView unitView; 
	public SeekBar seekBar;
	public TextView editLabel;
	public TextView minView;
	public TextView maxView;

	/**
	 * Seek bar progress 0..(maxValue - minValue) maps to values minValue..maxValue; setModel
	 * replaces both when the model has a scope.
	 */
	public int maxValue = 250; 
	public int minValue = 1;
	
	public OnParamChangeListener paramChangeListener;
	
	public interface OnParamChangeListener {
		void onParamChanged();
	}
	
	public IndexSettingParamItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IndexSettingParamItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexSettingParamItem(Context context) {
		super(context);
	}

	/**
	 * Looks up every child by id, so the inflated layout must contain all of them; setModel and
	 * both listeners depend on the fields set here.
	 */
	@Override
	public void onFinishInflate() {
		declearView = (TextView) findViewById(R.id.index_param_declear);
		declearView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		declearView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.text_background_gray));
		nameView = (TextView) findViewById(R.id.index_param_name);
		nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		editText = (EditText) findViewById(R.id.index_param_edit);
		editLabel = (TextView)findViewById(R.id.index_param_edit_label);
		editText.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			@Override
			public void afterTextChanged(Editable s){
				// With TalkBack on, the seek bar is excluded from accessibility, so only the upper
				// clamp below applies and the bar is not synced.
				if(!TechHelper.isTalkBackEnabled()){
					if ("".equals(s.toString())) {
						seekBar.setProgress(0);
					}else{
						int editValue = Integer.valueOf(s.toString());
						int seekValue = seekBar.getProgress() + minValue;
						// Example with range 1..250: typing 30 while progress is 0 gives seekValue
						// 1, so progress becomes 29; the seekValue check skips the call when the
						// bar already shows the value.
						if (editValue >= minValue && editValue <= maxValue && seekValue != editValue) {
							seekBar.setProgress(editValue - minValue);
						} else if (editValue < minValue) {
							seekBar.setProgress(0);
						}else if(editValue > maxValue){
							// Too-large input is replaced by the bar's current value, which
							// re-enters this watcher with an in-range number.
							editText.setText(String.valueOf(seekValue));
						}
					}				
				}else{
					if (!"".equals(s.toString())&&Integer.valueOf(s.toString()) > maxValue){
						editText.setText(String.valueOf(maxValue));
					}
				}
				
				// setText moves the cursor to the start, so it is pushed back to the end after
				// every change.
				editText.setSelection(editText.getText().toString().length());
				// Fires on every change, including the nested ones caused by the setText calls
				// above.
				if(paramChangeListener != null){
					paramChangeListener.onParamChanged();
				}
			}
		});
		editText.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.edit_set_param));
		editText.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		
		scopeView = (TextView)findViewById(R.id.index_param_edit_scope);
		unitView = (TextView) findViewById(R.id.index_param_danwei);
		unitView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		drawLine = (DrawLine)findViewById(R.id.draw_line);
		minView = (TextView)findViewById(R.id.setparam_seekbar_min);
		maxView = (TextView)findViewById(R.id.setparam_seekbar_max);
		
		minView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		maxView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		
		seekBar = (SeekBar)findViewById(R.id.setparam_seekbar);
		seekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		minView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		maxView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		seekBar.setProgressDrawable(getContext().getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.seekbar_style)));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBarObj, int position, boolean fromUser) {
				int value = position + minValue;
				String valueStr = editText.getText().toString();
				// Returns when the field already shows this value, which breaks the loop with the
				// text watcher. An empty field at position 0 stays empty rather than being filled
				// with the minimum, since clearing the field is what set progress 0.
				if (("" + value).equals(valueStr) ||("".equals(valueStr) && position == 0)) {
					return ;
				}
				editText.setText("" + value);
				editText.setSelection(editText.getText().toString().length());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// A drag start counts as one tracked interaction, not each progress step.
				reportCollect();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		super.onFinishInflate();
	}

	public IndexParamField getModel() {
		return model;
	}

	/**
	 * Each optional text is hidden when null and shown otherwise, so a reused row drops labels
	 * left by a previous model.
	 */
	public void setModel(IndexParamField model) {
		this.model = model;
		if(!model.showLine){
			drawLine.setVisibility(View.GONE);
		}else{
			drawLine.setIndex(model.index);
			drawLine.setVisibility(View.VISIBLE);
		}	
		
		String declear = model.declare;
		if (declear == null) {
			declearView.setVisibility(View.GONE);
		} else {
			declearView.setText(declear);
			declearView.setVisibility(View.VISIBLE);
		}
		String name = model.name;
		if (name == null) {
			nameView.setVisibility(View.GONE);
		} else {
			//如果有自定义的属性指明 宽度、布局 等，则生效，否则不生效
			if(model.customWidth && model.ems > 0){
				//宽度
				nameView.setEms(model.ems);
				nameView.setGravity(Gravity.LEFT);
			}
			
			nameView.setText(name);
			nameView.setVisibility(View.VISIBLE);
		}
		
		/** 这里有个逻辑,如果有scope项,才进行seekbar maxValue minValue的设置
		 * 
		 * */
		String scope = model.scope;
		// Without a scope the labels show 1 and 250, but the range keeps whatever minValue and
		// maxValue currently hold: the defaults unless an earlier model changed them.
		if (scope == null) {
			scopeView.setVisibility(View.GONE);
			minView.setText("1");
			maxView.setText("250");
			
			seekBar.setMax(maxValue - minValue);
		}else{
			scopeView.setText(scope);
			// For a scope such as "[5,60]" the labels read 5 and 60 and the bar's max becomes 55.
			String[] scopeArr = splitNumbers(model.scope);
			minView.setText(scopeArr[0]);
			maxView.setText(scopeArr[1]);
			
			maxValue = Integer.valueOf(scopeArr[1]);
			minValue = Integer.valueOf(scopeArr[0]);
			
			seekBar.setMax(maxValue - minValue);
		}
		// Runs after the range is set so the text watcher positions the bar within the new range;
		// it also notifies any listener already registered.
		editText.setText(model.value);

		final String unit = model.unit;
		if (unit == null) {
			unitView.setVisibility(View.GONE);
		} else {
			unitView.setText(unit);
			// The spoken description includes the range, so it uses the min and max values updated
			// above.
			unitView.setContentDescription(getContext()
					.getString(R.string.unit) + model.unit + "  " + getContext().
						getString(R.string.value_interval) + minValue + getContext().getString(R.string.to) + maxValue);
			
			unitView.setVisibility(View.VISIBLE);
		}
		
		String editLabelText = model.editLabel;
		if(editLabelText!=null){
			editLabel.setText(editLabelText);
		}
	}
	
	/**
	 * Only the three named keys get their own event id; any other non-empty key shares one id and
	 * passes the key along.
	 */
	public final void reportCollect() {
		if(TextUtils.isEmpty(model.indexKey)){
			return ;
		}
		if("KLINE".equals(model.indexKey)){
			HqCollectUtils.INSTANCE.trackClick("hq_6_1_2_1");
		}else if("VOL".equals(model.indexKey)){
			HqCollectUtils.INSTANCE.trackClick("hq_6_1_3_1");
		}else if("CHENGJIAOE".equals(model.indexKey)){
			HqCollectUtils.INSTANCE.trackClick("hq_6_1_4_1");
		}else{
			HqCollectUtils.INSTANCE.trackButtonClick("hq_6_1_5_1",model.indexKey);
		}
	}
	
	/**
	 * Collects digit runs into two slots; a run is stored only once a non-digit ends it, so
	 * "[1,250]" yields {"1","250"}. Slots left unfilled stay "0".
	 */
	public final String[] splitNumbers(String str) {
		String[] re = { "0", "0" };
		if (str == null || "".equals(str)) {
			return re;
		}
		int index = 0;
		String temp = "";
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
				temp = temp + str.charAt(i);
			} else {
				if (!"".equals(temp)) {
					re[index] = temp;
					index++;
					temp = "";
				}
			}
		}
		return re;
	}
	
	public void setOnParamChangeListener(OnParamChangeListener listener) {
		this.paramChangeListener = listener;
	}
}
