/*
 * Hosts a Fragment inside a FrameLayout that a page inflates. It turns page lifecycle calls into
 * fragment lifecycle caps and turns runtime params into onActivityResult calls. The constructor
 * reads the fragment class, tag and fault-tolerance flag from XML. onPageFinishInflate later
 * either reuses a restored fragment or adds a new one under this view's id, with the page params
 * as its arguments. The add goes through a FragmentTransactionHelper that may attach this view to
 * the host container for a while. onForeground and onBackground move the fragment between RESUMED
 * and STARTED, and onRemove detaches it. parseRuntimeParam hands a param with an Integer
 * requestCode to a LiveData chain that waits for the fragment's view before delivering.
 */
package com.evtanix.android.ui.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.Map;

public final class FragmentContainerComponent extends FrameLayout implements Component, ComponentContainer {

    public static final String TAG = "FragmentContainerComponent";
    /**
     * Bundle key that writeToBundle stores the wrapped param under. It has the same value as
     * FragmentUIController.LEGACY_PARAM_KEY, so bundles written by either class can be read by the
     * other.
     */
    public static final String LEGACY_PARAM_KEY = "extra:legacy_param";
    /**
     * Read from the faultTolerant XML attribute; the false default is kept when the attribute is
     * absent.
     */
    public boolean faultTolerant = false;

    /**
     * Set from the view's class attribute when present, otherwise from android:name. It stays null
     * when the view is built without attributes, and onPageFinishInflate then adds no fragment.
     */
    public String fragmentClassName;
    public String tag;
    /**
     * The hosted fragment, set by onPageFinishInflate and cleared by onRemove. While it is null,
     * requireFragment throws and parseRuntimeParam does nothing.
     */
    public Fragment fragment;
    public AttributeSet attributes;

    public FragmentContainerComponent(Context context) {
        this(context, null);
    }

    public FragmentContainerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls obtainHost first, so inflating this view from a context that is not a FragmentActivity
     * throws UnsupportedOperationException.
     */
    public FragmentContainerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, obtainHost(context));
    }

    public FragmentContainerComponent(Context context, AttributeSet attrs, FragmentHost host) {
        super(context, attrs);
        // Without attributes there is no class name or tag to read, so the component stays empty.
        if (attrs == null) {
            return;
        }
        this.attributes = attrs;
        String attrClass = attrs.getClassAttribute();
        // The TypedArray must be recycled after use, and the finally block does so even when a
        // read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FragmentContainerComponent);
        try {
            fragmentClassName = attrClass != null ? attrClass : array.getString(R.styleable.FragmentContainerComponent_android_name);
            tag = array.getString(R.styleable.FragmentContainerComponent_android_tag);
            faultTolerant = array.getBoolean(R.styleable.FragmentContainerComponent_faultTolerant, faultTolerant);
        } finally {
            array.recycle();
        }
    }

    /**
     * Only a FragmentActivity can supply a support FragmentManager, so any other context is
     * rejected, including a ContextWrapper around an activity.
     */
    public static FragmentHost obtainHost(Context context) {
        if (!(context instanceof FragmentActivity)) {
            throw new UnsupportedOperationException("Must use FragmentContainerComponent int a FragmentActivity.");
        }
        return FragmentHost.ofActivity((FragmentActivity) context);
    }

    /**
     * Non-null accessor for callers that need a live fragment. It throws before
     * onPageFinishInflate has set a fragment and after onRemove has run.
     */
    public final Fragment requireFragment() {
        if (fragment == null) {
            throw new IllegalStateException(this + " is dead.");
        }
        return fragment;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * Raises the fragment's lifecycle cap to RESUMED and commits at once. Any RuntimeException
     * from the manager, such as requireFragmentManager on a detached fragment, is logged instead
     * of thrown.
     */
    @Override
    public void onForeground() {
        try {
            Fragment fragment = getFragment();
            if (fragment != null) {
                fragment.requireFragmentManager()
                        .beginTransaction()
                        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        .commitNowAllowingStateLoss();
            }
        } catch (RuntimeException e) {
            logError(e);
        }
    }

    /**
     * Lowers the cap back to STARTED, so the fragment is paused but keeps its view while the page
     * is in the background.
     */
    @Override
    public void onBackground() {
        try {
            Fragment fragment = getFragment();
            if (fragment != null) {
                fragment.requireFragmentManager()
                        .beginTransaction()
                        .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                        .commitNowAllowingStateLoss();
            }
        } catch (RuntimeException e) {
            logError(e);
        }
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    /**
     * Params reach deliverResult only while a fragment is attached; a null param or a removed
     * component ignores the call.
     */
    @Override
    public void parseRuntimeParam(final EQParam param) {
        if (fragment != null && param != null) {
            deliverResult(param);
        }
    }

    @Override
    public void onRemove() {
        // The removal is committed asynchronously with state loss allowed, but the field is
        // cleared at once. Later calls therefore see no fragment even before the transaction runs.
        if (fragment != null) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            // A fragment that was never added, or is already detached, has no manager and is
            // simply dropped.
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
        fragment = null;
    }

    /**
     * Looks up any fragment the manager already holds for this view's id and reuses it when it
     * belongs here. Otherwise it builds a new fragment with the page's param as its arguments.
     */
    @Override
    public void onPageFinishInflate(HXUIController controller) {
        Context context = getContext();

        FragmentHost host = obtainHost(context);
        String tag = this.tag;
        int id = getId();
        FragmentManager manager = host.getFragmentManager();
        Fragment fragment = manager.findFragmentById(id);

        if (fragmentClassName != null) {
            String className = fragmentClassName;
            // Fragments are added by container id, so a view without a positive id cannot host
            // one.
            if (id <= 0) {
                throw new IllegalStateException("FragmentContainerComponent must have an android:id to add Fragment " + className);
            }
            // A Fragment the manager restored for this id is reused unless its view sits in
            // another container, such as a stacked page with the same id.
            if (fragment != null && (fragment.getView() == null || fragment.getView().getParent() == this)) {
                this.fragment = fragment;
                return;
            }

            // try-with-resources makes close run after the add, which detaches this view again
            // when AttachedFragmentTransaction had to attach it.
            try (FragmentTransactionHelper transaction = beginTransaction2(host)) {
                // The manager's FragmentFactory creates the fragment, so any custom factory
                // applies. onInflate then gives the fragment the XML attributes this view was
                // inflated with, plus a null saved state.
                fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), className);
                fragment.onInflate(context, attributes, null);
                Bundle bundle = new Bundle();
                // Arguments are set in every case, as an empty bundle when the page intent carries
                // no param.
                if (controller.getIntent().getParam() != null) {
                    writeToBundle(bundle, controller.getIntent().getParam());
                }
                fragment.setArguments(bundle);
                // Added with this view's id and tag, committed at once and capped at STARTED;
                // onForeground later lifts the cap to RESUMED.
                transaction.addFragment(fragment, id, tag);
            }
            // Assigned only after the add and close succeed, so an exception leaves the field
            // unchanged.
            this.fragment = fragment;
        }
    }

    /**
     * Picks the helper for the add. When the host has a container view but looking up this view's
     * id there does not return this view, the view is placed into that container for the duration
     * of the add. Otherwise a plain helper is returned. Example: a component in a page that is not
     * yet attached to the activity content finds null there and gets the attached variant.
     */
    public final FragmentTransactionHelper beginTransaction2(final FragmentHost fragmentHost) {
        if (fragmentHost.getContainerView() != null && fragmentHost.findViewById(getId()) != this) {
            return new AttachedFragmentTransaction(fragmentHost, this);
        } else {
            FragmentManager fragmentManager = fragmentHost.getFragmentManager();
            return new FragmentTransactionHelper(fragmentManager);
        }
    }

    /**
     * Returns null when the bundle holds nothing under LEGACY_PARAM_KEY.
     */
    public static ParcelableEQParam readFromBundle(final Bundle bundle) {
        return bundle.getParcelable(LEGACY_PARAM_KEY);
    }

    /**
     * Wraps the param as a Parcelable. portraitPeriod is copied into the wrapper's extra map
     * explicitly, and is not copied when that map is null.
     */
    public static void writeToBundle(final Bundle bundle, final EQParam eqParam) {
        ParcelableEQParam param = new ParcelableEQParam(eqParam);
        Object portraitPeriod = eqParam.getExtraValue("portraitPeriod");
        if (portraitPeriod != null) {
            Map<String, Object> map = param.getExtraMap();
            if (map != null) {
                map.put("portraitPeriod", portraitPeriod);
            }
        }
        bundle.putParcelable(LEGACY_PARAM_KEY, param);
    }

    /**
     * Builds a result Intent that carries the whole param in its extras. The Intent goes into a
     * LiveData that already holds the value, so the observer chain receives it as soon as it
     * subscribes.
     */
    private void deliverResult(final EQParam param) {
        Object requestCodeObj = param.getExtraValue("requestCode");
        // Only an Integer requestCode triggers delivery. Integer 7 leads to onActivityResult(7,
        // RESULT_OK, result), while a Long 7 or the string "7" is ignored.
        if (requestCodeObj instanceof Integer) {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            writeToBundle(bundle, param);
            result.putExtras(bundle);

            MutableLiveData<Intent> resultLiveData = new MutableLiveData<>();
            resultLiveData.setValue(result);
            observeResult((int) requestCodeObj, Activity.RESULT_OK, resultLiveData);
        }
    }

    /**
     * Delivery waits for the fragment's view lifecycle owner. Observing with the fragment as owner
     * runs the callback while the fragment is active, and LifecycleResultObserver then binds the
     * result to that view lifecycle.
     */
    private void observeResult(final int requestCode, final int resultCode, final LiveData<Intent> resultLiveData) {
        Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        LiveData<LifecycleOwner> ownerLiveData = fragment.getViewLifecycleOwnerLiveData();
        ownerLiveData.observe(fragment, new LifecycleResultObserver(this, ownerLiveData,
                resultLiveData, fragment, requestCode, resultCode));
    }

    private void logError(RuntimeException e) {
        Logger.printStackTrace(e);
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public boolean onMenuItemSelected(final MenuItem item) {
        return false;
    }

    @Override
    public int OnNotifyProcess(final String s) {
        return 0;
    }

    /**
     * Attaches the component view to the host container in its constructor and removes it in
     * close, so the fragment add in between runs with the view inside the container.
     */
    public static final class AttachedFragmentTransaction extends FragmentTransactionHelper {

        public final ViewGroup container;
        public final View childView;

        public AttachedFragmentTransaction(final FragmentHost fragmentHost, final View view) {
            super(fragmentHost.getFragmentManager());
            this.container = (ViewGroup) fragmentHost.getContainerView();
            this.childView = view;
            // With no container view nothing is attached, and close likewise removes nothing.
            if (this.container != null) {
                this.container.addView(view);
            }
        }

        @Override
        public void close() {
            // The base close does nothing, so this override only detaches the component view from
            // the container.
            super.close();
            if (container != null) {
                container.removeView(childView);
            }
        }
    }

    /**
     * Base helper that adds fragments synchronously through the given manager. Its close does
     * nothing, which lets it share a try-with-resources block with the attaching subclass.
     */
    public static class FragmentTransactionHelper implements AutoCloseable {
        public final FragmentManager fragmentManager;

        public FragmentTransactionHelper(final FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Fragment addFragment(final Fragment fragment, final int id, final String tag) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.add(id, fragment, tag);
            // Caps the new fragment at STARTED so it is not resumed until onForeground raises the
            // cap.
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            // Runs the transaction before returning and does not throw if the host has already
            // saved its state.
            transaction.commitNowAllowingStateLoss();
            return fragment;
        }

        @Override
        public void close() {
        }
    }
}
