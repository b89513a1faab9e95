/*
 * Hosts the price header of a quote page: one retained root view that holds a time-sharing
 * headline, a K-line headline and a PriceHeadComponent, each given the shared ToolbarViewModel.
 * onViewCreated subscribes to the toolbar LiveData and forwards each update to the component.
 * onResume starts data dispatch, a K-line redraw observer and a head-price guide observer, and
 * onPause removes those observers and dismisses any shown guides. Because the root view survives
 * view recreation, onCreateView inflates it once and afterwards only detaches it from its old
 * parent.
 */
package com.evtanix.quotes.core.templatemodule.price;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.zonestat.bean.KlineSingleData;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.guide.QuoteDetailUserGuide;
import com.evtanix.quotes.core.guide.QuoteUserGuideViewModel;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.curve.KlineData;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

import java.util.Objects;

public final class PriceHeadFragment extends BaseQuoteFragment {
    public static final String TAG = "PriceHeadFragment";

    public View rootView;

    public PriceHeadComponent priceHeadComponent;

    public KLineTopView klineTopView;

    public QuoteDetailUserGuide userGuide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stockInfo = getStockInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchRemove();
        // Detaches the shared ToolbarViewModel from the retained component, if onCreateView
        // ran, since the component is only set there.
        if (priceHeadComponent != null) {
            priceHeadComponent.setToolbarViewModel(null);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        dispatchBackground();
        // The guide observer is removed by reference so guide requests are not handled while
        // paused. It is added back on resume.
        QuoteUserGuideViewModel.sharedOf(this).getShowHeadPriceLiveData().removeObserver(headPriceGuideObserver);
        // Each resume registers a new method-reference observer, so all of this owner's observers
        // are dropped here to keep them from piling up across pause/resume cycles.
        ToolbarViewModel.sharedOf(this).getViewInvalidate().removeObservers(getViewLifecycleOwner());
        // Dismisses any guide still on screen so it does not outlive the paused page.
        if (userGuide != null) {
            userGuide.dismissGuides();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchForeground();
        dispatchRequest();
        // The observers are added after the foreground and request dispatch. A newly active
        // observer receives the current LiveData value, so a guide request set while paused is
        // still shown on resume.
        ToolbarViewModel.sharedOf(this).getViewInvalidate().observe(getViewLifecycleOwner(), this::invalidateView);
        QuoteUserGuideViewModel.sharedOf(this).getShowHeadPriceLiveData().observe(getViewLifecycleOwner(), headPriceGuideObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarViewModel viewModel = ToolbarViewModel.sharedOf(this);
        // These observers are tied to the view lifecycle. They stop when the view is destroyed and
        // are added again each time onViewCreated runs, even though the root view itself is
        // reused.
        viewModel.getHangqingTypeLiveDatas().observe(getViewLifecycleOwner(), this::updateHangqingType);
        viewModel.getCurveHeadLiveDatas().observe(getViewLifecycleOwner(), this::updateCurveHeadText);
        viewModel.getKlineDataLiveDatas().observe(getViewLifecycleOwner(), this::updateKline);
        viewModel.getLiveStock().observe(getViewLifecycleOwner(), this::updateStock);
        viewModel.getZoneStatHeadInfo().observe(getViewLifecycleOwner(), this::updateZoneStartEnd);
        viewModel.getExtraParamDataLiveDatas().observe(getViewLifecycleOwner(), this::updateExtraKline);
        viewModel.getZoneStatSwitchLiveData().observe(getViewLifecycleOwner(), this::updateZoneStatSwitch);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On the first call this inflates the root and wires the headline views and the component.
        // setupView, dispatchPageFinishInflate and requestQuote run only then.
        if (Objects.isNull(rootView)) {
            rootView = inflater.inflate(R.layout.fragment_price_head, container, false);
            setupView(rootView);
            dispatchPageFinishInflate();
            requestQuote();
            TimeLineTopView fenshiView = rootView.findViewById(R.id.fenshi_headline_view);
            fenshiView.setViewModel(ToolbarViewModel.sharedOf(this));
            klineTopView = rootView.findViewById(R.id.kline_headline_view);
            klineTopView.setViewModel(ToolbarViewModel.sharedOf(this));
            priceHeadComponent = rootView.findViewById(R.id.fenshi_headview_component);
            priceHeadComponent.setToolbarViewModel(ToolbarViewModel.sharedOf(this));

        } else {
            // A reused root may still sit in the old container, and a view with a parent cannot be
            // added to another, so it is detached before being returned.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }

    private void updateStock(Stock stock) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateStockInfo(stock);
        }
    }

    private void updateHangqingType(int type) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateHangqingType(type);
        }
    }

    private void updateCurveHeadText(CurveHeadTextModel curveHeadTextModel) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateCurveHeadTextModel(curveHeadTextModel);
            // The same model, even a null one, goes to both the curve head and the zone-stat
            // display.
            priceHeadComponent.updateZoneStatDataModel(curveHeadTextModel);
        }
    }

    private void updateKline(KlineData data) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateKlineData(data);
            // As with the head text, each K-line update feeds both the K-line display and the zone
            // statistics.
            priceHeadComponent.updateZoneStatData(data);
        }
    }

    public final void updateZoneStartEnd(ZoneStatHeadInfo zoneStatHeadInfo) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateZoneStartEndData(zoneStatHeadInfo);
        }
    }

    public final void updateExtraKline(KlineSingleData data) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateExtraKlineData(data);
        }
    }

    private void updateZoneStatSwitch(boolean isOpen) {
        if (priceHeadComponent != null) {
            priceHeadComponent.updateZoneStatSwitch(isOpen);
        }
    }

    public final void invalidateView(@NonNull String type) {
        // Only the type string "KLineTopView" causes a redraw, and other values are ignored.
        // klineTopView is set in onCreateView, which runs before onResume registers this observer.
        if (type.equals("KLineTopView")) {
            klineTopView.invalidate();
        }
    }

    /**
     * Shows the guide on every emission, whatever the Boolean value, including false.
     */
    public Observer<Boolean> headPriceGuideObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            showHeadPriceUserGuide(rootView);
        }

        public final void showHeadPriceUserGuide(View view) {
            Logger.debug("showHeadPriceUserGuide start", new Object[0]);
            if (view == null) {
                Logger.debug("showHeadPriceUserGuide: view is null", new Object[0]);
                return;
            }

            // Creates the guide once and reuses it, and onPause dismisses guides through this same
            // reference.
            if (userGuide == null) {
                userGuide = new QuoteDetailUserGuide(view.getContext());
            }

            // Posted to the view so the check runs later on the UI thread, after this callback
            // returns. A null rootView only logs and returns.
            view.post(() -> userGuide.showHeadPriceGuideIfNeeded(view));
        }
    };
}
