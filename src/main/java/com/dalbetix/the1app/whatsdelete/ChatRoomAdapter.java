/*
 * Shows chat rooms in a RecyclerView with ad rows mixed in. setChats inserts placeholder ChatRoom
 * entries into the given list at the positions that getItemViewType later reports as ads, so a
 * list index and its adapter position stay equal. onBindViewHolder then fills a chat row from the
 * list or loads an ad into an ad row. Both kinds of row use the same chat_item layout, which holds
 * the chat views and an AdView, and selectedNames decides which chat rows are drawn as selected.
 */
package com.dalbetix.the1app.whatsdelete;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomHolder> {

    private Activity activity;
    private List<ChatRoom> chatList;
    /**
     * onBindViewHolder compares these two values with getItemViewType. onCreateViewHolder ignores
     * the type, because both kinds of row inflate the same layout.
     */
    private int adViewType = 2;
    private int chatViewType = 1;
    private List<String> selectedNames = new ArrayList<>();


    public ChatRoomAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    private ChatRoom createDemoChat() {
        ChatRoom chat1 = new ChatRoom();
        chat1.setName("demo");
        chat1.setLastMessage("demo");
        chat1.setTime(0L);
        return chat1;
    }

    /**
     * The list passed in is kept and changed in place, so the caller's list also gains the
     * placeholder entries.
     */
    public void setChats(List<ChatRoom> chat) {
        this.chatList = chat;
        // Insert ad placeholders at position 3 and at every multiple of 9 above 9
        for (int i = 0; i < chatList.size(); i++) {
            // The loop bound is read again after each insert, so inserted rows count. With 20
            // chats, an entry goes in at 3 (size 21), then at 18 (size 22); 9 is skipped by i > 9,
            // and 27 is never reached.
            if (i == 3 || ((i % 9 == 0) && (i > 9))) {
                chatList.add(i, createDemoChat());
            }
        }
        notifyDataSetChanged();
    }

    public ChatRoom getChat(int index) {
        // An index at or past the end yields a new empty ChatRoom instead of throwing.
        if (chatList.size() > index) {
            return chatList.get(index);
        } else {
            return new ChatRoom();
        }
    }

    public List<ChatRoom> getChats() {
        return chatList;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setSelectedNames(List<String> selectedNames) {
        this.selectedNames = selectedNames;
        notifyDataSetChanged();
    }

    @Override
    public ChatRoomHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.chat_item, viewGroup, false);
        return new ChatRoomHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Same rule as setChats, so the rows it marked as ads are exactly the ones reported here:
        // 3, 18, 27, 36 and so on.
        if ((position == 3) || ((position % 9 == 0) && (position > 9))) {
            return adViewType;
        } else return chatViewType;
    }

    @Override
    public void onBindViewHolder(ChatRoomHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == chatViewType) {

            final ColorDrawable selectedBackground = new ColorDrawable(ContextCompat.getColor(holder.rootView.getContext(),
                    R.color.foreground_chat_select));
            final ColorDrawable defaultBackground = new ColorDrawable(ContextCompat.getColor(holder.rootView.getContext(),
                    R.color.wColorPrimaryDark));

            // Rows are matched to the selection by name, so every row that shares a selected name
            // is highlighted.
            if (selectedNames.contains(chatList.get(position).getName())) {
                holder.ivUserIcon.setImageResource(R.drawable.user_icon);
                // Only on API level 23 exactly is the color set as a foreground drawable; every
                // other level sets the background color instead.
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M)
                    holder.rootView.setForeground(selectedBackground);
                else
                    holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.rootView.getContext(),
                            R.color.foreground_chat_select));
            } else {
                holder.ivUserIcon.setImageResource(R.drawable.user_icon);
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M)
                    holder.rootView.setForeground(defaultBackground);
                else
                    holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.rootView.getContext(),
                            R.color.wColorPrimaryDark));
            }

            // A stored picture, when present, is decoded from its bytes and replaces the default
            // icon set above.
            if (chatList.get(position).getDp() != null)
                holder.ivUserIcon.setImageBitmap(BitmapFactory.decodeByteArray(chatList.get(position).getDp(), 0, chatList.get(position).getDp().length));
            else
                holder.ivUserIcon.setImageResource(R.drawable.user_icon);
            holder.tvUserName.setText(chatList.get(position).getName());
            holder.tvLastMessage.setText(chatList.get(position).getLastMessage());
            holder.tvMessageTime.setText(TimeFormatter.format(chatList.get(position).getTime()));
        } else {
            // Ad rows hide the chat content and show the AdView, which is passed to AdUtils to
            // load.
            holder.rl.setVisibility(View.GONE);
            holder.ads_layout.setVisibility(View.VISIBLE);
            AdUtils.loadAdFromView(holder.rootView.getContext(), holder.ads_layout);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setChats has been called.
        return chatList != null ? chatList.size() : 0;
    }

    static class ChatRoomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adView)
        AdView ads_layout;
        @BindView(R.id.ivUserIcon)
        ImageView ivUserIcon;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.parent)
        RelativeLayout rootView;
        @BindView(R.id.tvLastMessage)
        TextView tvLastMessage;
        @BindView(R.id.tvMessageTime)
        TextView tvMessageTime;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        ChatRoomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
