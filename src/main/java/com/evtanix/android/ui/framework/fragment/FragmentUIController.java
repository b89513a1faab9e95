/*
 * Page controller whose content is a Fragment. onCreateView finds or instantiates the fragment,
 * passes the page param as arguments, adds it without a container and returns its view. The add
 * goes through the holder fragment's child manager or, failing that, the activity's manager. The
 * page lifecycle then caps the fragment at STARTED or RESUMED and removes it in onRemove. Each
 * foreground delivers a param carrying an Integer requestCode to onActivityResult through
 * UIResultLifecycleObserver and UIResultObserver, once the fragment's view lifecycle is ready.
 */
package com.evtanix.android.ui.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtanix.android.ui.CompatPage;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.Map;

/**
 * 承载Fragment的UIController。
 */
public class FragmentUIController extends CompatPage {

    /**
     * Same value as the key in FragmentContainerComponent, so params written by either class can
     * be read back by both.
     */
    public static final String LEGACY_PARAM_KEY = "extra:legacy_param";
    /**
     * Extra 中通过 fragmentName 指定 Fragment 的确定名称。
     */
    public static final String FRAGMENT_NAME_KEY = "fragmentName";

    /**
     * Set by onCreateView and cleared by onRemove; the lifecycle methods and result delivery do
     * nothing while it is null.
     */
    public Fragment fragment = null;

    /**
     * Hook that returns null here, so onCreateView falls back to the fragmentName extra unless a
     * subclass supplies a fragment.
     */
    public Fragment findFragment(FragmentManager manager) {
        return null;
    }

    @Override
    public View onCreateView(
        HXUIManager manager,
        EQPageNode pageNode,
        HXIntent intent,
        HXUIController ownerPage
    ) {
        // A holder fragment takes precedence, and its child manager nests the new fragment under
        // it. Only when there is no holder fragment is the activity used, and it must be a
        // FragmentActivity.
        Fragment context = manager.getHolderFragment();
        FragmentManager fm;
        Context ctx;
        if (context != null) {
            ctx = context.requireContext();
            fm = context.getChildFragmentManager();
        } else {
            ctx = manager.getHolderActivity();
            if (ctx instanceof FragmentActivity) {
                fm = ((FragmentActivity) ctx).getSupportFragmentManager();
            } else {
                throw new UnsupportedOperationException("Must use FragmentUIController in a FragmentActivity.");
            }
        }
        Fragment fragment = findFragment(fm);
        if (fragment == null) {
            String fragmentClass = pageNode.getExtra(FRAGMENT_NAME_KEY);
            if (fragmentClass != null) {
                fragment = fm.getFragmentFactory().instantiate(ctx.getClassLoader(), fragmentClass);
            }
        }
        // With neither a hook result nor a fragmentName extra there is no fragment, and the page
        // gets a null view.
        if (fragment == null) {
            return null;
        }
        // 参数传递
        Bundle bundle = new Bundle();
        if (getIntent().getParam() != null) {
            writeParam(bundle, getIntent().getParam());
        }
        fragment.setArguments(bundle);

        // Added with no container id, so the manager places the view nowhere and the page hosts
        // the returned view itself. The commit runs before returning, so getView below reflects
        // the add.
        fm.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();

        this.fragment = fragment;
        return fragment.getView();
    }

    @Override
    public void onCreate() {
        try {
            // setState runs before the transaction, so the page state still advances when the
            // fragment update throws and is only logged.
            setState(1);
            Fragment fragment = getFragment();
            if (fragment != null) {
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    // Caps the fragment at STARTED right after creation so it is not resumed
                    // before onForeground.
                    fm.beginTransaction()
                        .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                        .commitNowAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            logError(e);
        }
    }

    @Override
    public void onForeground() {
        try {
            setState(2);
            Fragment fragment = getFragment();
            if (fragment != null) {
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    fm.beginTransaction()
                            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                            .commitNowAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            logError(e);
        }
        // Runs after the cap is raised, on every foreground. A param with an Integer requestCode
        // is therefore delivered again each time the page comes back to the foreground.
        EQParam param = getIntent().getParam();
        if (param != null) {
            deliverResult(param);
        }
    }

    @Override
    public void onBackground() {
        try {
            setState(3);
            Fragment fragment = getFragment();
            if (fragment != null) {
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    // Drops the cap back to STARTED, pausing the fragment while keeping its view.
                    fm.beginTransaction()
                            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                            .commitNowAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            logError(e);
        }
    }

    @Override
    public void onRemove() {
        try {
            setState(4);
            Fragment fragment = getFragment();
            if (fragment != null) {
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    // The removal commits asynchronously, and the field below is cleared in either
                    // case, even when the transaction threw.
                    fm.beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            logError(e);
        }
        fragment = null;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Same wrapping as FragmentContainerComponent.writeToBundle: portraitPeriod is copied into the
     * wrapper's extra map when both exist.
     */
    public static void writeParam(final Bundle bundle, final EQParam param) {
        ParcelableEQParam eqParam = new ParcelableEQParam(param);
        Object portraitPeriod = param.getExtraValue("portraitPeriod");
        if (portraitPeriod != null) {
            Map<String, Object> map = eqParam.getExtraMap();
            if (map != null) {
                map.put("portraitPeriod", portraitPeriod);
            }
        }
        bundle.putParcelable(LEGACY_PARAM_KEY, eqParam);
    }

    /**
     * Returns null when no param was written under LEGACY_PARAM_KEY.
     */
    public static ParcelableEQParam readParam(final Bundle bundle) {
        return bundle.getParcelable(LEGACY_PARAM_KEY);
    }

    public final void logError(final RuntimeException e) {
        Logger.printStackTrace(e);
    }

    /**
     * Only an Integer requestCode counts. The result Intent carries the whole param and is
     * preloaded into a LiveData, so the observer chain gets it on subscription. Example:
     * requestCode 3 leads to onActivityResult(3, RESULT_OK, result).
     */
    public final void deliverResult(final EQParam param) {
        Object requestCodeObj = param.getExtraValue("requestCode");
        if (requestCodeObj instanceof Integer) {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            writeParam(bundle, param);
            result.putExtras(bundle);

            MutableLiveData<Intent> resultLiveData = new MutableLiveData<>();
            resultLiveData.setValue(result);
            observeResult((int) requestCodeObj, Activity.RESULT_OK, resultLiveData);
        }
    }

    /**
     * Subscribes to the fragment's view lifecycle owner, with the fragment as the observing owner.
     * UIResultLifecycleObserver then observes the result against that view lifecycle, so delivery
     * happens while the view is active.
     */
    public final void observeResult(final int requestCode, final int resultCode, final LiveData<Intent> resultLiveData) {
        Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        LiveData<LifecycleOwner> ownerLiveData = fragment.getViewLifecycleOwnerLiveData();
        ownerLiveData.observe(fragment, new UIResultLifecycleObserver(this, ownerLiveData,
                resultLiveData, fragment, requestCode, resultCode));
    }
}
