/*
 * Shows the ID card data handed over by open() (a bean, the original ID number and two photo file
 * paths), lets the user edit it, and forwards the edited bean and paths to HandheldIDCardActivity.
 * Date fields share one WheelDateDialog, and tvCurrDate decides which TextView its callback writes
 * into. verification() runs the empty-field, date and number checks in a fixed order and stops at
 * the first failure. The activity is registered on EventBus from onCreate to onDestroy, so an
 * IDCardPagesCloseEvent finishes it.
 */
package com.obdatro.imaster.trade.updateIdCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.beans.IDCardInfoBean;
import com.obdatro.imaster.trade.updateIdCard.event.IDCardPagesCloseEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.CustomConfirmDialog;
import com.torvotra.ui.common.WheelSexDialog;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 身份证信息确认
 *
 */
public class IDCardInfoConfirmActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Card data read from the "bean" extra; verification() overwrites its fields with the form
     * values just before forwarding it.
     */
    private IDCardInfoBean bean;
    /**
     * Original ID number from the "id_no" extra. The edited number must match it, ignoring case,
     * before the user can continue.
     */
    private String IDNumber;
    private TextView cardNumTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private EditText addressTv;
    private EditText nameTv;
    private EditText organizationTv;
    private TextView sexTv;
    private TextView birthdayTv;
    private Button updateBtn;
    private EditText newCardNumET;
    private WheelDateDialog dateDialog;
    private WheelSexDialog sexDialog;
    /**
     * Date view the shared date dialog writes into. onClick sets it before showing the dialog. It
     * stays null until the first date click, and the callback ignores results while it is null.
     */
    private TextView tvCurrDate;
    /**
     * Both paths default to empty strings, so they are not null when forwarded if the extras are
     * absent.
     */
    private String positiveFilePath = "";
    private String oppositeFilePath = "";

    /**
     * The extra keys here must match the ones initData reads. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start this page.
     */
    public static void open(Context context, IDCardInfoBean bean,String IDNumber, String positiveFile, String oppositeFile){
        Intent intent = new Intent(context, IDCardInfoConfirmActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("id_no", IDNumber);
        intent.putExtra("posiFilePath", positiveFile);
        intent.putExtra("oppoFilePath", oppositeFile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_confirm_id_card_info);
        initViews();
        // initViews must run first, because initData writes into the views it looks up.
        initData();

    }

    private void initViews() {
        BaseTitle mTitle = (BaseTitle) findViewById(R.id.title);
        mTitle.setTitleContent(getString(R.string.identity_card_information_confirm));
        registerTitleBack();

        cardNumTv = (TextView) findViewById(R.id.old_id_card_number_tv);
        startTimeTv = (TextView) findViewById(R.id.start_time_tv);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);
        nameTv = (EditText) findViewById(R.id.name_tv);
        addressTv = (EditText) findViewById(R.id.id_card_address_tv);
        organizationTv = (EditText) findViewById(R.id.organization_tv);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        birthdayTv = (TextView) findViewById(R.id.birthday_tv);
        updateBtn = (Button) findViewById(R.id.update_info_btn);
        newCardNumET =(EditText) findViewById(R.id.new_id_card_number_tv);

        dateDialog = new WheelDateDialog(this);
        dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
            @Override
            public void onRequestTime(String time) {
                if(tvCurrDate != null){
                    // Converts the picked date to the YYYY_MM_DD_CN style, which is the style
                    // compareDateRight and isLatest3Month parse from the TextViews.
                    String showTime = DateUtil.StringToString(time, DateUtil.DateStyle.YYYY_MM_DD,DateUtil.DateStyle.YYYY_MM_DD_CN);
                    tvCurrDate.setText(showTime);
                    // Only the end date is recolored. It turns red when isLatest3Month holds and
                    // is reset to gray otherwise, so an earlier red does not remain after a later
                    // pick.
                    if(tvCurrDate == endTimeTv && isLatest3Month(showTime)){
                        endTimeTv.setTextColor(IDCardInfoConfirmActivity.this.getResources().getColor(R.color.color_red_auxiliary));
                    }else if(tvCurrDate == endTimeTv) {
                        endTimeTv.setTextColor(IDCardInfoConfirmActivity.this.getResources().getColor(R.color.text_color_gray_important));
                    }
                }
            }
        });
        sexDialog = new WheelSexDialog(this);
        sexDialog.setOnSexListener(new WheelSexDialog.OnSexChangeListener() {
            @Override
            public void onChangeSex(String sex) {
                sexTv.setText(sex);
            }
        });

        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        sexTv.setOnClickListener(this);
        birthdayTv.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
    }

    /**
     * A missing or empty id_no, or a missing bean, calls finish(). finish() only schedules the
     * close, so the remaining lines of this method still run.
     */
    private void initData(){

        Intent intent = getIntent();
        if(intent != null){
            bean = (IDCardInfoBean) intent.getSerializableExtra("bean");

            String idNo = intent.getStringExtra("id_no");
            if(!StringUtil.isEmpty(idNo)){
                IDNumber = idNo;
                cardNumTv.setText(idNo);
            }else
                finish();
            // Keeps the empty-string default when the extra is absent.
            if(intent.getStringExtra("posiFilePath") != null)
                positiveFilePath = intent.getStringExtra("posiFilePath");
            if(intent.getStringExtra("oppoFilePath") != null)
                oppositeFilePath = intent.getStringExtra("oppoFilePath");
        }

        if(bean != null){
            newCardNumET.setText(bean.identity_no);
            // An empty start or end time falls back to today's date in the CN style.
            if(StringUtils.isEmpty(bean.start_time)){
                startTimeTv.setText(DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_CN));
            }else {
                startTimeTv.setText(bean.start_time);
            }
            if(StringUtils.isEmpty(bean.end_time)){
                endTimeTv.setText(DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_CN));
            }else {
                endTimeTv.setText(bean.end_time);
            }
            nameTv.setText(bean.name);
            addressTv.setText(bean.idcard_address);
            organizationTv.setText(bean.issue_authority);
            sexTv.setText(bean.sex);
            birthdayTv.setText(bean.birthday);
        }else
            finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.update_info_btn:
                verification();
                break;
            case R.id.start_time_tv:
                // tvCurrDate is set before show(), so the dialog's single callback writes into the
                // view that was tapped.
                tvCurrDate = startTimeTv;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.end_time_tv:
                tvCurrDate = endTimeTv;
                String time = tvCurrDate.getText().toString();
                // The literal 长期 (long-term) cannot be parsed as a date. The dialog therefore
                // opens at today plus 100 years, or at today if addYear returns null.
                if("长期".equals(time)){
                    Date tempDate = DateUtil.addYear(new Date(),100);
                    if(tempDate != null){
                        dateDialog.show(tempDate);
                    }else{
                        dateDialog.show(new Date());
                    }
                }else {
                    dateDialog.show(time);
                }
                break;
            case R.id.birthday_tv:
                tvCurrDate = birthdayTv;
                dateDialog.show(tvCurrDate.getText().toString());
                break;
            case R.id.sex_tv:
                sexDialog.show();
                break;
        }
    }

    /**
     * 间隔天数不小于0时返回真
     *
     * @param sDate 起始日期
     * @param eDate 结束日期
     * @return
     */
    private boolean compareDateRight(String sDate, String eDate) {
        boolean isRight = true;
        Date startDate = DateUtil.StringToDate(sDate, DateUtil.DateStyle.YYYY_MM_DD_CN);
        Date endDate = DateUtil.StringToDate(eDate, DateUtil.DateStyle.YYYY_MM_DD_CN);
        // Both strings are parsed in the CN style. The method returns false only when
        // getIntervalDays2 reports a negative interval, so an interval of zero counts as true.
        int betweenDays = DateUtil.getIntervalDays2(startDate, endDate);
        if (betweenDays < 0) {
            isRight = false;
        }

        return isRight;
    }

    /**
     * 判断结束时间是否距离当前时间3个月以内
     * 小于3个月返回真
     *
     * @param endTime 结束时间
     * @return
     */
    private boolean isLatest3Month(String endTime) {
        boolean isLatest3Month = false;
        int betweenDays = 0;
        Date endDate = DateUtil.StringToDate(endTime, DateUtil.DateStyle.YYYY_MM_DD_CN);
        // The reference point is today plus three months, not today.
        Date nowDate = DateUtil.addMonth(new Date(), 3);

        // The result is true only when the interval from the end date to that reference point is
        // negative.
        betweenDays = DateUtil.getIntervalDays2(endDate,nowDate);

        if (betweenDays < 0) {
            isLatest3Month = true;
        }
        return isLatest3Month;
    }

    /**
     * Checks run in this order: each required field for emptiness (the first empty one shows a
     * toast and stops), then the two date rules, then the number comparison. Only after every
     * check passes is the bean updated and the next page opened.
     */
    private void verification() {
        String newCardNum = newCardNumET.getText().toString();
        String startTime = startTimeTv.getText().toString();
        String endTime = endTimeTv.getText().toString();
        String name = nameTv.getText().toString();
        String addressStr = addressTv.getText().toString();
        String organization = organizationTv.getText().toString();
        String sex = sexTv.getText().toString();
        String birthday = birthdayTv.getText().toString();

        if(StringUtils.isEmpty(newCardNum)){
            UIUtil.showToastDialog(this, "身份证号不能为空");
            return;
        }
        if(StringUtils.isEmpty(startTime)){
            UIUtil.showToastDialog(this, "起始日不能为空");
            return;
        }
        if(StringUtils.isEmpty(endTime)){
            UIUtil.showToastDialog(this, "到期日不能为空");
            return;
        }
        if(StringUtils.isEmpty(name)){
            UIUtil.showToastDialog(this, "姓名不能为空");
            return;
        }
        if(StringUtils.isEmpty(addressStr)){
            UIUtil.showToastDialog(this, "证件地址不能为空");
            return;
        }
        if(StringUtils.isEmpty(organization)){
            UIUtil.showToastDialog(this, "签发机关不能为空");
            return;
        }
        if(StringUtils.isEmpty(sex)){
            UIUtil.showToastDialog(this, "性别不能为空");
            return;
        }
        if(StringUtils.isEmpty(birthday)){
            UIUtil.showToastDialog(this, "生日不能为空");
            return;
        }
        // A 长期 end date skips both date checks, because neither helper can parse it.
        if(!"长期".equals(endTime)) {
            if (compareDateRight(startTime, endTime)) {
                // The dialog callbacks do nothing. The dialogs only inform the user, and the
                // following return keeps them on this page to correct the dates.
                DialogUtil.createConfirmDialogNoTitle(this, getString(R.string.identity_number_date_validate_warning), new CustomConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onButtonClick() {

                    }
                }).show();
                return;
            } else if (isLatest3Month(endTime)) {
                // The end date is also colored red here, since it may have come from the bean
                // rather than the dialog.
                endTimeTv.setTextColor(IDCardInfoConfirmActivity.this.getResources().getColor(R.color.color_red_auxiliary));
                DialogUtil.createConfirmDialogNoTitle(this, getString(R.string.identity_number_three_month_warning), new CustomConfirmDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onButtonClick() {

                    }
                }).show();
                return;
            }
        }
        //原身份证号
        if(!IDNumber.equalsIgnoreCase(newCardNum)){
            DialogUtil.createConfirmDialogNoTitle(this, getString(R.string.identity_number_different_warning), new CustomConfirmDialog.CustomAlertDialogCallback() {
                @Override
                public void onButtonClick() {

                }
            }).setMessageContentTextSize(14).show();
            return;
        }
        if(bean != null){
            // The edited values replace the bean's fields, so the next page receives the user's
            // corrections instead of the originally passed data.
            bean.identity_no = newCardNum;
            bean.name = name;
            bean.issue_authority = organization;
            bean.start_time = startTime;
            bean.end_time = endTime;
            bean.birthday = birthday;
            bean.idcard_address = addressStr;
            bean.sex = sex;
        }

        HandheldIDCardActivity.open(this, bean, positiveFilePath, oppositeFilePath);
    }

    /**
     * EventBus delivers events to this onEvent method. IDCardInfoResultActivity posts
     * IDCardPagesCloseEvent in its onCreate, which closes this page.
     */
    public void onEvent(IDCardPagesCloseEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // close events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
