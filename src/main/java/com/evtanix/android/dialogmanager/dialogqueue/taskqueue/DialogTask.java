/*
 * Wraps one IDialog with the queueing attributes copied once from its Strategy, so a queue can
 * order, deduplicate and show it. The queue sets a listener, then tryShow runs the optional
 * validity check, hooks the dialog's callbacks through attachListeners and shows the dialog. Those
 * callbacks forward show, cancel, dismiss and hide events to whichever listener is set when they
 * fire.
 */
package com.evtanix.android.dialogmanager.dialogqueue.taskqueue;

import android.view.View;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.Priority;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.api.ValidityChecker;

import io.reactivex.Observable;

import unnamed.DialogTaskListener;

public class DialogTask {
    public Priority priority;
    public Object tag;
    public IDialog dialog;
    public DialogTaskListener listener;
    public String className;
    public String extraKey;
    public boolean replaceable;
    public boolean singleton;
    public boolean preemptive;
    /**
     * Optional; when null, tryShow skips the check and always shows the dialog.
     */
    public ValidityChecker validityChecker;


    /**
     * Guards attachListeners so each callback is added to the dialog at most once, even when
     * tryShow runs again for a requeued or retried task.
     */
    public boolean listenersAttached = false;


    /**
     * className and strategy must be non-null, since both are dereferenced here. The flags are
     * copied as they stand: singleton from interruptible, replaceable from repeatable and
     * preemptive from cancelable.
     */
    public DialogTask(IDialog dialog, Strategy strategy, String className, String extraKey) {
        this.dialog = dialog;
        // Interning both keys lets isDuplicateOf compare them with == and still match equal
        // strings built separately, such as the class names of two dialogs of the same class.
        this.className = className.intern();
        this.extraKey = (extraKey==null)?null:extraKey.intern();
        this.tag = dialog.getTag();
        this.priority = strategy.priority;
        this.singleton = strategy.interruptible;
        this.replaceable = strategy.repeatable;
        this.preemptive = strategy.cancelable;
        this.validityChecker = strategy.validityChecker;
    }
    //region 存取方法
    public DialogTask setDialog(IDialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public DialogTask setListener(DialogTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public IDialog getDialog() {
        return dialog;
    }

    public final Priority getPriority() {
        return priority;
    }

    public Object getTag() {
        return tag;
    }

    public String getClassName() {
        return className;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public boolean isPreemptive() {
        return preemptive;
    }

    //endregion

    /**
     * 关闭本对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public Observable<Boolean> getResultObservable() {
        return dialog.observeShowing();
    }

    /**
     * 检测是否可显示，如果可以就显示对话框,
     *
     * @return 是否已成功尝试显示
     */
    public boolean tryShow() {

        // 有校验器时，校验不通过则不显示
        if (validityChecker != null && !validityChecker.isValid(dialog)) {
            // Returns before attachListeners, so a rejected task never gets callbacks hooked to
            // its dialog.
            return false;
        }


        // 绑定状态监听
        attachListeners();


        // 开始显示对话框
        dialog.show();

        return true;
    }

    /**
     * 检测是否为现有队列中另一个对话框的单例冲突
     *
     * @param another  要比较的另一个排队类
     * @return 是否为单例冲突
     */
    public boolean isDuplicateOf(DialogTask another) {
        // True for the same object; otherwise only when this task is a singleton and both class
        // name and extra key match, two null keys counting as equal. The other task's singleton
        // flag is not consulted.
        return another == this || another != null && singleton && className == another.className && extraKey == another.extraKey;
    }

    /**
     * 比较与另一个排队类的优先级
     *
     * @param another  要比较的另一个排队类
     * @return 本排队类的优先级是否更高
     */
    public boolean conflictsWith(DialogTask another) {
        if (another == null) {
            return false;
        }
        // Only priorities are compared; flags and class names play no part in ordering.
        return getPriority().isHigherThan(another.getPriority());
    }

    public void cancel() {
        dialog.cancel();
    }

    //region 对话框状态监听

    public final void attachListeners() {

        if (listenersAttached) {
            return;
        }


        // Each callback reads the listener through listenerOf when it fires, so a listener set
        // after attaching still receives the events.
        dialog.addShowListener(new IDialog.OnShowListener() {
            @Override
            public void onShow(IDialog dialog, View dialogContainer) {
                if (listenerOf(DialogTask.this) != null) {
                    listenerOf(DialogTask.this).onTaskShown(DialogTask.this);
                }
            }
        });
        dialog.addCancelListener(new IDialog.OnCancelListener() {
            @Override
            public void onCancel(IDialog dialog) {
                if (listenerOf(DialogTask.this) != null) {
                    listenerOf(DialogTask.this).onTaskCancelled(DialogTask.this);
                }
            }
        });
        dialog.addDismissListener(new IDialog.OnDismissListener() {
            @Override
            public void onDismiss(IDialog dialog) {
                if (listenerOf(DialogTask.this) != null) {
                    listenerOf(DialogTask.this).onTaskRemoved(DialogTask.this);
                }
            }
        });
        dialog.addHideListener(new IDialog.OnHideListener() {
            @Override
            public void onHide(IDialog dialog) {
                if (listenerOf(DialogTask.this) != null) {
                    listenerOf(DialogTask.this).onTaskHidden(DialogTask.this);
                }
            }
        });


        listenersAttached = true;
    }

    public static DialogTaskListener listenerOf(DialogTask task) {
        return task.listener;
    }
    //endregion

}
