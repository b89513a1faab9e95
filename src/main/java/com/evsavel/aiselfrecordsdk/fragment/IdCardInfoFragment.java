/*
 * Shows an ID card's details as editable fields, lets the user pick sex from a two-item dialog and
 * pick the start and end dates from a date picker, and validates and stores the result. initView
 * fills the fields from the fragment arguments when there are any. The date picker listener checks
 * each picked date against the other date field before accepting it. A caller invokes checkInput,
 * which returns false with a toast on the first failed rule, or copies every field into the
 * BusinessData singleton and returns true. onDestroyView closes and drops both dialogs.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.view.BRDatePickerDialog;

import java.util.Calendar;

public class IdCardInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in initView from getActivity(); used as the context for both dialogs and every toast, so
     * it is null until the view has been created.
     */
    private Activity mActivity;

    private EditText mNameView;
    private EditText mIdCardView;
    private EditText mAddressView;
    private EditText mIssueSectionView;
    private TextView mStartDateView;
    private TextView mEndDateView;
    private TextView mSexView;

    /**
     * Labels shown by the sex dialog and written into mSexView; checkInput turns the male label
     * into "0" and any other text into "1".
     */
    private static final String TYPE_SEX_MALE = "男";
    private static final String TYPE_SEX_FEMALE = "女";

    /**
     * Kept so the item listener can close the dialog after a choice and onDestroyView can close it
     * if it is still open.
     */
    private AlertDialog mActionSheetSexDialog;

    /**
     * Kept so a second tap on a date field is ignored while a picker is already showing.
     */
    private BRDatePickerDialog mDatePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.aiselfrecord_fragment_idcard_info,
                container, false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so every findViewById in initView finds its view.
        initView(view);
    }

    private void initView(View view) {
        mActivity = getActivity();

        mNameView = view.findViewById(R.id.name_view);

        view.findViewById(R.id.select_sex_view).setOnClickListener(this);
        mSexView = view.findViewById(R.id.select_sex_value);

        mIdCardView = view.findViewById(R.id.id_card_view);
        mAddressView = view.findViewById(R.id.address_view);
        mIssueSectionView = view.findViewById(R.id.belong_view);
        mStartDateView = view.findViewById(R.id.start_date_view);
        mStartDateView.setOnClickListener(this);
        mEndDateView = view.findViewById(R.id.end_date_view);
        mEndDateView.setOnClickListener(this);

        // 传递过来的身份证信息
        Bundle bundle = getArguments();
        // Without arguments the fields keep the values from the layout and the click listeners
        // stay set, since those are wired above this return.
        if (bundle == null) {
            return;
        }
        // Each value from the arguments goes through getNotNullString rather than straight into
        // setText, so a missing key does not pass null on.
        mNameView.setText(StringUtil.getNotNullString(bundle.getString("name")));
        mSexView.setText(StringUtil.getNotNullString(bundle.getString("sex")));
        mIdCardView.setText(StringUtil.getNotNullString(bundle.getString("num")));
        mAddressView.setText(StringUtil.getNotNullString(bundle.getString("address")));
        mIssueSectionView.setText(StringUtil.getNotNullString(bundle.getString("issue")));
        String startDate = bundle.getString("start_date");
        boolean isNullOrEmpty = StringUtil.isNullOrEmpty(startDate);
        // Only a non-empty date goes through formatDate; a null or empty one is handed unchanged
        // to getNotNullString.
        mStartDateView.setText(StringUtil.getNotNullString(isNullOrEmpty ? startDate : StringUtil.formatDate(startDate)));
        String endDate = bundle.getString("end_date");
        isNullOrEmpty = StringUtil.isNullOrEmpty(endDate);
        mEndDateView.setText(StringUtil.getNotNullString(isNullOrEmpty ? endDate : StringUtil.formatDate(endDate)));
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The start field opens the picker with false and the end field with true; that flag
        // decides which field the picked date goes to and which field it is compared against.
        if (vId == R.id.start_date_view) {
            // 生效日期
            showDatePickDialog(false);
        } else if (vId == R.id.end_date_view) {
            // 失效日期
            showDatePickDialog(true);
        } else if (vId == R.id.select_sex_view) {
            // 性别
            showSelectSexDialog();
        }
    }

    /**
     * 选择性别对话框
     */
    private void showSelectSexDialog() {
        // The order of this array sets the positions the listener checks: 0 is the male label and
        // 1 is the female label.
        final String[] items = {TYPE_SEX_MALE, TYPE_SEX_FEMALE};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setTitle("选择性别");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                if (position == 0) {
                    // 男性
                    mSexView.setText(TYPE_SEX_MALE);
                } else if (position == 1) {
                    // 女性
                    mSexView.setText(TYPE_SEX_FEMALE);
                }

                // Closes the dialog after an item is chosen; the null check covers a click
                // arriving when the field no longer holds a dialog.
                if (null != mActionSheetSexDialog && mActionSheetSexDialog.isShowing()) {
                    mActionSheetSexDialog.dismiss();
                }
            }
        });
        // A new dialog is built on every tap and replaces the one in the field.
        mActionSheetSexDialog = dialogBuilder.create();
        mActionSheetSexDialog.show();
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePickDialog(final boolean isShowLongTime) {
        // A picker already on screen is left alone, so rapid taps do not stack two dialogs.
        if (null != mDatePickerDialog && mDatePickerDialog.isShowing()) return;
        // The picker opens on today's date; Calendar.MONTH is zero-based (March gives 2) and is
        // passed on unchanged.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        BRDatePickerDialog.BRDatePickerListener listener = new BRDatePickerDialog.BRDatePickerListener() {

            @Override
            public void OnCancelListener() {

            }

            @Override
            public void OnConfirmListener(String time) {
                // A start date is compared with the current end date, picked date first. Results 1
                // and 2 reject it with a toast and keep the old text. Any other result is
                // accepted, and so is any start date while the end field is empty.
                if (!isShowLongTime) {
                    String endDate = mEndDateView.getText().toString();
                    if (!StringUtil.isNullOrEmpty(endDate)) {
                        int timeCompareSize = StringUtil.getTimeCompareSize(time, endDate);
                        if (timeCompareSize == 1 || timeCompareSize == 2) {
                            UIAction.makeToast(mActivity, "生效时间需小于到期时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mStartDateView.setText(time);
                } else {
                    // An end date is compared with the start date, keeping the same argument order
                    // (start, end), so the same results 1 and 2 reject it.
                    String startDate = mStartDateView.getText().toString();
                    if (!StringUtil.isNullOrEmpty(startDate)) {
                        int timeCompareSize = StringUtil.getTimeCompareSize(startDate, time);
                        if (timeCompareSize == 1 || timeCompareSize == 2) {
                            UIAction.makeToast(mActivity, "到期时间需大于生效时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mEndDateView.setText(time);
                }
            }

            @Override
            public void OnLongTimeListener(String time) {
                // The long-term choice is written to the end field without being compared to the
                // start date.
                mEndDateView.setText(time);
            }
        };
        // isShowLongTime is passed to the dialog as well; only the end-date path passes true.
        mDatePickerDialog = new BRDatePickerDialog(mActivity, R.style.aiselfrecord_sdk_date_picker_dialog_style,
                isShowLongTime, year, month, day, listener);
        // Back and outside taps do not close the picker, so it only ends through its own
        // callbacks.
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.show();
    }

    /**
     * 检查输入
     */
    public boolean checkInput() {
        // All seven fields are read first. The checks run in this order: name, sex, number, start
        // date, date order, then expiry. The first failure shows a toast and returns false before
        // anything is written to BusinessData. Address and issuing office are never checked and
        // may be empty.
        String name = mNameView.getText().toString();
        String sex = mSexView.getText().toString();
        String num = mIdCardView.getText().toString();
        String address = mAddressView.getText().toString();
        String issue = mIssueSectionView.getText().toString();
        String startDate = mStartDateView.getText().toString();
        String endDate = mEndDateView.getText().toString();

        if (StringUtil.isNullOrEmpty(name)) {
            UIAction.makeToast(mActivity, "请输入姓名", Toast.LENGTH_SHORT).show();
            
            return false;
        }

        if (StringUtil.isNullOrEmpty(sex)) {
            UIAction.makeToast(mActivity, "请输入性别", Toast.LENGTH_SHORT).show();
            
            return false;
        }

        if (StringUtil.isNullOrEmpty(num)) {
            UIAction.makeToast(mActivity, "请输入证件号码", Toast.LENGTH_SHORT).show();
            
            return false;
        }

        if (StringUtil.isNullOrEmpty(startDate)) {
            UIAction.makeToast(mActivity, "请输入生效时间", Toast.LENGTH_SHORT).show();
            
            return false;
        }

        // The same rule as in the picker: results 1 and 2 from comparing start with end mean the
        // end date does not come after the start date.
        int timeCompareSize = StringUtil.getTimeCompareSize(startDate, endDate);
        if (timeCompareSize == 1 || timeCompareSize == 2) {
            UIAction.makeToast(mActivity, "到期时间需大于生效时间", Toast.LENGTH_SHORT).show();
            
            return false;
        }

        // A false result from comparing the end date with today rejects the card as expired.
        boolean isEffect = StringUtil.compareDateWithToday(endDate); // 身份证是否过期
        if (!isEffect) {
            UIAction.makeToast(mActivity, "您的身份证已过期，请上传有效的身份证!", Toast.LENGTH_SHORT).show();
            return false;
        }

        String userSex = "";
        // Only an exact match of the male label gives "0". The female label, or any other text,
        // gives "1".
        if(StringUtil.equals(sex,"男")){
            userSex = "0";
        } else {
            userSex = "1";
        }

        // Reached only when every check has passed. All seven values are written to the
        // BusinessData singleton, replacing any earlier values.
        BusinessData.getInstance().setCustName(name);
        BusinessData.getInstance().setUserSex(userSex);
        BusinessData.getInstance().setSocialID(num);
        BusinessData.getInstance().setSocialAddress(address);
        BusinessData.getInstance().setIssueOrgName(issue);
        BusinessData.getInstance().setSocialBeginTime(startDate);
        BusinessData.getInstance().setSocialEndTime(endDate);

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Open dialogs are closed with the view. The fields are nulled so the next show builds a
        // fresh dialog tied to the current activity.
        if (null != mDatePickerDialog) {
            if(mDatePickerDialog.isShowing()) {
                mDatePickerDialog.dismiss();
            }
            mDatePickerDialog = null;
        }

        if (null != mActionSheetSexDialog) {
            if (mActionSheetSexDialog.isShowing()) {
                mActionSheetSexDialog.dismiss();
            }
            mActionSheetSexDialog = null;
        }
    }
}
