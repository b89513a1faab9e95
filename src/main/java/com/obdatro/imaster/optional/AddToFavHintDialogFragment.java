/*
 * Shows a short-lived hint panel for one stock, anchored to the bottom of the screen, which closes
 * by itself after five seconds unless the user acts first. open builds the instance through
 * getInstance, which packs the stock and two group lists into the arguments bundle using
 * ChangeBelongDialogFragment's keys, and onCreate reads them back through initData. The
 * edit-belong button hands the same data on to ChangeBelongDialogFragment, registers this instance
 * as its caller and then dismisses. ChangeBelongDialogFragment's create-group button can later
 * call showCreateGroupAlert on this instance, so that method takes its Context as a parameter.
 */
package com.obdatro.imaster.optional;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.ui.widget.InputAlertDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.OptionalAddFavHintDialogBinding;

import java.util.ArrayList;

public class AddToFavHintDialogFragment extends DialogFragment {
    private OptionalAddFavHintDialogBinding binding;
    private OptionalStockBean mStockBean;
    /**
     * Created on the thread that constructs the fragment and used only to post and cancel the
     * auto-dismiss timer.
     */
    private Handler mDlgDismissHandler = new Handler();
    /**
     * Keeps the exact Runnable that was posted so onDestroyView can cancel that same instance.
     */
    private Runnable mDismissRunable;
    private ArrayList<GroupTabBean> mList;
    private ArrayList<GroupTabBean> mSelectedList;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, so all
     * input travels through the arguments bundle instead.
     */
    public AddToFavHintDialogFragment() {
    }

    /**
     * Shows the dialog with a null tag and returns it so the caller can keep a reference.
     */
    public static AddToFavHintDialogFragment open(FragmentManager fm, OptionalStockBean stockBean, ArrayList<GroupTabBean> selectedList, ArrayList<GroupTabBean> list) {
        AddToFavHintDialogFragment instance = getInstance(stockBean, selectedList, list);
        instance.show(fm, null);
        return instance;
    }


    /**
     * Uses ChangeBelongDialogFragment's key constants so both dialogs read the same bundle layout
     * when the data is passed along.
     */
    private static AddToFavHintDialogFragment getInstance(OptionalStockBean stockBean, ArrayList<GroupTabBean> selectedList, ArrayList<GroupTabBean> list) {
        AddToFavHintDialogFragment instance = new AddToFavHintDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ChangeBelongDialogFragment.KEY_STOCK_BEAN, stockBean);
        args.putParcelableArrayList(ChangeBelongDialogFragment.KEY_GROUP_BEAN_LIST, list);
        args.putParcelableArrayList(ChangeBelongDialogFragment.KEY_SELECTED_GROUP_BEAN_LIST, selectedList);
        instance.setArguments(args);
        return instance;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_FRAME;
        int theme = R.style.transparent_bottom_in_out_dialog;
        // setStyle must run before the Dialog is created, which is why it sits in onCreate and not
        // in onViewCreated.
        setStyle(style, theme);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Arguments are already attached here, so the fields are filled before onCreateView
        // installs the click handler that reads them.
        initData();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is not shown as a dialog, and
        // then the window is left untouched.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The OR keeps the flags the theme already set and adds dimming behind the panel.
        windowParams.flags = windowParams.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // verticalMargin is a fraction of the container height, so with BOTTOM gravity 0.08 lifts
        // the panel by 8%: on a 2000 px tall screen that is about 160 px.
        if (getContext() != null) {
            //顶部醒目区域
            windowParams.verticalMargin = 0.08f;
        }
        window.setAttributes(windowParams);
    }

    /**
     * The edit-belong click handler calls mList.add and passes mSelectedList on, so it depends on
     * these fields having been set from the arguments.
     */
    private void initData() {

        if (getArguments() != null) {
            mStockBean = getArguments().getParcelable(ChangeBelongDialogFragment.KEY_STOCK_BEAN);
            mList = getArguments().getParcelableArrayList(ChangeBelongDialogFragment.KEY_GROUP_BEAN_LIST);
            mSelectedList = getArguments().getParcelableArrayList(ChangeBelongDialogFragment.KEY_SELECTED_GROUP_BEAN_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OptionalAddFavHintDialogBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();
        initView(view);
        return view;
    }


    private void initView(View view) {
        // Puts a new group named 自选股 at index 0 of mList before passing the list on.
        // ChangeBelongDialogFragment's adapter disables the check image of row 0, which is the row
        // this entry fills.
        binding.tvEditBelong.setOnClickListener(v -> {
            GroupTabBean groupTabBean = new GroupTabBean("自选股");
            mList.add(0, groupTabBean);
            ChangeBelongDialogFragment dialogFragment = ChangeBelongDialogFragment.open(getParentFragmentManager(), mStockBean, mSelectedList, mList);
            // Registers this instance so the next dialog's create-group button calls back into
            // showCreateGroupAlert. dismiss follows, so only the new dialog stays on screen.
            dialogFragment.setCalledFragment(this);
            dismiss();
        });

        // The assignment inside the argument stores the Runnable so it can be cancelled later. The
        // Runnable fires 5000 ms after the view is built.
        mDlgDismissHandler.postDelayed(mDismissRunable = () -> {
            try {
                if (getDialog() != null && getDialog().isShowing()) {
                    // The isShowing check skips a dialog that is already hidden.
                    // dismissAllowingStateLoss avoids the exception dismiss would throw if the
                    // timer fires after the state has been saved. Any other exception is printed
                    // and ignored.
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 5000);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down so it cannot try to dismiss a dialog
        // whose view is gone.
        mDlgDismissHandler.removeCallbacks(mDismissRunable);
        super.onDestroyView();
    }

    /**
     * 创建分组
     */
    public void showCreateGroupAlert(Context context) {
        // Created with new rather than through ViewModelProvider, so it is not bound to this
        // fragment's lifecycle, which matters because this dialog may already be dismissed when
        // the method runs.
        OptionalViewModel viewModel = new OptionalViewModel();

        // With no Context no input dialog can be built, so the method does nothing.
        if (context == null) return;
        InputAlertDialog.Builder builder = new InputAlertDialog.Builder(context);
        builder.setPromptInfo("请输入自选股组名")
                .setHintText("最多8个汉字16个字符")
                .setRightText("确定")
                .setRightListener(v -> {
                    String groupName = builder.getInputContent();
                    // An empty name keeps the input dialog open and shows the prompt as an error.
                    // Only a non-empty name closes it and sends the create-group request.
                    if (StringUtils.isEmpty(groupName)) {
                        builder.setErrHint("请输入自选股组名");
                        return;
                    }
                    builder.dismissDialog();
                    viewModel.createAGroup(groupName, AccountInfoUtil.getCuserId(getContext()), true);
                })
                .setLeftText("取消")
                .setLeftListener(v -> builder.dismissDialog()).build()
                .show();
    }
}
