/*
 * Shows a three-group expandable quote list whose market comes from the current page id and whose
 * layer comes from a second-level nav bar. On foreground the page reads its page id, builds one
 * GroupRequest per group, and then sends requests only for groups that are expanded. Data arrives
 * in the per-group HQDataModel slots, and the inner adapter renders those slots. Tapping a stock
 * row opens a detail frame together with the whole group's stock list. Tapping a header's more
 * area opens a full ranking frame for that group and layer. A sibling component found in the
 * grandparent view receives the same lifecycle calls.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.hangqing.qiquan.XSBDataConstant;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class XinSanBanClassifyPage extends ExpandablePage
		implements Component, NetWorkClinet, OnThemeChangeListener,
		XinSanBanSecoundNavBar.onSecoundItemChangeListener {

	/**
	 * Sizes the per-group arrays in initPageContent; groupTypes gets one more slot than this
	 * because it stores the boundaries between groups.
	 */
	public static final int GROUP_COUNT = 3;
	public static final int[] FIELD_IDS = { 55, 10, 34818, 34821, 19, 4 };

	/**
	 * Set only by refreshCurrentPageId; onPageResume, openGroupFrame and setEmptyText all branch
	 * on it, so it has to be refreshed before any of them runs.
	 */
	public int currentPageId;

	public XinSanBanSecoundNavBar secondNavBar;
	/**
	 * One queue client per group: group 0 uses SORT_FIELDS_RISE, group 1 SORT_FIELDS_FALL and
	 * group 2 SORT_FIELDS_AMOUNT. They are built in onPageResume and detached and nulled in
	 * requestData.
	 */
	public GroupRequest primaryRequest = null;
	public GroupRequest secondaryRequest = null;
	public GroupRequest tertiaryRequest = null;
	/**
	 * Only the values 2, 4 and 8 show a market tag on a row; any other value, including the
	 * initial 1, hides the tag view.
	 */
	public int tagType = 1;
	/**
	 * Frame passed to EQGotoUnknownFrameAction when a stock row is tapped.
	 */
	public int frameId = 2205;

	/**
	 * Sibling view with id xinsanban_guzhi. It stays null unless findGuzhiComponent finds a
	 * Component there, and each lifecycle forward checks it first.
	 */
	public Component guzhiComponent;
	public TextView emptyTextView = null;
	/**
	 * This is the column index into LAYER_SUFFIXES and is passed to every GroupRequest send.
	 */
	public int layer = 0;

	public XinSanBanClassifyPage(Context context) {
		super(context);
	}

	public XinSanBanClassifyPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XinSanBanClassifyPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Keeps the previous currentPageId when there is no UI manager or no page node.
	 */
	private void refreshCurrentPageId() {
		IHXUiManager hxUiManager = HqCoreUtils.getCurUiManager2();
		if (hxUiManager != null && hxUiManager.getPageNode() != null) {
			currentPageId = hxUiManager.getPageNode().getType();
		}
	}

	/**
	 * The listener captures isExpanded at bind time, so a tap only acts if the group was expanded
	 * when the header was last bound. getGroupView rebinds the header on every call, which
	 * refreshes the captured value.
	 */
	@Override
	public void bindItemView(View child, final int group, final boolean isExpanded) {
		View moreLayout = child.findViewById(R.id.more_layout);
		moreLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isExpanded) {
					ViewGroup viewGroup = (ViewGroup) v.getParent();
					View labelTv = viewGroup.findViewById(R.id.label_tv);
					if (labelTv instanceof TextView) {
						HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_8_7", ((TextView) labelTv).getText().toString());
					}
					openGroupFrame(group);
				}
			}
		});
	}

	/**
	 * Maps a flat list position to a group by using the groupTypes boundaries built in
	 * updateExpandState. Example: boundaries [0, 21, 22, 43] and position 25 fail the range tests
	 * for i=0 (0..21) and i=1 (21..22), then match i=2 (22..43), so the result is 2. A shared
	 * boundary such as 21 goes to the lower group, and any position past the last boundary falls
	 * through to 0.
	 */
	public final int getGroupIndex(int position) {
		for (int i = 0; i < dataModels.length; i++) {
			if (position >= groupTypes[i] && position <= groupTypes[i + 1]) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Stores groupIndex + 1 as the sort id (group 2 stores 3). It then picks the target parameter
	 * and the layer suffix from currentPageId. Pages without a layered market store an empty
	 * layer, and page 4503 switches the frame to 2203. The layer is saved before the goto so that
	 * the target frame can read it from HQRuntimeData.
	 */
	public void openGroupFrame(int groupIndex) {
		HQRuntimeData.getInstance().setXinsanbanMarketSortId(groupIndex + 1);

		EQAction action = null;
		EQGotoParam param = null;
		String currentLayer = "";

		action = new EQGotoFrameAction(1, 2995);
		// 根据不同页面ID设置不同的跳转目标
		if (currentPageId == 2990) {
			param = new EQGotoParam(40, 5001);
			// The first LAYER_SUFFIXES index is the same market index that onPageResume gives
			// GroupRequest for this page id (2990 is 0, 2991 is 1, 2992 is 2, 2887 is 5, 3018 is
			// 9). The second index is the layer chosen in the second nav bar.
			currentLayer = XSBDataConstant.LAYER_SUFFIXES[0][this.layer];
		} else if (currentPageId == 2991) {
			param = new EQGotoParam(40, 5002);
			currentLayer = XSBDataConstant.LAYER_SUFFIXES[1][this.layer];
		} else if (currentPageId == 2993) {
			param = new EQGotoParam(40, 5004);
			currentLayer = "";
		} else if (currentPageId == 2992) {
			param = new EQGotoParam(40, 5003);
			currentLayer = XSBDataConstant.LAYER_SUFFIXES[2][this.layer];
		} else if (currentPageId == 2994) {
			param = new EQGotoParam(40, 5005);
			currentLayer = "";
		} else if (currentPageId == 2887) {
			param = new EQGotoParam(40, 5008);
			currentLayer = XSBDataConstant.LAYER_SUFFIXES[5][this.layer];
		} else if (currentPageId == 4501) {
			param = new EQGotoParam(40, 5015);
			currentLayer = "";
		} else if (currentPageId == 4502) {
			param = new EQGotoParam(40, 5016);
			currentLayer = "";
		} else if (currentPageId == 3015) {
			param = new EQGotoParam(40, 5018);
			currentLayer = "";
		} else if (currentPageId == 3018) {
			param = new EQGotoParam(40, 5035);
			currentLayer = XSBDataConstant.LAYER_SUFFIXES[9][this.layer];
		} else if (currentPageId == 3031) {
			param = new EQGotoParam(40, 5036);
			currentLayer = "";
		} else if (currentPageId == 4503) {
			action = new EQGotoFrameAction(1, 2203);
			param = new EQGotoParam(40, 4077);
			currentLayer = "";
		}

		// 保存当前层级到runtime
		HQRuntimeData.getInstance().setXinsanbanLayer(currentLayer);
		param.dispatchToAll();

		action.setParam(param);
		HqCoreUtils.gotoAction(action);
	}

	/**
	 * Registers this page with the queue on every call. It returns -1 when the queue reports it is
	 * full.
	 */
	public int getInstanceId() {
		int qid = -1;
		try {
			qid = QueueManagement.getInstance().register(this);
		} catch (QueueFullException e) {
			e.printStackTrace();
		}
		return qid;
	}

	/**
	 * Centred styled title text on the left and right of the search entry view on the right.
	 */
	@Override
	public TitleBarStruct getTitleStruct() {
		TitleBarStruct struct = new TitleBarStruct();
		TitleBarUtils.Companion tbu = TitleBarUtils.Companion;
		struct.setCenterView(tbu.createStyledTitleText(getContext(), getResources().getString(R.string.hq_xinsanban_title),
				R.dimen.titlebar_title_size, R.color.titlebar_text_color));
		// 创建搜索按钮
		View searchView = TitleBarViewBuilder.createSearchTitleView(getContext());
		struct.setRightView(searchView);
		return struct;
	}

	/**
	 * groupTypes holds GROUP_COUNT + 1 boundaries (4), so updateExpandState can write index i + 1
	 * for the last group.
	 */
	@Override
	public void initPageContent() {
		adapter = new ExpandableItemAdapter();
		groupTypes = new int[4];
		groupExpanded = new boolean[GROUP_COUNT];
		groupLoaded = new boolean[GROUP_COUNT];
		dataModels = new HQDataModel[GROUP_COUNT];
	}

	/**
	 * Refreshes the cached colors first, then runs the base theme handling, then reapplies the
	 * page background and the prompt text color.
	 */
	@Override
	public void notifyThemeChanged() {
		applyThemeColors();
		super.notifyThemeChanged();
		applyTheme();
	}

	/**
	 * The guzhi lookup climbs through getParent(), so it has to run once the view has a parent,
	 * which holds after attachment.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		findGuzhiComponent();
	}

	/**
	 * Wires the nav bar callback, the empty prompt view and the theme listener. onRemove removes
	 * that listener again. The empty prompt must be found here before applyTheme or setEmptyText
	 * use it.
	 */
	@Override
	public void onPageFinishInflate(HXUIController controller) {
		super.onPageFinishInflate(controller);
		hideHeaderGap();

		secondNavBar = (XinSanBanSecoundNavBar) findViewById(R.id.xinsanban_secound);
		secondNavBar.setSecoundItemChangeListener(this);
		emptyTextView = (TextView) findViewById(R.id.promptTV);

		ThemeManager.addThemeChangeListener(this);
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent,
										View v, int groupPosition, int childPosition, long id) {
				// Collects ids 55, 4 and 34338 for every row of the tapped group, not just the
				// tapped row. The saved TitleLabelListStruct then holds the whole group, with the
				// tapped row as its current index. The struct is saved before the goto so it is in
				// place when the next frame opens.
				HQDataModel model = dataModels[groupPosition];
				String stockCode = model.getValueById(childPosition, 55);
				String stockId = model.getValueById(childPosition, 4);
				String marketId = model.getValueById(childPosition, 34338);

				TitleLabelListStruct listStruct = new TitleLabelListStruct();
				List stockNameList = new List();
				List stockCodeList = new List();
				List marketIdList = new List();
				for (int i = 0, size = model.rows; i < size; i++) {
					stockNameList.add(model.getValueById(i, 55));
					stockCodeList.add(model.getValueById(i, 4));
					marketIdList.add(model.getValueById(i, 34338));
				}
				listStruct.setStockListIndex(childPosition);
				listStruct.setStockNameList(stockNameList);
				listStruct.setStockCodeList(stockCodeList);
				listStruct.setStockMarketIdList(marketIdList);
				listStruct.setSameMarket(false);

				HqCoreUtils.saveTitleLabelList(listStruct);

				HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_8_9", stockCode);
				EQBasicStockInfo basicStock = new EQBasicStockInfo(stockCode, stockId,
						marketId);

				EQAction action = new EQGotoUnknownFrameAction(1,
						frameId, (byte) 1, marketId);
				EQGotoParam param = new EQGotoParam(1,
						basicStock);
				param.dispatchToAll();
				action.setParam(param);

				HqCoreUtils.gotoAction(action);
				return true;
			}
		});
	}

	/**
	 * Order matters here. Old clients are detached and loading flags cleared first, and the new
	 * layer is stored before the forced update, because sendRequests passes this.layer. Forcing
	 * the update sends even when the expanded groups are unchanged, and it also sends the
	 * background request.
	 */
	@Override
	public void onSecoundItem(int index) {
		cancelPendingRequests();
		resetCheckedStates();
		setLayer(index);
		secondNavBar.switchTitleColor(index);
		updateExpandState(true, true);
	}




	/**
	 * Looks up the id in the grandparent, since the guzhi view sits beside this page's parent. A
	 * found view that is not a Component leaves the field unchanged.
	 */
	public final void findGuzhiComponent() {
		if (getParent() != null && getParent() instanceof View) {
			View parentView = (View) getParent();
			View guzhiView = ((View) parentView.getParent()).findViewById(R.id.xinsanban_guzhi);
			if (guzhiView instanceof Component) {
				guzhiComponent = (Component) guzhiView;
			}
		}
	}

	/**
	 * Requires emptyTextView, so it can only run after onPageFinishInflate.
	 */
	public void applyTheme() {
		setBackgroundColor(globalBgColor);
		emptyTextView.setTextColor(
				ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
	}

	public final void hideListView() {
		listView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears every loading flag and does nothing when loadingStates is null.
	 */
	public final void resetCheckedStates() {
		if (loadingStates != null) {
			for (int i = 0; i < loadingStates.size(); i++) {
				loadingStates.setValueAt(i, false);
			}
		}
	}

	/**
	 * Detaches the three clients but keeps the references, unlike requestData, so the same
	 * GroupRequest objects can send again right after a layer switch.
	 */
	private void cancelPendingRequests() {
		if (primaryRequest != null) {
			QueueManagement.getInstance().removeClient(primaryRequest);
		}
		if (secondaryRequest != null) {
			QueueManagement.getInstance().removeClient(secondaryRequest);
		}
		if (tertiaryRequest != null) {
			QueueManagement.getInstance().removeClient(tertiaryRequest);
		}
	}



	/**
	 * Flushes pending requests and wakes the guzhi component. It then sends, at the current layer,
	 * for each group whose flag is true. A true flag expects the matching GroupRequest to exist,
	 * which onPageResume provides for known page ids.
	 */
	public void sendRequests(boolean[] states) {
		RequestUtils.sendPendingRequest();
		if (guzhiComponent != null) {
			guzhiComponent.onForeground();
		}
		if (states[0]) {
			primaryRequest.sendRequest(1, layer);
		}
		if (states[1]) {
			secondaryRequest.sendRequest(1, layer);
		}
		if (states[2]) {
			tertiaryRequest.sendRequest(1, layer);
		}
	}

	@Override
	public void request() {
	}

	/**
	 * Tears down rather than fetches: it detaches and nulls all three group clients and detaches
	 * this page. onPageResume has to run again before the next send, and isTabActive returns false
	 * until it does.
	 */
	@Override
	public void requestData() {
		if (primaryRequest != null) {
			QueueManagement.getInstance().removeClient(primaryRequest);
			primaryRequest = null;
		}
		if (secondaryRequest != null) {
			QueueManagement.getInstance().removeClient(secondaryRequest);
			secondaryRequest = null;
		}
		if (tertiaryRequest != null) {
			QueueManagement.getInstance().removeClient(tertiaryRequest);
			tertiaryRequest = null;
		}
		QueueManagement.getInstance().removeClient(this);
	}

	/**
	 * Maps the page id to a market index from 0 to 11 and builds the three group clients as
	 * (market index, group index, sort fields). An unmatched page id leaves the fields as they
	 * were.
	 */
	@Override
	public void onPageResume() {
		if (currentPageId == 2990) {
			primaryRequest = new GroupRequest(0, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(0, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(0, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 2991) {
			primaryRequest = new GroupRequest(1, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(1, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(1, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 2992) {
			primaryRequest = new GroupRequest(2, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(2, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(2, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 2993) {
			primaryRequest = new GroupRequest(3, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(3, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(3, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 2994) {
			primaryRequest = new GroupRequest(4, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(4, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(4, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 2887) {
			primaryRequest = new GroupRequest(5, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(5, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(5, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 4501) {
			primaryRequest = new GroupRequest(6, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(6, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(6, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 4502) {
			primaryRequest = new GroupRequest(7, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(7, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(7, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 3015) {
			primaryRequest = new GroupRequest(8, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(8, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(8, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 3018) {
			primaryRequest = new GroupRequest(9, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(9, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(9, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 3031) {
			primaryRequest = new GroupRequest(10, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(10, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(10, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		} else if (currentPageId == 4503) {
			primaryRequest = new GroupRequest(11, 0, XSBDataConstant.SORT_FIELDS_RISE);
			secondaryRequest = new GroupRequest(11, 1, XSBDataConstant.SORT_FIELDS_FALL);
			tertiaryRequest = new GroupRequest(11, 2, XSBDataConstant.SORT_FIELDS_AMOUNT);
		}
	}

	/**
	 * Stops the sibling first, then drops all queue clients through requestData.
	 */
	@Override
	public void onBackground() {
		if (guzhiComponent != null) {
			guzhiComponent.onBackground();
		}
		requestData();
	}

	/**
	 * refreshCurrentPageId must come before onPageResume, because the request mapping reads
	 * currentPageId. When a group model is empty, the list is hidden and requests are resent for
	 * the groups loaded last time. Otherwise a forced update resends for the currently expanded
	 * groups without the background request.
	 */
	@Override
	public void onForeground() {
		if (guzhiComponent != null) {
			guzhiComponent.onForeground();
		}
		applyTheme();

		refreshCurrentPageId();
		onPageResume();
		applyThemeColors();

		if (viewScroller != null) {
			viewScroller.visibleChanged(true);
			secondNavBar.setFrameIdToFirstItem(currentPageId);
			secondNavBar.applyTheme(layer);
		}

		// -1 means no saved scroll position; any other value is restored.
		if (lastFirstVisible != -1) {
			listView.setSelection(lastFirstVisible);
		}

		if (hasEmptyModel()) {
			hideListView();
			sendRequests(groupLoaded);
		} else {
			updateExpandState(true, false);
		}
	}

	/**
	 * Undoes the registrations made in onPageFinishInflate and by the queue. The group clients are
	 * detached separately by requestData.
	 */
	@Override
	public void onRemove() {
		if (guzhiComponent != null) {
			guzhiComponent.onRemove();
		}
		ThemeManager.removeThemeChangeListener(this);
		QueueManagement.getInstance().removeClient(this);
	}

	/**
	 * Forwards the parameter only; this page keeps nothing from it.
	 */
	@Override
	public void parseRuntimeParam(EQParam arg0) {
		if (guzhiComponent != null) {
			guzhiComponent.parseRuntimeParam(arg0);
		}
	}

	@Override
	public void unlock() {
	}

	@Override
	public void lock() {
	}

	@Override
	public void receive(StuffBaseStruct arg0) {
	}

	/**
	 * Chooses the no-data prompt by page id. An unknown id leaves the previous text in place.
	 */
	public final void setEmptyText(int pageId) {
		if (pageId == 2990) {
			emptyTextView.setText(getResources().getText(R.string.xsb_cxg_nodata));
		} else if (pageId == 2991) {
			emptyTextView.setText(getResources().getText(R.string.xsb_jcg_nodata));
		} else if (pageId == 2992) {
			emptyTextView.setText(getResources().getText(R.string.xsb_zsg_nodata));
		} else if (pageId == 2993) {
			emptyTextView.setText(getResources().getText(R.string.xsb_xyg_nodata));
		} else if (pageId == 2994) {
			emptyTextView.setText(getResources().getText(R.string.xsb_yxg_nodata));
		} else if (pageId == 2887) {
			emptyTextView.setText(getResources().getText(R.string.xsb_jhjj_nodata));
		} else if (pageId == 4501) {
			emptyTextView.setText(getResources().getText(R.string.xsb_xgpg_nodata));
		} else if (pageId == 4502) {
			emptyTextView.setText(getResources().getText(R.string.xsb_zfg_nodata));
		} else if (pageId == 3015) {
			emptyTextView.setText(getResources().getText(R.string.xsb_jx_nodata));
		} else if (pageId == 3018) {
			emptyTextView.setText(getResources().getText(R.string.xsb_fxfs_nodata));
		} else if (pageId == 3031) {
			emptyTextView.setText(getResources().getText(R.string.xsb_lxjj_nodata));
		} else if (pageId == 4503) {
			emptyTextView.setText(getResources().getText(R.string.xsb_kzz_nodata));
		}
	}

	/**
	 * Rebuilds groupTypes from the expansion state: each expanded group spans its children plus
	 * its header. Example: groups expanded with 20, collapsed, and expanded with 20 children give
	 * [0, 21, 22, 43]. The groups to request are exactly the expanded ones. groupLoaded is
	 * replaced by that array only when a send happens.
	 */
	@Override
	public void updateExpandState(boolean isForceUpdate, boolean sendForeRequest) {
		boolean[] curentNeedrequest = new boolean[dataModels.length];
		groupTypes[0] = 0;
		for (int i = 0; i < dataModels.length; i++) {
			if (listView.isGroupExpanded(i)) {
				groupExpanded[i] = true;
				groupTypes[i + 1] = groupTypes[i] + adapter.getChildrenCount(i) + 1;
			} else {
				groupExpanded[i] = false;
				groupTypes[i + 1] = groupTypes[i] + 1;
			}
		}
		int firstVisible = listView.getFirstVisiblePosition();
		int lastVisible = listView.getLastVisiblePosition();
		getGroupIndex(firstVisible);
		int lastVisibleTypeIndex = getGroupIndex(lastVisible);

		// request() is called when the last visible position maps to group 0. That includes
		// positions past the end, because getGroupIndex falls back to 0.
		final boolean isLastVisibleCupholder = (lastVisibleTypeIndex == 0);
		boolean isNeedUpdate = isLastVisibleCupholder;

		for (int i = 0; i < dataModels.length; i++) {
			if (groupExpanded[i]) {
				curentNeedrequest[i] = true;
			} else {
				curentNeedrequest[i] = false;
			}
		}

		// a forced update always sends; otherwise only when the expanded groups changed
		boolean isSame = !isForceUpdate;
		if (!isForceUpdate) {
			for (int i = 0; i < dataModels.length; i++) {
				if (curentNeedrequest[i] != groupLoaded[i]) {
					isSame = false;
					break;
				}
			}
		}
		if (!isSame) {
			sendRequests(curentNeedrequest);
			if (isNeedUpdate) {
				request();
			}
			if (sendForeRequest) {
				RequestUtils.sendBackgroundRequest(true);
			}
			groupLoaded = curentNeedrequest;
		} else {
			Logger.debug("XSBDataConstant", "send request 相同");
		}
	}

	/**
	 * When the base reports no group loading out of 3, the page-specific prompt replaces the list.
	 * The list comes back only when loadingStates holds exactly 3 entries.
	 */
	@Override
	public void onDataUpdated() {
		if (isNoneLoading(3)) {
			setEmptyText(currentPageId);
			emptyTextView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else if (loadingStates != null && loadingStates.size() == 3) {
			emptyTextView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Groups 0 and 1 read id 34818 and group 2 reads id 19. getChildColor uses the same ids, so
	 * each row's text and color come from one field.
	 */
	public String getChildText(HQDataModel model, int groupIndex, int row) {
		String text = "";
		if (groupIndex == 0) {
			text = model.getValueById(row, 34818);
		} else if (groupIndex == 1) {
			text = model.getValueById(row, 34818);
		} else {
			text = model.getValueById(row, 19);
		}
		return text;
	}

	public int getChildColor(HQDataModel model, int groupIndex, int row) {
		int color;
		if (groupIndex == 0) {
			color = model.getColorById(row, 34818);
		} else if (groupIndex == 1) {
			color = model.getColorById(row, 34818);
		} else {
			color = model.getColorById(row, 19);
		}
		return color;
	}

	/**
	 * Uses the list view's own expansion state instead of the isExpanded argument, and passes an
	 * item count of 0 to the base header helper.
	 */
	public View buildGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		boolean isGroupExpanded = listView.isGroupExpanded(groupPosition);
		int currentItemCount = 0;
		updateGroupViewWithTag(convertView, currentItemCount, groupPosition, isGroupExpanded, 0);
		bindItemView(convertView, groupPosition, isGroupExpanded);
		return convertView;
	}

	@Override
	public int OnNotifyProcess(String process) {
		return 0;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public void onActivity() {

	}

	@Override
	public boolean isExpandable() {
		return true;
	}

	/**
	 * True only while all three group clients exist, that is, after onPageResume matched a page id
	 * and before requestData cleared them.
	 */
	@Override
	public boolean isTabActive() {
		if (primaryRequest == null) {
			return false;
		}
		if (secondaryRequest == null) {
			return false;
		}
		if (tertiaryRequest == null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isMoreEnabled() {
		return true;
	}

	/**
	 * Only stores the value. It takes effect on the next sendRequests or openGroupFrame.
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}


	/**
	 * Cached in the row view's tag so recycled rows skip the findViewById lookups.
	 */
	public static class ItemViewHolder {
		public View dividerLine;
		public View backgroundView;
		public View spaceSplit;
		public TextView stockName;
		public HXUIDigitalTextView stockCode;
		public HXUIDigitalTextView price;
		public HXUIDigitalTextView risePercent;
		public TextView marketLogo;
	}

	/**
	 * Each group maps to one slot of dataModels, and a group's child count is that model's
	 * totalSize.
	 */
	public class ExpandableItemAdapter extends BaseExpandableListAdapter {

		/**
		 * Returns the group's whole model rather than a row object, or null when the model is
		 * missing or the position is at or past totalSize.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			HQDataModel model = dataModels[groupPosition];
			if (model == null || model.totalSize <= childPosition) {
				return null;
			}
			return model;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
			if (dataModels[groupPosition] == null) {
				return null;
			}
			ItemViewHolder viewHolder;
			// Inflates and caches the holder only for a fresh row; a recycled row reuses the
			// holder from its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.hq_listview_item, parent, false);
				viewHolder = new ItemViewHolder();
				viewHolder.backgroundView = convertView.findViewById(R.id.backid);
				viewHolder.stockName = (TextView) convertView.findViewById(R.id.stockname);
				viewHolder.stockCode = (HXUIDigitalTextView) convertView.findViewById(R.id.stockcode);
				viewHolder.price = (HXUIDigitalTextView) convertView.findViewById(R.id.price);
				viewHolder.risePercent = (HXUIDigitalTextView) convertView
						.findViewById(R.id.risepercent);
				viewHolder.dividerLine = convertView.findViewById(R.id.dividerline);
				viewHolder.spaceSplit = convertView.findViewById(R.id.space_split);
				viewHolder.marketLogo = (TextView) convertView.findViewById(R.id.stock_market_logo);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}

			HQDataModel model = dataModels[groupPosition];
			// Rows at or past totalSize skip binding. Only the content description below is set
			// for them.
			if (model != null && model.totalSize > childPosition) {
				// The first row hides its divider. The last row (totalSize - 1) shows the
				// spaceSplit gap in the global background color below the group.
				if (childPosition == 0) {
					viewHolder.dividerLine.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.dividerLine.setBackgroundColor(
							HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider));
					viewHolder.dividerLine.setVisibility(View.VISIBLE);
				}

				viewHolder.backgroundView.setBackgroundResource(
						ThemeManager.getDrawableRes(getContext(), R.drawable.hq_list_item_backgroud));
				if (childPosition == model.totalSize - 1) {
					viewHolder.spaceSplit.setBackgroundColor(
							ThemeManager.getColor(getContext(), R.color.global_bg));
					viewHolder.spaceSplit.setVisibility(View.VISIBLE);
				} else {
					viewHolder.spaceSplit.setVisibility(View.GONE);
				}

				viewHolder.backgroundView.setBackgroundResource(
						HXUIResHelper.getDrawableRes(getContext(), R.attr.hxui_drawable_selectable_bg));
				// Long values from id 55 are shortened through abbreviateName with a limit of 5.
				String stockName = HexinUtils.abbreviateName(model.getValueById(childPosition, 55), 5);
				viewHolder.stockName.setText(stockName);
				viewHolder.stockName.setTextColor(contentTextColor);
				viewHolder.stockCode.setText(model.getValueById(childPosition, 4));
				viewHolder.stockCode.setTextColor(subTextColor);

				if (tagType == 2) {
					TagTextViewHelper.setTagByFlag(getContext(), viewHolder.marketLogo, 2);
				} else if (tagType == 4) {
					TagTextViewHelper.setTagByFlag(getContext(), viewHolder.marketLogo, 4);
				} else if (tagType == 8) {
					TagTextViewHelper.setTagByFlag(getContext(), viewHolder.marketLogo, 8);
				} else {
					viewHolder.marketLogo.setVisibility(View.GONE);
				}

				String text = getChildText(model, groupPosition, childPosition);
				int color = getChildColor(model, groupPosition, childPosition);
				StringBuffer buffer = new StringBuffer();
				String displayText = text;

				// Only groups 0 and 1 pass their value through formatSignedValue; group 2 shows
				// the raw value of id 19.
				if (groupPosition == 0 || groupPosition == 1) {
					displayText = HexinUtils.formatSignedValue(text, buffer);
				}

				viewHolder.risePercent.setText(displayText);
				color = HexinUtils.transformColorForTheme(color, getContext());
				viewHolder.risePercent.setTextColor(color);

				viewHolder.price.setText(model.getValueById(childPosition, 10));
				color = HexinUtils.transformColorForTheme(model.getColorById(childPosition, 10),
						getContext());
				viewHolder.price.setTextColor(color);
			}

			// Uses RANK_TITLES row 0 for the group title together with the 0-based child position.
			convertView.setContentDescription(String.format(
					getContext().getString(R.string.label_list_description),
					XSBDataConstant.RANK_TITLES[0][groupPosition], childPosition));

			return convertView;
		}

		/**
		 * updateExpandState reads this count to size each expanded group's span in groupTypes.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			HQDataModel model = dataModels[groupPosition];
			if (model != null) {
				return model.totalSize;
			} else {
				return 0;
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			return dataModels[groupPosition];
		}

		@Override
		public int getGroupCount() {
			return dataModels.length;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Inflates hq_label_bar only when there is no recycled header. buildGroupView then fills
		 * it and rebinds the more-area click.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(R.layout.hq_label_bar, null);
			}
			return buildGroupView(groupPosition, isExpanded, view, parent);
		}

		/**
		 * Ids are plain positions, so they are not stable across data changes.
		 */
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
	}
}
