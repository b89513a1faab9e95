/*
 * Shows the stocks open for subscription today and submits the ticked ones in one request. Each
 * time the fragment is shown it queries the trade server, builds one SNewStockBean per returned
 * entry, and binds the beans through the adapter. Each row has a tick and, when eligible, price
 * and quantity fields whose text is written straight back into its bean. applyStockList,
 * selectedStockNum, allSelectedStockNum, dialogWarn and dialogContent are shared by the query
 * callback, the row holders and the click handlers, so a query must fill them before the one-key
 * button can submit. Submission sends the valid rows, may ask the user to confirm a forced resend,
 * and opens a results screen.
 */
package com.obdatro.imaster.strade;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日认购界面
 */
public class STodayPurchaseFragment  extends BaseTradeFragment implements View.OnClickListener {

    /**
     * Kept after the first inflate so later onCreateView calls return the same view instead of
     * inflating a new one.
     */
    private View root;
	/** 数据列表 */
	private ListView stockListView;
	/** 适配器 */
	private RecycleBaseAdapter<SNewStockBean> collectListAdapter;

	/**
	 * The query result toggles emptyLayout and dataLayout against each other; on a server error
	 * both are hidden and only a toast is shown.
	 */
	private LinearLayout emptyLayout,dataLayout,selectLayout;
	private TextView emptyText,tipText,remindText;
    private ImageView selectImg;
    private FrameLayout onekeyFrame;
    //按钮
	private Button onekeyBtn;

    //可申购股票列表
	private ArrayList<SNewStockBean> applyStockList;
	/**
	 * selectedStockNum counts the ticked rows that are eligible to submit and drives the button
	 * label. allSelectedStockNum is that count right after a query and is the target that marks
	 * select-all as on. Example: five entries with permission, two of them with sgctrltype below
	 * 1, give both fields the value 3.
	 */
	private int selectedStockNum,allSelectedStockNum;
	/**
	 * Both are filled from the query response: dialogWarn goes into the submit confirmation dialog
	 * and dialogContent into the rights info dialog. Both stay null until a query succeeds.
	 */
	private String dialogWarn,dialogContent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_inquiry, container, false);
        }
        return root;
    }

	@Override
    protected void initViews(View root, Bundle savedInstanceState) {
        stockListView   = (ListView) findView(R.id.list_stock_listview);

		dataLayout      = (LinearLayout) findView(R.id.ll_data_list);
		emptyLayout     = (LinearLayout) findView(R.id.no_stock_layout);
		emptyText       = (TextView) findView(R.id.no_stock_text);
		tipText         = (TextView) findView(R.id.list_stock_tip);
        selectImg = (ImageView) findView(R.id.img_select_item);
        selectLayout=(LinearLayout) findView(R.id.ll_select_layout);
        onekeyFrame=(FrameLayout) findView(R.id.fl_onekey_apply);
        onekeyBtn       = (Button) findView(R.id.btn_onekey_apply);
        onekeyBtn.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        // The tag holds the select-all state as a Boolean, and onClick reads it to decide which
        // way to toggle. It starts false to match the off icon.
        selectImg.setTag(false);
        selectImg.setImageResource(R.drawable.customer_icon_off);

        // Row binding happens in QueryViewHolder.update; the adapter only creates one holder per
        // inflated row view.
        collectListAdapter = new RecycleBaseAdapter<SNewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_today_apply, parent, false);
                return new QueryViewHolder(view, this);
            }
        };

        stockListView.setAdapter(collectListAdapter);

		// The footer holds the submission-time reminder, which is filled in after a successful
		// query.
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_stock_apply, null);
		remindText  = (TextView) footerView.findViewById(R.id.tv_new_stock_remind);

        stockListView.addFooterView(footerView);

		emptyText.setText("今日无可申购股票");
		tipText.setVisibility(View.GONE);

        //列表滑动监听
        stockListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user starts dragging the list, so a focused
                // price or quantity field doesn't keep it open while its row scrolls away.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    DisplayUtil.hideKeyboard(stockListView);

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

		// selectedStockNum is still 0 here, so the button reads (0) and stays disabled until a
		// query fills the list.
		updateApplyButton();
    }

	/**
	 *  点击事件处理
	 */
	@Override
    public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_onekey_apply:

			    // An empty list means either nothing eligible is ticked, or a ticked row lacks a
			    // price or quantity and a toast has already been shown. In both cases nothing is
			    // submitted.
			    List<SNewStockBean> beanList = getValidList();
                if(beanList.size()<= 0)
                    break;

                final List<SNewStockBean> finalBeanList = beanList;
				// Only the right button submits, with forceFlag false for this first attempt; the
				// left button just closes the dialog.
				XSBConfirmDialog alertDialog =	DialogUtil.createXsbConfirmDialog(getActivity(), "申购确认", dialogWarn, new XSBConfirmDialog.CustomAlertDialogCallback() {
						@Override
						public void onRightClick() {
							commitApply(finalBeanList,false);
						}

						@Override
						public void onLeftClick() {
						}
				});

                alertDialog.setListViewData(beanList);
                // The confirm label carries the number of rows that will be sent; for three valid
                // rows it reads "确定(3)".
                alertDialog.setAlertButton("取消", "确定(" + beanList.size()+")");
                alertDialog.setCancelable(false);
                alertDialog.show();
				break;
            case R.id.ll_select_layout:
                //全选点击事件
                if (selectImg.getTag() != null && (boolean) selectImg.getTag()) {
                    selectImg.setTag(false);
                    selectImg.setImageResource(R.drawable.customer_icon_off);

                    selectAllOptions(false);
                } else {
                    selectImg.setTag(true);
                    selectImg.setImageResource(R.drawable.customer_icon_on);

                    selectAllOptions(true);
                }

                break;
		}        
		
	}

    /**
     * Sets the selected flag on every bean, including rows without rights, and relies on
     * getValidList and the row binding to keep those rows out. The count is set to
     * allSelectedStockNum rather than the list size for the same reason. It does nothing when no
     * list has been loaded or the list is empty.
     */
    private void selectAllOptions(boolean f) {

        if (applyStockList != null && applyStockList.size() > 0) {
            //现获取数据，再赋予值
            for (int i = 0; i < applyStockList.size(); i++) {
                SNewStockBean bean= applyStockList.get(i);
                bean.setSelected(f);

                // The bean is changed in place; this stores the same reference back at the same
                // index.
                applyStockList.set(i, bean);
            }
            //刷新适配器
            collectListAdapter.setDataList(applyStockList);
            collectListAdapter.notifyDataSetChanged();

            if(f){
                this.selectedStockNum=this.allSelectedStockNum;
                updateApplyButton();
            }else{
                selectedStockNum=0;
                updateApplyButton();
            }
        }
    }

    //查询一键申购列表
	private void queryApplyList() {
		// Without a capital-account login, no request or loading dialog is made and the views keep
		// their previous state.
		if(!AccountInfoUtil.isCapitalLogin(getActivity()))
			return;

		showLoadingDialog();

        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
		params.put("funcNo", "310663");
        params.put("market", "6");
		params.put("secuid", AccountInfoUtil.getXSBSecuid());

			//调用查询接口
			NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BaseTradeParser>() {
				@Override
				public void onOk(BaseTradeParser data) {
					// The response can arrive after the fragment is gone. Returning here avoids
					// touching views, but it also leaves the loading dialog undismissed.
					if(!isAlive())
						return;

					dismissLoadingDialog();

					JSONObject json = data.getData();
					// Success needs both code 0 and a data object; any other reply hides both
					// layouts and shows the server message or a generic error.
					if(data.getCode() == 0 && json!=null){

                        JSONObject objResults=json.optJSONObject("results");
					if(objResults!=null){

						//权限状态（true：正常；false:权限异常，需要提示申购权限说明）
                        boolean rightsStatus = objResults.optBoolean("permission");
                        String rightsMsg = objResults.optString("tip");
                        dialogContent = objResults.optString("sgtip");
                        dialogWarn = objResults.optString("sgwarning");
                        String submitTimes = objResults.optString("submitTime");

                        JSONArray arrList = objResults.optJSONArray("list");

						if(arrList!=null&&arrList.length()>0){

                            // A fresh list replaces the old one on every query, so price and
                            // quantity typed before the fragment was hidden or paused are not
                            // carried over.
                            applyStockList = new ArrayList<SNewStockBean>();

                            // The count starts at the array length and drops by one for each row
                            // whose sgctrltype is below 1. Example: four entries, one with
                            // sgctrltype 0, give 3.
                            if (rightsStatus) {
                                selectedStockNum = arrList.length();
                            } else {
                                selectedStockNum = 0;
                            }

                            for (int i = 0; i < arrList.length(); i++){
                                JSONObject	obj = arrList.optJSONObject(i);
                                if(obj == null)
                                    continue;

								SNewStockBean xsb=new SNewStockBean();
								// Every bean starts ticked, even rows that cannot be submitted;
								// their rights value keeps them out of getValidList.
								xsb.setSelected(true);

								//名称
								String name=obj.optString("stkname");
								xsb.setXsbName(name);
								//新申购代码
								String xsbCode=obj.optString("stkcode");
								xsb.setXsbCode(xsbCode);
								//关联代码 现股代码
								String stockCode=obj.optString("linkstk");
								xsb.setStockCode(stockCode);
								//发行量
								String publishNum=obj.optString("issueqty");
								xsb.setPublishNum(publishNum);
								//价格上限
								String topPrice=obj.optString("maxprice");
								xsb.setTopPrice(topPrice);
								//价格下限
								String downPrice=obj.optString("minprice");
								xsb.setDownPrice(downPrice);

                                //申购上限 maxqty
								String topLimit=obj.optString("maxqty");
								xsb.setTopLimit(topLimit);

                                //申购下限
								String downLimit=obj.optString("minqty");
								xsb.setDownLimit(downLimit);

                                //交易状态 stbtranstatus
								String tradeStatus=obj.optString("stbtranstatus");
								xsb.setTradeStatus(tradeStatus);

                                //申购日期
                                String applyDate=obj.optString("issuedate");
								xsb.setApplyDate(applyDate);

                                //发行方式 stb_issue_way
								int stbIssueWay=obj.optInt("stb_issue_way");
								xsb.setStbIssueWay(stbIssueWay);

                                //发行方式描述 stb_issue_way_txt
								String stbIssueWayTxt=obj.optString("stb_issue_way_txt");
								xsb.setStbIssueWayTxt(stbIssueWayTxt);

                                //申购资格
                                if(rightsStatus){
                                    // The row binding handles values 0, 1 and 2 for this field;
                                    // only 1 and 2 open the edit row and pass getValidList.
                                    int rights = obj.optInt("sgctrltype");
									xsb.setRightsValue(rights);

									//权限提示
                                    String xsbRightsMsg=obj.optString("sgctrltext");
									xsb.setSgctrlMsg(xsbRightsMsg);

                                    //无申购资格的不计入已选数量
                                    if(rights<1){
                                        selectedStockNum--;
                                    }

                                }else{
									// -1 marks rows that cannot be submitted because permission is
									// false; the row shows this message, or a default string when
									// it is empty.
									xsb.setRightsValue(-1);
									xsb.setRightsMsg(rightsMsg);
                                }


                                applyStockList.add(xsb);

                            }

                            // Snapshot used as the full-selection target by select-all and by the
                            // per-row tick handler.
                            allSelectedStockNum = selectedStockNum;

							updateApplyButton();

                            // The list can still be empty here when every array element was null
                            // and skipped.
                            if(applyStockList.size()>0){
								//显示申报时间
								remindText.setVisibility(View.VISIBLE);
								// The reminder falls back to a fixed time range when the response
								// has no submitTime.
								if(StringUtils.isNotEmpty(submitTimes)){
									remindText.setText("申报时间：" + submitTimes);
								}else
									remindText.setText("申报时间：09:15~15:00");

								emptyLayout.setVisibility(View.GONE);
								dataLayout.setVisibility(View.VISIBLE);

                                collectListAdapter.setDataList(applyStockList);
								collectListAdapter.notifyDataSetChanged();
                            }else{
                                remindText.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
								dataLayout.setVisibility(View.GONE);
                            }

						}else{
							// A missing results object, or an empty or absent list, shows the
							// empty layout with its fixed text.
							emptyLayout.setVisibility(View.VISIBLE);
							dataLayout.setVisibility(View.GONE);
						}
					}else{
						emptyLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
					}
					}else{
						// Both layouts are hidden, so only the toast tells the user what happened.
						emptyLayout.setVisibility(View.GONE);
						dataLayout.setVisibility(View.GONE);
						String msg = data.getMsg();
						if(StringUtils.isNotEmpty(msg))
							UIUtil.showToastDialog(getActivity(), msg);
						else
							UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
					}
				}

				@Override
				public void onFail(BaseTradeParser data) {
					// Same isAlive guard as onOk; on failure both layouts are hidden and the
					// message or a generic error is shown.
					if(!isAlive())
						return;

					dismissLoadingDialog();
					emptyLayout.setVisibility(View.GONE);
					dataLayout.setVisibility(View.GONE);

					String msg = data.getMsg();
					if(StringUtils.isNotEmpty(msg))
						UIUtil.showToastDialog(getActivity(), msg);
					else
						UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
				}
			}, new BaseTradeParser());

	}

	/** 更新申购按钮 */
	private void updateApplyButton() {
		// The label always shows the count, and zero or a negative count reads (0) and disables
		// the button. Example: selectedStockNum 3 gives "一键申购(3)" and an enabled button.
		if(selectedStockNum <= 0){
			onekeyBtn.setText("一键申购" + "(0)");
            updateUI(false);
		}else{
			onekeyBtn.setText("一键申购" + "(" + selectedStockNum+ ")");
            updateUI(true);
		}

	}

    /**
     * When disabled, a translucent white foreground is laid over the frame and the button stops
     * taking clicks. When enabled, a transparent foreground clears that overlay.
     */
    private void updateUI(boolean type){

        if(type){
            ColorDrawable dr = new ColorDrawable(getResources().getColor(R.color.transparent));
            onekeyFrame.setForeground(dr);
            onekeyBtn.setClickable(true);
        }else{
            ColorDrawable dr = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
            onekeyFrame.setForeground(dr);
            onekeyBtn.setClickable(false);
        }

    } /**
	 *  获取有效数据
	 */
	private List<SNewStockBean> getValidList(){
        // Collects the rows that are ticked and have rights value 1 or more, in list order. The
        // first such row missing a price, then a quantity, stops the whole collection with a toast
        // naming that row and returns an empty list. Ticked rows with rights 0 or -1 are skipped
        // silently.
        List<SNewStockBean> validList = new ArrayList<SNewStockBean>();
        if (applyStockList != null && applyStockList.size() > 0) {
            for (int i = 0; i < applyStockList.size(); i++) {
                SNewStockBean XsbBean = applyStockList.get(i);

                if((XsbBean!=null)&&(XsbBean.getRightsValue()>=1)&&XsbBean.isSelected()){

                    if(StringUtils.isEmpty(XsbBean.getApplyPrice())){
                        UIUtil.showToastDialog(getActivity(), "请输入" + XsbBean.getXsbName() + "申购价格");
                        return new ArrayList<SNewStockBean>();
                    }else if(StringUtils.isEmpty(XsbBean.getApplyNum())){
                        UIUtil.showToastDialog(getActivity(), "请输入" + XsbBean.getXsbName() + "申购数量");
                        return new ArrayList<SNewStockBean>();
                    }else{
                        validList.add(XsbBean);
                    }
                }
            }
        }
        return validList;
	}

	/**
	 * 提交一键申购
	 */
	public void commitApply(final List<SNewStockBean> stockList, final boolean forceFlag) {

		// The submit request carries the shared trade parameters plus the function number, secuid,
		// bsflag and the shares list.
		HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
		params.put("funcNo", "310619");
		params.put("secuid", AccountInfoUtil.getXSBSecuid());

		params.put("bsflag", "8B");

        // is_force is "1" only when the user has already chosen to continue from the server's
        // warning dialog below.
        if(forceFlag){
            params.put("is_force", "1");
        }else{
            params.put("is_force", "0");
        }
		try {
			// Each non-null bean becomes one entry with a fixed market value, its code, name, and
			// the raw price and quantity text from its edit fields.
			JSONArray resultsArray=new JSONArray();
			for (int i = 0; i < stockList.size(); i++) {
				SNewStockBean xsbBean = stockList.get(i);
				if( xsbBean != null) {
					JSONObject obj = new JSONObject();
					obj.put("market", "6");
					obj.put("stkcode", xsbBean.getXsbCode());
					obj.put("price", xsbBean.getApplyPrice());
					obj.put("qty", xsbBean.getApplyNum());
					obj.put("stkname", xsbBean.getXsbName());
					resultsArray.put(obj);
				}
			}
			params.put("shares", resultsArray.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		showLoadingDialog();
		NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<XsbParser>() {
			@Override
			public void onOk(XsbParser data) {
                if(!isAlive())
                    return;
                dismissLoadingDialog();

                // This one code gets a confirm dialog showing the server message instead of the
                // normal handling. "继续提交" resends the same list with forceFlag true, and "重新修改"
                // only closes the dialog so the user can edit.
                if(data.getCode() == -31061930){
                    String infoMsg=data.getMsg();
                    CustomAlertDialog messageDialog = CustomAlertDialog.buildBy(getActivity(), infoMsg, new CustomAlertDialog.CustomAlertDialogCallback() {

                        @Override
                        public void onRightClick() {
                            commitApply(stockList,true);
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                    messageDialog.setLeftButton("重新修改").setRightButton("继续提交").setTitleGone().setMessageContentIsCenter(false).show();

                }else {

                    // Each result entry becomes a new bean that holds only the name, code,
                    // quantity and either the order number or the failure text, and the whole list
                    // goes to the results screen.
                    JSONArray resultsArray = data.results;

                    if (resultsArray != null && resultsArray.length() > 0) {

                        ArrayList<SNewStockBean> applyStockResultList = new ArrayList<SNewStockBean>();

                        for (int i = 0; i < resultsArray.length(); i++) {

                            JSONObject obj = resultsArray.optJSONObject(i);
                            if (obj != null) {
                                SNewStockBean xsbBean = new SNewStockBean();
                                //名称
                                String name = obj.optString("stkname");
                                xsbBean.setXsbName(name);
                                //新申购代码
                                String xsbCode = obj.optString("stkcode");
                                xsbBean.setXsbCode(xsbCode);

                                //申购数量
                                String qty = obj.optString("qty");
                                xsbBean.setApplyNum(qty);

                                // optInt returns 0 for a missing error_no, so an entry without
                                // that key is shown as a success.
                                if (obj.optInt("error_no") == 0) {
                                    xsbBean.setApplySuccess(true);
                                    String contractNo = obj.optString("ordersno");
                                    xsbBean.setContractNo(contractNo);
                                } else {
                                    xsbBean.setApplySuccess(false);
                                    String info = obj.optString("error_info");
                                    xsbBean.setFailReason(info);
                                }

                                applyStockResultList.add(xsbBean);
                            }
                        }

                        SApplyRequestResultActivity.open(getActivity(), applyStockResultList, 2);

                    } else {

                        // With no per-stock results, the top-level message is shown, or a generic
                        // error when it is empty.
                        String msg = data.getMsg();
                        if (StringUtils.isNotEmpty(msg))
                            UIUtil.showToastDialog(getActivity(), msg);
                        else
                            UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
                    }
                }

			}

			@Override
			public void onFail(XsbParser data) {
				if(!isAlive())
					return;
				dismissLoadingDialog();
				String msg = data.getMsg();
				if(StringUtils.isNotEmpty(msg))
					UIUtil.showToastDialog(getActivity(), msg);
				else
					UIUtil.showToastDialog(getActivity(), getString(R.string.network_server_error));
			}
		}, new XsbParser());
	}

	/**
	 * Reads the whole response into code, msg and results. If the text is not valid JSON, the
	 * fields keep their defaults of -1, an empty message and null results, and callers see those
	 * through getCode and getMsg.
	 */
	class XsbParser implements IParser {

		public int code = -1;
		public String msg = "";
		public JSONArray results;

		public XsbParser() {

		}

		@Override
		public void parse(String mData) {
			try {
				JSONObject json = new JSONObject(mData);
				// optInt gives 0 when error_no is absent, which onOk treats like any other
				// non-special code and then looks at results.
				code = json.optInt("error_no");
				msg = json.optString("error_info");
				results = json.optJSONArray("results");
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

		}


		@Override
		public int getCode() {
			return code;
		}

		@Override
		public String getMsg() {
			return msg;
		}
	}



	/**
	 * Each time the fragment becomes visible, a new query runs and the list is rebuilt.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

        if (!hidden) {
			queryApplyList();
		}

	}


	@Override
	public void onResume() {
		super.onResume();
        // Resuming runs the same path as becoming visible, so the list is also refreshed on every
        // onResume.
        onHiddenChanged(false);
	}

	@Override
	public void onPause() {
		super.onPause();
        // Passing true runs only the super call, because the query is triggered only for false.
        onHiddenChanged(true);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run after the super constructor returns and before the constructor body,
     * so the edit fields exist when the watchers are attached.
     */
    private class QueryViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SNewStockBean> {

        TextView xsbNameTV = (TextView) findView(R.id.tv_xsb_name);
        TextView xsbCodeTV = (TextView) findView(R.id.tv_xsb_code);
        ImageView unitImg = (ImageView) findView(R.id.img_select_item);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        TextView publishNumTV = (TextView) findView(R.id.tv_stock_num);
        TextView priceTopTV = (TextView) findView(R.id.tv_top_price);
        TextView priceDownTV = (TextView) findView(R.id.tv_down_price);
        TextView applyTopTV = (TextView) findView(R.id.tv_apply_top);
        TextView applyDownTV = (TextView) findView(R.id.tv_apply_down);
        TextView tradeStatusTV = (TextView) findView(R.id.tv_trade_status);
        TextView applyDateTV = (TextView) findView(R.id.tv_apply_date);

        TableRow editRow  = (TableRow) findView(R.id.tr_edit_row);

        EditText priceEdit   = (EditText) findView(R.id.et_apply_price);
        EditText numEdit     = (EditText) findView(R.id.et_apply_num);

        TextView tvPublishType = (TextView) findView(R.id.tv_publish_type);

        TextView rightsTV     = (TextView) findView(R.id.tv_xsb_rights);
        ImageView rightsIV     = (ImageView) findView(R.id.iv_xsb_rights);

        public QueryViewHolder(View view, RecycleBaseAdapter<SNewStockBean> parent) {
            super(view, parent);
            // The watchers are attached once per holder and write into whichever bean is currently
            // stored in the field's tag, so they follow the row as the view is recycled.
            numEdit.addTextChangedListener(new EditTextWatcher(numEdit, 0));
            priceEdit.addTextChangedListener(new EditTextWatcher(priceEdit, 1));
        }

        @Override
        protected void update(final SNewStockBean listBean, int listBeanPosition) {

            String name = listBean.getXsbName();
            if(StringUtils.isNotEmpty(name))
                xsbNameTV.setText(name);
            else
                xsbNameTV.setText("");

            String xsbCode = listBean.getXsbCode();
            if(StringUtils.isNotEmpty(xsbCode))
                xsbCodeTV.setText(xsbCode);
            else
                xsbCodeTV.setText("");

            String stockCode = listBean.getStockCode();
            if(StringUtils.isNotEmpty(stockCode))
                stockCodeTV.setText(stockCode);
            else
                stockCodeTV.setText("");

            String publishNum = listBean.getPublishNum();
            if(StringUtils.isNotEmpty(publishNum)){
                double publishNumStr=Arith.toDouble(publishNum);
                // Counts are parsed to double and formatted by Arith.formatToChinese with 2, then
                // the 股 suffix is added; an empty value clears the cell.
                publishNumTV.setText(Arith.formatToChinese(publishNumStr, 2) + "股");
            }else
                publishNumTV.setText("");

            String topPrice = listBean.getTopPrice();
            if(StringUtils.isNotEmpty(topPrice))
                priceTopTV.setText(Arith.keep2Decimal(topPrice) + "元");
            else
                priceTopTV.setText("");


            String downPrice = listBean.getDownPrice();
            if(StringUtils.isNotEmpty(downPrice))
                priceDownTV.setText(Arith.keep2Decimal(downPrice) + "元");
            else
                priceDownTV.setText("");

            String applyTop = listBean.getTopLimit();
            if(StringUtils.isNotEmpty(applyTop)){
                double applyTopStr=Arith.toDouble(applyTop);
                applyTopTV.setText(Arith.formatToChinese(applyTopStr, 2) + "股");
            }else
                applyTopTV.setText("");

            String applyDown = listBean.getDownLimit();
            if(StringUtils.isNotEmpty(applyDown)){
                double applyDownStr=Arith.toDouble(applyDown);
                applyDownTV.setText(Arith.formatToChinese(applyDownStr, 2) + "股");
            }else
                applyDownTV.setText("");

            String tradeStatus = listBean.getTradeStatus();
            if(StringUtils.isNotEmpty(tradeStatus))
                tradeStatusTV.setText(tradeStatus);
            else
                tradeStatusTV.setText("");

            String applyDate = listBean.getApplyDate();
            if(StringUtils.isNotEmpty(applyDate))
                applyDateTV.setText(applyDate);
            else
                applyDateTV.setText("");

            //发行方式描述
            tvPublishType.setText(listBean.getStbIssueWayTxt());

            int rightsValue = listBean.getRightsValue();
            // 0 shows a disabled tick, the row's control text and the info icon. -1 shows a
            // disabled tick and the shared permission message without the icon. 1 and 2 enable the
            // tick and the price and quantity row.
            switch (rightsValue){
                case 0:
                    setSelectImg(false, listBean);
                    editRow.setVisibility(View.GONE);

                    rightsTV.setVisibility(View.VISIBLE);

                    rightsIV.setVisibility(View.VISIBLE);
                    rightsTV.setText("参与申购状态："+listBean.getSgctrlMsg());
                    rightsTV.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));

                    break;
                case -1:
                    setSelectImg(false, listBean);
                    editRow.setVisibility(View.GONE);

                    rightsTV.setVisibility(View.VISIBLE);

                    rightsIV.setVisibility(View.GONE);

                    rightsTV.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));

                    String rightsMsg = listBean.getRightsMsg();
                    if(StringUtils.isNotEmpty(rightsMsg))
                        rightsTV.setText(rightsMsg);
                    else
                        rightsTV.setText(getActivity().getText(R.string.xsb_open_public_rights));

                    break;
                case 1:
                case 2:
                    setSelectImg(true, listBean);
                    editRow.setVisibility(View.VISIBLE);
                    // setEditUI runs only for eligible rows, so only those get tagged edit fields
                    // and the price filter.
                    setEditUI(listBean);

                    rightsIV.setVisibility(View.VISIBLE);

                    rightsTV.setVisibility(View.VISIBLE);
                    rightsTV.setText("参与申购状态："+listBean.getSgctrlMsg());
                    rightsTV.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));

                    break;
            }

            // The info dialog shows dialogContent from the most recent query, not anything stored
            // in the row's bean.
            rightsIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CustomAlertDialog messageDialog = CustomAlertDialog.build(getActivity());
                    messageDialog.setLeftButton("").setRightButton("确定").setDialogTitle("温馨提示").setMessageContentIsCenter(false).setMessageContent(dialogContent);
                    messageDialog.show();
                }
            });

            // Each tap flips the bean's flag and moves the count by one, then re-syncs select-all.
            // Example: with allSelectedStockNum 3 and two rows ticked, ticking a third makes the
            // count 3 and turns select-all on.
            unitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hides the keyboard from both fields before the state change.
                    DisplayUtil.hideKeyboard(numEdit);
                    DisplayUtil.hideKeyboard(priceEdit);

                    if(listBean.isSelected()){
                        selectedStockNum--;

                        listBean.setSelected(false);
                        unitImg.setImageResource(R.drawable.customer_icon_off);

                        updateApplyButton();

                    }else{
                        selectedStockNum++;

                        listBean.setSelected(true);
                        unitImg.setImageResource(R.drawable.customer_icon_on);

                        updateApplyButton();
                    }

                    if(selectedStockNum== allSelectedStockNum){
                        selectImg.setTag(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                    }else{
                        selectImg.setTag(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                }
            });

            // Every bind re-syncs the select-all icon and tag with the current count, so it stays
            // right after a select-all or a query rebind.
            if(selectedStockNum== allSelectedStockNum){
                selectImg.setTag(true);
                selectImg.setImageResource(R.drawable.customer_icon_on);
            }else{
                selectImg.setTag(false);
                selectImg.setImageResource(R.drawable.customer_icon_off);
            }

        }

        /**
         * An ineligible row shows the invalid icon and cannot be tapped. An eligible row shows on
         * or off from the bean's own flag.
         */
        private void setSelectImg(boolean selectType, SNewStockBean newStockBean) {

            if (selectType) {
                unitImg.setEnabled(true);

                if (newStockBean.isSelected()) {
                    unitImg.setImageResource(R.drawable.customer_icon_on);
                } else {
                    unitImg.setImageResource(R.drawable.customer_icon_off);
                }

            } else {
                unitImg.setImageResource(R.drawable.customer_icon_invalid);
                unitImg.setEnabled(false);
            }
        }

        private void setEditUI(SNewStockBean stockBean) {
            // The tags must be set before setText. setText fires the watchers, and with the new
            // tag they write this bean's own values back into it rather than into the bean of the
            // row the view showed before.
            numEdit.setTag(stockBean);
            priceEdit.setTag(stockBean);

            priceEdit.clearFocus();
            numEdit.clearFocus();


            // Only the price field is limited, to two decimals; quantity has no filter here.
            priceEdit.setFilters(new InputFilter[]{new PriceInputFilter(2)});

            numEdit.setText(stockBean.getApplyNum());
            priceEdit.setText(stockBean.getApplyPrice());
        }

        /**
         * Type 0 writes the quantity and type 1 the price; any other type changes nothing.
         */
        class EditTextWatcher implements TextWatcher {
            /**
             * 0-申购数量，1-申购价格
             */
            private int type;
            private View view;

            private EditTextWatcher(View view, int type) {
                this.view = view;
                this.type = type;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the bean stored by setEditUI, and the full current text replaces the
                // bean's value on every change.
                SNewStockBean stockBean = (SNewStockBean) view.getTag();
                switch (type) {
                    case 0:
                        stockBean.setApplyNum(s + "");
                        break;
                    case 1:
                        stockBean.setApplyPrice(s + "");
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }

    }

    /**
     * Caps the number of digits typed after the decimal point at scale, checking only input placed
     * after an existing dot.
     */
    class PriceInputFilter implements InputFilter {

        int scale;// 小数的位数

        public PriceInputFilter(int scale) {
            super();
            this.scale = scale;
        }

        /*source: 即将输入的字符
         *start: 即将输入字符的start;
         *end: 即将输入字符的end
         *dest: 未输入时原内容
         *dstart: 光标所在位置(即字符添加的位置),可以根据此位置进行判断dest已有的内容,插入source
         *dend: 一般情况下没有选中内容,所以dend等于dstart
         *return null 会接收输入内容; return"" 表示不接受输入的内容
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Empty input, as sent for deletions, is accepted unchanged.
            if ("".equals(source.toString())) {
                return null;
            }

            String dValue = dest.toString();
            // split drops trailing empty strings, so "12." gives one part and the first decimal
            // digit is always accepted.
            String[] splitArray = dValue.split("\\.");
            // Only input that lands after the dot is checked, so the integer part stays editable.
            if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                String dotValue = splitArray[1];
                // Example with scale 2: typing "5" after "12.34" gives diff 2+1-2=1, so the range
                // shrinks to nothing and the digit is rejected; after "12.3" diff is 0 and it is
                // kept.
                int diff = dotValue.length() + 1 - scale;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }

    }

}
