/*
 * Shows up to three rows, each filled by a separate server request tied to one cached relation. On
 * inflate it binds its child views, applies the theme and registers itself as a listener of the
 * shared data manager. Expanding the section through a click calls sendRequest, and the manager
 * then calls notifyEtfBankuaiRequest, which has one requester per row fetch a single row for
 * relation index 0, 1 or 2. Each reply is parsed with requestFields and posted through
 * GlobalHandler to the matching item, while collapsing removes the row requests. The expanded flag
 * drives both what is visible and whether a click sends or removes requests.
 */
package com.evtanix.hq.ui.controller.us.meigu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.CommonBrowserEnity;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class MeiGuETFBanKuaiLayout extends LinearLayout implements EtfBankuaiDataManager.EtfBankuaiRequesetListener, View.OnClickListener {
    /**
     * Starts true and is flipped only by clicks on expandLayout; the setExpand(false) call during
     * inflate only skips sending, so the section first appears expanded.
     */
    public boolean expanded = true;
    public MeiGuETFBankuaiItem[] items;
    /**
     * Sizes both items and requesters; bindViews fills exactly indices 0 to 2, so a change here
     * must match the layout ids.
     */
    public static final int ITEM_STEP = 3;
    public ImageView expandFlag;
    public ImageView moreFlag;
    public TextView moreText;
    public LinearLayout moreLayout;
    public ImageView explainButton;
    public LinearLayout bankuaiContainer;
    public RelativeLayout expandLayout;
    public MeiGuEtfBankuaiRequester[] requesters;
    /**
     * Passed as the row count to buildRequestContent, so each row request asks for one row.
     */
    public static final int ITEM_LIMIT = 1;
    /**
     * The same array is passed to parseStuffTableStruct for every row reply; MeiGuETFBankuaiItem
     * reads values 0 to 2 and colors 1 and 2 of the first row.
     */
    public static final int[] requestFields = new int[]{
            55,
            10,
            34818,//查询涨幅值
            4,
            34338
    };

    public MeiGuETFBanKuaiLayout(Context context) {
        super(context);
        // The items array is allocated in every constructor because bindViews writes into it
        // without checking.
        items = new MeiGuETFBankuaiItem[ITEM_STEP];
    }

    public MeiGuETFBanKuaiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new MeiGuETFBankuaiItem[ITEM_STEP];
    }

    public MeiGuETFBanKuaiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new MeiGuETFBankuaiItem[ITEM_STEP];
    }

    private void bindClickListeners() {
        expandLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        explainButton.setOnClickListener(this);
    }

    /**
     * Must run before initTheme and setExpand, which use these views directly.
     */
    public final void bindViews() {
        expandFlag = findViewById(R.id.expand_flag);
        moreFlag = findViewById(R.id.more_flag);
        explainButton = findViewById(R.id.etf_explain);
        moreText = findViewById(R.id.more_text);
        bankuaiContainer = findViewById(R.id.bankuai_layout);
        expandLayout = findViewById(R.id.expand_layout);
        moreLayout = findViewById(R.id.more_layout);
        items[0] = findViewById(R.id.bankuai_first);
        items[1] = findViewById(R.id.bankuai_second);
        items[2] = findViewById(R.id.bankuai_third);
    }

    public final void openIntroduce() {
        String url = Utils.getContext().getString(R.string.etf_introduce);
        String title = getResources().getString(R.string.labelbar_etf_introduce_tips);
        EQAction tabAction = new EQGotoFrameAction(1, 2804);
        CommonBrowserEnity temp = new CommonBrowserEnity();
        temp.title = title;
        temp.url = url;
        tabAction.setParam(new EQGotoParam(19, temp));
        HqCoreUtils.gotoAction(tabAction);
    }

    public final void openMore() {
        HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_17");
        HqCoreUtils.gotoAction(new EQGotoFrameAction(
                1,
                2294
        ));
    }

    @Override
    public void notifyEtfBankuaiRequest() {
        requestAllItems();
        RequestUtils.sendBackgroundRequest(true);
    }

    @Override
    public void onFinishInflate() {
        // Views are bound before the click listeners, theme and expand state touch them; passing
        // false to setExpand only draws the current state and sends nothing.
        super.onFinishInflate();
        bindViews();
        bindClickListeners();
        initTheme();
        setExpand(false);
        EtfBankuaiDataManager.getInstance().addListener(this);
    }

    public void sendRequest(boolean isVisible) {
        // When data is cached, this call may notify this layout synchronously, which sends the row
        // requests before returning.
        EtfBankuaiDataManager.getInstance().requestData(2371, EtfBankuaiDataManager.TYPE_NORMAL);
        if (isVisible) {
            RequestUtils.sendBackgroundRequest(true);
        }
    }

    public void setBankuaiItemData(HQDataModel data, int position) {
        MeiGuETFBankuaiItem bankuai = items[position];
        if (bankuai != null) {
            bankuai.setData(data, position);
        }
    }

    private void setExpand(boolean send) {
        if (expanded) {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.hangqing_label_grey_expand));
            moreFlag.setVisibility(VISIBLE);
            moreText.setVisibility(VISIBLE);
            bankuaiContainer.setVisibility(VISIBLE);
        } else {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.hangqing_label_grey_close));
            moreFlag.setVisibility(GONE);
            moreText.setVisibility(GONE);
            bankuaiContainer.setVisibility(GONE);
        }
        // With send true, the visible state also controls network work: expanding sends the
        // requests and collapsing removes them.
        if (send) {
            if (expanded) {
                sendRequest(true);
            } else {
                removeRequest();
            }
        }
    }

    public boolean isExpand() {
        return expanded;
    }

    public void initTheme() {
        if (expanded) {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_expand));
        } else {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_close));
        }
        // Relies on bindViews having filled all three items.
        items[0].initTheme();
        items[1].initTheme();
        items[2].initTheme();
    }

    public void removeRequest() {
        // Uses each requester's latest requestId; nothing happens before the first
        // requestAllItems.
        if (requesters != null) {
            for (MeiGuEtfBankuaiRequester requster : requesters) {
                RequestUtils.removeRequest(2371, 1360, requster.requestId);
            }
        }
    }

    public final void requestAllItems() {
        // Requesters are created once and reused, so each call registers the same three objects
        // again and overwrites their requestId.
        if (requesters == null) {
            requesters = new MeiGuEtfBankuaiRequester[ITEM_STEP];
            for (int i = 0; i < requesters.length; i++) {
                requesters[i] = new MeiGuEtfBankuaiRequester(i);
            }
        }
        for (MeiGuEtfBankuaiRequester requester : requesters) {
            requester.request();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == expandLayout) {
            // The flag is flipped first so setExpand draws and sends or removes according to the
            // new state.
            expanded = !expanded;
            setExpand(true);
        } else if (v == moreLayout) {
            openMore();
        } else if (v == explainButton) {
            openIntroduce();
        }
    }

    public static int[] getRequestFields() {
        return requestFields;
    }

    /**
     * Fetches the row for one item index; its requestId is replaced on every request call.
     */
    public class MeiGuEtfBankuaiRequester implements NetWorkClinet {
        public int requestId;
        public final int itemIndex;

        public MeiGuEtfBankuaiRequester(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        @Override
        public void request() {
            try {
                requestId = QueueManagement.getInstance().registerClient(this);
            } catch (QueueFullException e) {
                Logger.e(e);
            }
            // The content is null when the manager holds fewer relations than itemIndex plus one.
            RequestUtils.sendRequest(2371, 1360, requestId, EtfBankuaiDataManager.getInstance().buildRequestContent(itemIndex, ITEM_LIMIT));
        }

        @Override
        public void receive(StuffBaseStruct struct) {

            // Replies that are not tables are ignored, but the client is still removed from the
            // queue below.
            if (struct instanceof StuffTableStruct) {
                StuffTableStruct stuffTableStruct = (StuffTableStruct) struct;
                HQDataModel model = HQDataModel.parseStuffTableStruct(stuffTableStruct, getRequestFields());
                // The view update is posted through GlobalHandler rather than done inline in
                // receive.
                GlobalHandler.post(() -> setBankuaiItemData(model, itemIndex));
            }
            QueueManagement.getInstance().removeClient(this);
        }
    }
}
