/*
 * Tests the exit screen that Back on the choice screen opens: its title, its grid of app tiles,
 * the Yes and No buttons, the confirm dialog that Back shows, the tiles' store links and the share
 * menu. Each test builds the exit screen from the intent Main_Activity actually started. The
 * activity that started it is kept in main, so closing can be checked on both screens.
 */
package com.games.guitarmusic;

import static com.games.guitarmusic.Screens.idle;
import static com.games.guitarmusic.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    /**
     * Each openExit call replaces this with a newly started Main_Activity; assertClosesTheApp
     * checks the latest one.
     */
    private Main_Activity main;

    /** Back on the choice screen, and the exit screen it opens. */
    private Exit_Activity openExit() {
        main = start();
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and grid are
        // laid out before the test touches them.
        return Robolectric.buildActivity(Exit_Activity.class, intent).setup().get();
    }

    private static void assertOpensMainOnTop(Exit_Activity exit) {
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), home.getComponent().getClassName());
        // Comparing the whole flags value means FLAG_ACTIVITY_CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(exit.isFinishing());
    }

    /** The "ACTION_CLOSE" broadcast finishes Main_Activity, and the exit screen closes too. */
    private void assertClosesTheApp(Exit_Activity exit) {
        // Running the main thread lets the close broadcast reach Main_Activity's receiver before
        // its finishing state is checked.
        idle(0);
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheChoiceScreenOpensTheExitScreenAndYesClosesBoth() {
        Exit_Activity exit = openExit();
        assertEquals(main.getString(R.string.app_name), ((TextView) exit.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.EditPhotorecycler_view);
        assertEquals(37, grid.getAdapter().getItemCount());
        // Child 0 exists only because setup laid the grid out; it is the first tile's view.
        View tile = grid.getChildAt(0);
        assertEquals("Drum Kendang Koplo Terbaru", ((TextView) tile.findViewById(R.id.country_name)).getText().toString());
        // getCreatedFromResId tells which resource the tile's drawable was loaded from.
        assertEquals(R.mipmap.logo_youmackupphoto, shadowOf(((ImageView) tile.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

        exit.findViewById(R.id.yes).performClick();
        assertClosesTheApp(exit);
    }

    @Test
    public void noAndTheBackDialogReturnToTheApp() {
        Exit_Activity exit = openExit();
        exit.findViewById(R.id.no).performClick();
        assertOpensMainOnTop(exit);

        exit = openExit();
        exit.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want to Exit ?", shadowOf(dialog).getMessage().toString());
        // The dialog's negative button must act like No and bring Main_Activity back on top.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertOpensMainOnTop(exit);

        exit = openExit();
        exit.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertClosesTheApp(exit);
    }

    @Test
    public void aTileOpensItsLinkOrSaysWhenNothingCan() {
        Exit_Activity exit = openExit();
        View tile = ((RecyclerView) exit.findViewById(R.id.EditPhotorecycler_view)).getChildAt(1);
        tile.performClick();
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.game.tekatekisilangterbaru", view.getDataString());

        // From here on, startActivity throws when no activity can handle the intent, so the next
        // click takes the tile's failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tile.performClick();
        // The first intent was already taken from the shadow, so null here means the second click
        // started nothing and showed the toast instead.
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(" unable to find market app"));
    }

    @Test
    public void theMenuSharesTheStoreLink() {
        Exit_Activity exit = openExit();
        shadowOf(exit).clickMenuItem(R.id.share);
        Intent share = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Helper.share_string + Helper.store_link, share.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing leaves the exit screen open.
        assertFalse(exit.isFinishing());
    }
}
