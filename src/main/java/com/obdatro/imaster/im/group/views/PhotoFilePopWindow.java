/*
 * A full-screen popup that offers camera, album and document choices. A tap first asks for the
 * needed permissions through PermissionsCheckUtil. When they are granted, the type given at
 * construction picks which host activity gets openCamera or openPic: 0 GroupDetailActivity, 1
 * MasterAccountDetailActivity, 2 SubmitUserInfoActivity, 3 ComplaintBrokerActivity, 4
 * FeedbackProblemActivity, and for the album only, 5 ChatReportActivity. Any other type goes to a
 * PhotoSelectorCallBack, which is also the only route for the document choice. When permission is
 * denied, it explains this by toast or by a dialog that leads to the app settings page.
 */
package com.obdatro.imaster.im.group.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.activity.ChatReportActivity;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.broker.ComplaintBrokerActivity;
import com.torvotra.ui.mine.MasterAccountDetailActivity;
import com.torvotra.ui.mine.SubmitUserInfoActivity;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FeedbackProblemActivity;

public class PhotoFilePopWindow extends PopupWindow implements
		View.OnClickListener {

	/**
	 * Must be the activity that matches type, since the click callbacks cast it to that class; a
	 * mismatch throws ClassCastException when the permission is granted.
	 */
	private Context context;

	/**
	 * Picks the target activity in onClick; -1 matches no case, so the callback is used.
	 */
	private int type;

	private Button btn_cancel;

	private TextView photo;

	private TextView album;

	private TextView document;

	private View mMenuView;

    private PhotoSelectorCallBack selectorCallBack;

	public PhotoFilePopWindow(Context context, int type) {
		this(context, type, true);
	}

	public PhotoFilePopWindow(Context context, int type, boolean isCamara) {
		super(context);
		this.context = context;
		this.type = type;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.photo_file_popwindow, null);
		photo = (TextView) mMenuView.findViewById(R.id.tv_photo);
		album = (TextView) mMenuView.findViewById(R.id.tv_album);
		document = (TextView) mMenuView.findViewById(R.id.tv_document);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// With isCamara false, the camera row is hidden, so its click branch cannot run.
		photo.setVisibility(isCamara?View.VISIBLE:View.GONE);
		photo.setOnClickListener(this);
		album.setOnClickListener(this);
		document.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top edge within the full-screen content divides the dimmed area
                // above from the choice panel.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a finger lifted above the panel closes the window, e.g. an up event at
                    // y = 120 when the panel top is 800 dismisses it.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, so taps on the area outside the panel never reach views
                // beneath.
                return true;
            }
        });

	}

    public PhotoFilePopWindow(Context context, PhotoSelectorCallBack callBack, boolean isCamara) {
        // Type -1 matches no switch case, so every granted choice goes to the callback set on the
        // next line.
        this(context, -1, true);
        this.selectorCallBack = callBack;
    }

	@Override
	public void onClick(View view) {
		String[] permissions = {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, };
		String cameraGuideText = "授权我们打开摄像头及访问设备上的照片或文件进行业务办理";
		// Camera needs CAMERA plus both storage permissions; the result comes back through
		// onCheck.
		if (R.id.tv_photo == view.getId()) {
			PermissionsCheckUtil.checkPermission(context, cameraGuideText,
					new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
						@Override
						public void onCheck(Boolean bo) {
							if (bo) {
								// 打开摄像头
								switch (type) {
								case 0:
									((GroupDetailActivity) context).openCamera();
									break;
								case 1:
									((MasterAccountDetailActivity) context).openCamera();
									break;
								case 3:
									((ComplaintBrokerActivity) context).openCamera();
									break;
								case 2:
									((SubmitUserInfoActivity) context).openCamera();
									break;
								case 4:
									((FeedbackProblemActivity) context).openCamera();
									break;
                                    // Type 5 has no camera case and lands here, as do unknown
                                    // types; with no callback set, nothing opens.
                                    default:
                                        if (selectorCallBack != null){
                                            selectorCallBack.openCamera();
                                        }
                                        break;
								}
							} else {
								// Without an Activity, grant state and rationale cannot be
								// queried, so only a toast is shown.
								if (context instanceof Activity) {
									Activity activity = (Activity) context;
									String text;
									boolean cameraAllow = ActivityCompat
											.checkSelfPermission(activity,
													permissions[0]) == PackageManager.PERMISSION_GRANTED;
									boolean filePermission = ActivityCompat
											.checkSelfPermission(activity,
													permissions[1]) == PackageManager.PERMISSION_GRANTED;
									boolean cameraAllowRef = ActivityCompat
											.shouldShowRequestPermissionRationale(
													activity, permissions[0]);
									boolean filePermissionRef = ActivityCompat
											.shouldShowRequestPermissionRationale(
													activity, permissions[1]);
									// A permission that is not granted and has no rationale to
									// show counts as blocked. Both denied with either blocked
									// gives the combined message, then camera alone, then storage
									// alone. If nothing is blocked, a toast is shown and no
									// dialog.
									if (!cameraAllow && !filePermission
											&& (!cameraAllowRef || !filePermissionRef)) {
										text = "示例应用没有开启相机和存储权限，去设置开启一下吧";
									} else if (!cameraAllow && !cameraAllowRef) {
										text = "示例应用没有权限访问你的相机，去设置开启一下吧";
									} else if (!filePermission && !filePermissionRef) {
										text = "示例应用没有开启存储权限，去设置开启一下吧";

									} else {
										Toast.makeText(context, "请打开摄像头和存储卡权限",
												Toast.LENGTH_SHORT).show();
										return;
									}
									CustomAlertDialog mDialog = DialogUtil
											.createCustomDialogNoTitle(context,
													text,
													new CustomAlertDialog.CustomAlertDialogCallback() {
														@Override
														public void onLeftClick() {

														}

														@Override
														public void onRightClick() {
															// The right button opens this app's system info page
															// so the user can enable the permissions there.
															PermissionPageUtil
																	.goAppInfoPage(context);
														}
													});
									mDialog.setLeftButton("取消");
									mDialog.setRightButton("去设置");
									mDialog.show();
								} else {
									Toast.makeText(context, "请打开摄像头和存储卡权限",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}, permissions);
			// The window closes as soon as the check starts; the callbacks only use the context
			// field, so they still work after dismissal.
			dismiss();
		} else if (R.id.tv_album == view.getId()) {
			String[] pics = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE, };
			String picGuideText = "授权我们访问设备上的照片或文件进行业务办理";
			PermissionsCheckUtil.checkPermission(context, picGuideText,
					new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
						@Override
						public void onCheck(Boolean bo) {
							if (bo) {
								// Album needs only the storage permissions and, unlike the camera
								// switch, also routes type 5 to ChatReportActivity.
								switch (type) {
								case 0:
									((GroupDetailActivity) context).openPic();
									break;
								case 1:
									((MasterAccountDetailActivity) context).openPic();
									break;
								case 2:
									((SubmitUserInfoActivity) context).openPic();
									break;
								case 3:
									((ComplaintBrokerActivity) context).openPic();
									break;
								case 4:
									((FeedbackProblemActivity) context).openPic();
									break;
								case 5:
									((ChatReportActivity) context).openPic();
									break;
                                    default:
                                        if (selectorCallBack != null){
                                            selectorCallBack.openPic();
                                        }
                                        break;
								}
							} else {
								// Any exception from showing the toast is swallowed, so a denial
								// never crashes the click.
								try {
									Toast.makeText(context, "请打开存储卡权限",
											Toast.LENGTH_SHORT).show();
								} catch (Exception e) {

								}
							}
						}
					}, pics);
			dismiss();
		} else if (R.id.tv_document == view.getId()) {
			String[] files = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE, };
			String fileGuideText = "授权我们访问设备上的照片或文件进行业务办理";

			PermissionsCheckUtil.checkPermission(context, fileGuideText,
					new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
						@Override
						public void onCheck(Boolean bo) {
							if (bo) {
                                // Documents have no per-type routing, so without a callback a
                                // granted request opens nothing.
                                if (selectorCallBack != null){
                                    selectorCallBack.openFile();
                                }
							} else {
								try {
									Toast.makeText(context, "请打开管理所有文件权限",
											Toast.LENGTH_SHORT).show();
								} catch (Exception e) {

								}
							}
						}
					}, files);
			dismiss();
		}
	}



}
