/*
 * Shows backed-up chat media in a two-column grid filtered by a spinner, and lets the user select
 * items with a long press and delete them or wipe the whole backup folder. The spinner position
 * drives MediaPresenter loads, and the presenter reports back through onMediaLoaded, which fills
 * MediaAdapter and toggles the empty view and the delete-all menu item. Selection state lives in
 * selectedFiles (item names) together with actionMode and isActionMode, and onDestroyActionMode
 * resets all three. Deleting a selection happens only from the contextual action bar, and both
 * delete paths end in reloadData so the grid is queried again.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.view.FAQActivity;
import com.dalbetix.the1app.view.insta.model.files.MediaFiles;
import com.dalbetix.the1app.whatsdelete.RecyclerItemClickListener;
import com.dalbetix.the1app.whatsdelete.TimeFormatter;
import com.dalbetix.the1app.whatsdelete.database.ChatRoomSummary;
import com.dalbetix.the1app.whatsdelete.fragment.ChatFragment;
import com.dalbetix.the1app.whatsdelete.callback.MediaListCallback;
import com.dalbetix.the1app.whatsdelete.callback.MediaPresenter;
import com.dalbetix.the1app.whatsdelete.callback.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends ChatFragment implements MediaListCallback, ActionMode.Callback, AdapterView.OnItemSelectedListener {
    /**
     * These four view fields are filled by MediaFragment_ViewBinding when onViewCreated binds, and
     * set back to null by unbind in onDestroyView, so they are usable only between those two
     * callbacks.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.parentEmpty)
    LinearLayout parentEmpty;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Kept from onCreateOptionsMenu so onMediaLoaded can show or hide the delete-all item; it
     * stays null until the menu is created, which is why each use checks it.
     */
    Menu optionsMenu;
    private MediaAdapter mediaAdapter;
    private Unbinder unbinder;
    /**
     * isActionMode is set on the first long press and both fields are reset together in
     * onDestroyActionMode; taps toggle selection only while isActionMode is true.
     */
    private ActionMode actionMode = null;
    private boolean isActionMode = false;
    private MediaPresenter presenter;
    /**
     * The order must match the index checks in onItemSelected: 0 loads everything, and 1 to 4 map
     * to image, video, voice and docs.
     */
    String[] spinnerItems = new String[]{"All Files", "Images", "Videos", "Voice", "Docs"};
    /**
     * Holds item names from getName(), not paths; deletion matches on the same name, so every
     * listed item sharing a selected name is removed.
     */
    private List<String> selectedFiles = new ArrayList();
    private FirebaseAnalytics analytics;

    /**
     * Adds the item's name if absent and removes it if present, then titles the action bar with
     * the count. For example, a third selected item formats action_mode_item_selected with 3.
     * Deselecting the last item finishes the action mode. It returns without changes when the
     * position has no item or no action mode is running, and any exception is swallowed.
     */
    private void toggleSelection(int position) {
        try {
            ChatRoomSummary mediaFile = mediaAdapter.getMediaFile(position);
            if (mediaFile == null || actionMode == null) {
                return;
            }

            if (selectedFiles.contains(mediaFile.getName())) {
                selectedFiles.remove(mediaFile.getName());
            } else {
                selectedFiles.add(mediaFile.getName());
            }

            if (selectedFiles.size() > 0) {
                actionMode.setTitle(getResources().getString(R.string.action_mode_item_selected, selectedFiles.size()));
            } else {
                actionMode.setTitle("");
                actionMode.finish();
            }

            // Pushes the current selection to the adapter so the grid can mark the selected cells.
            mediaAdapter.setSelectedPaths(selectedFiles);
        } catch (Exception e) {
            // Ignore here.
        }
    }

    /**
     * For each adapter item whose name is selected, recursively deletes the file or folder at the
     * path held in getLastMessage() and drops the item from the adapter's list.
     */
    private void deleteSelectedFiles() {
        try {
            // Iterating a copy lets the loop remove entries from the adapter's own list without
            // disturbing the iteration.
            List<ChatRoomSummary> list = new ArrayList<>(mediaAdapter.getMediaFiles());
            for (ChatRoomSummary selectedFile : list) {

                if (selectedFiles.contains(selectedFile.getName())) {
                    MediaFiles.deleteRecursively(new File(selectedFile.getLastMessage()));
                    mediaAdapter.getMediaFiles().remove(selectedFile);
                }
            }
            // The toast is shown however many items matched, including none.
            IntentUtils.showToast(getActivity(), "Selected Files deleted!");

            // Finishing runs onDestroyActionMode, which clears the selection before the reload.
            if (actionMode != null) {
                actionMode.finish();
            }
            reloadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideEmptyView() {
        parentEmpty.setVisibility(View.GONE);
    }

    /**
     * Re-attaches the current context to the presenter and resets the filter to index 0, which
     * onItemSelected maps to presenter.loadAll. Pull-to-refresh, onResume and both delete paths
     * use it.
     */
    private void reloadData() {
        presenter.attachContext(getContext());
        spinner.setSelection(0);
    }

    /**
     * On OK, recursively deletes the whole TimeFormatter.MEDIA_BACKUP_PATH tree and reloads; the
     * toast is raised before the deletion runs. Cancel only dismisses.
     */
    private void showDeleteAllDialog() {

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete all MEDIA backup?")
                .setPositiveButton("OK", (dialog1, id1) -> {
                    IntentUtils.showToast(getActivity(), "All Media backup removed.");

                    MediaFiles.deleteRecursively(new File(TimeFormatter.MEDIA_BACKUP_PATH));
                    reloadData();
                })
                .setNegativeButton("Cancel", (dialog12, id) -> dialog12.dismiss())
                .create();
        // Colours are applied once the dialog is showing. The null check on getActivity() skips
        // colouring if it returns null by then.
        dialog.setOnShowListener(dialogInterface -> {
            if (getActivity() != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.wColorPrimaryDark));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.wColorPrimary));
            }
        });
        dialog.show();
    }

    private void showEmptyView() {
        parentEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because setRetainInstance(true) is set, this runs when the fragment is really destroyed,
        // not when its view is rebuilt for a configuration change.
        if (presenter != null) presenter.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onViewCreated binds them again to the new view.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Refreshes the adapter, ends any selection left over from before, then reloads the
        // current data.
        super.onResume();
        mediaAdapter.refresh();
        if (actionMode != null) {
            actionMode.finish();
        }
        reloadData();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // An index outside 0 to 4 requests nothing.
        if (i == 0) {
            presenter.loadAll();
        } else if (i == 1) {
            presenter.loadByType(MediaType.TYPE_IMAGE);

        } else if (i == 2) {
            presenter.loadByType(MediaType.TYPE_VIDEO);

        } else if (i == 3) {
            presenter.loadByType(MediaType.TYPE_VOICE);
        } else if (i == 4) {
            presenter.loadByType(MediaType.TYPE_DOCS);

        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    /**
     * Presenter and adapter are created once here; with the retained instance they outlive view
     * recreation, and onViewCreated attaches the same adapter to each new RecyclerView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        presenter = new MediaPresenterImpl(this);
        mediaAdapter = new MediaAdapter(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, handled or not; the help item opens FAQActivity with
        // tab_position 0.
        if (menuItem.getItemId() == R.id.menu_delete_all) {
            showDeleteAllDialog();
        } else if (menuItem.getItemId() == R.id.menu_help) {
            Bundle bundle = new Bundle();
            bundle.putInt("tab_position", 0);
            IntentUtils.startActivityWithExtras(getActivity(), FAQActivity.class, bundle);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Retaining the instance skips onCreate and onDestroy across configuration changes, while
        // this method still inflates a fresh view each time.
        setRetainInstance(true);
        return layoutInflater.inflate(R.layout.fragment_media, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        unbinder = ButterKnife.bind(this, view);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "MediaFragment", "MediaFrgament");
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mediaAdapter);
        // Connects the presenter to the context of the newly created view; refreshing by swipe
        // calls reloadData.
        presenter.attachContext(getContext());
        refreshLayout.setOnRefreshListener(this::reloadData);

        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner, spinnerItems);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(this);

        // A tap changes the selection only in selection mode. A long press starts selection mode
        // if needed, then toggles the pressed item, so it becomes part of the selection.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isActionMode) {
                    try {
                        toggleSelection(position);
                    } catch (Exception e) {
                        //Ignore Here
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press starts the selection mode
                if (!isActionMode) {
                    isActionMode = true;
                    if (actionMode == null) {
                        // The host must be an AppCompatActivity; this fragment is the callback, so
                        // onCreateActionMode inflates menu_delete into the bar.
                        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(MediaFragment.this);
                    }
                }

                toggleSelection(position);
            }
        }));
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // setStatusBarColor exists only from Lollipop, so older versions leave the status bar
        // alone; FLAG_TRANSLUCENT_STATUS is cleared so the colour takes effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.wColorPrimary));
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // Only menu_delete is handled; returning false for anything else leaves it unconsumed.
        if (menuItem.getItemId() == R.id.menu_delete) {
            deleteSelectedFiles();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs both after finish() and when the user closes the bar; a fresh empty list and
        // cleared adapter marks mean the next long press starts from nothing.
        actionMode = null;
        isActionMode = false;
        selectedFiles = new ArrayList<>();
        mediaAdapter.setSelectedPaths(new ArrayList<>());
    }

    @Override
    public void onMediaLoaded(List<ChatRoomSummary> arrayList) {
        // Stops the pull-to-refresh indicator whichever filter asked for the load.
        refreshLayout.setRefreshing(false);
        // An empty list shows the placeholder and hides delete-all; a list with any item hides the
        // placeholder and shows it.
        if (arrayList.size() == 0) {
            showEmptyView();
            if (optionsMenu != null)
                optionsMenu.findItem(R.id.menu_delete_all).setVisible(false);
        } else {
            hideEmptyView();
            if (optionsMenu != null)
                optionsMenu.findItem(R.id.menu_delete_all).setVisible(true);
        }
        mediaAdapter.setMediaFiles(arrayList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_delete_all, menu);
        optionsMenu = menu;

        // Handles data that arrives before the menu: the delete-all item starts hidden when
        // mediaAdapter.getItemCount() is 0, matching onMediaLoaded for an empty list.
        if (mediaAdapter != null && mediaAdapter.getItemCount() == 0) {
            if (optionsMenu != null)
                optionsMenu.findItem(R.id.menu_delete_all).setVisible(false);
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
