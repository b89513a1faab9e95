/*
 * Adapts an Android Dialog to IDialog: it holds the platform dialog, forwards display calls, and
 * fans its show, dismiss and cancel callbacks out to lazily created listener sets. observeShowing
 * opens an AsyncSubject and posts timeoutRunnable to the main looper; the runnable hides a
 * still-showing dialog and emits false, while dismiss, cancel and show remove it and emit true,
 * true and false. hideRequested, set by the runnable just before its dismiss, makes onDismiss
 * report to hide listeners instead of dismiss listeners.
 */
package com.evtanix.android.dialogmanager.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.collection.ArraySet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.dialogmanager.api.IDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.Subject;

import java.util.Set;

import unnamed.ThemeWrapperUtil;

public class CustomBaseDialog implements IDialog, DialogInterface.OnShowListener, DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener {
    /**
     * Static, so every instance posts to the same main-thread queue; removeCallbacks in
     * clearTimeout removes only this instance's runnable.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public View view;
    public final Dialog dialog;
    public Object tag;
    /**
     * True only between the timeout runnable's dismiss and the onDismiss it causes; show, dismiss
     * and cancel reset it so a normal close reaches dismiss listeners.
     */
    public boolean hideRequested = false;
    /**
     * Read only by show to pick MATCH_PARENT or WRAP_CONTENT width; written by
     * setCanceledOnTouchOutside.
     */
    public boolean fullWidth = false;
    /**
     * Value reported by isCancelable; written by setFocusable, while setCancelable changes only
     * the platform dialog.
     */
    public boolean cancelable = true;

    /**
     * Each set stays null until its first add, which also registers this object as the matching
     * platform listener.
     */
    public Set<OnShowListener> showListeners;
    public Set<OnDismissListener> dismissListeners;
    public Set<OnHideListener> hideListeners;
    public Set<OnCancelListener> cancelListeners;

    @Override
    public void removeCancelListener(OnCancelListener cancelListener) {
        if (cancelListeners != null) {
            cancelListeners.remove(cancelListener);
        }
    }

    @Override
    public void addDismissListener(OnDismissListener dismissListener) {
        if (dismissListeners == null) {
            // Hide and dismiss share the platform dismiss callback, so whichever set is created
            // first installs it.
            dialog.setOnDismissListener(this);
            dismissListeners = new ArraySet<>();
        }
        dismissListeners.add(dismissListener);
    }

    /**
     * Non-null only while an observeShowing result is pending; emitResult completes and clears it.
     */
    public Subject<Boolean> resultSubject;
    public final Runnable timeoutRunnable;

    @Override
    public void bindShowListener(LifecycleOwner owner, OnShowListener showListener) {
        // With a null owner nothing is added; the listener is added first so the set handed to
        // bindRemoveOnDestroy already exists.
        if (owner != null) {
            addShowListener(showListener);
            bindRemoveOnDestroy(owner, showListeners, showListener);
        }
    }

    @Override
    public void cancel() {
        // Removes the pending timeout and completes any observeShowing subject with true before
        // the platform cancel, which in Android also dismisses, so onDismiss then reaches dismiss
        // listeners if any are registered.
        clearTimeout(true);
        hideRequested = false;
        dialog.cancel();
    }

    @Override
    public void bindHideListener(LifecycleOwner owner, OnHideListener hideListener) {
        if (owner != null) {
            addHideListener(hideListener);
            bindRemoveOnDestroy(owner, hideListeners, hideListener);
        }
    }

    @Override
    public void bindDismissListener(LifecycleOwner owner, OnDismissListener dismissListener) {
        if (owner != null) {
            addDismissListener(dismissListener);
            bindRemoveOnDestroy(owner, dismissListeners, dismissListener);
        }
    }

    @Override
    public void setAnimated(boolean animation) {
        dialog.setCanceledOnTouchOutside(animation);
    }

    @Override
    public void setSize(int width, int height) {
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            // The window attributes' x and y offsets receive the two arguments; with no window
            // nothing happens.
            params.x = width;
            params.y = height;
            win.setAttributes(params);
        }
    }

    @Override
    public void bindCancelListener(LifecycleOwner owner, OnCancelListener cancelListener) {
        if (owner != null) {
            addCancelListener(cancelListener);
            bindRemoveOnDestroy(owner, cancelListeners, cancelListener);
        }
    }

    @Override
    public void removeShowListener(OnShowListener showListener) {
        if (showListeners != null) {
            showListeners.remove(showListener);
        }
    }

    @Override
    public void addHideListener(OnHideListener hideListener) {
        if (hideListeners == null) {
            dialog.setOnDismissListener(this);
            hideListeners = new ArraySet<>();
        }
        hideListeners.add(hideListener);
    }

    @Override
    public void removeDismissListener(OnDismissListener dismissListener) {
        if (dismissListeners != null) {
            dismissListeners.remove(dismissListener);
        }
    }

    @Override
    public void removeHideListener(OnHideListener hideListener) {
        if (hideListeners != null) {
            hideListeners.remove(hideListener);
        }
    }

    @Override
    public void addCancelListener(OnCancelListener cancelListener) {
        if (cancelListeners == null) {
            dialog.setOnCancelListener(this);
            cancelListeners = new ArraySet<>();
        }
        cancelListeners.add(cancelListener);
    }

    @Override
    public Observable<Boolean> observeShowing() {
        // Returns null when the dialog is not showing, so callers must check before subscribing.
        if (dialog.isShowing()) {
            // Completes any earlier subject with false and removes its pending runnable before a
            // new subject replaces it.
            clearTimeout(false);
            resultSubject = AsyncSubject.create();
            // Posted without delay, so it runs on a later main-loop turn unless dismiss, cancel or
            // show removes it first. Example: dismiss before then emits true; otherwise the
            // runnable hides the dialog and the subscriber gets false.
            MAIN_HANDLER.post(timeoutRunnable);
            return resultSubject;
        }
        return null;
    }

    @Override
    public void addShowListener(OnShowListener showListener) {
        if (showListeners == null) {
            dialog.setOnShowListener(this);
            showListeners = new ArraySet<>();
        }
        showListeners.add(showListener);
    }

    /**
     * The observer removes itself and the value when the owner reaches ON_DESTROY, so listeners
     * tied to a screen do not outlive it; the set must exist at bind time since it is captured as
     * passed.
     */
    public static <T> void bindRemoveOnDestroy(LifecycleOwner owner, final Set<T> set, final T value) {
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                owner.getLifecycle().removeObserver(this);
                set.remove(value);
            }
        });
    }

    public CustomBaseDialog(Context context) {
        this(context, ThemeWrapperUtil.getThemeId(context));
    }

    public CustomBaseDialog(Context context, int dialogThemeRes) {
        this(new Dialog(context, dialogThemeRes));
    }

    public CustomBaseDialog(final Dialog dialog) {
        this.dialog = dialog;
        // A still-showing dialog is dismissed as a hide; the result is false either way, and
        // emitResult ignores it when no subject is pending.
        timeoutRunnable = () -> {
            if (dialog.isShowing()) {
                hideRequested = true;
                dialog.dismiss();
            }
            emitResult(false);
        };
    }

    public static CustomBaseDialog wrap(Dialog dialog) {
        return new CustomBaseDialog(dialog);
    }


    public final void clearTimeout(boolean result) {
        // Removing the callback first means a runnable still queued cannot later dismiss the
        // dialog as a hide.
        MAIN_HANDLER.removeCallbacks(timeoutRunnable);
        emitResult(result);
    }


    public final void emitResult(boolean result) {
        // onNext then onComplete makes the AsyncSubject deliver this value; clearing the field
        // turns later calls into no-ops until observeShowing opens a new subject.
        if (resultSubject != null) {
            resultSubject.onNext(result);
            resultSubject.onComplete();
            resultSubject = null;
        }
    }

    @Override
    public IDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Stores the full-width flag that show applies; nothing on the dialog itself changes here.
        fullWidth = canceledOnTouchOutside;
        return this;
    }

    @Override
    public IDialog setFocusable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public void setCancelable(boolean cancel) {
        // Goes straight to the platform dialog and leaves the cancelable field, and so
        // isCancelable, unchanged.
        dialog.setCancelable(cancel);
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void dismiss() {
        // Emits true to any pending observer and clears hideRequested so the platform dismiss is
        // reported to dismiss listeners, not hide listeners.
        clearTimeout(true);
        hideRequested = false;
        dialog.dismiss();
    }

    @Override
    public IDialog setGravity(int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    @Override
    public IDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public Context getContext() {
        return dialog.getContext();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached as the platform cancel listener, which addCancelListener installs only while
        // creating the set, so the set exists on that path.
        for (OnCancelListener l : cancelListeners) {
            l.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A timeout-driven dismiss goes to hide listeners only, any other to dismiss listeners;
        // either set may be null because both adds install this callback.
        if (hideRequested) {
            hideRequested = false;
            if (hideListeners != null) {
                for (OnHideListener l : hideListeners) {
                    l.onHide(this);
                }
            }
        } else if (dismissListeners != null) {
            for (OnDismissListener l : dismissListeners) {
                l.onDismiss(this);
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener l : showListeners) {
            l.onShow(this, getView());
        }
    }

    @Override
    public void show() {
        // Emits false to a pending observer from an earlier showing and drops its timeout before
        // showing again.
        clearTimeout(false);
        hideRequested = false;
        Window win = dialog.getWindow();
        if (win != null) {
            // Width is written on the window's attributes object from fullWidth before the dialog
            // is shown.
            WindowManager.LayoutParams params = win.getAttributes();
            if (fullWidth) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        dialog.show();
    }

    public void setContentView(@LayoutRes int layoutResID) {
        dialog.setContentView(layoutResID);
        view = dialog.getWindow().getDecorView();
    }

    @Override
    public View getView() {
        // Looks up the decor view on first call when no layout was set through setContentView.
        if (view == null && dialog != null) {
            view = dialog.getWindow().getDecorView();
            return view;
        }
        return view;
    }

    @Override
    public IDialog unwrap() {
        // Sets FLAG_SECURE on the window when there is one, then returns this object itself, which
        // ends DialogWrapper's unwrap chain.
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        return this;
    }
}
