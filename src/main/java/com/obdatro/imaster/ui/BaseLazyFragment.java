package com.obdatro.imaster.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment that binds its views once they exist ({@link #onBindView}) and loads its data only the
 * first time it is actually shown ({@link #initLazyView}): resumed, not hidden, and visible in its
 * pager.
 */
public class BaseLazyFragment extends BaseNormalFragment {

    private boolean viewCreated;
    protected boolean mInitialize;
    private Bundle savedState;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        savedState = savedInstanceState;
        onBindView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        mInitialize = false;
    }

    private void tryLazyInit() {
        if (mInitialize || !viewCreated || !isResumed() || isHidden() || !getUserVisibleHint()) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent != null && (parent.isHidden() || !parent.getUserVisibleHint())) {
            return;
        }
        mInitialize = true;
        initLazyView(savedState);
    }

    /** Called once the view exists, before any lazy loading. */
    protected void onBindView(@Nullable Bundle savedInstanceState) {
    }

    /** Called the first time the fragment is shown after its view was made. */
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
    }

    /** Posts an event on the app's event bus. */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Opens a fragment over the page that hosts this one. */
    protected void openFragment(SupportFragment fragment) {
        SupportFragment host = this;
        while (host.getParentFragment() instanceof SupportFragment) {
            host = (SupportFragment) host.getParentFragment();
        }
        host.start(fragment);
    }

    /** Puts a child fragment into a container of this fragment, replacing what was there. */
    protected void replaceLoadRootFragment(int containerId, SupportFragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /** The value, or the fallback when the value is null or empty (request parameters). */
    protected String has(String value, String fallback) {
        return value == null || value.length() == 0 ? fallback : value;
    }

    /** Same as has(value, fallback). */
    protected String $has(String value, String fallback) {
        return has(value, fallback);
    }
}
