/*
 * Drives the user search screen through its SearchView. A submitted query is matched against user
 * names and full names, a profile link is cut down to its user name, and no match shows the
 * no-user view in place of the list. Search needs a login, so loggedIn() sets the LaunchCounter
 * flag before the screen starts. Without that flag the screen opens with a dialog that either
 * starts login or closes the screen. search() waits on whichever view answers, because results
 * arrive after the submit.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.instaprofile.InstagramProfileActivity;
import com.dalbetix.the1app.instaprofile.InstagramUserSearchActivity;
import com.dalbetix.the1app.view.insta.InstaLoginActivity;
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Finding Instagram users by a submitted query. */
@RunWith(RobolectricTestRunner.class)
public class InstaSearchTest {

    private InstagramUserSearchActivity loggedIn() throws Exception {
        standIn();
        // The flag is set before start because the logged-out screen shows its dialog straight
        // away.
        new LaunchCounter(app()).setLoggedIn(true);
        return start(InstagramUserSearchActivity.class, new Intent());
    }

    /** Submits the query and waits until the answer shows. */
    private static RecyclerView search(InstagramUserSearchActivity activity, String query, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View none = activity.findViewById(R.id.tvPvtUser);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, true);
        // rows 0 waits for the no-user view, since an empty list alone looks the same as a search
        // that has not yet answered.
        await(() -> rows == 0 ? none.getVisibility() == View.VISIBLE : list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void queryListsTheUsersWhoseNameOrFullNameHoldsIt() throws Exception {
        InstagramUserSearchActivity activity = loggedIn();
        RecyclerView list = search(activity, "ana", 2);
        assertEquals(2, list.getAdapter().getItemCount());
        View ana = row(list, 0);
        // Despite the ids, textViewUserName shows the full name and textViewUserEmail the user
        // name.
        assertEquals("Ana Lima", text(ana, R.id.textViewUserName));
        assertEquals("ana.lima", text(ana, R.id.textViewUserEmail));
        // The verified badge shows for ana.lima and stays hidden for bel.costa.
        assertEquals(View.VISIBLE, ana.findViewById(R.id.imageViewVerified).getVisibility());
        View bel = row(list, 1);
        assertEquals("bel.costa", text(bel, R.id.textViewUserEmail));
        assertEquals(View.GONE, bel.findViewById(R.id.imageViewVerified).getVisibility());

        ana.performClick();
        Intent profile = next();
        assertOpens(InstagramProfileActivity.class, profile);
        // A row tap passes the user name under "username", the extra the profile screen reads.
        assertEquals("ana.lima", profile.getStringExtra("username"));
    }

    @Test
    public void profileLinkIsReducedToTheNameAndNoMatchShowsTheNoUserView() throws Exception {
        InstagramUserSearchActivity activity = loggedIn();
        // The profile link is reduced to ana.lima, which matches exactly one user.
        RecyclerView list = search(activity, "https://www.instagram.com/ana.lima/", 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ana.lima", text(row(list, 0), R.id.textViewUserEmail));

        search(activity, "nobody", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPvtUser).getVisibility());
        // When nothing matches, the list is hidden as well as the no-user view being shown.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void loggedOutSearchAsksToLogInFirst() throws Exception {
        InstagramUserSearchActivity activity = start(InstagramUserSearchActivity.class, new Intent());
        // The dialog appears right at start, before any query can be made.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.insta_login_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Login is started for a result with request code 1, as on the post and profile screens.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertOpens(InstaLoginActivity.class, next());

        InstagramUserSearchActivity other = start(InstagramUserSearchActivity.class, new Intent());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must close the screen rather than leave it open without a session.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(other.isFinishing());
    }
}
