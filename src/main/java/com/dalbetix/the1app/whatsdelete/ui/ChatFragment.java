package com.dalbetix.the1app.whatsdelete.ui;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.FAQActivity;
import com.dalbetix.the1app.whatsdelete.ChatListPresenterImpl;
import com.dalbetix.the1app.whatsdelete.ChatRoomAdapter;
import com.dalbetix.the1app.whatsdelete.RecyclerItemClickListener;
import com.dalbetix.the1app.whatsdelete.callback.ChatListCallback;
import com.dalbetix.the1app.whatsdelete.callback.ClearableCallback;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.fragment.BaseFragment;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment listing backed-up chat rooms. A long press opens a selection mode in which rows are
 * toggled by chat name, and the selected chats can then be deleted.
 */
public class ChatFragment extends BaseFragment implements ChatListCallback, c.a.o.b_2.a {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    public ChatRoomAdapter adapter;
    @BindView(R.id.parentEmpty)
    LinearLayout noChatLayout;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    FirebaseAnalytics analytics;

    Menu menu;
    public c.a.o.b_2 actionMode = null;

    public boolean inActionMode = false;
    private ClearableCallback presenter;

    /**
     * Selection is kept by chat name, not by position, so it still matches after the list is
     * reloaded or reordered. Each toggle either removes or adds a name, so a name is never held
     * twice.
     */
    private List<String> selectedKeys = new ArrayList<>();


    @Override
    public void P() {
        super.P();
        // The presenter is only created in c, so it can still be null here.
        if (this.presenter != null) {
            this.presenter.clear();
        }

    }

    @Override
    public void R() {
        super.R();
        // The unbinder is only set once the views are bound in a(View, Bundle), so it can still be
        // null here.
        if (this.unbinder != null) {
            unbinder.a();
        }
    }

    @Override
    public void U() {
        super.U();
        // actionMode is null whenever no selection mode is open, because a(mode) resets it.
        if (actionMode != null) {
            actionMode.a();
        }

        adapter.refresh(); // Refresh the chat room entries
    }



    /**
     * Adds or removes the chat at position from the selection and puts the count in the mode
     * title. Does nothing if there is no chat at position or no open mode. When the last name is
     * deselected, the title is blanked and a() is called on the mode. Any exception is swallowed.
     */
    private void toggleSelection(int position) {

        try {
            ChatRoom chat = adapter.getChat(position);
            if (chat == null)
                return;

            if (actionMode == null)
                return;

            if (selectedKeys.contains(chat.getName())) {
                selectedKeys.remove(chat.getName());

            } else {
                selectedKeys.add(chat.getName());
            }

            if (selectedKeys.size() > 0) {

                // For example, three selected chats pass 3 as the format argument of
                // action_mode_item_selected.
                String base=z().getString(R.string.action_mode_item_selected,selectedKeys.size());
                actionMode.b(base);
            } else {
                actionMode.b("");
                actionMode.a();
            }

            adapter.setSelectedNames(selectedKeys);
        } catch (Exception ex) {
        }

    }

    /**
     * Removes every selected chat from the repository and from the adapter's list, showing one
     * toast per deleted chat, then reloads from the presenter.
     */
    private void deleteSelectedChats() {

        try {
            // Iterates over a copy because rooms are removed from adapter.getChats() inside the
            // loop. Removing from the list being iterated would throw
            // ConcurrentModificationException.
            ArrayList<ChatRoom> list = new ArrayList<>(adapter.getChats());
            for (ChatRoom room : list) {
                if (selectedKeys.contains(room.getName())) {
                    ChatRepository.getInstance(g()).deleteChatInBackground(room.getName());
                    adapter.getChats().remove(room);
                    IntentUtils.showToast(g(),"Chats backup deleted!");
                }
            }

            refreshEmptyState();
            presenter.loadChats(g());

            if(adapter.b()==1){
                try {
                    adapter.getChats().remove(0);
                    adapter.refresh();
                } catch(Exception ex){}
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the empty placeholder and hides delete-all when the adapter reports no items. Also
     * calls a() on any open mode.
     */
    private void refreshEmptyState()
    {
        adapter.refresh();
        if (adapter != null && adapter.b() > 0) {
            noChatLayout.setVisibility(View.GONE);
        } else {
            noChatLayout.setVisibility(View.VISIBLE);

            if (menu != null) {
                menu.findItem(R.id.menu_delete_all).setVisible(false);
            }
        }

        if (actionMode != null) {
            actionMode.a();
        }
    }

    /**
     * Asks for confirmation before clearing all backups. OK clears the repository and also empties
     * the adapter's list at once, so the screen updates without a reload.
     */
    private void confirmDeleteAll()
    {
        AlertDialog dialog = new AlertDialog.Builder(g())
                .setMessage("Are you sure you want to delete all chat backup?")
                .setPositiveButton("OK", (dialog1, id) -> {
                    ChatRepository.getInstance(g()).clearChatsInBackground();
                    IntentUtils.showToast(g(),"All Chat backup removed.");
                    if (adapter != null && adapter.getChats() != null) {
                        adapter.getChats().clear();
                    }
                    refreshEmptyState();
                }).setNegativeButton("Cancel", (dialogInterface, which) -> {
                 dialogInterface.dismiss();
             }).create();

        // Button colours are set in the show listener because AlertDialog.getButton returns null
        // until the dialog has been shown.
        dialog.setOnShowListener(dialog1 -> {
            if(g()!=null){
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(g(), R.color.wColorPrimaryDark));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(g(), R.color.wColorPrimary));
            }
        });
        dialog.show();
    }

    @Override
    public void onChatsLoaded(List<ChatRoom> chats) {
        refreshLayout.setRefreshing(false);
        if (chats != null && chats.size() > 0) {
            Collections.reverse(chats);
            adapter.setChats(chats);
            noChatLayout.setVisibility(View.GONE);

            if (menu != null) {
                menu.findItem(R.id.menu_delete_all).setVisible(true);
            }

        } else {
            noChatLayout.setVisibility(View.VISIBLE);
            if (menu != null) {
                menu.findItem(R.id.menu_delete_all).setVisible(false);
            }
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        j(true);
        // Presenter and adapter are created before any view exists, so the view callbacks below
        // can rely on them.
        presenter = new ChatListPresenterImpl(this);
        adapter = new ChatRoomAdapter(g());
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        g(true);
        View top = inflater.inflate(R.layout.fragment_chat, container, false);
        return top;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Views must be bound before the recycler and refresh layout are used below.
        unbinder = ButterKnife.bind(this, view);
        analytics = FirebaseAnalytics.getInstance(g());

        analytics.setCurrentScreen(g(), "ChatFragment", "Chatfragment");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(g()));
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> presenter.loadChats(g()));
        //This loads the chat list
        presenter.loadChats(g());


        // A long press opens the selection mode once and selects the row. While the mode is open,
        // a tap toggles selection instead of opening the conversation.
        mRecyclerView.a(new RecyclerItemClickListener(g(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {

                if (!inActionMode) {
                    inActionMode = true;

                    // Reuses a mode that is still open rather than starting a second one.
                    if (actionMode == null)
                        actionMode = ((AppCompatActivity) g()).b(ChatFragment.this);

                }

                toggleSelection(position);

            }


            @Override
            public void onItemClick(final View view, int position) {

                System.out.println("ChatFragment.onItemClick" + position);

                Bundle bundle = new Bundle();
                bundle.putInt("ChatItemClick", position);
                analytics.logEvent("MessageItemClick", bundle);

                if (inActionMode) {
                    toggleSelection(position);
                    return;
                }
                try {
                    ConversationActivity.start(g(),adapter.getChat(position).getName());
                } catch (Exception ex) {
                }
            }


        }));

    }

    @Override
    public boolean b(c.a.o.b_2 mode, Menu menu) {
        mode.d().inflate(R.menu.menu_delete, menu);
        return true;
    }


    @Override
    public void b(Menu menu) {
        super.b(menu);
    }


    /**
     * Handles the fragment's options menu and returns true for every item, including unmatched
     * ones.
     */
    @Override
    public boolean b(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_all) {
            confirmDeleteAll();
        }else if(item.getItemId() == R.id.menu_help){
            Bundle bundle = new Bundle();
            bundle.putInt("tab_position",0);
            IntentUtils.startActivityWithExtras(g(), FAQActivity.class,bundle);

        }
        return true;
    }

    @Override
    public boolean a(c.a.o.b_2 mode, Menu menu) {
        // Window.setStatusBarColor exists only from API 21 (LOLLIPOP), so older versions skip the
        // colouring.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        if(g()!=null){
            Window window = g().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(z().getColor(R.color.wColorPrimary));
        }

        return true;
    }

    @Override
    public boolean a(c.a.o.b_2 mode, MenuItem item) {
        // Returns false in both branches, after deleting when the item is menu_delete.
        switch(item.getItemId()) {
            case R.id.menu_delete:
                deleteSelectedChats();
                return false;
            default:
                return false;
        }
    }

    /**
     * Called when the mode ends. Clears every piece of selection state so the next long press
     * starts with nothing selected.
     */
    @Override
    public void a(c.a.o.b_2 mode){
        actionMode = null;
        // make sure we re-set all data
        inActionMode = false;
        selectedKeys = new ArrayList<>();
        adapter.setSelectedNames(new ArrayList<>());
    }


    @Override
    public void a(Menu menu, MenuInflater inflater) {
        // Delete-all starts hidden when adapter.b() is 0. onChatsLoaded and refreshEmptyState
        // update it later.
        inflater.inflate(R.menu.menu_delete_all, menu);
        this.menu = menu;
        if (this.adapter != null) {
            if (this.adapter.b() == 0 && this.menu != null) {
                this.menu.findItem(R.id.menu_delete_all).setVisible(false);
            }
        }
    }
}
