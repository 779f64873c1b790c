/*
 * Checks MainActivity's bottom bar and its privacy dialog. Tab clicks swap the fragment reported
 * by the shared shownTab helper, while the reviews tab starts PXActivity and leaves the shown
 * fragment alone. The dialog fragment tagged "message" appears on every start until its positive
 * button stores first=1 in the "user6Hifi" preferences.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;


import com.example.nicholas.a6hifi.Fragment.FirstFragment;
import com.example.nicholas.a6hifi.Fragment.FourthFragment;
import com.example.nicholas.a6hifi.Fragment.SecondFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void bottomBarSwapsTheFragmentsAndOpensReviews() {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> shownTab(main) instanceof FirstFragment);

        main.findViewById(R.id.tab_sort).performClick();
        waitFor(() -> shownTab(main) instanceof SecondFragment);
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> shownTab(main) instanceof FourthFragment);
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> shownTab(main) instanceof FirstFragment);

        // Reviews is a separate screen, so the home fragment must still be the shown tab after the
        // tap.
        main.findViewById(R.id.tab_px).performClick();
        assertEquals(PXActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(shownTab(main) instanceof FirstFragment);
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        // The first start is left unanswered, which shows that the dialog comes back on the next
        // start for as long as it has not been accepted.
        privacyDialog(start(MainActivity.class));
        MessageDialgFragment again = privacyDialog(start(MainActivity.class));

        AlertDialog dialog = (AlertDialog) again.getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).getInt("first", 0));

        MainActivity later = start(MainActivity.class);
        waitFor(() -> shownTab(later) instanceof FirstFragment);
        // After acceptance, a fresh start adds no fragment under the "message" tag, checked once
        // the home fragment is up.
        assertNull(later.getSupportFragmentManager().findFragmentByTag("message"));
    }

    /**
     * Waits for the tag lookup, because the dialog fragment is not yet found right after start.
     */
    private static MessageDialgFragment privacyDialog(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("message") != null);
        return (MessageDialgFragment) main.getSupportFragmentManager().findFragmentByTag("message");
    }
}
