/*
 * Restyles the screen that the parent activity builds, once the parent's onCreate has returned.
 * Each view is looked up by its resource name at runtime and skipped if the lookup returns null.
 * The message text gets equal top and bottom margins, a black parent background and larger bold
 * yellow text. The guide image gets a new drawable and is centred horizontally below a top margin.
 * The bar gets a background colour, and the title bar gets a back arrow and an 18sp title.
 */
package com.garrador;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrador.application.GarraDorActivity;
import com.garrador.utils.FileUtils;
import com.jalvirex.mobile.account_jz.R;

public class GarraDorSubActivity extends GarraDorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		float topMargin = getResources().getDimension(R.dimen.margin_normal);
		 // getDimension returns pixels as a float, and the int cast truncates it, so 24.75px
		 // becomes 24.
		 int onceMargin =     (int) getResources().getDimension(R.dimen.margin_deep);
		 int onceMarginBetween =(int) getResources().getDimension(R.dimen.xxxxmargin_large);
		TextView txt_message = (TextView) findViewById(FileUtils.getResIdByTypeAndName(getApplicationContext(), "id", "txt_message"));
		if (null != txt_message) {
			// The cast assumes txt_message sits directly in a LinearLayout; any other parent type
			// throws ClassCastException here.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txt_message.getLayoutParams();
			layoutParams.setMargins(0, onceMargin, 0, onceMargin);
			((LinearLayout) txt_message.getParent()).setBackgroundColor(getResources().getColor(R.color.black));

			// The one-argument setTextSize uses sp, so this matches the explicit COMPLEX_UNIT_SP
			// size set on the title.
			txt_message.setTextSize(18);
			txt_message.setTextColor(getResources().getColor(R.color.yellow_darker));
			txt_message.getPaint().setFakeBoldText(true); // 字体加粗
		}

		ImageView iv_guider = (ImageView) findViewById(FileUtils.getResIdByTypeAndName(getApplicationContext(),
		    "id", "iv_guider"));
		if (null != iv_guider) {
			iv_guider.setImageResource(R.drawable.img_video_box);

			iv_guider.setScaleType(ImageView.ScaleType.FIT_CENTER);
	
			// New params replace whatever the layout file gave the image, so this only works when
			// the image's parent is a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.setMargins(0, onceMarginBetween, 0, 0);
			iv_guider.setLayoutParams(layoutParams);
		}

		LinearLayout navbar = (LinearLayout) findViewById(FileUtils.getResIdByTypeAndName(getApplicationContext(), "id", "htjc_bar_content"));
		if (null != navbar) {
			navbar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));

		}

		RelativeLayout titlebar = (RelativeLayout) findViewById(FileUtils.getResIdByTypeAndName(getApplicationContext(), "id", "htjc_bar_title"));
		if (null != titlebar) {
			// Relies on child order in the title bar: index 0 must be the back ImageView and index
			// 1 the title TextView. getChildAt returns null past the last child, which the checks
			// below handle, but a different view type at either index fails the cast.
			ImageView backicon = (ImageView) titlebar.getChildAt(0);
			if (null != backicon) {
				backicon.setImageResource(R.drawable.backarrow); // 返回箭头
			}
			TextView titletv = (TextView) titlebar.getChildAt(1);
			if (null != titletv) {
				titletv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			}

		}

	}

}
