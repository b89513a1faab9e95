package com.torvotra.ui.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.obdatro.imaster.R;
import com.torvotra.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PreviewPhotoActivity extends BaseActivity {

	private String url;
	private ImageView photo;
	private boolean isLocal;

	/**
	 * Starts the preview from any Context. uri is a file path when isLocal is true, otherwise an
	 * address the image loader can fetch.
	 */
	public static void open(Context context, String uri, boolean isLocal){
		Intent intent = new Intent(context, PreviewPhotoActivity.class);
		intent.putExtra("url", uri);
		intent.putExtra("local", isLocal);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_photo);

		photo = (ImageView)findView(R.id.photo_view);
		url = getIntent().getStringExtra("url");
		// The assignment stores the flag in isLocal and branches on it at once. A missing extra
		// defaults to false, which means remote.
		if(isLocal = getIntent().getBooleanExtra("local", false)){
			ImageLoader.getInstance().displayImage("file://" + url, photo, PhotoUtils.normalImageOptions);
		}else {
			ImageLoader.getInstance().displayImage(url, photo, PhotoUtils.normalImageOptions);
		}
	}

	@Override
	public void initTitle() {

	}
}
