/*
 * Pager adapter that builds each page from an AbstractTab list. It wraps page fragments in
 * FragmentStub and gives the pager PageHolder objects that pair a page with its tab; only the
 * current fragment is resumed. Tabs are saved with the pager state. After restoreState,
 * pendingActions stays non-null until the next finishUpdate; in that window runOrQueue defers
 * actions and setTabs throws. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged
 * rebuilds every page.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evtanix.quotes.core.FragmentStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

public final class ChartsAdapter extends FragmentStatePagerAdapter {
    public static final String KEY_SUPER_STATE = "saved:superState";
    public static final String KEY_TABS = "saved:tabs";
    public static final String TAG = "ChartsAdapter";
    /**
     * Null means state is restored, including before any restore. Only restoreState creates the
     * queue, and finishUpdate drains it.
     */
    @Nullable
    public Queue<Runnable> pendingActions;
    @Nullable
    public Object primaryItem;
    public final FragmentManager fragmentManager;
    public final Fragment host;
    public final List<AbstractTab> tabs = new ArrayList<>();

    public ChartsAdapter(Fragment host) {
        super(host.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;

        fragmentManager = host.getChildFragmentManager();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The pager holds PageHolder objects from instantiateItem, so each is unwrapped before
        // reaching the superclass.
        super.destroyItem(container, position, unwrap((PageHolder) object));
    }

    public void runOrQueue(final Runnable action) {
        if (isStateRestored()) {
            action.run();
        } else {
            pendingActions.add(action);
        }
    }

    public List<AbstractTab> getTabs() {
        return Collections.unmodifiableList(tabs);
    }

    public void removeLastTab() {
        // For example, with 6 tabs this removes the sixth; with 5 or fewer nothing changes.
        if (hasRemovableTab()) {
            final List<AbstractTab> list = this.tabs;
            list.remove(list.size() - 1);
            notifyDataSetChanged();
        }
    }

    public boolean hasRemovableTab() {
        return getCount() > 5;
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        super.finishUpdate(container);

        // Stubs hosted in this pager's container attach their real fragment now if resumed,
        // otherwise lazily; only the current page is resumed.
        for (final Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == container.getId() && fragment instanceof FragmentStub) {
                FragmentStub stub = (FragmentStub) fragment;
                if (stub.isResumed()) {
                    stub.attachFragmentNow();
                } else {
                    stub.attachFragmentLazily();
                }
            }
        }

        if (pendingActions != null) {
            // The field is cleared before running, so queued actions see the state as restored and
            // run directly instead of requeueing.
            Queue<Runnable> actions = pendingActions;
            pendingActions = null;
            while (!actions.isEmpty()) {
                Runnable action = actions.poll();
                if (action != null) {
                    action.run();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(final int position) {
        final AbstractTab tab = this.tabs.get(position);
        // The host fragment must implement IChartDataSource, or the cast throws.
        return FragmentStub.wrap(tab.createFragment((IChartDataSource) host, position));
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return tabs.get(position).getTitle();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.saveState());
        // Tabs go into a Parcelable list, so AbstractTab must be Parcelable to be saved and
        // restored.
        bundle.putParcelableArrayList(KEY_TABS, new ArrayList<>(tabs));
        return bundle;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        super.restoreState(bundle.getParcelable(KEY_SUPER_STATE), loader);
        // The queue marks state as not yet restored until finishUpdate, even though the saved tabs
        // are applied right below.
        pendingActions = new LinkedList<>();
        final ArrayList<AbstractTab> savedTabs = bundle.getParcelableArrayList(KEY_TABS);
        // State without the tabs key fails here rather than leaving the list empty.
        Objects.requireNonNull(savedTabs);
        setTabsInternal(savedTabs);
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        //需要留意getItemPosition接口响应机制
        final Object item = super.instantiateItem(container, position);
        // Pairs the superclass item with its tab; every override that receives the object back
        // unwraps it first.
        return new PageHolder(item, tabs.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, unwrap((PageHolder) object));
    }

    @Nullable
    public Object getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        // Null is passed through unchanged; otherwise the unwrapped fragment is both stored and
        // given to the superclass.
        final Object wrapped = object == null ? null : unwrap((PageHolder) object);
        primaryItem = wrapped;
        super.setPrimaryItem(container, position, wrapped);
    }

    @MainThread
    public void setTabs(List<AbstractTab> tabList) {
        if (!isStateRestored()) {
            throw new IllegalStateException("State of " + this + " is not restored yet.");
        }

        setTabsInternal(tabList);
    }

    @MainThread
    public final void setTabsInternal(List<AbstractTab> tabList) {
        // An equal list is skipped, so setting the same tabs again does not rebuild the pages.
        if (this.tabs.equals(tabList)) {
            return;
        }
        tabs.clear();
        tabs.addAll(tabList);
        notifyDataSetChanged();
    }

    public boolean isStateRestored() {
        return pendingActions == null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    private static Object unwrap(PageHolder holder) {
        return holder.getPageObject();
    }

    public static final class PageHolder {
        public final Object pageObject;
        public final AbstractTab tab;

        public PageHolder(final Object superItem, final AbstractTab tab) {
            this.pageObject = superItem;
            this.tab = tab;
        }


        public final Object getPageObject() {
            return this.pageObject;
        }

        public final AbstractTab getTab() {
            return this.tab;
        }
    }
}
