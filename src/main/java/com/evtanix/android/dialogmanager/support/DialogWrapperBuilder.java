/*
 * Decorates another dialog builder. build2 has the inner builder create the dialog, wraps that
 * dialog in a new instance of wrapperClass found by reflection, optionally applies secondType
 * through withSigner, and passes the result to every registered build listener. The strategy field
 * decides which wrapper constructor is used. The listener set is shared between the add methods
 * and notifyListeners under one lock.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.util.DialogManagerLog;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

public class DialogWrapperBuilder<T extends IDialogBuilder> implements IDialogBuilder {
    /**
     * Inner builder that creates the unwrapped dialog; build2 calls it without a null check.
     */
    public T builder;
    public Class<? extends DialogWrapper> wrapperClass;
    /**
     * When null, buildWrapper calls the wrapper's (IDialog) constructor; otherwise it calls the
     * (IDialog, Strategy) one.
     */
    public Strategy strategy;
    /**
     * A HashSet, so adding the same listener twice registers it once. Adds and reads lock on this
     * set.
     */
    public Set<OnDialogBuildListener> listeners;
    /**
     * Set by failUnsupported; null means build2 applies no signer.
     */
    public String secondType;

    public DialogWrapperBuilder(Class<? extends DialogWrapper> clazz, T builder) {
        this.listeners = new HashSet<>();
        this.wrapperClass = clazz;
        this.builder = builder;
        strategy = null;
    }

    public DialogWrapperBuilder(Class<? extends DialogWrapper> clazz, T builder, Strategy strategy) {
        this.listeners = new HashSet<>();
        this.wrapperClass = clazz;
        this.builder = builder;
        this.strategy = strategy;
    }

    public DialogWrapperBuilder<T> setStrategy(Strategy strategy){
        this.strategy = strategy;
        return this;
    }

    @Override
    public IDialogBuilder addBuildListener(OnDialogBuildListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * Adds to the set just like addBuildListener, so earlier listeners stay registered.
     */
    @Override
    public IDialogBuilder setBuildListener(OnDialogBuildListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * Copies the set under the lock and calls listeners outside it, so a listener that registers
     * another listener does not disturb the loop; call order follows HashSet iteration and is
     * unspecified.
     */
    public void notifyListeners(IDialog dialog) {
        Set<OnDialogBuildListener> snapshot;
        synchronized (listeners) {
            snapshot = new HashSet<>(listeners);
        }
        for (OnDialogBuildListener listener : snapshot) {
            listener.onBuilt(dialog);
        }
    }

    @Override
    public IDialogBuilder failUnsupported(String secondType) {
        this.secondType = secondType;
        return this;
    }

    // Wraps the dialog in an instance of wrapperClass, created through reflection.
    public IDialog buildWrapper(IDialog dialog) {
        // Without a wrapper class, the dialog is returned unwrapped after the error log.
        if (wrapperClass == null) {
            DialogManagerLog.error("DialogWrapperBuilder.buildWrapper",
                    "dialogWrapperClazz==null，这可能存在问题。");
        } else {
            if(strategy == null) {
                try {
                    // getConstructor finds only public constructors, so the wrapper class must
                    // declare a public one with exactly this parameter list.
                    Constructor ctor = wrapperClass.getConstructor(IDialog.class);
                    dialog = (IDialog) ctor.newInstance(dialog);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("弹框创建失败，请检查代码：" + wrapperClass);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }else{
                try {
                    Constructor ctor = wrapperClass.getConstructor(IDialog.class, Strategy.class);
                    dialog = (IDialog) ctor.newInstance(dialog, strategy);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("弹框创建失败，请检查代码：" + wrapperClass + "类型的弹框不允许修改默认弹出策略", e);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return dialog;
    }

    @Override
    public IDialog build2(Context context) {
        IDialog dialog = builder.build2(context);
        dialog = buildWrapper(dialog);
        // The signer is applied when the wrapped dialog supports it or when no wrapping took
        // place; otherwise secondType is only reported.
        if (secondType != null && (dialog instanceof CustomSignerDialogWrapper || wrapperClass == null)) {
            dialog = dialog.withSigner(secondType);
        } else if (secondType != null) {
            DialogManagerLog.warn("DialogWrapperBuilder.build", "secondType无效，因为你的单例弹框没有继承自CustomSignerDialogWrapper：" + dialog.getClass().toString());
        }
        notifyListeners(dialog);
        return dialog;
    }
}
