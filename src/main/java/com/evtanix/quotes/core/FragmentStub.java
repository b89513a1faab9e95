/*
 * Hosts a target fragment as a child, first holding it at CREATED so that its view is not built,
 * and raises it to RESUMED on demand. The intended order is: wrap stores the target and an empty
 * arguments bundle; onCreate adds the target capped at CREATED; onCreateView provides a
 * FrameLayout container; a later attachFragment call lifts the cap. A reference to the target is
 * stored in the arguments through putFragment, so a recreated stub, whose field starts null, can
 * get the target back from its child FragmentManager.
 */
package com.evtanix.quotes.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.Objects;

/**
 * 先以 CREATED 状态挂载目标 Fragment，需要时再提升到 RESUMED
 */
public final class FragmentStub extends Fragment {

    /**
     * 在 arguments 中保存目标 Fragment 的 key
     */
    public static final String SAVED_DEPOSIT_KEY = "saved:deposit";

    public static FragmentStub wrap(Fragment target) {
        // Arguments are set here because createAndAttachFragment and getOrRestoreFragment call
        // requireArguments, which throws when there are none.
        FragmentStub stub = new FragmentStub();
        stub.setArguments(new Bundle());
        stub.depositFragment = target;
        return stub;
    }

    public final int getContainerId() {
        // The stub's own id is the id of the container it was added to. Reusing it for the inner
        // FrameLayout lets the child manager find that layout inside the stub's view.
        return getId();
    }

    public Fragment depositFragment;

    public final Fragment createAndAttachFragment() {
        Fragment target = getOrRestoreFragment();
        FragmentManager cfm = getChildFragmentManager();
        FragmentTransaction txn = cfm.beginTransaction();
        // The target takes the stub's tag, and the CREATED cap stops it from building a view yet.
        txn.replace(getContainerId(), target, getTag())
                .setMaxLifecycle(target, Lifecycle.State.CREATED);
        // The commit runs immediately because putFragment, called next, needs the target already
        // added to this child manager.
        txn.commitNowAllowingStateLoss();
        // Saves a reference to the target in the arguments under SAVED_DEPOSIT_KEY, which
        // getOrRestoreFragment reads back after recreation.
        cfm.putFragment(requireArguments(), SAVED_DEPOSIT_KEY, target);
        return target;
    }

    public final Fragment getOrRestoreFragment() {
        // The field is null after recreation, since wrap is not called again, so the target is
        // looked up from the saved arguments.
        if (depositFragment == null) {
            depositFragment = getChildFragmentManager().getFragment(requireArguments(), SAVED_DEPOSIT_KEY);
        }
        // Throws when the target is neither set nor restorable, for example on a stub not built by
        // wrap.
        return Objects.requireNonNull(depositFragment);
    }

    public Fragment getDepositFragment() {
        return depositFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        depositFragment = createAndAttachFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout is the container the target's view is placed into once its cap is raised.
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setId(getContainerId());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    public Fragment attachFragmentLazily() {
        return attachFragment(false);
    }

    public Fragment attachFragmentNow() {
        return attachFragment(true);
    }

    public final Fragment attachFragment(boolean now) {
        Fragment target = getOrRestoreFragment();
        // A target that already has a view has been raised before, so nothing is committed again.
        if (target.getView() != null) {
            return target;
        }
        FragmentManager cfm = getChildFragmentManager();
        FragmentTransaction txn = cfm.beginTransaction();
        txn.setMaxLifecycle(target, Lifecycle.State.RESUMED);
        // With now=true, the target reaches RESUMED before this method returns; with now=false,
        // the change is posted and happens later.
        if (now) {
            txn.commitNowAllowingStateLoss();
        }
        else {
            txn.commitAllowingStateLoss();
        }
        return target;
    }
}
