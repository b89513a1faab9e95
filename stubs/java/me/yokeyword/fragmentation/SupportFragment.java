// Stand-in for Fragmentation (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Fragment with a start/pop stack, child root loading, visibility and back-press callbacks. */
public class SupportFragment extends Fragment {
    protected SupportActivity _mActivity;
    private FragmentAnimator fragmentAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        _mActivity = null;
    }

    protected FragmentAnimator onCreateFragmentAnimator() {
        return _mActivity != null ? _mActivity.getFragmentAnimator() : null;
    }

    private FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onSupportInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            if (hidden) {
                onSupportInvisible();
            } else {
                onSupportVisible();
            }
        }
    }

    /** Called when this fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called when this fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Return true when the back press was handled here. */
    public boolean onBackPressedSupport() {
        return false;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** True while the fragment is added to an activity that is neither finishing nor destroyed. */
    public boolean isAlive() {
        Activity activity = getActivity();
        return isAdded() && !isDetached() && activity != null
                && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void start(SupportFragment toFragment) {
        FragmentHelper.start(getParentFragmentManager(), getId(), this, toFragment, getFragmentAnimator());
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Lets the next pop() run at once even right after another one. This stand-in's pop() has no
     * minimum interval between pops, so there is no wait to clear.
     */
    public void cancelPopIntervalTime() {
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        FragmentHelper.showHide(getChildFragmentManager(), showFragment, null);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** Replaces this fragment in its container, optionally keeping it on the back stack. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        FragmentHelper.anim(ft, getFragmentAnimator());
        ft.replace(getId(), toFragment, toFragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(toFragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentHelper.find(getChildFragmentManager(), fragmentClass);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentHelper.find(getParentFragmentManager(), fragmentClass);
    }

    public SupportFragment getTopFragment() {
        return FragmentHelper.top(getParentFragmentManager());
    }

    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : getView();
        if (target != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    protected void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }
}
