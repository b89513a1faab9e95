/*
 * Hosts a photo view with a mask overlay and a canvas linked to it, configured from the "img_type"
 * string extra. The type is stored in a static field and passed to the mask; type "3" also sets
 * the front-camera state and its button layout. The switch buttons close the photo view and reopen
 * it with the other camera constant. Capture calls takePicture. Ok returns RESULT_OK with an empty
 * intent, and cancel just finishes.
 */
package com.jalvirex.mobile.account.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.mobile.account.tools.CanvasView;
import com.jalvirex.mobile.account.tools.EditPhotoView;
import com.jalvirex.mobile.account.tools.MaskViewForOpen;
import com.jalvirex.mobile.account_jz.R;

public class PhotographActivity extends Activity{

	private EditPhotoView photoView = null;
	
	private Button ok = null;
	
	private  TextView cancel = null;
	
	private Button getPhoto = null;

	private static final int BEHIND_CAMERA=0; // 后置摄像头
	
	private static final int FRONT_CAMERA=1; // 前置摄像头
	
	private Button getFrontPhoto;
	
	private Button getBehindPhoto;
	
	private int camerStatus;
	
	private MaskViewForOpen mMaskView;
	
	private  CanvasView canvasView;
	
	/**
	 * Static, so it is shared across instances and overwritten by each onCreate.
	 */
	public static String imageType;
	
	public static byte[] byteImage;
	
	private RelativeLayout mRelaTop;
	
	private String mediaId;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	     setContentView(R.layout.photograph);
	     photoView = (EditPhotoView) findViewById(R.id.pv_view);
	     ok = (Button) findViewById(R.id.btn_photo_ok);
	     cancel = (TextView) findViewById(R.id.btn_photo_cancel);
	     getPhoto = (Button) findViewById(R.id.btn_get_photo);
	     canvasView = (CanvasView) findViewById(R.id.canvas_view);
	     getFrontPhoto = (Button) findViewById(R.id.btn_getfront_photo);
	     getBehindPhoto = (Button) findViewById(R.id.btn_getbehind_photo);
	     mMaskView = (MaskViewForOpen) findViewById(R.id.mask_view);
	     canvasView.setEditPhotoView(photoView);
	     mRelaTop = (RelativeLayout) findViewById(R.id.rela_top);
	     
	     Intent intent = getIntent();
	     // The caller must supply img_type; getStringExtra returns null when it is absent, and the
	     // equals call below would then throw.
	     String imageType = intent.getStringExtra("img_type");
	     this.imageType = imageType;
	     // Type "3" shows only the switch-to-back button and hides the top bar while keeping its
	     // layout space, since INVISIBLE is not GONE; "4" and "5" keep the layout defaults.
	     if(imageType.equals("3")){
		    	camerStatus = FRONT_CAMERA;
		    	getBehindPhoto.setVisibility(View.VISIBLE);
		    	getFrontPhoto.setVisibility(View.GONE);
		    	mRelaTop.setVisibility(View.INVISIBLE);
	     }else if(imageType.equals("4")){
	    	 
	     }else if(imageType.equals("5")){
	    	 
	     }
	     // The mask receives the raw type string whatever its value.
	     mMaskView.setImageType(imageType);
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 点击获取前置摄像头照片
	 * @param view
	 */
	public void getFrontPhoto(View view){
		// Clears the focus flag shared by EditPhotoView before switching cameras.
		EditPhotoView.ifFoucs=false;
		getBehindPhoto.setVisibility(View.VISIBLE);
		getFrontPhoto.setVisibility(View.GONE);
		camerStatus = FRONT_CAMERA;
		// Closes the current view before opening it with the other camera.
		photoView.close();
		photoView.open(FRONT_CAMERA);
	}
	
	/**
	 * 点击获取后置摄像头照片
	 * @param view
	 */
	public void getBehindPhoto(View view){
		EditPhotoView.ifFoucs=false;
		getBehindPhoto.setVisibility(View.GONE);
		getFrontPhoto.setVisibility(View.VISIBLE);
		camerStatus = BEHIND_CAMERA;
		photoView.close();
		photoView.open(BEHIND_CAMERA);
	}
	
	/**
	 * 点击获取图片
	 * @param view
	 */
	public void getPhoto(View view){
		try {
			// Disabled before capture to block repeat taps. It is re-enabled only if takePicture
			// throws.
			getPhoto.setEnabled(false);
			photoView.takePicture();
		} catch (Exception e) {
			getPhoto.setEnabled(true);
		}
	}
	
	public void ok(View view){
		// The result carries no extras, only RESULT_OK.
		setResult(RESULT_OK,new Intent());
		finish();
	}
	
	public void cancel(View view){
		// No result is set, so the caller receives Android's default RESULT_CANCELED.
		finish();
	}
	
    @Override
    protected void onStop() {
    	super.onStop();
    }
}
