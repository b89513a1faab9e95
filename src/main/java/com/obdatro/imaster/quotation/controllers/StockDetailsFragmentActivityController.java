/*
 * Turns clicks, pull-to-refresh and swipe gestures on a stock details screen into actions on its
 * activity. register attaches this controller as the listener for a view, and onClick then
 * branches on the clicked view's id. Some branches go back or refresh. The operate button flips
 * between adding the stock to the watchlist and opening a "more" menu, keeping that state in the
 * view's tag. Each trade branch builds a JSON payload for the trade module, sends it through
 * MessageManager, finishes the activity and clears the shared BasicQuotationActivity list. The
 * delete branch confirms in a dialog and reuses the operate layout stored by an earlier click.
 */
package com.obdatro.imaster.quotation.controllers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.activities.BasicQuotationActivity;
import com.jalvirex.android.quotation.activities.StockDetailsFragmentActivity;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 详情页 UI 事件监听器，点击
 */
public class StockDetailsFragmentActivityController extends ListenerControllerAdapter implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener, SwipeBackLinearLayout.OnSwipeListener {
    /**
     * Event types accepted by register; each one picks which listener interface gets attached to
     * the given view.
     */
    public static final int ON_PULL_TO_REFRESH = 999;
    public static final int ON_SWIPE_BACK = 1000;

    /**
     * Tag values kept on the operate layout: ADD_OPTIONAL means its next click adds the stock to
     * the watchlist, MORE_OPERATE means its next click opens the more-operations menu.
     */
    public static final int ADD_OPTIONAL = 101;// 自选股操作
    public static final int MORE_OPERATE = 102;// 更多操作
    private StockDetailsFragmentActivity mActivity = null;
    /**
     * Set on every click of the operate layout and read later by the delete confirmation, so that
     * confirmation can only reset the tag after the operate button has been clicked at least once
     * through this controller.
     */
    private LinearLayout mMoreOpterateLL=null;

    public StockDetailsFragmentActivityController(StockDetailsFragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Casts the view to the type that matches the event type, so a view of the wrong class throws
     * ClassCastException; any event type not listed is ignored and no listener is attached.
     */
    @Override
    public void register(int eventType, View view) {
        switch (eventType) {
            case ON_SWIPE_BACK:// 滑动监听
                ((SwipeBackLinearLayout) view).setOnSwipeListener(this);
                break;
            case ON_PULL_TO_REFRESH:// 下拉刷新
                ((PullToRefreshScrollView) view).setOnRefreshListener(this);
                break;
            // Any view registered with this event type sends its clicks to onClick below, which
            // acts only on the ids it checks for.
            case 7974913:// 单击
                view.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the branches below fall through with no effect.
        if (v.getId() == R.id.quntation_detial_wrap_back) {// 点击返回按钮时的动画
            // The animation type is set before finish is called, so the activity already holds 0
            // when it closes; the swipe path further down calls finish without setting it.
            mActivity.setAnimType(0);
            mActivity.finish();
        } else if (v.getId() == R.id.quntation_detial_wrap_refresh) {// 手动刷新
            mActivity.refresh();
        } else if (v.getId() == R.id.quntation_detial_wrap_operate_ll) {// 添加自选股
            mMoreOpterateLL=(LinearLayout) v;
        	// The tag is unboxed through an Integer cast, so the layout must already carry a tag:
        	// a null tag throws NullPointerException. Any tag other than the two known values does
        	// nothing.
        	if((Integer) mMoreOpterateLL.getTag()==ADD_OPTIONAL){
        		OptionalServiceImpl optionalService = new OptionalServiceImpl(mActivity);
                optionalService
                        .addOptional(mActivity.getName(), mActivity.getMarket(), mActivity.getCode(), 0,mActivity.getType());
                // The toast and the label change follow directly after addOptional, with no check
                // on what the service did.
                ToastUtils.Toast(mActivity, "添加成功");
                mActivity.getmStockOperateTv().setText("更多");
                Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.tab_more);
                // setCompoundDrawables draws with whatever bounds the drawable already has, so the
                // bounds are set here to its minimum size; the drawable goes in the top slot,
                // above the text.
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
                		mDrawable.getMinimumHeight());
                mActivity.getmStockOperateImg().setCompoundDrawables(null, mDrawable, null,
                        null);
                // Flipping the tag makes the next click open the menu instead of adding the stock
                // again.
                mMoreOpterateLL.setTag(MORE_OPERATE);
        	}else if((Integer) mMoreOpterateLL.getTag()==MORE_OPERATE){
        		// The clicked layout is passed along to the activity's menu method.
        		mActivity.showMoreOperate(mMoreOpterateLL);
        	}
        } else if (v.getId() == R.id.quntation_detial_wrap_buy_ll) {// 买
        	// The same sequence is repeated in every trade branch: build the payload, send
        	// AppMessage 50101 through MessageManager, finish this activity, then clear the static
        	// BasicQuotationActivity list.
        	try {
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                // The "type" value is the only field that differs between the buy and sell
                // branches; the margin branches below also add marginTradMark.
                jsonSell.put("type", "buy");
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                // finish comes after every put, so a JSONException leaves this screen open and the
                // list untouched.
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                // mList is static, so clearing it empties the list for every
                // BasicQuotationActivity, not only this one.
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else if (v.getId() == R.id.quntation_detial_wrap_sell_ll) {// 卖
        	 try {
                 // Same flow as the buy branch, with type "sell".
                 JSONObject jsonSell = new JSONObject();
                 jsonSell.put("moduleName", "trade");
                 jsonSell.put("funcNo", "60250");
                 jsonSell.put("type", "sell");
                 jsonSell.put("market", mActivity.getMarket());
                 jsonSell.put("code", mActivity.getCode());
                 AppMessage msg1 = new AppMessage(50101, jsonSell);
                 MessageManager.getInstance(mActivity).sendMessage(msg1);
                 mActivity.finish();
                 List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                 for (BasicQuotationActivity basicActivity : list) {
                 }
                 BasicQuotationActivity.mList.clear();
             } catch (JSONException e1) {
                 e1.printStackTrace();
             }
        }else if(v.getId()==R.id.more_operate_pop_cancel_optional_ll){//删自选股
        	// The menu is hidden before the dialog opens. setCancelable(false) stops the back key
        	// from closing the dialog, so only its two buttons can dismiss it.
        	mActivity.hideMoreOperate();
        	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("删除"+mActivity.getName()+" ?").setCancelable(false)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        // On confirm, the stock is deleted, the label and icon are put back to
                        // their add state, and the stored layout's tag is reset to ADD_OPTIONAL so
                        // its next click adds the stock again.
                        public void onClick(DialogInterface dialog, int id) {
                        	OptionalServiceImpl optionalService = new OptionalServiceImpl(mActivity);
                            optionalService
                                    .deleteOptional(mActivity.getName(), mActivity.getMarket(), mActivity.getCode());
                            mActivity.getmStockOperateTv().setText("加自选");
                            Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.tab_share);
                            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
                            		mDrawable.getMinimumHeight());
                            mActivity.getmStockOperateImg().setCompoundDrawables(null, mDrawable, null,
                                    null);
                            mMoreOpterateLL.setTag(ADD_OPTIONAL);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }else if (v.getId() == R.id.more_operate_pop_rongbuy_danbao_ll) {//担保买
        	try {
                // From here on, the margin trade branches all send the activity's marginTradMark
                // value as well; only the "type" string changes between them.
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                jsonSell.put("type", "dbbuy");
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                jsonSell.put("marginTradMark", mActivity.getMarginTradMarkType());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else if(v.getId()==R.id.more_operate_pop_rongbuy_rizibuy_ll){//融资买
        	try {
                // Same margin payload, with type "rzbuy".
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                jsonSell.put("type", "rzbuy");
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                jsonSell.put("marginTradMark", mActivity.getMarginTradMarkType());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else if(v.getId()==R.id.more_operate_pop_rongbuy_mjhq_ll){//买券还券
        	try {
                // Same margin payload, with type "quanbuy".
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                jsonSell.put("type", "quanbuy");
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                jsonSell.put("marginTradMark", mActivity.getMarginTradMarkType());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else if(v.getId()==R.id.more_operate_pop_rongbuy_danbaosell_ll){//担保卖
        	try {
                // Same margin payload, with type "dbsell".
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                jsonSell.put("type", "dbsell");//dbsell
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                jsonSell.put("marginTradMark", mActivity.getMarginTradMarkType());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else if(v.getId()==R.id.more_operate_pop_rongbuy_rizisell_ll){//融资卖
        	try {
                // Same margin payload, with type "rzsell".
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                jsonSell.put("type", "rzsell");//rzsell
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                jsonSell.put("marginTradMark", mActivity.getMarginTradMarkType());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else if(v.getId()==R.id.more_operate_pop_rongbuy_mjhqsell_ll){//卖券还款
        	try {
                // Same margin payload, with type "quansell".
                JSONObject jsonSell = new JSONObject();
                jsonSell.put("moduleName", "trade");
                jsonSell.put("funcNo", "60250");
                jsonSell.put("type", "quansell");
                jsonSell.put("market",mActivity.getMarket());
                jsonSell.put("code", mActivity.getCode());
                jsonSell.put("marginTradMark", mActivity.getMarginTradMarkType());
                AppMessage msg1 = new AppMessage(50101, jsonSell);// 跳转到交易模块
                MessageManager.getInstance(mActivity).sendMessage(msg1);
                mActivity.finish();
                List<BasicQuotationActivity> list = BasicQuotationActivity.mList;
                for (BasicQuotationActivity basicActivity : list) {
                }
                BasicQuotationActivity.mList.clear();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down runs the same refresh as the refresh button.
        mActivity.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onSwip() {
        // A swipe closes the screen directly, without setting an animation type first.
        mActivity.finish();
    }
}
