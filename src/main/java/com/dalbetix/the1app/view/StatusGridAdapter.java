/*
 * Shows a grid of status files, one cell per File in the array passed in. Each cell shows the
 * picture, a round copy of it and a relative "time ago" label taken from the file's last-modified
 * time. Every cell is one adapter_grid_status layout holding both the status content and an ad
 * slot, and onBindViewHolder switches between them by view type. Tapping a cell opens
 * FullStatusViewActivity with the tapped position, that File and the isDownloaded flag from the
 * constructor.
 */
package com.dalbetix.the1app.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.ads.AdView;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.view.insta.model.InstaDownloader;
import com.dalbetix.the1app.view.whatsapp.FullStatusViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class StatusGridAdapter extends RecyclerView.Adapter<StatusGridAdapter.StatusViewHolder> {

    private Context context;
    /**
     * Kept as the array reference passed in; getItemCount reads its length and onBindViewHolder
     * and onClick index into it by position.
     */
    private File[] statusFiles;
    /**
     * View type for status cells; any other value from getItemViewType would send onBindViewHolder
     * down the ad path.
     */
    private int statusViewType = 1;
    /**
     * Forwarded as the isDownloaded extra on every tap; this adapter does not otherwise read it.
     */
    private boolean isDownloaded = false;

    public StatusGridAdapter(Context context, File[] statusFiles, boolean isDownloaded) {
        this.context = context;
        this.isDownloaded = isDownloaded;
        this.statusFiles = statusFiles;
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        if (getItemViewType(position) == statusViewType) {
            File file = statusFiles[position];
            // A file deleted after the array was built gets an empty cell, not the recycled cell's
            // pictures and time.
            if (file.exists()) {
                // The label shows the gap between now and this time in milliseconds, so a file
                // changed a few minutes ago reads as a few minutes ago.
                holder.timeAgo.setReferenceTime(file.lastModified());
                // The same path fills both the large image and the circular one, so each cell
                // loads the file twice through Glide.
                Glide.with(context).load(file.getAbsolutePath()).into(holder.statusImage);
                Glide.with(context).load(file.getAbsolutePath()).into(holder.profileImage);
            } else {
                holder.timeAgo.setReferenceTime(-1);
                holder.timeAgo.setText("");
                Glide.with(context).clear(holder.statusImage);
                Glide.with(context).clear(holder.profileImage);
            }
        } else {
            // Ad cells reuse the same layout: the status content is hidden and the AdView inside
            // it is shown and loaded.
            holder.containerLayout.setVisibility(View.GONE);
            holder.adView.setVisibility(View.VISIBLE);
            AdUtils.loadAd(holder.adView.getContext(), holder.adView);
        }
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so any holder can serve either kind of cell.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_status, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return statusFiles.length;
    }

    // Both outcomes yield the status view type, so the ad branch is never taken.
    @Override
    public int getItemViewType(int position) {
        return InstaDownloader.isNetworkAvailable(context) ? statusViewType : statusViewType;
    }

    class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView statusImage;
        CircleImageView profileImage;
        RelativeTimeTextView timeAgo;
        AdView adView;
        ConstraintLayout containerLayout;

        /**
         * The whole cell is the click target; each lookup must match an id in adapter_grid_status,
         * or the field stays null.
         */
        StatusViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            statusImage = view.findViewById(R.id.status_image);
            profileImage = view.findViewById(R.id.imageView);
            timeAgo = view.findViewById(R.id.timeAt);
            adView = view.findViewById(R.id.adView);
            containerLayout = view.findViewById(R.id.mainCL);
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(v.getContext(), FullStatusViewActivity.class);
                // The position is read at tap time. During a pending layout it is NO_POSITION
                // (-1), and the array lookup below then throws into the catch.
                intent.putExtra("position", getAdapterPosition());
                // File is Serializable, so it travels as a Serializable extra.
                intent.putExtra("statusFiles", statusFiles[getAdapterPosition()]);
                intent.putExtra("isDownloaded", isDownloaded);
                v.getContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
