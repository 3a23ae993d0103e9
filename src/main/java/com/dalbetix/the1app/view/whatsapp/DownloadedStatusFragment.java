/*
 * Lists previously saved status files in a two-column grid, newest first, once external-storage
 * write permission is held. onViewCreated binds the views and sets up the grid. It then either
 * loads at once or asks for the permission, and onRequestPermissionsResult loads when request 101
 * is granted. Loading lists the save folder under external storage, sorts it by modification time
 * and hands the array to StatusGridAdapter. When the folder is empty or unreadable, it shows the
 * how-to text instead. After a load that throws nothing, the progress bar is hidden and exactly
 * one of the grid container or the how-to text is visible.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.StatusGridAdapter;

import java.io.File;
import java.util.Arrays;

public class DownloadedStatusFragment extends Fragment {

    private String logTag = DownloadedStatusFragment.class.getCanonicalName();
    /**
     * Two-column vertical grid, created and attached in onViewCreated.
     */
    StaggeredGridLayoutManager layoutManager;
    @BindView(R.id.statusLL) LinearLayout statusLayout;
    @BindView(R.id.scrollView_top) RecyclerView mStatusRecyclerView;
    @BindView(R.id.howToTv) TextView howToTv;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    StatusGridAdapter statusAdapter;

    /**
     * File.listFiles returns null when the folder does not exist or cannot be read. That case and
     * an empty folder both take the how-to branch.
     */
    private void loadDownloadedStatuses() {
        try{
            String savePath = Environment.getExternalStorageDirectory()
                    + "/"
                    + "The1App/WhatsAppStatus/";

            File savePathFile = new File(savePath);
            File[] listFiles = savePathFile.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                // newest files first
                Arrays.sort(listFiles, (o1, o2) -> {
                    // Descending by lastModified: a file modified at 2000 ms sorts before one
                    // modified at 1000 ms, and equal times compare as 0 so their order is left to
                    // the sort.
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
                progress_bar.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                howToTv.setVisibility(View.GONE);
                // A new adapter is built from the sorted array on each load and replaces any
                // earlier one.
                statusAdapter = new StatusGridAdapter(getActivity(), listFiles, true);
                mStatusRecyclerView.setAdapter(statusAdapter);
            }else{
                progress_bar.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                howToTv.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean hasStoragePermission(){
        // Runtime checks exist only from API 23. Earlier versions, or a null getActivity(), count
        // as granted. The single & evaluates both operands.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M & getActivity()!=null){
            return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }else{
            Log.v(logTag,"Permission is granted");
            return true;
        }
    }

    /**
     * Fragment.requestPermissions delivers the answer to this fragment's
     * onRequestPermissionsResult, and the code 101 must match the check there.
     */
    private void requestStoragePermission(){
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloaded_status, container, false);
    }

    /**
     * ButterKnife.bind has to run before the layout manager is set, because it is what fills
     * mStatusRecyclerView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        ButterKnife.bind(this,view);
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE leaves items where they were laid out rather than moving them to close
        // gaps between the two columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mStatusRecyclerView.setLayoutManager(layoutManager);
        if(hasStoragePermission()){
            loadDownloadedStatuses();
        }else{
            requestStoragePermission();
        }
    }

    /**
     * Only request code 101 is handled. An empty grantResults, as when the dialog is dismissed,
     * counts as a denial and shows the toast, with the progress bar left as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==101){
            if(grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                loadDownloadedStatuses();
            }else{
                Toast.makeText(getActivity(), "External Storage permission allows us to do load status. Please allow this permission.", Toast.LENGTH_LONG).show();
            }

        }
    }
}
