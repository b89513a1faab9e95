/*
 * Base activity for the quotation info screens: it adds and removes stocks and funds in the user's
 * favourites, plays a transition animation on every start and finish, and fixes resource
 * configuration to defaults. The public addToFav/removeFromFav overloads convert a CodeTableBean
 * or SearchFundBean into an OptionalStockBean with transfer, remember the source bean in the mCur*
 * fields, and hand off to private overloads. Those private overloads check the network, then
 * either write to the local cache (not logged in) or send a JSON array through mOptionalViewModel
 * (logged in). Subclasses supply mOptionalViewModel by overriding initViewModel, which onCreate
 * calls.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ProgressDlg;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.SearchFundBean;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class BasicInfoActivity extends TKFragmentActivity {

    /**
     * Static, so the value set through setAnimType applies to every instance of every subclass,
     * not just the one that set it; it defaults to the left-right slide.
     */
    private static int animType = 0;
    public static final int LEFT_RIGHT_ANIM = 0;
    public static final int TOP_BOTTOM_ANIM = 1;
    public static final int ALPHA_FADE_ANIM = 2;
    // 自选相关
    protected OptionalViewModel mOptionalViewModel;
    protected CodeTableBean mCurStkAddBean;
    protected CodeTableBean mCurStkRemoveBean;
    protected SearchFundBean mCurFundAddBean;
    protected SearchFundBean mCurFundRemoveBean;
    private ProgressDlg progressDlg;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass override can rely on the base activity being
        // created when it builds mOptionalViewModel.
        initViewModel();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        // overridePendingTransition must follow super.startActivity to affect that launch; a value
        // outside the three constants matches no case and keeps the system default animation.
        switch (animType) {
            case LEFT_RIGHT_ANIM:
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case TOP_BOTTOM_ANIM:
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                break;
            case ALPHA_FADE_ANIM:
                overridePendingTransition(R.anim.fade_in, R.anim.fade);
                break;

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the reverse of the startActivity pair for the same animType, so a screen that slid
        // in from the right slides back out to the right.
        switch (animType) {
            case LEFT_RIGHT_ANIM:
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case TOP_BOTTOM_ANIM:
                overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
                break;
            case ALPHA_FADE_ANIM:
                overridePendingTransition(R.anim.fade, R.anim.fade_out);
                break;
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        // Every call replaces the returned Resources' configuration with Configuration defaults,
        // so settings such as a changed system font scale are not applied to any resource looked
        // up through this activity.
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }


    @Override
    protected int initStatusBarColor() {
        return R.color.theme_color;
    }


    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog() {
        // The dialog is created once and reused; the isShowing check keeps repeated calls from
        // stacking a second show.
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage("加载中...");
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    /**
     * 当对话框可见时，dismiss对话框
     */
    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }


    /**
     * 将股票数据添加到自选股
     */
    public void addToFav(CodeTableBean info, String... groupIds) {
        // Builds one bean per non-null group id, for example ("1", null, "3") gives two beans in
        // groups "1" and "3"; if every id is null the array is empty, so nothing is cached or
        // toasted. With no ids the bean keeps transfer's default group "-1".
        if (groupIds != null && groupIds.length > 0) {
            List<OptionalStockBean> list = new ArrayList<>();
            for (int i = 0; i < groupIds.length; i++) {
                if (groupIds[i] != null) {
                    OptionalStockBean bean = transfer(info);
                    bean.setGroupId(groupIds[i]);
                    list.add(bean);
                }
            }
            addToFav(list.toArray(new OptionalStockBean[0]));
        } else {
            addToFav(transfer(info));
        }
        // Recorded after the request is dispatched, even when the network check returned early.
        this.mCurStkAddBean = info;
    }

    /**
     * 将基金数据添加到自选基金
     */
    public void addToFav(SearchFundBean info) {
        addToFav(transfer(info));
        this.mCurFundAddBean = info;
    }

    private void addToFav(OptionalStockBean... beans) {
        // When offline, the method returns after a toast and neither the cache nor the server is
        // touched.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtils.showCusToast(this, "您的网络暂时不通");
            return;
        }

        // Not logged in, each bean goes into the local favourites cache. Only the first bean's
        // market decides whether the toast says fund or stock.
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            for (int i = 0; i < beans.length; i++) {
                SidiOptionalServiceImpl.addFavToCache(beans[i]);
            }
            if (beans.length > 0) {
                ToastUtils.showCusToast(this, SidiOptionalServiceImpl.isFund(beans[0].getMarket()) ? "已添加到自选基金" : "已添加到自选股");
            }
        } else {
            // Logged in, all beans are serialised into one JSON array, converted to a Gson tree
            // and sent in a single view-model call with the user's id.
            showLoadingDialog();
            if (mOptionalViewModel != null) {
                String cuserId = AccountInfoUtil.getCuserId(this);
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < beans.length; i++) {
                    jsonArray.put(OptionalStockBean.getJsonObject(beans[i]));
                }
                mOptionalViewModel.addToFav(cuserId, JsonParser.parseString(jsonArray.toString()));
            }
        }
    }

    /**
     * 将股票数据从自选删除
     */
    public void removeFromFav(CodeTableBean info) {
        removeFromFav(transfer(info));
        this.mCurStkRemoveBean = info;
    }

    /**
     * 将基金数据从自选删除
     */
    public void removeFromFav(SearchFundBean info) {
        removeFromFav(transfer(info));
        this.mCurFundRemoveBean = info;
    }

    /**
     * Same network and login branching as the private addToFav, but for a single bean.
     */
    private void removeFromFav(OptionalStockBean info) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtils.showCusToast(this, "您的网络暂时不通");
            return;
        }
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            SidiOptionalServiceImpl.removeFromFavCache(info);
            ToastUtils.showCusToast(this, SidiOptionalServiceImpl.isFund(info.getMarket()) ? "已删除自选基金" : "已删除自选股");
        } else {
            showLoadingDialog();
            if (mOptionalViewModel != null) {
                String cuserId = AccountInfoUtil.getCuserId(this);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(OptionalStockBean.getJsonObject(info));
                mOptionalViewModel.removeFromFav(cuserId, JsonParser.parseString(jsonArray.toString()));
            }
        }
    }

    public OptionalStockBean transfer(CodeTableBean bean) {
        OptionalStockBean result = new OptionalStockBean();
        result.setStockName(bean.getName());
        result.setStockCode(bean.getCode());
        result.setMarket(bean.getMarket());
        result.setType(bean.getType());
        // Stocks default to group "-1" and keep their own market and type.
        result.setGroupId("-1");
        return result;
    }

    /**
     * A null fund gives an empty bean. Otherwise the market is fixed to "FUND" and the group to
     * "-2", and the type string must be a decimal integer or Integer.parseInt throws
     * NumberFormatException.
     */
    public OptionalStockBean transfer(SearchFundBean bean) {
        if (bean == null) {
            return new OptionalStockBean();
        }
        OptionalStockBean result = new OptionalStockBean();
        result.setStockName(bean.getName());
        result.setStockCode(bean.getCode());
        result.setMarket("FUND");
        result.setType(Integer.parseInt(bean.getType()));
        result.setGroupId("-2");
        return result;
    }

    /**
     * Empty hook; subclasses that use favourites override it to assign mOptionalViewModel.
     */
    protected void initViewModel() {

    }

    public void setAnimType(int animType) {
        BasicInfoActivity.animType = animType;
    }
}
