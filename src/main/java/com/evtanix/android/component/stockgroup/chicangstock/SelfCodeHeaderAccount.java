/*
 * Shows the holdings header bar, with a broker icon, a broker name, a dropdown arrow and a
 * divider, and serves as the view side of a view–presenter pair. Every constructor builds a
 * SelfCodeHeaderPresentImpl from this view and the context, and the public sync, cache-read and
 * cache-save methods hand their work to that presenter. The presenter reports back through the
 * ISelfCodeHeaderView callbacks. ccgDataChange passes the holdings list on to a single registered
 * listener, while createDialogByType and dismissDialog drive a progress or result dialog. Child
 * views are looked up and themed only after inflation finishes.
 */
package com.evtanix.android.component.stockgroup.chicangstock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 持仓股头部账户栏
 */
public class SelfCodeHeaderAccount extends RelativeLayout implements ISelfCodeHeaderView {

    /**
     * 券商图标
     */
    public ImageView qsImage;

    /**
     * 券商名称
     */
    public TextView qsNameView;

    /**
     * 下拉箭头
     */
    public ImageView arrowView;

    /**
     * Thin separator line, looked up in initViews and colored in initTheme.
     */
    public View dividerView;

    /**
     * 持仓同步过程提示框
     */
    public IDialog mLoadingDialog;
    /**
     * Set in every constructor, so it is non-null once the view exists unless it is later
     * overwritten.
     */
    public ISelfCodeHeaderPresent present;

    public SelfCodeHeaderAccount(Context context) {
        super(context);
        present = new SelfCodeHeaderPresentImpl(this, context);
    }

    public SelfCodeHeaderAccount(Context context, AttributeSet attrs) {
        super(context, attrs);
        present = new SelfCodeHeaderPresentImpl(this, context);
    }

    public SelfCodeHeaderAccount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        present = new SelfCodeHeaderPresentImpl(this, context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run first, because initTheme dereferences arrowView, qsNameView and
        // dividerView, which are only looked up there.
        initViews();
        initTheme();
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        qsImage = (ImageView) findViewById(R.id.qs_img);
        qsNameView = (TextView) findViewById(R.id.txt_qsname);
        //隐藏空图
        qsImage.setVisibility(View.INVISIBLE);
        // Icon and name start INVISIBLE, so they keep their layout space, and nothing in this
        // class makes them visible again.
        qsNameView.setVisibility(View.INVISIBLE);
        arrowView = (ImageView) findViewById(R.id.iv_down);
        dividerView = findViewById(R.id.divider);
    }

    /**
     * 初始化皮肤
     */
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.ccg_head_account_bg));
        arrowView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_arrow_down));
        qsNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.ccg_qs_name));
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));
    }

    /**
     * 创建同步过程提示框
     * @param showType 类型：0：正同步持仓股，1：同步持仓股成功，6：同步成功但无持仓股，其他：同步持仓股失败
     */
    @Override
    public void createDialogByType(int showType) {
        View view;
        // For example, 0 gives the spinner layout with the syncing text, 1 the image layout with
        // the success icon, and 6 the success icon with the no-holdings text. Any other value,
        // such as 2 or -1, gives the failure icon and failure text.
        if (showType == 0) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_dialog_loading, null);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_load);
            // The spinner drawable is resolved through ThemeManager, so it follows the current
            // skin.
            Drawable drawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.progress_bar_load));
            progressBar.setIndeterminateDrawable(drawable);
            TextView textdiv = (TextView) view
                    .findViewById(R.id.tv_load);
            textdiv.setTextColor(getResources().getColor(R.color.hx_base_text_dark_color_night));
            textdiv.setText(R.string.ccg_sync_ing);
        } else if (showType == 1) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_dialog_with_img, null);
            TextView textdiv = (TextView) view
                    .findViewById(R.id.tv_load);
            textdiv.setTextColor(getResources().getColor(R.color.hx_base_text_dark_color_night));
            textdiv.setText(R.string.ccg_sync_success);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_left);
            imageView.setBackgroundResource(R.drawable.icon_dialog_success);
        } else if (showType == 6) {//同步成功但无持仓股code
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_dialog_with_img, null);
            TextView textdiv = (TextView) view
                    .findViewById(R.id.tv_load);
            textdiv.setTextColor(getResources().getColor(R.color.hx_base_text_dark_color_night));
            textdiv.setText(R.string.ccg_sync_success_no_more_ccg);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_left);
            imageView.setBackgroundResource(R.drawable.icon_dialog_success);
        } else {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_dialog_with_img, null);
            TextView textdiv = (TextView) view
                    .findViewById(R.id.tv_load);
            textdiv.setTextColor(getResources().getColor(R.color.hx_base_text_dark_color_night));
            textdiv.setText(R.string.ccg_sync_failed);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_left);
            imageView.setBackgroundResource(R.drawable.icon_dialog_failed);
        }
        // A new dialog is built on every call and replaces the field, so dismissDialog can only
        // close the most recently created one.
        mLoadingDialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(view).create(getContext());
        mLoadingDialog.setFocusable(true);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // The null check covers a dismiss that arrives before any dialog has been created.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public WtAccountData getLastAccount() {
        // Returns null only when no presenter is set. Otherwise it returns whatever account the
        // presenter keeps as its reference.
        return present != null ? present.getAccount() : null;
    }

    public void setHeaderAccountVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden bar gives up its layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void syncChiCang(WtAccountData activeAccount) {
        // Relies on the presenter assigned in the constructor and has no null check, unlike the
        // cache methods below.
        present.syncChiCang(activeAccount);
    }

    public void readCCGFromCache() {
        if (null != present) {
            present.readCCGFromCache();
        }
    }

    public void saveDataToCache(StuffTableStruct stuffTableStruct) {
        if (null != present) {
            present.saveDataToCache(stuffTableStruct);
        }
    }

    /**
     * 实现ISelfCodeHeaderView中方法，持仓股数据变化时通知监听器
     *
     * @see ISelfCodeHeaderView#ccgDataChange(List, boolean)
     */
    @Override
    public void ccgDataChange(List<EQBasicStockInfo> ccgCodeList, boolean isFromCache) {
        //持仓股数据刷新后
        if (dataChangeListener == null) {
            // With no listener registered the update is dropped, not stored, so a listener set
            // later never receives earlier lists.
            return;
        }

        dataChangeListener.onCCGChange(ccgCodeList, isFromCache);
    }

    /**
     * A single listener slot: setting a new listener replaces the old one, and setting null stops
     * notifications.
     */
    public OnCCGDataChangeListener dataChangeListener;

    public interface OnCCGDataChangeListener {
        /**
         * isFromCache tells the receiver whether the list came from the local cache or from a
         * sync.
         */
        void onCCGChange(List<EQBasicStockInfo> stockList, boolean isFromCache);
    }

    public void setmDataChangeListener(OnCCGDataChangeListener listener) {
        dataChangeListener = listener;
    }

}
