/*
 * Shows a bottom confirmation dialog for deleting a friend. Confirming posts a
 * DeleteFriendConfirmEvent on the default EventBus and closes the dialog, so the actual deletion
 * is left to whichever subscriber handles that event. Cancel just closes it.
 */
package com.obdatro.imaster.im.friends.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.event.DeleteFriendConfirmEvent;
import com.obdatro.imaster.ui.BottomInOutDialog;

import de.greenrobot.event.EventBus;

/**
 * 删除好友确认弹窗
 */

public class DeleteFriendDialog extends BottomInOutDialog {

    private TextView deleteConfirmBtn;
    private Button cancel;

    private String name; //好友名称

    private TextView tip;

    public DeleteFriendDialog(Context context) {
        super(context);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.view_delete_friend_pad);
    }

    @Override
    protected void initViews() {
        tip = (TextView) findViewById(R.id.delete_tip);
        // The text is built from whatever name is set at this moment; setName rebuilds it if it is
        // called after the views exist.
        tip.setText("将好友“" +name +"”删除，同时删除与该联系人的聊天记录");
        deleteConfirmBtn = (TextView) findViewById(R.id.delete_confirm);
        cancel = (Button) findViewById(R.id.delete_cancel);
        deleteConfirmBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.delete_confirm:
                EventBus.getDefault().post(new DeleteFriendConfirmEvent());
                cancel();
                break;
            case R.id.delete_cancel:
                cancel();
                break;
            default:
                break;
        }
    }

    public void setName(String name) {
        this.name = name;
        // Before initViews has looked up tip, only the field is stored and initViews uses it
        // later; afterwards the text is refreshed in place.
        if(tip != null) {
            tip.setText("将好友“" +name +"”删除，同时删除与该联系人的聊天记录");
        }
    }
}
