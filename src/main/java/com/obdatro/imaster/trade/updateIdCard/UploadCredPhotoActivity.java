/*
 * Lets the user pick front and back ID card photos from the gallery, has each one recognised by an
 * upload service, and then moves on to a confirmation page with the combined result. A gallery
 * pick returns through onActivityResult, which resolves the image path, compresses it to a temp
 * file for that side and calls getCardInfo. getCardInfo uploads the file and, if the response
 * matches the requested side, posts a PositivePhotoUseEvent or OppositePhotoUseEvent through
 * EventBus. This activity's own onEvent handlers receive those events, show the photo, merge the
 * fields into the shared bean and enable the commit button once both sides are done. The EventBus
 * registration in onCreate and removal in onDestroy tie this flow to the activity's lifetime, and
 * an IDCardPagesCloseEvent finishes the page.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.UploadUtil;
import com.obdatro.imaster.im.group.views.UploadPhotoPopWindow;
import com.obdatro.imaster.trade.updateIdCard.beans.IDCardInfoBean;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardPagesCloseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.OppositePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.event.PositivePhotoUseEvent;
import com.obdatro.imaster.trade.updateIdCard.util.FileUtil;
import com.obdatro.imaster.trade.updateIdCard.view.UploadTipPopWindow;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.base.download.util.StringUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传身份证页面
 */
public class UploadCredPhotoActivity extends BaseFragmentActivity implements View.OnClickListener{

    public static final String TAG = "UploadCredPhotoActivity";

    /**
     * Request code for the front-side gallery pick; onActivityResult compares against it to choose
     * the temp file name and the side label passed to getCardInfo.
     */
    private static int POSITIVE_PICK_IMAGE = 101;   //身份证正面选择照片

    /**
     * Request code for the back side; it must differ from the front code or both picks would be
     * treated as the same side.
     */
    private static int OPPOSITE_PICK_IMAGE = 102;   //身份证反面选择照片

    private LinearLayout positivell,oppositell;     //身份证正面和反面的选择照片布局

    private ImageView posiIconIv,posiPhotoIv;   //身份证正面的icon和照片

    private TextView posiTipTv;     //身份证正面的提示文字

    private ImageView oppoIconIv,oppoPhotoIv;   //身份证反面的icon和照片

    private TextView oppoTipTv;     //身份证反面的提示文字

    private TextView showPopTv;     //显示换照片示例的弹出框

    private Button commitBtn;       //下一项（确认照片内容）

    private boolean positiveOk = false; //身份证正面照片是否可用

    private boolean oppositeOk = false; //身份证反面照片是否可用

    private String positiveFilePath = "";   //身份证正面照片路径

    private String oppositeFilePath = "";   //身份证反面照片路径

    /**
     * Shared by both event handlers: the front handler writes six fields and the back handler
     * writes three, and the whole bean is passed to the confirmation page.
     */
    private IDCardInfoBean bean;    //身份证识别的信息

    private String IDNumber;     //原身份证号

    private UploadTipPopWindow popDlg ;         //照片示例提示框

    private View popDialogView;

    /**
     * Starts this page with the existing ID number under the "id_no" extra; onCreate reads it back
     * with the same key, so both places must stay in sync.
     */
    public static void open(Context context, String no){
        Intent intent = new Intent(context, UploadCredPhotoActivity.class);
        intent.putExtra("id_no", no);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view setup so that photo events posted from getCardInfo reach this
        // instance; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_upload_cred_photo);
        BaseTitle title = findViewById(R.id.title);
        title.setTitleContent(getString(R.string.upload_credential_photo));
        registerTitleBack();
        positivell = findViewById(R.id.idcard_positive_ll);
        posiIconIv = findViewById(R.id.positive_icon);
        posiPhotoIv = findViewById(R.id.positive_photo);
        posiTipTv = findViewById(R.id.positive_tip);
        oppositell = findViewById(R.id.idcard_negative_ll);
        oppoIconIv = findViewById(R.id.opposite_icon);
        oppoPhotoIv = findViewById(R.id.opposite_photo);
        oppoTipTv = findViewById(R.id.opposite_tip);
        showPopTv = findViewById(R.id.check_pic_example_tv);
        commitBtn = findViewById(R.id.commit_btn);

        positivell.setOnClickListener(this);
        oppositell.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        showPopTv.setOnClickListener(this);
        bean = new IDCardInfoBean();

        // IDNumber stays null when the extra is absent or empty, and that null is passed on to the
        // confirmation page as is.
        Intent intent = getIntent();
        if (intent != null) {
            String no = intent.getStringExtra("id_no");
            if(!StringUtil.isEmpty(no)){
                IDNumber = no;
            }
        }

        // The example dialog is shown each time the page is created, before the user has picked
        // anything.
        popDlg = new UploadTipPopWindow();
        popDlg.show(getFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.idcard_positive_ll:   //从相册中选择身份证正面照片
                showDialog("type_positive");
                break;
            case R.id.idcard_negative_ll:   //从相册中选择身份证反面照片
                showDialog("type_opposite");
                break;
            case R.id.check_pic_example_tv:   //查看示例
                // A new dialog is made only if none exists; normally the instance from onCreate is
                // shown again.
                if(popDlg == null){
                    popDlg = new UploadTipPopWindow();
                }
                popDlg.show(getFragmentManager(), null);
                break;
            case R.id.commit_btn:       //进入信息确认页
                // Hands over the merged bean, the original ID number and both compressed-photo
                // paths. The two flags are not checked here; the button is enabled from the event
                // handlers once both are true.
                IDCardInfoConfirmActivity.open(UploadCredPhotoActivity.this, bean,
                        IDNumber, positiveFilePath, oppositeFilePath);
                break;
            default:
                break;
        }
    }

    /**
     * 接收到身份证正面的照片
     */
    public void onEvent(PositivePhotoUseEvent event){
        // Writes only the front-side fields into the shared bean, leaving the back-side fields
        // untouched. Whichever of the two handlers runs second finds the other flag already set
        // and enables the button, so the sides may arrive in either order.
        if(event != null){
            IDCardInfoBean infoBean = event.getData();
            if(infoBean != null){
                    posiIconIv.setVisibility(View.GONE);
                    posiTipTv.setVisibility(View.GONE);
                    // Decodes the compressed temp file written in onActivityResult, not the
                    // gallery original.
                    Bitmap bm1 = BitmapFactory.decodeFile(event.getFilePath());
                    posiPhotoIv.setImageBitmap(bm1);
                    posiPhotoIv.setVisibility(View.VISIBLE);
                    bean.name = infoBean.name;
                    bean.identity_no = infoBean.identity_no;
                    bean.idcard_address = infoBean.idcard_address;
                    bean.people = infoBean.people;
                    bean.sex = infoBean.sex;
                    bean.birthday = infoBean.birthday;
                    positiveFilePath = event.getFilePath();//照片路径
                    positiveOk = true;
                    if(oppositeOk){
                        commitBtn.setEnabled(true);
                        commitBtn.setBackgroundResource(R.drawable.btn_blue_bg_no_radius_shape3);
                    }
            }
        }
    }

    /**
     * 接收到身份证反面的照片
     */
    public void onEvent(OppositePhotoUseEvent event){
        if(event != null){
            IDCardInfoBean infoBean = event.getData();
            if(infoBean != null){
                    oppoIconIv.setVisibility(View.GONE);
                    oppoTipTv.setVisibility(View.GONE);
                    Bitmap bm = BitmapFactory.decodeFile(event.getFilePath());
                    oppoPhotoIv.setImageBitmap(bm);
                    oppoPhotoIv.setVisibility(View.VISIBLE);
                    // Only the three back-side fields are copied, so any front-side data already
                    // in bean is kept.
                    bean.issue_authority = infoBean.issue_authority;
                    bean.start_time = infoBean.start_time;
                    bean.end_time = infoBean.end_time;
                    oppositeFilePath = event.getFilePath();//照片路径
                    oppositeOk = true;
                if(positiveOk){
                    commitBtn.setEnabled(true);
                    commitBtn.setBackgroundResource(R.drawable.btn_blue_bg_no_radius_shape3);
                }
            }
        }
    }

    /**
     * 接收到关闭当前界面
     */
    public void onEvent(IDCardPagesCloseEvent event){
        // Any IDCardPagesCloseEvent posted while this page is registered closes it.
        finish();
    }

    /**
     * type comes from onClick as "type_positive" or "type_opposite"; the pick callback treats any
     * value other than "type_positive" as the back side.
     */
    public void showDialog(final String type){
        // Inflated once and then reused only as the anchor view passed to showAtLocation.
        if(popDialogView == null){
            popDialogView = LayoutInflater.from(this).inflate(R.layout.act_master_account, null);
        }

        UploadPhotoPopWindow.SelectPictureCallback callback = new UploadPhotoPopWindow.SelectPictureCallback(){

            @Override
            public void takePhotoCallback() {
                // ACTION_PICK on the external images collection returns a content Uri to
                // onActivityResult, where the request code tells the two sides apart.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if("type_positive".equals(type)){
                    startActivityForResult(intent, POSITIVE_PICK_IMAGE);
                }else {
                    startActivityForResult(intent, OPPOSITE_PICK_IMAGE);
                }
            }
        };
        UploadPhotoPopWindow popWindow = new UploadPhotoPopWindow(this, type, callback);
        popWindow.showAtLocation(popDialogView, Gravity.BOTTOM, 0, 0);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
    }

    /**
     * 从相册里选择身份证后，开始识别身份证信息
     * @param filePath  照片路径
     * @param typeNow   正面还是反面
     */
    public void getCardInfo(final String filePath, final String typeNow) {
        try {
            // The loading dialog shown here is dismissed in both onSuc and onFail, so each
            // finished upload closes it.
            showLoadingDialog();
            // The upload helper receives one JSON string holding the local file path and the
            // recognition endpoint, not separate arguments.
            JSONObject json = new JSONObject();
            json.put("filePath", filePath);
            json.put("url", "https://idcard-ocr.example/icr/recog_idcard_demo?encoding=utf8&head_portrait=0&crop_image=0");
            Log.d(TAG, json.toString());
            new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(String response) {
                    dismissLoadingDialog();
                    Log.d(TAG, "getCardInfo=suc");
                    try {
                        XLog.d("\u6587\u4ef6\u8bc6\u522b\u6210\u529f");
                        JSONObject object = new JSONObject(response);
                        // The response keys decide which side was recognised: a "name" key means
                        // the front, otherwise "issue_authority" or "validity" means the back, and
                        // anything else counts as a failed recognition. If the detected side
                        // differs from typeNow, only a toast is shown and no event is posted, so
                        // nothing on the page changes.
                        if(object.has("name")){     //身份证正面信息
                            if("type_opposite".equals(typeNow)){
                                UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762");
                            }else {
                                IDCardInfoBean infoBean = new IDCardInfoBean();
                                infoBean.name = object.optString("name");
                                // The service's "id_number" and "address" keys map to bean fields
                                // with different names.
                                infoBean.identity_no = object.optString("id_number");
                                infoBean.idcard_address = object.optString("address");
                                infoBean.people = object.optString("people");
                                infoBean.sex = object.optString("sex");
                                infoBean.birthday = object.optString("birthday");

                                // Delivered back to this activity's
                                // onEvent(PositivePhotoUseEvent), which updates the views and the
                                // shared bean; the compressed photo path travels with the event.
                                EventBus.getDefault().post(new PositivePhotoUseEvent(infoBean, filePath));
                            }
                        }else if(object.has("issue_authority") || object.has("validity")){     //身份证反面信息
                            if("type_positive".equals(typeNow)){
                                UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762");
                            }else {
                                IDCardInfoBean infoBean = new IDCardInfoBean();
                                infoBean.issue_authority = object.optString("issue_authority");
                                // validity is expected as two dotted dates joined by a dash. For
                                // example, "2015.01.02-2025.01.02" splits into "2015.01.02" and
                                // "2025.01.02", and each part has its dots turned into dashes, is
                                // parsed as YYYY_MM_DD and is reformatted as YYYY_MM_DD_CN. If the
                                // split does not give exactly two parts, start_time and end_time
                                // are left unset.
                                String time = object.optString("validity");
                                if(time != null){
                                    String[] start = time.split("-");
                                    int len = start.length;
                                    if(len == 2){
                                        for (int i = 0; i < len; i++) {
                                            if(i == 0){
                                                infoBean.start_time = DateUtil.DateToString(
                                                        DateUtil.StringToDate(start[0].replaceAll("\\.","-"),
                                                                DateUtil.DateStyle.YYYY_MM_DD),
                                                        DateUtil.DateStyle.YYYY_MM_DD_CN);
                                            }else {
                                                String toStr = start[1].replaceAll("\\.","-");
                                                // An end value equal to this fixed literal is stored
                                                // verbatim instead of being parsed as a date.
                                                if("\u957f\u671f".equals(toStr)) {
                                                    infoBean.end_time = "\u957f\u671f";
                                                }else {
                                                    infoBean.end_time = DateUtil.DateToString(
                                                            DateUtil.StringToDate(toStr,
                                                                    DateUtil.DateStyle.YYYY_MM_DD),
                                                            DateUtil.DateStyle.YYYY_MM_DD_CN);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Handled by onEvent(OppositePhotoUseEvent) on this same activity,
                                // which stores the path and the back-side fields.
                                EventBus.getDefault().post(new OppositePhotoUseEvent(infoBean, filePath));
                            }
                        }else {
                            if("type_positive".equals(typeNow)){
                                UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8eab\u4efd\u8bc1\u6b63\u9762\u8bc6\u522b\u5931\u8d25");
                            } else if("type_opposite".equals(typeNow)){
                                UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8eab\u4efd\u8bc1\u53cd\u9762\u8bc6\u522b\u5931\u8d25");
                            }
                        }
                    }catch (JSONException e){
                        // A response body that fails to parse gets the same side-specific failure
                        // toast as a response with no recognised keys.
                        if("type_positive".equals(typeNow)){
                            UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8eab\u4efd\u8bc1\u6b63\u9762\u8bc6\u522b\u5931\u8d25");
                        } else if("type_opposite".equals(typeNow)){
                            UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8eab\u4efd\u8bc1\u53cd\u9762\u8bc6\u522b\u5931\u8d25");
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int statusCode) {
                    dismissLoadingDialog();
                    Log.d(TAG, "getCardInfo=fail  statusCode:" + statusCode + "");
                    // A transport failure shows one generic toast whatever the side; the status
                    // code is only logged.
                    UIUtil.showToastDialog(UploadCredPhotoActivity.this,"\u8eab\u4efd\u8bc1\u8bc6\u522b\u5931\u8d25");
                }
            }).execute(json.toString());
        } catch (JSONException e) {
            // Reached only if building the request JSON fails, before any upload is started.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the two pick request codes, and only on a successful result that carries
        // data.
        if ((POSITIVE_PICK_IMAGE == requestCode
                || OPPOSITE_PICK_IMAGE == requestCode)
                && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The file path is looked up through the MediaStore DATA column of the returned Uri; a
            // null cursor, an empty cursor, a missing column or an empty path each end the
            // handling without any message.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
            cursor.close();
            if (StringUtil.isEmpty(filePath)) {
                return;
            }
            if (POSITIVE_PICK_IMAGE == requestCode) {
                // The image is compressed into a fixed temp name for each side, so picking the
                // same side again overwrites the earlier file, which is also the path later shown
                // and passed on.
                String path = FileUtil.initPath() + "temp_positive_identity_card.jpg";
                PhotoUtils.compressImage(filePath, path, 1000);
                getCardInfo(path, "type_positive");
            }else if(OPPOSITE_PICK_IMAGE == requestCode){
                String path = FileUtil.initPath() + "temp_opposite_identity_card.jpg";
                PhotoUtils.compressImage(filePath, path, 1000);
                getCardInfo(path, "type_opposite");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no further events reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
