/*
 * Builds a bottom-anchored, full-width single-select dialog. start creates the builder together
 * with its styled Dialog window. setTitle, setButtonColor and addOption only record values. done
 * then inflates the layout, applies them and adds one row per option in insertion order. Tapping a
 * row runs that option's listener and then cancels the dialog, while the cancel button only
 * cancels. hideCancelBtn works on the button that done creates, so it must be called after done.
 */
package com.obdatro.imaster.basics.web.bridge.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.web.bridge.R;

import java.util.ArrayList;

public class DialogBuilder {
	
	
	public static int TYPE_SINGLE_SELECT;
	/**
	 * Not assigned by start; builders are not kept statically.
	 */
	private static DialogBuilder builder;
	
	/**
	 * One selectable row. A titleTextColor of 0 keeps the layout's text color, and a positive
	 * tipNum shows the tip icon.
	 */
	public static class OptionItem {
		
		public String title;
		public int titleTextColor;
		public int tipNum;
		public OnClickListener l;

		/**
		 * Leaves titleTextColor at 0, so the row keeps the layout's default title color.
		 */
		public OptionItem(String title, int tipNum, OnClickListener l) {
			this.title = title;
			this.tipNum = tipNum;
			this.l = l;
		}

		public OptionItem(String title, int titleTextColor, int tipNum,
						  OnClickListener l) {
			this.title = title;
			this.tipNum = tipNum;
			this.l = l;
			this.titleTextColor = titleTextColor;
		}
		
		@Override
		public String toString() {
			return "title:"+title+", tipNum:"+tipNum+", l:"+l;
		}
	}
	
	private LayoutInflater inflater;
	private View contentView;
	private ArrayList<OptionItem> optionItemList = new ArrayList<OptionItem>();
	private String strTitle;//对话框标题
	/**
	 * The sentinel "-1" means no custom cancel color. Any other value goes to Color.parseColor in
	 * done, so it must be a form like "#FF0000" or done throws IllegalArgumentException.
	 */
	private String buttonColor = "-1";
	private Button cancelButton;
	private Dialog dialog;
	private int type;

	
	//设置对话框标题
	public void setTitle(String title) {
		this.strTitle = title;
	}

	@SuppressLint("InflateParams")
	public Dialog done() {
		contentView = inflater.inflate(R.layout.dialog_single_select, null);
		// The title view is only filled and made visible for a non-null, non-empty title;
		// otherwise it keeps the visibility set in the layout.
		if (!TextUtils.isEmpty(strTitle)){
			TextView titleTv = (TextView) contentView.findViewById(R.id.dialog_single_select_title_textView);
			titleTv.setText(strTitle);
			titleTv.setVisibility(View.VISIBLE);
		}
		cancelButton = (Button)contentView.findViewById(R.id.dialog_single_select_cancel_button);
		if (!"-1".equals(buttonColor)){
			cancelButton.setTextColor(Color.parseColor(buttonColor));
		}
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		LinearLayout optionsContainer = (LinearLayout) contentView.findViewById(R.id.dialog_single_select_options_container);

		// Rows are added in the order addOption was called; with no options, only the title and
		// the cancel button appear.
		for (final OptionItem item : optionItemList) {
			View view = inflater.inflate(R.layout.item_dialog_single_select, null);
			TextView title = (TextView) view.findViewById(R.id.item_dialog_single_select_title_textView);
			if (item.titleTextColor != 0){
				title.setTextColor(item.titleTextColor);
			}
			ImageView tip = (ImageView) view.findViewById(R.id.item_dialog_single_select_tip_imageView);

			// Appending "" turns a null title into the text "null" instead of passing null to
			// setText.
			title.setText(item.title+"");
			// For example, tipNum 3 shows the tip icon, while 0 or any negative value hides it
			// without keeping its space.
			tip.setVisibility(item.tipNum > 0 ? View.VISIBLE : View.GONE);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The option's listener runs before the dialog is cancelled, so l must be
					// non-null or the tap throws NullPointerException.
					item.l.onClick(v);
					dialog.cancel();
				}
			});
			
			optionsContainer.addView(view);
			// The params are read after addView because a row inflated with a null root has none
			// until the LinearLayout assigns its own; the 1-pixel top margin leaves a thin gap
			// between rows.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			params.setMargins(0, 1, 0, 0);
			view.setLayoutParams(params);
		}
		dialog.setContentView(contentView);
		return dialog;
	}
	
	public DialogBuilder addOption(OptionItem item) {
		optionItemList.add(item);
		return this;
	}
	
	/**
	 * Always creates a new builder.
	 */
	public static DialogBuilder start(Context context,int type) {
		DialogBuilder builder = new DialogBuilder(context);
		return builder;
	}
	
	//隐藏关闭按钮
	public DialogBuilder hideCancelBtn(){
		// cancelButton stays null until done has run, so calling this earlier does nothing.
		if (cancelButton != null){
			cancelButton.setVisibility(View.GONE);
		}
		return this;
	}
	
	//设置按钮颜色
	public DialogBuilder setButtonColor(String color){
		buttonColor = color;
		return this;
	}
	
	/**
	 * Private, so instances come only from start; every builder gets its own Dialog using the
	 * Button_Anim_Dialog style.
	 */
	private DialogBuilder(Context context){
		inflater = LayoutInflater.from(context);
		dialog = new Dialog(context, R.style.Button_Anim_Dialog);
		Window window = dialog.getWindow();
		View view = window.getDecorView();
		// Zeroing the decor view's padding lets the content reach the screen edges, which the
		// MATCH_PARENT width relies on.
		view.setPadding(0, 0, 0 ,0);
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The changed width and height only take effect once the attributes are set back on the
		// window.
		window.setAttributes(wl);
	}
	
}
