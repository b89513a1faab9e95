/*
 * Hosts the face photo step. onCreate gathers the intent extras into a Parameter, puts img_type
 * and jsessionid into static fields, and then wires the buttons. The camera is driven through
 * photoView: the switch buttons reopen it on the other side, getPhoto triggers a capture, and
 * cancel either reopens it for a retake or closes the screen. ok goes ahead only when hasPhoto is
 * true and State holds JPEG bytes. It then writes those bytes to a cache file, fills base64Str and
 * the img_data parameter, shows a wait dialog and starts the FaceNetCallBack upload task.
 */
package com.jalvirex.mobile.account.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvirex.adf.activitys.BasicActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.ui.DialogFrame;
import com.jalvirex.mobile.account.base.State;
import com.jalvirex.mobile.account.media.callback.FaceNetCallBack;
import com.jalvirex.mobile.account.tools.FaceEditPhotoView;
import com.jalvirex.mobile.account.tools.ImageUtil;
import com.jalvirex.mobile.account_jz.R;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.entity.mime.content.FileBody;

/**
 * Face photo screen: takes a picture with FaceEditPhotoView (front camera for img_type "3"),
 * uploads it with FaceNetCallBack and, once uploaded, runs the face comparison (FaceRecRequest).
 * Extras: img_type, user_id, url, id_no, jsessionid, clientinfo. The statics are read by
 * FaceEditPhotoView, FaceNetCallBack and FaceHttpRequest.
 */
public class FacePhotographActivity extends BasicActivity {

	private static final int BEHIND_CAMERA = 0; // 后置摄像头

	private static final int FRONT_CAMERA = 1; // 前置摄像头

	public static String base64Str = null; // 图片base64转码后的字符串

	/**
	 * Defaults to "3"; onCreate overwrites it from the img_type extra and keeps "3" when that
	 * extra is absent.
	 */
	public static String imageType = "3";

	/**
	 * Reset to false in onCreate and in cancel; ok refuses to upload while it is false.
	 */
	public static boolean hasPhoto = false;

	public static String jsessionid = null;

	private FaceEditPhotoView photoView = null;

	private TextView ok = null;

	private TextView cancel = null;

	private Button getPhoto = null;

	private Button getFrontPhoto = null;

	private Button getBehindPhoto = null;

	private Parameter param = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		imageType = intent.getStringExtra("img_type") == null ? "3" : intent.getStringExtra("img_type");
		jsessionid = intent.getStringExtra("jsessionid");
		// Clears any photo flag left behind by an earlier screen, because the field is static.
		hasPhoto = false;
		param = new Parameter();
		param.addParameter("user_id", intent.getStringExtra("user_id"));
		param.addParameter("url", intent.getStringExtra("url"));
		param.addParameter("id_no", intent.getStringExtra("id_no"));
		param.addParameter("jsessionid", jsessionid);
		param.addParameter("clientinfo", intent.getStringExtra("clientinfo"));
		// img_data is not added here; ok adds it once a photo exists.
		param.addParameter("img_type", imageType);
		// The views must be bound before initViews and setListeners use them, so these four calls
		// must run in this order.
		setContentView(R.layout.face_photograph);
		findViews();
		initViews();
		initData();
		setListeners();
	}

	@Override
	protected void findViews() {
		photoView = (FaceEditPhotoView) findViewById(R.id.pv_view);
		ok = (TextView) findViewById(R.id.btn_photo_ok);
		cancel = (TextView) findViewById(R.id.btn_photo_cancel);
		getPhoto = (Button) findViewById(R.id.btn_get_photo);
		getFrontPhoto = (Button) findViewById(R.id.btn_getfront_photo);
		getBehindPhoto = (Button) findViewById(R.id.btn_getbehind_photo);
	}

	@Override
	protected void initViews() {
		// Hidden at the start; cancel hides it again on a retake.
		ok.setVisibility(View.GONE);
		// Type "3" starts on the front camera and offers switching to the back one.
		if ("3".equals(imageType)) {
			getBehindPhoto.setVisibility(View.VISIBLE);
			getFrontPhoto.setVisibility(View.GONE);
		} else {
			getBehindPhoto.setVisibility(View.GONE);
			getFrontPhoto.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListeners() {
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok(v);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel(v);
			}
		});
		getPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPhoto(v);
			}
		});
		getFrontPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchCamera(FRONT_CAMERA);
			}
		});
		getBehindPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchCamera(BEHIND_CAMERA);
			}
		});
	}

	private void switchCamera(int cameraType) {
		FaceEditPhotoView.ifFoucs = false;
		// Only the button for the other side stays visible: on the front camera the back-camera
		// button shows, and the other way round.
		getBehindPhoto.setVisibility(cameraType == FRONT_CAMERA ? View.VISIBLE : View.GONE);
		getFrontPhoto.setVisibility(cameraType == FRONT_CAMERA ? View.GONE : View.VISIBLE);
		// The open camera is closed before the chosen one is opened.
		photoView.close();
		photoView.open(cameraType);
	}

	/**
	 * 拍照
	 */
	public void getPhoto(View view) {
		try {
			// Disabled during capture against repeated taps; it is re-enabled here only when the
			// capture throws, or by cancel on a retake.
			getPhoto.setEnabled(false);
			photoView.takePicture();
		} catch (Exception e) {
			getPhoto.setEnabled(true);
			e.printStackTrace();
		}
	}

	/**
	 * 上传照片并进行人脸比对
	 */
	public void ok(View view) {
		if (!hasPhoto) {
			return;
		}
		// The captured JPEG comes from the shared State, not from photoView.
		byte[] jpeg = State.getState().getByteImage();
		if (jpeg == null) {
			return;
		}
		try {
			// A time-stamped name gives each upload its own file in the cache directory.
			File file = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(jpeg);
			} finally {
				out.close();
			}
			Bitmap bm = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			// Re-encodes the decoded image at lower quality and adds a data-URI prefix; the
			// uploaded file keeps the original bytes.
			base64Str = "data:image/jpg;base64," + ImageUtil.smallBitmapToBase64(bm);
			new DialogFrame(this).waitDialog("请稍等...", "影像上传中.", false);
			// img_data carries the file itself; startTask then runs the upload that
			// FaceNetCallBack builds from param.
			param.addParameter("img_data", new FileBody(file));
			startTask(new FaceNetCallBack().uploadImage(param, this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消或重拍
	 */
	public void cancel(View view) {
		// With a photo taken, cancel means retake; without one, it leaves the screen.
		if (hasPhoto) {
			// 重拍
			hasPhoto = false;
			ok.setVisibility(View.GONE);
			getPhoto.setVisibility(View.VISIBLE);
			getPhoto.setEnabled(true);
			photoView.close();
			// FaceEditPhotoView.cameraType reopens the side that is in use, so a retake keeps the
			// front or back choice.
			photoView.open(FaceEditPhotoView.cameraType);
		} else {
			finish();
		}
	}

	public Parameter getParameter() {
		return param;
	}
}
