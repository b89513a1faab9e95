/*
 * A dialog with one text field and OK and Cancel buttons. The caller sets each button's label and
 * click listener. Nothing here dismisses the dialog when a button is pressed, so the listener has
 * to call dismiss itself. getInputString reads whatever is in the field at the moment it is
 * called.
 */
package com.torvotra.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdatro.imaster.R;

public class InputDialog extends Dialog {
	private EditText etInput;
	private Button btnOk;
	private Button btnCancel;
	public InputDialog(final Context context) {
		super(context,R.style.input_dialog);
		this.setContentView(R.layout.dlg_input_dialog);
		etInput = (EditText)this.findViewById(R.id.dlg_input_dlg_et);
		btnOk = (Button)this.findViewById(R.id.dlg_input_dlg_ok);
		btnCancel = (Button)this.findViewById(R.id.dlg_input_dlg_cancel);
		
	}

	/**
	 * 设置确定按钮显示的文本以及监听事件
	 * @param textStr 确定按钮上面的字
	 * @param listener 按钮监听事件
	 */
	public void setOkListener(String textStr,View.OnClickListener listener){
		btnOk.setText(textStr);
		btnOk.setOnClickListener(listener);
	}
	
	/**
	 * Replaces the button's label and listener. Passing a null listener leaves the button doing
	 * nothing.
	 */
	public void setCancelListener(String textStr,View.OnClickListener listener){
		
		btnCancel.setText(textStr);
		btnCancel.setOnClickListener(listener);
	}
	
	public String getInputString(){
		return etInput.getText().toString();
	}
}
