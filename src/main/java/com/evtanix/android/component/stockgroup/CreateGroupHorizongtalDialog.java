/*
 * Shows the create-group flow in a DialogPlus panel docked to the end edge, at full height and a
 * fixed width. The naming and validation logic come unchanged from the parent; this class only
 * changes how the content is inflated, shown, enabled and dismissed. The parent constructor calls
 * initViews and then showDialog before this class's constructor body runs. The fields here have no
 * initialisers, so the values set during those calls are kept.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener;
import com.evtanix.hangqing.ui.widget.diglogplus.OnCancelListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class CreateGroupHorizongtalDialog extends CreateGroupDialog {

    public View contentView;
    public TextView confirmTextView;
    public DialogPlus dialogPlus;

    public CreateGroupHorizongtalDialog(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    public void initViews() {
        // Inflated here rather than in a constructor because the parent constructor calls
        // initViews before this class's constructor body runs.
        contentView = LayoutInflater.from(context).inflate(R.layout.stockgroup_create_group_horizontal, null);

        super.initViews();
        // Focusing the name field makes it ready for typing as soon as the panel opens.
        etGroupName.setFocusable(true);
        etGroupName.setFocusableInTouchMode(true);
        etGroupName.requestFocus();
    }

    @Override
    public void showDialog() {
        // Runs from the parent constructor after initViews, so contentView already exists. The
        // button found here is the one that setConfirmEnabled later toggles.
        confirmTextView = contentView.findViewById(R.id.tv_button_confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        contentView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        DefaultHolder dfholder = new DefaultHolder(contentView);

        // Only builds the dialog; show() displays it. Close, back and cancel all go through
        // onCancel(), which tells the callback and dismisses the dialog.
        dialogPlus = DialogPlus.newDialog(context).
                setBackgroundColorResId(R.color.clip_title_bg_color).
                setContentHolder(dfholder).
                setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        onCancel();
                    }
                }).
                setContentHeight(FrameLayout.LayoutParams.MATCH_PARENT).
                setContentWidth(context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_260)).
                setCancelable(true).
                setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        CreateGroupHorizongtalDialog.this.onCancel();
                    }
                }).
                setGravity(Gravity.END).
                create();
    }

    @Override
    public void show() {
        // Skips showing when the top activity is finishing, when the panel is already open, or
        // when dismissDialog has already dropped the dialog.
        if (!HqCoreUtils.isTopActivityFinishing() && dialogPlus != null && !dialogPlus.isShowing()) {
            dialogPlus.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Acts only while the panel is showing. The dialog and the existing-name set are then
        // dropped, so this instance cannot be shown again.
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismiss();
            dialogPlus = null;
            if (existingNames != null) {
                existingNames.clear();
                existingNames = null;
            }
        }
    }

    @Override
    public void setConfirmEnabled(boolean clickable) {
        // The button stays null until showDialog has looked it up.
        if (confirmTextView != null) {
            confirmTextView.setEnabled(clickable);
        }
    }

    @Override
    public View createContentView() {
        // Returns the layout inflated in initViews; it is null before that.
        return contentView;
    }
}
