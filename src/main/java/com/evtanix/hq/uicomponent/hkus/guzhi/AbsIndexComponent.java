/*
 * Horizontal strip of index cards with a sliding position indicator; subclasses supply the adapter
 * and the data request. onPageFinishInflate builds the RecyclerView, adapter and indicator, and
 * onForeground calls request(). receive() turns each table response into an HQDataModel and hands
 * it to the adapter on the UI thread. receive() uses the adapter and indicator fields that
 * initView() sets, so page inflation has to happen before the first response arrives.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.hq.uicomponent.view.SmoothScrollLinearLayoutManager;
import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

public abstract class AbsIndexComponent extends HXUILinearLayout implements IComponent, ITCPClient {
    /**
     * Cards per screen given to the indicator; this is the same count, 3, that
     * BaseIndexCardAdapter uses to size each card.
     */
    private static final int ZS_SHOW_COUNT_PER_SCREEN = 3;
    private BaseIndexCardAdapter mIndexCardAdapter;
    private SlidingIndicatorLayout mSlidingIndicatorContainer;

    public AbsIndexComponent(Context context) {
        super(context);
    }

    public AbsIndexComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsIndexComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    private void initView() {
        HqCustomRecyclerView recyclerView = findViewById(R.id.gz_index_container);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mIndexCardAdapter = getIndexCardAdapter(getContext());
        recyclerView.setAdapter(mIndexCardAdapter);
        // Adds an 8dp right gap after every card except the last, so the strip ends with no
        // trailing space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != mIndexCardAdapter.getItemCount() - 1) {
                    outRect.set(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8), 0);
                }
            }
        });
        mSlidingIndicatorContainer = findViewById(R.id.sliding_indicator);
        mSlidingIndicatorContainer.setShowCountPerScreen(ZS_SHOW_COUNT_PER_SCREEN);
        // The show count is set before bindView ties the indicator to the recycler's scrolling.
        mSlidingIndicatorContainer.bindView(recyclerView);
        mSlidingIndicatorContainer.initTheme();
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onForeground() {
        request();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        initView();
    }

    public abstract BaseIndexCardAdapter getIndexCardAdapter(Context context);

    public abstract void request();

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (!(stuffBaseStruct instanceof StuffTableStruct)) {
            return;
        }
        // Parsed against the index card field ids. A null result means nothing usable came back.
        HQDataModel hqDataModel = HQDataModel.parseStuffTableStruct((StuffTableStruct) stuffBaseStruct, HQProtocalDef.INDEX_CARD_DATA_IDS);
        if (null != hqDataModel) {
            // The adapter update and the indicator visibility are posted in one task, so the
            // indicator always matches the rows just shown.
            GlobalHandler.runOnUiThread(() -> {
                mIndexCardAdapter.updateGuzhiView(hqDataModel);
                // The indicator shows only when the cards overflow one screen of three: 4 rows
                // show it, 3 or fewer hide it.
                if (hqDataModel.rows > 3) {
                    mSlidingIndicatorContainer.setVisibility(VISIBLE);
                } else {
                    mSlidingIndicatorContainer.setVisibility(GONE);
                }
            });
        } else {
            // A response that does not parse hides the indicator but leaves the adapter's previous
            // cards in place.
            GlobalHandler.runOnUiThread(() -> mSlidingIndicatorContainer.setVisibility(GONE));
        }
    }
}
