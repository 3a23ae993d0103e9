/*
 * Feeds a RecyclerView with ChatMessage rows, each showing the message text and its timestamp
 * formatted by TimeFormatter. setItems replaces the list reference and redraws everything. Rows
 * whose isSent() is true are drawn in deep red, and the rest in the normal message color. Tapping
 * a row copies its text to the clipboard through the holder, which keeps a reference back to this
 * adapter to read items.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.whatsdelete.TimeFormatter;
import com.dalbetix.the1app.whatsdelete.database.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * <CODE>Adapter</CODE> class to display chats in {@link ConversationActivity}.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
    /**
     * <CODE>List</CODE> of {@link ChatMessage} instances.
     */
    public List<ChatMessage> items;


    /**
     * A row whose text is in this list gets the selection color; matching is by text, so equal
     * messages are highlighted together.
     */
    private List<String> selectedTexts = new ArrayList<>();

    /**
     * Constructor.
     *
     */
    public ConversationAdapter(String userName) {
        new Gson();
    }

    public void setItems(List<ChatMessage> messages) {
        this.items = messages;
        // notifyDataSetChanged rebinds every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ConversationAdapter.ViewHolder holder, int position) {
        String message = this.items.get(position).getText();
        String time = TimeFormatter.format(this.items.get(position).getTimestamp());
        boolean isDeleted = this.items.get(position).isSent();
        ColorDrawable colorDrawable =new ColorDrawable(ContextCompat.getColor(holder.rootView.getContext(), R.color.foreground_chat_select));
        ColorDrawable msgBg =new ColorDrawable(ContextCompat.getColor(holder.rootView.getContext(), R.color.chat_msg_bg));

        if(selectedTexts.contains(message)){
            // API 23 exactly gets a foreground overlay; every other level gets a background color
            // instead.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                holder.rootView.setForeground(colorDrawable);
            } else {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.foreground_chat_select));
            }
        }

        holder.tv_conversation.setText(message);
        holder.tv_time.setText(time);



        // Both branches set both colors because recycled holders keep the colors of their last
        // row.
        if (isDeleted) {

            holder.tv_conversation.setTextColor(ContextCompat.getColor(holder.tv_conversation.getContext(),R.color.deep_red));
            holder.tv_time.setTextColor(ContextCompat.getColor(holder.tv_conversation.getContext(),R.color.deep_red));
        } else {
            holder.tv_conversation.setTextColor(ContextCompat.getColor(holder.tv_conversation.getContext(),R.color.chat_msg_color));
            holder.tv_time.setTextColor(ContextCompat.getColor(holder.tv_conversation.getContext(),R.color.chat_msg_color));
        }

    }


    @Override
    public ConversationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_v1, parent, false);
        return new ViewHolder(itemView,this);
    }

    @Override
    public int getItemCount() {
        // Before setItems the list is null, so the count is 0 and no row is bound.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * VH class to hold views of items in {@link RecyclerView}.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ConversationAdapter adapter;
        @BindView(R.id.tv_conversation)
        TextView tv_conversation;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        ViewHolder(View itemView, ConversationAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The adapter reference lets onChatCopied read the current items list.
            this.adapter=adapter;
        }

        @OnClick(R.id.rl_parent)
        public void onChatCopied(View view) {

            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // getAdapterPosition gives the row's current place in items, so the copied text is the
            // one now shown there.
            ClipData clip = ClipData.newPlainText("chatmsg", adapter.items.get(getAdapterPosition()).getText());
            // The toast appears only when the clipboard service was available and the copy was
            // made.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.message_copied), Toast.LENGTH_LONG).show();
            }

        }

    }

}
