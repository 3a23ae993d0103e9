/*
 * Opens the deleted-items screen on its Media tab and checks the recovered files. It covers newest
 * modification time first, a watermark per kind, the spinner filter and what each cell opens. It
 * also covers deleting one file through action mode and all of them through the menu. Each step
 * waits on the MediaAdapter's names, since loading runs off the main thread, and files get
 * explicit modification times so the expected order is fixed.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.whatsdelete.database.ChatRoomSummary;
import com.dalbetix.the1app.whatsdelete.ui.ImagePreviewActivity;
import com.dalbetix.the1app.whatsdelete.ui.MediaAdapter;
import com.dalbetix.the1app.whatsdelete.ui.VideoPreviewActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

/** The Media tab lists, filters, opens and deletes the recovered files. */
public class MediaFragmentTest extends DeletedTestBase {

    /**
     * Kept by mediaTab() so clicks and menus can reach the screen and its recorded intents.
     */
    private WhatsDeletedActivity activity;

    private File recovered(String name, long modified) {
        // Each file's content is its own name, so every file is non-empty.
        File file = write(new File(TimeFormatter.recoveredMediaDir, name), name);
        file.setLastModified(modified);
        return file;
    }

    private RecyclerView mediaTab() {
        // isMedia true opens the screen on tab 1, the Media tab, as the next line checks.
        activity = Robolectric.buildActivity(WhatsDeletedActivity.class,
                new Intent(app(), WhatsDeletedActivity.class).putExtra("isMedia", true)).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        return activity.tabsAdapter.getItem(1).getView().findViewById(R.id.mRecyclerView);
    }

    private void waitForNames(RecyclerView grid, String... names) {
        MediaAdapter adapter = (MediaAdapter) grid.getAdapter();
        // Count, bound children and names in exact order must all match, so a stale list or an
        // unfinished layout keeps waiting.
        waitFor(() -> adapter.getItemCount() == names.length && grid.getChildCount() == names.length
                && adapter.getMediaFiles().stream().map(ChatRoomSummary::getName)
                .collect(Collectors.toList()).equals(Arrays.asList(names)));
    }

    private View cell(RecyclerView grid, int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Intent clickCell(RecyclerView grid, int position, int id) {
        cell(grid, position, id).performClick();
        idle();
        // Reading the started intent consumes it, so each click sees only its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static long picassoThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void listsFiltersOpensAndDeletesRecoveredMedia() {
        // A real 37 by 23 JPEG, the newest of the four, so it comes first and its drawn size can
        // be checked.
        File photo = picture(new File(TimeFormatter.recoveredMediaDir, "IMG-1.jpg"), 37, 23);
        photo.setLastModified(4_000_000L);
        recovered("VID-1.mp4", 3_000_000L);
        recovered("PTT-1.mp3", 2_000_000L);
        File pdf = recovered("report.pdf", 1_000_000L);
        // Building the shared Picasso first puts its dispatcher in the baseline count.
        Picasso.get();
        long picassos = picassoThreads();
        RecyclerView grid = mediaTab();
        waitForNames(grid, "IMG-1.jpg", "VID-1.mp4", "PTT-1.mp3", "report.pdf");
        // the grid's cells share one Picasso of its own (each has a dispatcher thread)
        assertEquals(picassos + 1, picassoThreads());
        assertDrawn((ImageView) cell(grid, 0, R.id.ivMedia), photo);
        assertEquals(View.VISIBLE, cell(grid, 1, R.id.ll_watermark_video).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 2, R.id.ll_watermark_voice).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 3, R.id.ll_watermark_doc).getVisibility());
        assertEquals(View.GONE, cell(grid, 0, R.id.ll_watermark_doc).getVisibility());

        Spinner filter = activity.tabsAdapter.getItem(1).getView().findViewById(R.id.spinner);
        // Index 4 keeps only the PDF, 1 only the image, and 0 all the files.
        filter.setSelection(4);
        waitForNames(grid, "report.pdf");
        filter.setSelection(1);
        waitForNames(grid, "IMG-1.jpg");
        filter.setSelection(0);
        waitForNames(grid, "IMG-1.jpg", "VID-1.mp4", "PTT-1.mp3", "report.pdf");

        Intent image = clickCell(grid, 0, R.id.ivMedia);
        assertOpens(ImagePreviewActivity.class, image);
        // fileuri carries the path of the tapped image.
        assertTrue(image.getStringExtra("fileuri").endsWith("IMG-1.jpg"));
        Intent video = clickCell(grid, 1, R.id.ivMedia);
        assertOpens(VideoPreviewActivity.class, video);
        // The voice cell is tapped on its watermark rather than its image.
        Intent voice = clickCell(grid, 2, R.id.ll_watermark_voice);
        assertEquals(Intent.ACTION_VIEW, voice.getAction());
        assertEquals("audio/mpeg", voice.getType());
        Intent doc = clickCell(grid, 3, R.id.ll_watermark_doc);
        assertEquals("application/pdf", doc.getType());
        // The document is handed over by content URI, not by file path.
        assertEquals("content", doc.getData().getScheme());

        // The long press selects the last cell and opens action mode, whose delete removes the
        // file from disk.
        longPress(grid, 3);
        clickActionItem(activity, R.id.menu_delete);
        assertFalse(pdf.exists());
        waitForNames(grid, "IMG-1.jpg", "VID-1.mp4", "PTT-1.mp3");

        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
        // Delete-all asks first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForNames(grid);
        // The backup folder itself is gone, not only its files.
        assertFalse(new File(TimeFormatter.MEDIA_BACKUP_PATH).exists());
        assertEquals(View.VISIBLE,
                activity.tabsAdapter.getItem(1).getView().findViewById(R.id.parentEmpty).getVisibility());
    }

    @Test
    public void noRecoveredMediaShowsTheEmptyView() {
        RecyclerView grid = mediaTab();
        View empty = activity.tabsAdapter.getItem(1).getView().findViewById(R.id.parentEmpty);
        // The empty view is awaited, as it shows only after loading finishes.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
