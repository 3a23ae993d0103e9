/*
 * Binds an array of status files to rows that show a circular thumbnail and the time since each
 * file was modified. Tapping a row opens FullStatusViewActivity with the tapped File and the
 * adapter's isDownloaded flag as extras, under the same keys that activity reads.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.dalbetix.the1app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    private File[] files;
    private Context context;
    private boolean isDownloaded = false;

    /**
     * The caller's array is kept as given and indexed directly by position, so its length fixes
     * the item count.
     */
    public StatusAdapter(Context context, File[] files,boolean isDownloaded) {
        this.files = files;
        this.context = context;
        this.isDownloaded = isDownloaded;
    }


    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        File file = files[position];
        // A file that no longer exists gets an empty row, not the recycled row's picture and time.
        if (file.exists()) {
            // The relative time is measured from the file's modification time in milliseconds.
            holder.timeText.setReferenceTime(file.lastModified());
            Glide.with(context)
                    .load(file.getAbsolutePath())
                    .into(holder.imageView);
        } else {
            holder.timeText.setReferenceTime(-1);
            holder.timeText.setText("");
            Glide.with(context).clear(holder.imageView);
        }
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_list_row, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView imageView;
        RelativeTimeTextView timeText;

        StatusViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
            timeText = itemView.findViewById(R.id.timeAt);
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(v.getContext(), FullStatusViewActivity.class);
                // getAdapterPosition returns -1 while the row is being removed or rebound.
                // Indexing files with it then throws, and the catch below prints the error so no
                // activity starts.
                intent.putExtra("position", getAdapterPosition());
                intent.putExtra("statusFiles", files[getAdapterPosition()]);
                intent.putExtra("isDownloaded", isDownloaded);
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
