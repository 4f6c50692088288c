/*
 * Drives the inbox flow as MEMBER0001 through the inherited screen helpers: sign in, tap the home
 * message button, pass the loading screen and land on the inbox list. Rows in that list open the
 * sender's full profile. From the profile each test takes one action: reply, express interest,
 * block, report, or cancel the confirmation. It then checks the screens that follow and the stored
 * data, read back by posting to backend endpoints. Each test starts from its own sign-in and so
 * does not rely on changes made by another test.
 */
package com.privanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class InboxTest extends AppTestBase {
    /**
     * Username of the signed-in member. Every sign-in here pairs it with the password arjun123,
     * and the backend queries use it to read this member's own inbox.
     */
    private static final String ME = "MEMBER0001";

    /** Signs in as Arjun and walks the home's message button to the inbox list. */
    private Messaged openInbox() throws Exception {
        click(signIn(ME, "arjun123"), R.id.message);
        next(Search_Message.class);
        return next(Messaged.class);
    }

    /** Opens the full profile of the sender in the given inbox row. */
    private MessagedShowme openSender(Messaged inbox, int row) throws Exception {
        return openRow(inbox, row, Messaged_Full_Profile.class, MessagedShowme.class);
    }

    /**
     * Collects the name text of every inbox row in list order, so a whole list can be compared
     * with one array check.
     */
    private static String[] rows(Messaged inbox) {
        return texts(inbox, R.id.firstlast).toArray(new String[0]);
    }

    @Test
    public void inboxListsMyMessagesNewestFirstAndOpensTheSendersProfile() throws Exception {
        Messaged inbox = openInbox();
        // Vikram's message is left out: Arjun blocked him
        assertArrayEquals(new String[]{"Sara Thomas", "Priya Sharma"}, rows(inbox));

        // Builds row 0 straight from the adapter with no recycled view, so the field checks do not
        // depend on the ListView having laid out its children.
        ListView list = inbox.findViewById(R.id.dynamic_proposal);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Thank you for the interest", text(row, R.id.textView38));
        assertEquals("2024-03-05 18:40:00", text(row, R.id.textView5));
        // Row 0 belongs to MEMBER0004, so the sender photo URL must end with that member's
        // lower-case upload file name.
        assertTrue(shadowOf((WebView) row.findViewById(R.id.fast)).getLastLoadedUrl().endsWith("/upload/member0004.png"));

        MessagedShowme sara = openSender(inbox, 0);
        // The profile screen joins first and last name with two spaces, while the inbox rows use
        // one.
        assertEquals("Sara  Thomas", text(sara, R.id.firstlast));
        assertEquals("NEVER MARRIED", text(sara, R.id.marrystatus));
        assertEquals("CHRISTIAN", text(sara, R.id.religionok));

        sara.onBackPressed();
        assertTrue(sara.isFinishing());
        // Back finishes the profile, and the inbox that is started again still shows the same two
        // rows.
        assertArrayEquals(new String[]{"Sara Thomas", "Priya Sharma"}, rows(next(Messaged.class)));
    }

    @Test
    public void replyRefusesAnEmptyMessageAndDeliversASentOneToTheSender() throws Exception {
        MessagedShowme sara = openSender(openInbox(), 0);
        click(sara, R.id.imageView3);
        confirm();
        InboxMessage reply = next(InboxMessage.class);
        assertEquals("Sara Thomas", text(reply, R.id.textView34));

        click(reply, R.id.button8);
        assertNotNull(((EditText) reply.findViewById(R.id.textView36)).getError());
        // The refused empty reply must not reach the recipient's stored inbox.
        assertFalse(post("/divorcedwomessage.php", "user", "MEMBER0004").contains("Arjun"));

        type(reply, R.id.textView36, "Happy to talk on Sunday");
        click(reply, R.id.button8);
        assertEquals("Message sent to Sara", nextToast());
        next(Search_Message.class);
        String sarasInbox = post("/divorcedwomessage.php", "user", "MEMBER0004");
        // The sent reply becomes the first entry of the recipient's inbox and carries the sender's
        // username and first name.
        assertTrue(sarasInbox.startsWith("[{\"username\":\"" + ME + "\",\"firstname\":\"Arjun\""));
        assertTrue(sarasInbox.contains("\"message\":\"Happy to talk on Sunday\""));
    }

    @Test
    public void dismissingAConfirmationWithBackShowsItsIconAgain() throws Exception {
        MessagedShowme sara = openSender(openInbox(), 0);
        // Both the message icon and the express-interest icon are checked. Dialog.cancel delivers
        // its cancel message through the main looper, so the looper is idled before the icon's
        // visibility is read.
        for (int icon : new int[]{R.id.imageView3, R.id.imageView2}) {
            click(sara, icon);
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, sara.findViewById(icon).getVisibility());
        }
    }

    @Test
    public void backFromTheLoadingInboxGoesHomeAndLeavesIt() throws Exception {
        click(signIn(ME, "arjun123"), R.id.message);
        Search_Message loading = next(Search_Message.class);
        loading.onBackPressed();
        assertTrue(loading.isFinishing());
        // Back from the loading screen leads to the home screen, not to the inbox.
        next(RecomShowProfile.class);
    }

    @Test
    public void expressingInterestFromTheInboxRecordsItAndReturnsToTheInbox() throws Exception {
        MessagedShowme priya = openSender(openInbox(), 1);
        click(priya, R.id.imageView2);
        confirm();
        next(RExpress.class);
        next(Search_Message.class);
        assertEquals("Interest sent to Priya", ShadowToast.getTextOfLatestToast());
        // The interest appears in the pending proposals of MEMBER0002, the sender in row 1.
        assertTrue(post("/proposal_android.php", "user", "MEMBER0002").contains("\"username\":\"" + ME + "\""));
    }

    @Test
    public void blockingASenderRemovesTheirMessagesFromMyInbox() throws Exception {
        MessagedShowme priya = openSender(openInbox(), 1);
        click(priya, R.id.imageView15);
        confirm();
        next(MessagedBlock.class);
        next(Search_Message.class);
        assertEquals("Priya is blocked", ShadowToast.getTextOfLatestToast());
        // Only row 0 remains once row 1's sender is blocked, and the stored inbox no longer
        // carries that member's username either.
        assertArrayEquals(new String[]{"Sara Thomas"}, rows(next(Messaged.class)));
        assertFalse(post("/divorcedwomessage.php", "user", ME).contains("MEMBER0002"));
    }

    @Test
    public void reportingASenderShowsTheAnswerAndRecordsTheReport() throws Exception {
        MessagedShowme sara = openSender(openInbox(), 0);
        click(sara, R.id.imageView14);
        confirm();
        next(MessagedReport.class);
        MessagedWelcomeExpress done = next(MessagedWelcomeExpress.class);
        assertEquals("Thank you, your report about Sara was received", text(done, R.id.bar12));
        assertEquals(1, backend.reports.size());
        // Each report is stored as a pair: the reporter's username first, then the reported
        // member's.
        assertArrayEquals(new String[]{ME, "MEMBER0004"}, backend.reports.get(0));
    }
}
