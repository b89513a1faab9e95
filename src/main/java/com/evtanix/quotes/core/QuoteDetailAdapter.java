/*
 * Feeds a ViewPager with one page per stock and, when there are two or more stocks, repeats the
 * list 200 times so the user can swipe round in a loop, mapping virtual page positions back to
 * list indexes by modulo. getItem builds a content fragment for the real index and wraps it in a
 * FragmentStub. finishUpdate then tells each stub in this pager's container to attach its content
 * at once if resumed, or lazily otherwise. After restoreState the adapter is not ready, so tasks
 * passed to runWhenReady wait in a queue until the next finishUpdate runs them in order.
 */
package com.evtanix.quotes.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

/**
 * 行情详情ViewPager的Adapter。通过虚拟位置实现循环滑动，每个页面由{@link FragmentStub}包装。
 */
@SuppressWarnings({ "unused", "RedundantSuppression" })
public final class QuoteDetailAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "QuoteDetailAdapter";

    public static final String KEY_SUPER_STATE = "saved:superState";
    public static final String KEY_STOCKS = "saved:stocks";
    public static final String KEY_EXCHANGE_INFO = "saved:exchangeInfo";

    // Kept so finishUpdate can list the pager's fragments, including the FragmentStub wrappers.
    public final FragmentManager fragmentManager;
    // Null means ready. restoreState sets an empty queue, and finishUpdate nulls it before
    // draining, so a task that calls runWhenReady during the drain runs at once.
    public Queue<Runnable> pendingTasks;

    // Starts empty, which gives a count of zero; setStocks replaces it with an unmodifiable copy.
    public List<Stock> stocks = Collections.emptyList();
    public ParcelableEQParam extraParam;

    public EQBasicStockInfo currentStockInfo;

    public QuoteDetailAdapter(FragmentManager fm) {
        // With this behaviour only the current page's fragment reaches RESUMED, which is the state
        // finishUpdate checks to attach a stub immediately.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
    }

    public int getInfinitePosition(final int position) {
        // 以getCount()的一半为锚点，求对应的虚拟位置。
        return getNearestPosition(position, getCount() / 2);
    }

    public int getRealPosition(final int infinitePosition) {
        // Math.max keeps the divisor at 1 for an empty list; with 3 stocks, virtual position 301
        // maps to index 1.
        return infinitePosition % Math.max(stocks.size(), 1);
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        super.finishUpdate(container);
        final FragmentManager fm = fragmentManager;
        for (final Fragment fragment : fm.getFragments()) {
            // Only fragments hosted in this pager's container are pages of this adapter.
            if (fragment.getId() != container.getId()) {
                continue;
            }
            if (fragment instanceof FragmentStub) {
                FragmentStub stub = (FragmentStub) fragment;
                if (stub.isResumed()) {
                    stub.attachFragmentNow();
                } else {
                    stub.attachFragmentLazily();
                }
            }
        }
        final Queue<Runnable> tasks = pendingTasks;
        if (tasks != null) {
            pendingTasks = null;
            while (!tasks.isEmpty()) {
                final Runnable task = tasks.poll();
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    // 增大虚拟位置仅在 stocks.size() > 1 时才有效
    @Override
    public int getCount() {
        final int size = stocks.size();
        // For example, 3 stocks give 600 pages, while 0 or 1 stock gives 0 or 1 page and no
        // looping.
        return size > 1 ? size * 200 : size;
    }

    @Override
    public Fragment getItem(final int position) {
        final int itemRealPos = getRealPosition(position);
        // The real index goes in as itemPosition and the virtual position as itemRealPos,
        // following createContentFragment's parameter order.
        final Fragment actualFragment = createContentFragment(itemRealPos, position);
        return FragmentStub.wrap(actualFragment);
    }

    public final Fragment createContentFragment(int itemPosition, int itemRealPos) {
        Stock curStock = getStock(itemPosition);

        QuoteContentFragment.Builder builder = QuoteContentFragment.builder();
        Fragment actualFragment;
        // The cached info is handed on only when its key matches this page's stock; names are not
        // compared.
        if (currentStockInfo != null && curStock.isSame(Quotes.toStock(currentStockInfo))) {
            actualFragment = builder.setStock(curStock)
                    .setEqStockInfo(currentStockInfo)
                    .setItemPositions(itemPosition, itemRealPos)
                    .setLegacyParam(extraParam)
                    .build();
        } else {
            actualFragment = builder.setStock(curStock)
                    .setItemPositions(itemPosition, itemRealPos)
                    .setLegacyParam(extraParam)
                    .build();
        }

        return actualFragment;
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {
        if (state == null) {
            return;
        }
        // The cast relies on the state coming from saveState, which returns a Bundle.
        final Bundle bundle = (Bundle) state;
        final Parcelable superState = bundle.getParcelable(KEY_SUPER_STATE);
        super.restoreState(superState, loader);
        // Marks the adapter not ready, so runWhenReady queues until the next finishUpdate.
        pendingTasks = new LinkedList<>();
        // Throws if the bundle has no stock list.
        final List<Stock> stocks =
                Objects.requireNonNull(bundle.getParcelableArrayList(KEY_STOCKS));
        setStocks(stocks);
    }

    @Override
    public Parcelable saveState() {
        final Bundle bundle = new Bundle();
        final Parcelable superState = super.saveState();
        // 清空父类保存的Fragment状态，只保留 "states" 键。
        if (superState instanceof Bundle) {
            ((Bundle) superState).putParcelableArray("states", null);
        }
        bundle.putParcelable(KEY_SUPER_STATE, superState);
        // Copied into an ArrayList because putParcelableArrayList takes that type.
        bundle.putParcelableArrayList(KEY_STOCKS, new ArrayList<>(this.stocks));
        return bundle;
    }

    /*
     * 返回与position对应同一只股票、且不小于 anchor - 1 的最小虚拟位置。
     */
    public int getNearestPosition(final int position, final int anchor) {
        final int m = stocks.size();
        final int n = getCount();
        // Holds for 0 or 1 stock, where there is no looping.
        if (m == n) { // 非无限循环时，Position就是正确位置
            return position;
        }
        // 1. anchor超出有效范围时，改用默认锚点重新计算
        if (anchor < m || anchor > n - m) {
            // With m >= 2 the default anchor n/2 = 100m lies inside [m, n-m], so this redirect
            // recurses only once.
            return getInfinitePosition(position);
        }
        // 2. 当前位置为Anchor可以直接返回结果
        if (position == anchor) {
            return position;
        }
        // 3. 求满足条件的最小结果
        int i = 0;
        // Steps by whole lists so the result keeps the same index modulo m. With m=3, anchor=300
        // and position=1, the loop stops at i=300 and returns 301; a position already at or above
        // anchor-1 comes back unchanged.
        while (position + 1 + i < anchor) {
            i += m;
        }
        return position + i;
    }

    public void setStocks(final List<Stock> stocks) {
        // List.equals compares with Stock.equals element by element, so a renamed stock counts as
        // a change and triggers a refresh.
        if (this.stocks.equals(stocks)) {
            return;
        }
        Log.d(TAG, "Set stocks: " + stocks);
        // Copying keeps later edits to the caller's list from reaching the adapter.
        this.stocks = Collections.unmodifiableList(new ArrayList<>(stocks));
        notifyDataSetChanged();
    }

    public Stock getStock(final int itemPosition) {
        // Throws IndexOutOfBoundsException outside the list, so callers must pass real indexes.
        return stocks.get(itemPosition);
    }

    public void runWhenReady(final Runnable runnable) {
        // Runs synchronously on the caller's thread when ready; otherwise tasks are queued in call
        // order.
        if (isReady()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    public void setExtraParam(ParcelableEQParam extraParam) {
        this.extraParam = extraParam;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        currentStockInfo = stockInfo;
    }

    public boolean isReady() {
        return pendingTasks == null;
    }
}
