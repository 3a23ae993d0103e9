/*
 * Shows the saved chat rooms in a swipe-to-refresh list and lets the user open, select and delete
 * them. The presenter is built in onCreate with this fragment as its callback. It is asked to load
 * through attachContext, and results arrive in onChatsLoaded, which orders them for the adapter
 * and toggles the empty placeholder and the delete-all menu item. A long press opens a contextual
 * action mode with this fragment as its callback, and while it is open, taps toggle chat names in
 * selectedKeys instead of opening ConversationActivity. Deletions go to ChatRepository in the
 * background, are mirrored in the adapter's own list, and the list is then reloaded.
 */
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
import androidx.appcompat.view.ActionMode;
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
import com.dalbetix.the1app.whatsdelete.callback.ChatListPresenter;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.fragment.BaseFragment;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatFragment extends BaseFragment implements ChatListCallback, ActionMode.Callback {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    /**
     * Created in onCreate rather than with the views, so a retained instance keeps the same
     * adapter when onViewCreated attaches it to a new RecyclerView.
     */
    public ChatRoomAdapter adapter;
    @BindView(R.id.parentEmpty)
    LinearLayout noChatLayout;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    FirebaseAnalytics analytics;

    /**
     * Saved by onCreateOptionsMenu and null until then, so every use checks it first.
     */
    Menu menu;
    public ActionMode actionMode = null;

    /**
     * Set on the first long press before the mode is started; both this and actionMode are reset
     * in onDestroyActionMode.
     */
    public boolean inActionMode = false;
    private ChatListPresenter presenter;

    /**
     * Rows are matched by chat name, not position, so every room sharing a selected name is
     * deleted together.
     */
    private List<String> selectedKeys = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in onCreate, so it can still be null here.
        if (this.presenter != null) {
            this.presenter.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is only set once the views are bound in onViewCreated, so it can still be
        // null here.
        if (this.unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // actionMode is null whenever no selection mode is open, because onDestroyActionMode resets
        // it.
        if (actionMode != null) {
            // Finishing leads to onDestroyActionMode, so returning to the fragment drops any
            // selection.
            actionMode.finish();
        }

        adapter.refresh(); // Refresh the chat room entries
    }



    /**
     * Adds or removes the chat at position from the selection and puts the count in the mode
     * title. Does nothing if there is no chat at position or no open mode. When the last name is
     * deselected, the title is blanked and finish() is called on the mode. Any exception is
     * swallowed.
     */
    private void toggleSelection(int position) {

        try {
            ChatRoom chat = adapter.getChat(position);
            if (chat == null)
                return;

            if (actionMode == null)
                return;

            // Toggle by membership: with [A] selected, pressing B gives [A, B] and a count of 2 in
            // the title, and pressing A again leaves [B].
            if (selectedKeys.contains(chat.getName())) {
                selectedKeys.remove(chat.getName());

            } else {
                selectedKeys.add(chat.getName());
            }

            if (selectedKeys.size() > 0) {

                actionMode.setTitle(getResources().getString(R.string.action_mode_item_selected,selectedKeys.size()));
            } else {
                actionMode.setTitle("");
                // Ending the mode runs onDestroyActionMode, which also resets inActionMode and the
                // selection.
                actionMode.finish();
            }

            adapter.setSelectedNames(selectedKeys);
        } catch (Exception ex) {
        }

    }

    private void deleteSelectedChats() {

        try {
            // Iterates over a copy because rooms are removed from the adapter's own list inside
            // the loop, and removing from the list being iterated would throw
            // ConcurrentModificationException.
            ArrayList<ChatRoom> list = new ArrayList<>(adapter.getChats());
            for (ChatRoom room : list) {
                if (selectedKeys.contains(room.getName())) {
                    // Storage is deleted in the background while the in-memory list changes at
                    // once, so the screen does not wait for storage.
                    ChatRepository.getInstance(getActivity()).deleteChatInBackground(room.getName());
                    adapter.getChats().remove(room);
                    IntentUtils.showToast(getActivity(),"Chats backup deleted!");
                }
            }

            // This also ends the action mode, which clears selectedKeys through
            // onDestroyActionMode.
            refreshEmptyState();
            // Asks the presenter to reload, and the result comes back through onChatsLoaded.
            presenter.attachContext(getActivity());

            // An ad placeholder ("demo") left alone at the top is dropped too.
            if(adapter.getItemCount()==1 && "demo".equals(adapter.getChat(0).getName())){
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
     * calls finish() on any open mode.
     */
    private void refreshEmptyState()
    {
        adapter.refresh();
        if (adapter != null && adapter.getItemCount() > 0) {
            noChatLayout.setVisibility(View.GONE);
        } else {
            noChatLayout.setVisibility(View.VISIBLE);

            if (menu != null) {
                menu.findItem(R.id.menu_delete_all).setVisible(false);
            }
        }

        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void confirmDeleteAll()
    {
        // Only the OK button touches storage; Cancel just dismisses.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete all chat backup?")
                .setPositiveButton("OK", (dialog1, id) -> {
                    // Storage is cleared in the background and the adapter's list is emptied in
                    // place. Then refreshEmptyState shows the placeholder, hides delete-all and
                    // ends any open mode.
                    ChatRepository.getInstance(getActivity()).clearChatsInBackground();
                    IntentUtils.showToast(getActivity(),"All Chat backup removed.");
                    if (adapter != null && adapter.getChats() != null) {
                        adapter.getChats().clear();
                    }
                    refreshEmptyState();
                }).setNegativeButton("Cancel", (dialogInterface, which) -> {
                 dialogInterface.dismiss();
             }).create();

        // Colors are set once the dialog is shown because AlertDialog.getButton returns null
        // before then. The activity check skips coloring if the fragment is detached.
        dialog.setOnShowListener(dialog1 -> {
            if(getActivity()!=null){
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.wColorPrimaryDark));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.wColorPrimary));
            }
        });
        dialog.show();
    }

    @Override
    public void onChatsLoaded(List<ChatRoom> chats) {
        // Stops the spinner whatever the result, ending a pull started by the listener set in
        // onViewCreated.
        refreshLayout.setRefreshing(false);
        if (chats != null && chats.size() > 0) {
            // Reverses the given list in place, so rooms delivered as [A, B, C] are shown as C, B,
            // A.
            Collections.reverse(chats);
            adapter.setChats(chats);
            noChatLayout.setVisibility(View.GONE);

            if (menu != null) {
                menu.findItem(R.id.menu_delete_all).setVisible(true);
            }

        } else {
            // For null or empty results the adapter gets no new list; only the placeholder and the
            // menu change.
            noChatLayout.setVisibility(View.VISIBLE);
            if (menu != null) {
                menu.findItem(R.id.menu_delete_all).setVisible(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        presenter = new ChatListPresenterImpl(this);
        adapter = new ChatRoomAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A retained fragment is not re-created on configuration changes, so onCreate runs once
        // and the presenter and adapter outlive the rebuilt view.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before anything below touches them; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        analytics = FirebaseAnalytics.getInstance(getActivity());

        analytics.setCurrentScreen(getActivity(), "ChatFragment", "Chatfragment");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // A pull reloads through the same call as the first load, and onChatsLoaded stops the
        // spinner.
        refreshLayout.setOnRefreshListener(() -> presenter.attachContext(getActivity()));
        //This loads the chat list
        presenter.attachContext(getActivity());


        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {

                // Only the first long press starts the mode; later long presses, like taps while
                // it is open, just toggle the row.
                if (!inActionMode) {
                    inActionMode = true;

                    if (actionMode == null)
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(ChatFragment.this);

                }

                toggleSelection(position);

            }


            @Override
            public void onItemClick(final View view, int position) {

                System.out.println("ChatFragment.onItemClick" + position);

                Bundle bundle = new Bundle();
                bundle.putInt("ChatItemClick", position);
                // Every tap is logged with its position, whether or not it opens the chat.
                analytics.logEvent("MessageItemClick", bundle);

                if (inActionMode) {
                    toggleSelection(position);
                    return;
                }
                try {
                    // Opens the conversation by chat name. An exception, such as from no chat at
                    // this position, is swallowed and the tap does nothing.
                    ConversationActivity.start(getActivity(),adapter.getChat(position).getName());
                } catch (Exception ex) {
                }
            }


        }));

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Fills the mode's menu with the delete action; returning true lets the mode start.
        mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones not handled here, so all of them count as
        // consumed.
        if (item.getItemId() == R.id.menu_delete_all) {
            confirmDeleteAll();
        }else if(item.getItemId() == R.id.menu_help){
            Bundle bundle = new Bundle();
            bundle.putInt("tab_position",0);
            IntentUtils.startActivityWithExtras(getActivity(), FAQActivity.class,bundle);

        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Window.setStatusBarColor needs API 21, so older devices keep their status bar as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        if(getActivity()!=null){
            Window window = getActivity().getWindow();
            // The translucent flag is cleared first because the status bar color is not drawn
            // while it is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.wColorPrimary));
        }

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_delete:
                // Deleting also ends the mode, since deleteSelectedChats calls refreshEmptyState,
                // which finishes it.
                deleteSelectedChats();
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode){
        // Clearing this lets the next long press start a fresh mode and keeps onResume from
        // finishing a mode that has ended.
        actionMode = null;
        // make sure we re-set all data
        inActionMode = false;
        // A new empty list replaces the old one, and the adapter is told no names are selected.
        selectedKeys = new ArrayList<>();
        adapter.setSelectedNames(new ArrayList<>());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Delete-all starts hidden when adapter.getItemCount() is 0. onChatsLoaded and
        // refreshEmptyState update it later.
        inflater.inflate(R.menu.menu_delete_all, menu);
        this.menu = menu;
        if (this.adapter != null) {
            if (this.adapter.getItemCount() == 0 && this.menu != null) {
                this.menu.findItem(R.id.menu_delete_all).setVisible(false);
            }
        }
    }
}
