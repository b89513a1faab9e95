/*
 * Checks that a stock change reported through StockInfoViewModel resets the order page's price
 * state in BaseTransactionViewModel. The test uses a minimal concrete subclass of
 * BaseTransactionViewModel. It attaches the view model to a hand-driven lifecycle owner and moves
 * it to resumed. It then sets decimals, price and the min/max limits, and finally changes the
 * stock code. The main looper is drained after each step, so posted work and LiveData deliveries
 * run before the asserts.
 */
package com.evtanix.component.wt.margintransaction.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository;
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection;
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionExtraParamForZDHK;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Margin order page: changing the stock clears the entered price and the shown limits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTransactionViewModelTest {

    /**
     * A lifecycle owner whose state the test drives directly through its registry, without an
     * activity.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Every abstract query and request is a no-op and the direction is fixed to BUY, so only the
     * base class's own state handling runs.
     */
    static class OrderViewModel extends BaseTransactionViewModel {
        OrderViewModel(StockInfoViewModel stocks) {
            // The repository is a dynamic proxy that answers every call with null.
            super(RuntimeEnvironment.getApplication(), stocks, (IDataRepository) Proxy.newProxyInstance(
                    IDataRepository.class.getClassLoader(), new Class<?>[]{IDataRepository.class},
                    (proxy, method, args) -> null));
        }

        @Override public void queryAvailableAmount(@NonNull StockInfo stockInfo, double price) { }
        @Override public void queryPriceLimit(@NonNull StockInfo stockInfo) { }
        @Override public void requestTransaction() { }
        @Override public void requestTransactionConfirm(boolean checkPriceLimit, TransactionExtraParamForZDHK p) { }
        @Override public void requestTransactionDirectly() { }
        @NonNull @Override public TransactionDirection getTransactionDirection() {
            return TransactionDirection.BUY;
        }
    }

    @Test
    public void stockChangeWithOtherDecimalsClearsPriceAndLimits() {
        StockInfoViewModel stocks = new StockInfoViewModel();
        OrderViewModel vm = new OrderViewModel(stocks);
        Owner page = new Owner();
        vm.attach(page);
        // The owner is resumed before any update because LiveData delivers only to observers whose
        // owner is at least started.
        page.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Runs the work and value deliveries posted to the main thread so far.
        shadowOf(Looper.getMainLooper()).idle();

        // The previous stock was priced to two decimals; the next one is priced to three.
        vm.updatePriceDecimals(2);
        // Price and both limits are set for the previous stock, and the stock change below must
        // wipe all three.
        vm.updatePrice("10.50");
        vm.updatePriceMinShow(9.45);
        vm.updatePriceMaxShow(11.55);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the name and code change here, yet decimals are expected to become 3, so the stock
        // change rather than the earlier updatePriceDecimals(2) decides them.
        stocks.updateStockCode("Next", "600001", TradeMarketType.UNDEFINE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(3), vm.getPriceDecimals().getValue());
        // The price is cleared to null rather than to empty text, while the limits show the
        // placeholder --.
        assertNull(vm.getPrice().getValue());
        assertEquals("--", vm.getPriceMinShow().getValue());
        assertEquals("--", vm.getPriceMaxShow().getValue());
    }
}
