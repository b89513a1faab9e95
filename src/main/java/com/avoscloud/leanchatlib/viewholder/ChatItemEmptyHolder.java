/*
 * Holds the empty chat item layout. Binding ignores its argument, so the view stays exactly as
 * inflated.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.R;

/**
 * @类 名	： ChatItemEmptyHolder
 * @功能描述     ：空消息布局
 */

public class ChatItemEmptyHolder extends CommonViewHolder {
    public ChatItemEmptyHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.chat_item_empty);
    }

    @Override
    public void bindData(Object object) {
    }
}
