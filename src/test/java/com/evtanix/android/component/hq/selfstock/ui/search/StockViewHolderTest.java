/*
 * Checks that the search row's add/remove button calls the matching helper method. tap() builds a
 * dynamic proxy of IInternalSelfStockHelper that records each call as its method name and argument
 * count. It plants the proxy by reflection into the tempHelperRef and commonHelperRef
 * soft-reference fields, binds a holder and clicks the button. cacheHelper saves each field's
 * previous value in the static cached list. restoreHelpers writes those values back after every
 * test, so the proxy does not stay in place for later tests.
 */
package com.evtanix.android.component.hq.selfstock.ui.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockSearchStockItemBinding;
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.Debouncer;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search result rows: the button removes a stock the target group holds and adds one it lacks. */
@RunWith(RobolectricTestRunner.class)
public class StockViewHolderTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty call log.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * This list is static so the saved values survive until restoreHelpers runs. Each entry holds
     * a Field and that field's previous value.
     */
    private static final List<Object[]> cached = new ArrayList<>();

    /** Gives the soft caches back their values, so later tests reach the real helpers. */
    @After
    public void restoreHelpers() throws Exception {
        for (Object[] entry : cached) {
            Field f = (Field) entry[0];
            // A static field is written with a null receiver, and an instance field is written on
            // the Companion object.
            f.set(Modifier.isStatic(f.getModifiers()) ? null : IInternalSelfStockHelper.Companion, entry[1]);
        }
        // Clearing the list stops one test's saved values from being written back again after a
        // later test.
        cached.clear();
    }

    @Test
    public void tapOnStockInGroupRemovesIt() throws Exception {
        // The expected entry means removeSelfStock was called once, with six arguments.
        assertEquals(Collections.singletonList("removeSelfStock/6"), tap(true));
    }

    @Test
    public void tapOnStockNotInGroupAddsIt() throws Exception {
        assertEquals(Collections.singletonList("addSelfStock/6"), tap(false));
    }

    private List<String> tap(boolean inGroup) throws Exception {
        Object helper = Proxy.newProxyInstance(IInternalSelfStockHelper.class.getClassLoader(),
                new Class<?>[]{IInternalSelfStockHelper.class}, (proxy, method, args) -> {
                    // args is null for a method with no parameters, and that case is recorded as
                    // 0.
                    calls.add(method.getName() + "/" + (args == null ? 0 : args.length));
                    // Every call returns null. A proxy handler that returns null for a primitive
                    // return type throws NullPointerException.
                    return null;
                });
        // Both fields hold the proxy, so whichever one the click reaches records the call.
        cacheHelper("tempHelperRef", helper);
        cacheHelper("commonHelperRef", helper);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HxHqSelfstockSearchStockItemBinding binding = HxHqSelfstockSearchStockItemBinding.inflate(
                LayoutInflater.from(activity), new FrameLayout(activity), false);
        StockViewHolder holder = new StockViewHolder(binding);
        // inGroup picks the expected call: true leads to removeSelfStock and false to
        // addSelfStock, as the two tests assert. The empty string and 2 are passed unchanged.
        holder.bind(new EQBasicStockInfo("浦发银行", "600000", "17"), inGroup, "", 2);
        // The debouncer is switched on explicitly, so the single click below runs through the
        // debounced path.
        Debouncer.INSTANCE.setEnabled(true);

        binding.tvOptionSelfstockBtn.performClick();
        return calls;
    }

    /** Puts the helper into the companion's soft cache that getSelfStockHelper reads. */
    private static void cacheHelper(String name, Object helper) throws Exception {
        // The field may be declared on the Companion class, or as a static on the interface
        // itself. Each class is tried in turn.
        for (Class<?> c : new Class<?>[]{IInternalSelfStockHelper.Companion.class, IInternalSelfStockHelper.class}) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                Object owner = Modifier.isStatic(f.getModifiers()) ? null : IInternalSelfStockHelper.Companion;
                // The old value is saved before it is overwritten, so that restoreHelpers can
                // write it back.
                cached.add(new Object[]{f, f.get(owner)});
                f.set(Modifier.isStatic(f.getModifiers()) ? null : IInternalSelfStockHelper.Companion,
                        new SoftReference<>(helper));
                return;
            } catch (NoSuchFieldException ignored) {
                // try the next class
            }
        }
        // If neither class declares the field, the test fails here instead of running against the
        // real helper.
        throw new NoSuchFieldException(name);
    }
}
