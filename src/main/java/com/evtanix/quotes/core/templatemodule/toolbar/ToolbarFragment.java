/*
 * Shows the quote toolbar nav bar and keeps it in step with the shared ToolbarViewModel. Each time
 * the view is created, the fragment binds view-model live data to nav bar updates and wires the
 * animation label. It also pushes the label's stock list and selection back into the view model.
 * The current stock is saved into the instance-state bundle and written back into the view model
 * when the fragment is recreated. Pause, resume and view destruction are forwarded to the nav bar
 * and presenter.
 */
package com.evtanix.quotes.core.templatemodule.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.collect.Lists;
import com.evtanix.android.component.AnimationLabel;
import com.evtanix.android.component.AnimationLabelNaviBar;
import com.evtanix.android.component.hangqing.IStockTypePresenter;
import com.evtanix.android.component.hangqing.StockTypePresenterCmpl;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.QuoteDetailPageChangedViewModel;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;

import java.util.List;
import java.util.Objects;

public final class ToolbarFragment extends Fragment {
    public static final String TAG = "ToolbarFragment";

    public static final String SAVED_STOCK_KEY = "saved:stock";

    /**
     * Produces {text, colour as signed decimal}; for example, text "Open" with colour 0xFFFF0000
     * gives {"Open", "-65536"}.
     */
    public static String[] toQuoteArgs(final FocusTitle focusTitle) {
        return new String[] {
                focusTitle.getText(), String.valueOf(focusTitle.getColor()),
        };
    }

    /**
     * Kept after the view is destroyed, so onCreateView hands back the same inflated layout.
     */
    public View rootView;

    public final ToolbarViewModel getViewModel() {
        return ToolbarViewModel.sharedOf(this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Reads the stock written by onSaveInstanceState; a bundle without it throws instead
            // of leaving the view model without a stock.
            Stock stock = Objects.requireNonNull(savedInstanceState.getParcelable(SAVED_STOCK_KEY));

            getViewModel().setStock(stock);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getNaviBar().onRemove();
        // presenter is assigned only in initAnimationLabel, so it is null if no view was ever set
        // up.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getNaviBar().onBackground();
    }

    @Override
    public void onResume() {
        super.onResume();

        getNaviBar().onForeground();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets onCreate restore the same stock after the fragment is recreated.
        outState.putParcelable(SAVED_STOCK_KEY, getViewModel().getStock());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarViewModel viewModel = getViewModel();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again on the next onViewCreated without piling up.
        viewModel.getLiveStock().observe(viewLifecycleOwner,
                stock -> getNaviBar().setStockInfo(Quotes.toBasicStockInfo(stock), true));
        viewModel.getLiveQuotationText().observe(viewLifecycleOwner,
                text -> getNaviBar().notifyZuiXinJiaChaned(text));
        viewModel.getLiveQuotationTextChange().observe(viewLifecycleOwner,
                priceUpDownInfo -> getNaviBar().notifyZhangDieChanged(priceUpDownInfo));
        viewModel.getLiveQuotationEnabled().observe(viewLifecycleOwner,
                isEnabled -> getNaviBar().notifyScrollStatusChanged(isEnabled));
        viewModel.getLiveFocusTitle().observe(viewLifecycleOwner,
                focusTitle -> getNaviBar().notifyCursorFollowChanged(focusTitle.isEnabled(),
                        toQuoteArgs(focusTitle)));
        viewModel.getHangqingTypeLiveDatas().observe(getViewLifecycleOwner(),
                hangqingType -> getNaviBar().setHangqingType(hangqingType));
        viewModel.getNotifyAnimationLabelInit().observe(getViewLifecycleOwner(), eqBasicStockInfo -> {
            getNaviBar().setQuoteStock(eqBasicStockInfo);
            getNaviBar().notifyAnimationLabelInit();
        });

        // Runs here because it needs the view through requireView, after the observers are in
        // place.
        initAnimationLabel();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The inflated view is reused; detach it from its old parent before returning it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.quote_tool_bar, container, false);
        } else {
            ViewParent viewParent = rootView.getParent();
            // The instanceof check also skips the removal when the view has no parent.
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }

    public final AnimationLabelNaviBar getNaviBar() {
        // Looked up on every call; requireView throws IllegalStateException when there is no view.
        return requireView().findViewById(R.id.quote_tool_bar);
    }

    public AnimationLabel animationLabel;
    public IStockTypePresenter presenter;

    /**
     * Each view creation makes a new presenter and replaces the stored reference, which
     * onDestroyView later destroys.
     */
    public final void initAnimationLabel() {
        animationLabel = requireView().findViewById(R.id.navi_animation_label);
        animationLabel.setOnStockInfosChangedListener(this::onStockInfosChanged);
        animationLabel.setOnSelectedStockChangedListener(this::onStockSelected);

        StockTypePresenterCmpl stockTypePresenter = new StockTypePresenterCmpl(animationLabel);
        presenter = stockTypePresenter;
        animationLabel.setStockTypePresenter(stockTypePresenter);

        getNaviBar().setInQuote();
    }

    public final void onStockSelected(final EQBasicStockInfo stockInfo, boolean click) {
        // Only user clicks notify the page-changed view model; a programmatic selection just
        // updates the stock.
        if (click) {
            QuoteDetailPageChangedViewModel.sharedOf(this).changeStockByClick();
        }
        getViewModel().setStock(Quotes.toStock(stockInfo));
    }

    public final void onStockInfosChanged(final List<EQBasicStockInfo> stockInfos) {
        // No fragment manager means the fragment is not attached, so the update is logged and
        // dropped.
        if (getFragmentManager() == null) {
            Logger.b(TAG).b("setStocks getFragmentManager is null");
            return;
        }
        List<Stock> stockList = Quotes.mapList(stockInfos, Quotes::toStock);

        ToolbarViewModel viewModel = getViewModel();
        // An empty list is replaced by a one-element list of the current stock; for example, if
        // the label reports nothing while showing stock A, the stocks become [A].
        viewModel.setStocks(stockList.isEmpty() ? Lists.newArrayList(viewModel.getStock())
                : stockList);

        // animationLabel is null until initAnimationLabel has run.
        if (animationLabel != null) {
            animationLabel.setQuoteStockAndUpdateUI(viewModel.getStock());
        }
    }
}
