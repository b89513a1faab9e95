// Stand-in for Fragmentation (not served by any registry): only the members this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Activity hosting SupportFragments: root loading, start/pop stack and back dispatch. */
public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;

    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        if (FragmentHelper.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops the fragment stack while more than its first entry (the root) is on it, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** Colours the status bar of this activity's window. */
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Replaces what containerId shows with toFragment; addToBackStack lets back return to it. */
    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, toFragment, toFragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(toFragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentHelper.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        FragmentHelper.showHide(getSupportFragmentManager(), showFragment, null);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentHelper.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void start(SupportFragment toFragment) {
        SupportFragment top = getTopFragment();
        int container = top != null ? top.getId() : android.R.id.content;
        FragmentHelper.start(getSupportFragmentManager(), container, top, toFragment, getFragmentAnimator());
    }

    /**
     * Starts with a launch mode: 1 (single top) keeps an equal-class top fragment instead of adding
     * another; 2 (single task) pops back to an existing fragment of that class; others start normally.
     */
    public void start(SupportFragment toFragment, int launchMode) {
        SupportFragment top = getTopFragment();
        if (launchMode == 1 && top != null && top.getClass() == toFragment.getClass()) {
            return;
        }
        if (launchMode == 2) {
            SupportFragment existing = findFragment(toFragment.getClass());
            if (existing != null) {
                getSupportFragmentManager().popBackStackImmediate(toFragment.getClass().getName(), 0);
                return;
            }
        }
        start(toFragment);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public SupportFragment getTopFragment() {
        return FragmentHelper.top(getSupportFragmentManager());
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentHelper.find(getSupportFragmentManager(), fragmentClass);
    }

}
