/*
 * A numeric password field built on a plain EditText. It starts masked, and a checkbox switches
 * between masked and visible text while keeping the cursor at the end. The clear button is set to
 * GONE and nothing here shows it again. setMaxLength replaces the field's filters to cap the
 * length and optionally strip spaces, and setEditable turns input and focus on or off together.
 * getEditText exposes the underlying field for anything these methods do not cover.
 */
package com.torvotra.ui.base;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdatro.imaster.R;

public class PasswordGMEdit extends LinearLayout{
	
	private EditText etPassword;
	
	private CheckBox cbShowPassword;

	private ImageView clearBtn;
	
	public PasswordGMEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}


	public PasswordGMEdit(Context context) {
		super(context);
		initViews(context);
	}

	public PasswordGMEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_password_edit_gm, this);
		etPassword = (EditText) findViewById(R.id.password_edit_et_password);
		cbShowPassword = (CheckBox) findViewById(R.id.password_edit_checkbox_password);
		clearBtn = (ImageView) findViewById(R.id.password_edit_clear_btn);
		clearBtn.setVisibility(GONE);
		
		// Starts as digit input with the text masked.
		etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
		etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Changing the transformation re-sets the text, which moves the cursor, so the
				// selection is put back after the last character.
				CharSequence text = etPassword.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
			}
		});
	}

	public String getPassword() {
		return etPassword.getEditableText().toString();
	}
	
	public void setPassword(String password) {
		this.etPassword.setText(password);
	}
	
	public void clearPassword() {
		this.etPassword.setText("");
	}
	
	public void setHint( String hint) {
		this.etPassword.setHint(hint);
	}

	
	public void Focus(){  //获取焦点
		this.etPassword.requestFocus();
	}
	
	public void setOnlyNumber() {  //数字
		this.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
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

		// Any earlier filters are replaced. With spaces stripped, the length limit applies to the
		// text after stripping. If maxLength is 0 or less and spaces are allowed, the filters are
		// left unchanged.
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
	/**
	 * 设置输入框是否可编辑
	 * @param editable
	 */
	public void setEditable(boolean editable){
		// Enabled state and both kinds of focus are switched together, so a non-editable field can
		// neither take input nor gain focus.
		if (editable) {
			this.etPassword.setEnabled(true);
			this.etPassword.setFocusableInTouchMode(true);
			this.etPassword.setFocusable(true);
		} else {
			this.etPassword.setEnabled(false);
			this.etPassword.setFocusableInTouchMode(false);
			this.etPassword.setFocusable(false);
		}
	}

	public EditText getEditText(){
		return etPassword;
	}
}
