/*
 * A password field built on NKeyBoardTextField that uses that field's own keyboard in place of the
 * system soft input and reads its value through getNKeyboardText. The show-password checkbox is
 * hidden. A clear button appears only while the field holds text, and clearing it triggers the
 * same text watcher that hides the button again. setMaxLength replaces the field's input filters
 * to cap the length and optionally strip spaces.
 */
package com.torvotra.ui.base;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.obdatro.imaster.R;

public class PasswordEdit extends LinearLayout{
	
	private NKeyBoardTextField etPassword;
	
	private CheckBox cbShowPassword;

	private ImageView clearBtn;
	
	public PasswordEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}


	public PasswordEdit(Context context) {
		super(context);
		initViews(context);
	}

	public PasswordEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_password_edit, this);
		etPassword = (NKeyBoardTextField) findViewById(R.id.password_edit_et_password);
		// Stops the system soft keyboard from opening on focus; showNKeyboard opens the field's
		// own keyboard.
		etPassword.setShowSoftInputOnFocus(false);
		etPassword.setDisableCaptureScreen(true);
		cbShowPassword = (CheckBox) findViewById(R.id.password_edit_checkbox_password);
		cbShowPassword.setVisibility(LinearLayout.GONE);
		 clearBtn = (ImageView) findViewById(R.id.password_edit_clear_btn);
		
		etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		//添加输入监听,根据输入内容显示或隐藏清除按钮
		etPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

				// Reads the keyboard's text rather than the s argument. An empty string hides the
				// clear button, and anything else shows it.
				String text = etPassword.getNKeyboardText();
				if("".equals(text)) {
					clearBtn.setVisibility(GONE);
				} else {
					clearBtn.setVisibility(VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		//添加清除按钮的监听
		clearBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The resulting text change runs the watcher above, which hides the clear button.
				etPassword.setText("");
			}
		});
	}

	/**
	 * 设置输入类型
	 * @param type
	 */
	public void setInputType(int type) {
		etPassword.setInputType(type);
	}
	/**
	 * 显示自定义键盘
	 */
	public void showNKeyboard(){
		etPassword.showNKeyboard();
	}
	public String getPassword() {
		return etPassword.getNKeyboardText();
	}
	
	public void setText(String text) {
		this.etPassword.setText(text);
	}

	public String getText() {
		return etPassword.getNKeyboardText();
	}

	public void clearPassword() {
		this.etPassword.setText("");
	}
	
	public void setHint( String hint) {
		this.etPassword.setHint(hint);
	}

	@Override
	public void setGravity(int gravity) {
		// LinearLayout's constructor can call setGravity before initViews has assigned etPassword.
		// The guard avoids a null dereference there, and such an early call is simply dropped.
		if (this.etPassword == null) {
			return;
		}
		this.etPassword.setGravity(gravity);
	}
	
	public void setSoftInputMode(int type){
		this.etPassword.setSoftInputMode(type);
	}
	public void Focus(){  //获取焦点
		this.etPassword.requestFocus();
	}
	
	public void setOnlyNumber() {  //数字
		this.etPassword.setNkeyboardType(4);
	}
	
	public void setDefaultNumber(){ //普通
		this.etPassword.setNkeyboardType(0);
	}

	/**
	 * 添加输入框文字更改的监听
	 * @param textWatcher
	 */
	public void addTextChangeListener(TextWatcher textWatcher){
		this.etPassword.addTextChangedListener(textWatcher);
	}
	
	/**
	 * 设置输入框显示文字的最大位数
	 * @param maxLength 最大位数
	 */
	public void setMaxLength(int maxLength,boolean isContainSpace){
		final InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start,
									   int end, Spanned dest, int dstart, int dend) {
				// An empty source, as in a deletion, is accepted unchanged.
				if(source.length()<1){
					return null;
				}
				char[] v = source.toString().toCharArray();
				char[] v2 = new char[v.length];
				int j = 0;
				for (int i = 0; i < v.length; i++) {
					if (v[i] != ' ') {
						v2[j] = v[i];
						j++;
					}
				}
				return String.valueOf(v2).trim();
			}
		};
		final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);

		// setFilters replaces any earlier filters. When spaces are stripped, the space filter runs
		// first, so the length limit counts only the characters that remain. If maxLength is 0 or
		// less and spaces are allowed, the filters are left as they were.
		if(maxLength > 0){
			if(isContainSpace){
				this.etPassword.setFilters(new InputFilter[]{lengthFilter});
			}else {
				this.etPassword.setFilters(new InputFilter[]{filter,lengthFilter});
			}
		}else{
			if (maxLength <= 0 && !isContainSpace) {
				this.etPassword.setFilters(new InputFilter[]{filter});
			}
		}
	}
}
