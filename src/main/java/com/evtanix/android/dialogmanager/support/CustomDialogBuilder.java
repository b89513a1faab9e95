/*
 * Builds a CustomBaseDialog whose decor holds a root view stub, inflated into a
 * DialogRootLinearLayout with optional title, content and buttons areas. Without an inflate
 * listener a content View is required and placed in the content area; with one, the stored layout
 * ids are inflated and each inflation is reported back through the listener. Build listeners are
 * told about each dialog that build returns, from a copy of their set.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout;
import com.evtanix.plat.android.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.ThemeWrapperUtil;

/**
 * 自定义对话框
 */
public class CustomDialogBuilder implements ICustomDialogBuilder {

    /**
     * Adds and reads synchronize on this set itself.
     */
    public final Set<IDialogBuilder.OnDialogBuildListener> buildListeners = new HashSet<>();
    @LayoutRes
    public Integer contentLayoutId;
    @LayoutRes
    public Integer titleLayoutId;
    @LayoutRes
    public Integer buttonsLayoutId;
    /**
     * Used by build(Context); build(Context, listener) uses its argument instead.
     */
    public ICustomDialogBuilder.OnInflateListener inflateListener;
    @Nullable
    public View contentView;
    @Override
    public ICustomDialogBuilder setBuildListener(IDialogBuilder.OnDialogBuildListener listener) {
        synchronized (buildListeners) {
            buildListeners.add(listener);
            return this;
        }
    }
    @Override
    public ICustomDialogBuilder addBuildListener(IDialogBuilder.OnDialogBuildListener listener) {
        synchronized (buildListeners) {
            buildListeners.add(listener);
            return this;
        }
    }

    @Override
    public IDialog build(Context context) {
        return build(context, inflateListener);
    }

    /**
     * Maps a stub's id to a callback: title to onShow, content to onInflated, buttons to onHide,
     * root to onDismiss; any other id is ignored. Example: a vs_content stub inflating calls
     * onInflated with the inflated view and the dialog.
     */
    public static ViewStub.OnInflateListener createStubListener(final ICustomDialogBuilder.OnInflateListener listener, final IDialog dialog) {
        return new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                if (stub.getId() == R.id.vs_title) {
                    listener.onShow(inflated, dialog);
                } else if (stub.getId() == R.id.vs_content) {
                    listener.onInflated(inflated, dialog);
                } else if (stub.getId() == R.id.vs_buttons) {
                    listener.onHide(inflated, dialog);
                } else if (stub.getId() == R.id.vs_root) {
                    listener.onDismiss(inflated, dialog);
                }
            }
        };
    }

    @Override
    public IDialog build(Context context, ICustomDialogBuilder.OnInflateListener listener) {
        // The dialog is built on the wrapped context, so its theme id is resolved from that
        // wrapper.
        ContextThemeWrapper wrapper = ThemeWrapperUtil.wrapContext(context);
        CustomBaseDialog iDialog = new CustomBaseDialog(wrapper);
        iDialog.setContentView(R.layout.hx_style_dialog_root_view_stub);
        ViewStub vs_root = (ViewStub) iDialog.getView().findViewById(R.id.vs_root);
        // Attached before inflate so the root stub's own inflation is reported, through onDismiss
        // per createStubListener.
        if (listener != null) {
            vs_root.setOnInflateListener(createStubListener(listener, iDialog));
        }
        vs_root.setLayoutResource(R.layout.hx_style_dialog_root);
        DialogRootLinearLayout root = (DialogRootLinearLayout) vs_root.inflate();
        // Without a listener the content View is the only source of content; title and buttons
        // layouts are not used on this path.
        if (listener == null) {
            if (contentView == null) {
                throw new IllegalArgumentException("ICustomDialogBuilder设置的参数有误，contentView和onInflateListener都为空。" +
                        "请参阅使用说明:http://gitlab.example/AndroidBase/component/DialogManager");
            }
            addContentView(root);
        } else {
            ViewStub.OnInflateListener stubListener = createStubListener(listener, iDialog);
            if (titleLayoutId != null) {
                root.inflateTitleLayout(titleLayoutId, stubListener);
            }
            // A content View wins over contentLayoutId; onInflated is then called directly with
            // that View, since no stub inflation reports it.
            if (contentView != null) {
                addContentView(root);
                listener.onInflated(contentView, iDialog);
            } else if (contentLayoutId != null) {
                root.inflateContentLayout(contentLayoutId, stubListener);
            }
            if (buttonsLayoutId != null) {
                root.inflateButtonsLayout(buttonsLayoutId, stubListener);
            }
        }
        // Listeners run only after all inflation succeeds, so an exception above leaves them
        // uncalled; the copy lets them change the set meanwhile.
        Set<IDialogBuilder.OnDialogBuildListener> snapshot;
        synchronized (buildListeners) {
            snapshot = new HashSet<>(buildListeners);
        }
        for (IDialogBuilder.OnDialogBuildListener l : snapshot) {
            l.onBuilt(iDialog);
        }
        return iDialog;
    }

    /**
     * 把view添加至content区域
     */
    public final void addContentView(DialogRootLinearLayout root) {
        // Requires contentView to be non-null; build calls this only after checking it.
        ViewGroup viewGroup = (ViewGroup) root.inflateContentLayout(R.layout.hx_style_base_dialog_content, null);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A View can have only one parent and addView throws otherwise, so a View reused from an
        // earlier build is detached first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        viewGroup.addView(contentView, p);
    }

    @Override
    public ICustomDialogBuilder setOnInflateListener(ICustomDialogBuilder.OnInflateListener onInflateListener) {
        this.inflateListener = onInflateListener;
        return this;
    }

    @Override
    public ICustomDialogBuilder setLayoutResId(@LayoutRes Integer layoutId) {
        // Stored as the title layout, used by build only when an inflate listener is present.
        this.titleLayoutId = layoutId;
        return this;
    }

    public ICustomDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    @Override
    public ICustomDialogBuilder setThemeResId(@LayoutRes Integer layoutId) {
        // Stored as the content layout, used only with an inflate listener and no content View.
        this.contentLayoutId = layoutId;
        return this;
    }

    @Override
    public ICustomDialogBuilder setAnimationResId(@LayoutRes Integer layoutId) {
        // Stored as the buttons layout, used by build only when an inflate listener is present.
        this.buttonsLayoutId = layoutId;
        return this;
    }
}
