/*
 * Shows one horizontal row per item with a name on the left and an unread badge on the right,
 * built in code without a layout file. Binding a Room takes the title from the conversation's
 * name, or from its id when there is no name, and shortens the badge. Each bind also builds a
 * ConversationItemClickEvent holding the room's conversation id and type, and a tap on the row
 * posts it on the default EventBus. Items that are not Rooms show their toString text and post an
 * event that has no id set.
 */
package com.obdatro.imaster.im.chat.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.model.Room;
import com.obdatro.imaster.im.event.ConversationItemClickEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The conversation list: one row per room with the conversation's name and unread count. A tap
 * posts a ConversationItemClickEvent with the conversation id and type, which the list page routes.
 */
public class ConversationListAdapter<T> extends RecyclerView.Adapter<ConversationListAdapter.RowHolder> {

    private final Context context;
    private List<T> dataList = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<T> list) {
        // A null list is stored as an empty one, so getItemCount and onBindViewHolder never see
        // null. A non-null list is kept by reference.
        dataList = list == null ? new ArrayList<T>() : list;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Turns 14dp into pixels for the current screen density and uses it as padding on all four
        // sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        TextView unread = new TextView(context);
        // Width 0 with weight 1 makes the name take all the width the badge leaves, which keeps
        // the badge at the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row, name, unread);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T item = dataList.get(position);
        // A new event is made on every bind and captured by the click listener set below, so a
        // recycled row always posts the event of the item bound to it last.
        final ConversationItemClickEvent event = new ConversationItemClickEvent();
        if (item instanceof Room) {
            Room room = (Room) item;
            event.conversationId = room.getConversationId();
            // The conversation id is the fallback title when the room has no conversation or its
            // name is null or empty.
            String title = room.getConversationId();
            if (room.getConversation() != null) {
                String n = ConversationHelper.nameOfConversation(room.getConversation());
                if (n != null && n.length() > 0) {
                    title = n;
                }
                ConversationType type = ConversationHelper.typeOfConversation(room.getConversation());
                if (type != null) {
                    // Without a resolvable type, convType keeps the event's default value.
                    event.convType = type.getValue();
                }
            }
            holder.name.setText(title);
            int count = room.getUnreadCount();
            // A count of 0 or less shows nothing, 5 shows "5", and 150 shows "99+".
            holder.unread.setText(count > 0 ? (count > 99 ? "99+" : String.valueOf(count)) : "");
        } else {
            holder.name.setText(String.valueOf(item));
            holder.unread.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(event);
            }
        });
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView unread;

        RowHolder(View itemView, TextView name, TextView unread) {
            super(itemView);
            this.name = name;
            this.unread = unread;
        }
    }
}
