// Stand-in for Fragmentation (not served by any registry): shared transaction helpers.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Fragment transactions shared by SupportActivity and SupportFragment; tags are class names. */
final class FragmentHelper {
    private FragmentHelper() {
    }

    static void anim(FragmentTransaction ft, FragmentAnimator a) {
        if (a != null && (a.getEnter() != 0 || a.getExit() != 0)) {
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
    }

    /** Puts f in containerId as the root, on the back stack as Fragmentation does (back pops only above it). */
    static void loadRoot(FragmentManager fm, int containerId, SupportFragment f) {
        fm.beginTransaction().replace(containerId, f, f.getClass().getName())
                .addToBackStack(f.getClass().getName()).commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fs) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fs.length; i++) {
            SupportFragment f = fs[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof SupportFragment) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide(hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds {@code to} over {@code from} in the same container, keeping {@code from} on the back stack. */
    static void start(FragmentManager fm, int containerId, SupportFragment from, SupportFragment to,
                      FragmentAnimator animator) {
        FragmentTransaction ft = fm.beginTransaction();
        anim(ft, animator);
        ft.add(containerId, to, to.getClass().getName());
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(to.getClass().getName()).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        if (cls.isInstance(f)) {
            return (T) f;
        }
        for (Fragment each : fm.getFragments()) {
            if (cls.isInstance(each)) {
                return (T) each;
            }
        }
        return null;
    }

    static SupportFragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** Offers the back press to the visible fragments, deepest first; true when one used it. */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                SupportFragment sf = (SupportFragment) f;
                if (dispatchBack(sf.getChildFragmentManager()) || sf.onBackPressedSupport()) {
                    return true;
                }
            }
        }
        return false;
    }
}
