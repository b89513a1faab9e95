/*
 * Wires the news detail screen so that a back button and a swipe gesture both close the activity,
 * and a size button toggles the article text between two sizes. The toggle reads the activity's
 * cached size, resizes four text views, stores the new size under the preference key "size" and
 * then updates the cached value, so the next click flips it back.
 */
package com.jalvirex.android.quotation.info.controllers;

import android.view.View;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;

/**
 * 资讯详细界面逻辑处理类
 */
public class InfoListDetailsController extends ListenerControllerAdapter implements View.OnClickListener
		, SwipeBackLinearLayout.OnSwipeListener {
	public static final int ON_SWIPE_BACK = 1000;
	private InfoListDetailsActivity mInfoListDetailsActivity;

	public InfoListDetailsController(InfoListDetailsActivity mainAct) {
		this.mInfoListDetailsActivity = mainAct;
	}

	@Override
	public void register(int viewId, View view) {
		// The view registered under ON_SWIPE_BACK must be a SwipeBackLinearLayout or the cast
		// fails, while view id 7974913 only gets the click listener.
		switch (viewId) {
			case ON_SWIPE_BACK:
				((SwipeBackLinearLayout) view).setOnSwipeListener(this);
				break;
			case 7974913:
				view.setOnClickListener(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Applies one size to the title, media, publish date and content views so all four stay in
	 * step.
	 */
	private void changeTextSize(float size){
		mInfoListDetailsActivity.getTitleTv().setTextSize(size);
		mInfoListDetailsActivity.getMediaTv().setTextSize(size);
		mInfoListDetailsActivity.getPubldateTv().setTextSize(size);
		mInfoListDetailsActivity.getContentTv().setTextSize(size);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_back) {
			mInfoListDetailsActivity.finish();
		} else if (id == R.id.title_imagview_text_size) {
			// The toggle acts only when the cached size equals one of the two constants, so any
			// other stored value makes the button do nothing. For example, at BIGTEXTSIZE a click
			// switches both the image and the text to SMILETEXTSIZE.
			if(mInfoListDetailsActivity.getTextsizeTemp() == InfoListDetailsActivity.BIGTEXTSIZE){
				mInfoListDetailsActivity.getImageViewSmall().setBackgroundResource((InfoListDetailsActivity.SMILETEXTSIZEIMG));
				changeTextSize(InfoListDetailsActivity.SMILETEXTSIZE);
				// commit writes the preference synchronously, so the new size is saved before the
				// cached value changes.
				mInfoListDetailsActivity.getTextsizePreferences().edit().putInt("size", InfoListDetailsActivity.SMILETEXTSIZE).commit();
				mInfoListDetailsActivity.setTextsizeTemp(InfoListDetailsActivity.SMILETEXTSIZE);
			}else if(mInfoListDetailsActivity.getTextsizeTemp() == InfoListDetailsActivity.SMILETEXTSIZE){
				mInfoListDetailsActivity.getImageViewSmall().setBackgroundResource(InfoListDetailsActivity.BIGTEXTSIZEIMG);
				changeTextSize(InfoListDetailsActivity.BIGTEXTSIZE);
				mInfoListDetailsActivity.getTextsizePreferences().edit().putInt("size", InfoListDetailsActivity.BIGTEXTSIZE).commit();
				mInfoListDetailsActivity.setTextsizeTemp(InfoListDetailsActivity.BIGTEXTSIZE);
			}
		}
	}

	@Override
	public void onSwip() {
		// A swipe on the registered layout closes the screen in the same way as the back button.
		mInfoListDetailsActivity.finish();

	}
}
