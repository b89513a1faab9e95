/*
 * Fragment that builds its own list-and-input layout in code and shows one LeanCloud conversation.
 * setConversation queries the latest 20 messages and replaces the list; sendText sends the typed
 * text and appends it only once the send succeeds. The messages list backs MessageAdapter, which
 * gives a right-hand row to messages whose sender id equals ChatManager's self id and a left-hand
 * row to the rest. The views exist only after onCreateView, so hiding the input bar or scrolling
 * does nothing before that.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.callback.AVIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.viewholder.ChatItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one conversation with the input bar under it. The chat screens find it as
 * R.id.fragment_chat and hand it the conversation with setConversation once it is loaded; the
 * latest messages are then queried and shown, own messages on the right.
 */
public class ChatFragment extends Fragment {

    /**
     * How many latest messages setConversation fetches; older ones are not loaded.
     */
    private static final int PAGE_SIZE = 20;

    public RecyclerView recyclerView;
    public View inputBottomBar;

    private EditText inputEdit;
    private AVIMConversation conversation;
    private boolean showUserName;
    /**
     * Shared by the adapter and both callbacks, and changed only through clear, addAll and add.
     */
    private final List<AVIMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the height the input bar leaves.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        inputEdit = new EditText(context);
        bar.addView(inputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(sendBtn);
        // Kept so hideInputBottom can hide the whole bar.
        inputBottomBar = bar;
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Group chats show the sender's name over the messages of others. */
    public void showUserName(boolean show) {
        showUserName = show;
        // Rebinding every row updates name visibility at once.
        adapter.notifyDataSetChanged();
    }

    /** For read-only conversations (notices, alerts): no input bar. */
    public void hideInputBottom() {
        if (inputBottomBar != null) {
            inputBottomBar.setVisibility(View.GONE);
        }
    }

    /** Shows this conversation; its latest messages are fetched. */
    public void setConversation(AVIMConversation conversation) {
        this.conversation = conversation;
        // A null conversation drops the reference but leaves the shown messages in place.
        if (conversation == null) {
            return;
        }
        conversation.queryMessages(PAGE_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                // On error or no result, the previous list stays as it is.
                if (e != null || list == null) {
                    return;
                }
                messages.clear();
                messages.addAll(list);
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    private void sendText() {
        if (conversation == null || inputEdit == null) {
            return;
        }
        String text = inputEdit.getText().toString();
        // Blank input is ignored, but the text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // Cleared before the send finishes, so a new message can be typed meanwhile.
        inputEdit.setText("");
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    // Added only after sendMessage reports success, so a failed message never
                    // appears in the list.
                    messages.add(message);
                    adapter.notifyDataSetChanged();
                    scrollToBottom();
                } else {
                    // The failed text is put back only if nothing new was typed in the meantime.
                    if (inputEdit != null && inputEdit.getText().length() == 0) {
                        inputEdit.setText(text);
                    }
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void scrollToBottom() {
        if (recyclerView != null && !messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private boolean isMine(AVIMMessage message) {
        String selfId = ChatManager.getInstance().getSelfId();
        // With no self id, every message counts as someone else's and goes on the left.
        return selfId != null && selfId.equals(message.getFrom());
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        private static final int TYPE_LEFT = 0;
        private static final int TYPE_RIGHT = 1;

        @Override
        public int getItemViewType(int position) {
            // The view type is chosen per position, so own and others' rows get separately built
            // holders.
            return isMine(messages.get(position)) ? TYPE_RIGHT : TYPE_LEFT;
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(parent.getContext(), parent, viewType == TYPE_LEFT);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            holder.bindData(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /** A message row: the common row with the message text in its bubble. */
    private class MessageHolder extends ChatItemHolder {
        private TextView textView;

        MessageHolder(Context context, ViewGroup root, boolean isLeft) {
            super(context, root, isLeft);
        }

        @Override
        public void initView() {
            super.initView();
            textView = new TextView(getContext());
            // The text view goes into the base row's conventLayout, the bubble area.
            conventLayout.addView(textView);
        }

        @Override
        public void bindData(Object o) {
            super.bindData(o);
            if (message instanceof AVIMTextMessage) {
                textView.setText(((AVIMTextMessage) message).getText());
            } else {
                // Messages other than text show their raw content string.
                textView.setText(message == null ? "" : message.getContent());
            }
            // The sender's name shows only on others' messages, and only when showUserName is on.
            nameView.setVisibility(isLeft && showUserName ? View.VISIBLE : View.GONE);
        }
    }
}
