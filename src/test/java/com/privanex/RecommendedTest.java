/*
 * Tests the path from launch through sign-in to the recommended-profiles home, and each action on
 * a member's full profile: photo view, long-description toggle, express interest, block, report
 * and message. Screens are driven through the inherited helpers, and openProfile walks a home row
 * through the full-profile screen. settle gives the app time to receive any reply before a test
 * asserts that nothing happened. Backend state is checked before and after each action by posting
 * to its endpoints, and the backend's report list and newprofile delay are read or set directly.
 */
package com.privanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendedTest extends AppTestBase {
    private static final int ARJUN = 0, PRIYA = 1, ANANYA = 2; // rows of the home list, in seed order

    @Test
    public void signInAcceptsTheRightPasswordRefusesAWrongOneAndEmptyFields() throws Exception {
        // Validation runs field by field: an empty username is flagged first, and only once it is
        // filled is the empty password flagged.
        click(launch(), R.id.login);
        Login login = next(Login.class);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.button);
        assertEquals("Enter Username", ((EditText) login.findViewById(R.id.username)).getError().toString());
        type(login, R.id.username, "MEMBER0001");
        click(login, R.id.button);
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.password)).getError().toString());
        // After the two refused presses, waiting lets any reply arrive. The toast count and the
        // started screens must be unchanged, so neither press led to a toast or a new screen.
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, R.id.password, "wrong");
        click(login, R.id.button);
        // A wrong password shows the backend's answer as a toast and starts no screen.
        assertEquals("Wrong password", nextToast());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, R.id.password, "arjun123");
        click(login, R.id.button);
        RecomShowProfile home = home();
        assertEquals("Recommended Profiles", home.getTitle().toString());
        // The seeded data gives nine members on the home list.
        assertEquals(9, list(home).getAdapter().getCount());
    }

    @Test
    public void backFromHomeSignsOutAndOpensLogin() throws Exception {
        RecomShowProfile home = signIn("MEMBER0001", "arjun123");
        // Back on home finishes it and passes through Signout, which toasts the logout, to the
        // Login screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        next(Signout.class);
        assertEquals("You are Successfully LogOut.", ShadowToast.getTextOfLatestToast());
        next(Login.class);
    }

    @Test
    public void termsAndUgcPolicyOpenTheirPagesAndBackReturnsToLaunch() throws Exception {
        click(launch(), R.id.terms);
        Term term = next(Term.class);
        // The terms screen loads its page in a WebView. The same page, posted to directly, must
        // carry the terms heading.
        String termsUrl = shadowOf((WebView) term.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("https://www.backend.example/mate4datetermsandroid.php", termsUrl);
        assertTrue(post("/mate4datetermsandroid.php").contains("Terms and Conditions"));
        term.onBackPressed();
        assertTrue(term.isFinishing());

        // Back from the terms page brings back the launch screen, which then opens the content
        // policy page the same way.
        click(next(LaunchActivity.class), R.id.ugc);
        Ugc ugc = next(Ugc.class);
        String ugcUrl = shadowOf((WebView) ugc.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("https://www.backend.example/mate4dateugc.php", ugcUrl);
        assertTrue(post("/mate4dateugc.php").contains("User Generated Content Policy"));
        ugc.onBackPressed();
        next(LaunchActivity.class);
    }

    @Test
    public void homeOpensBeforeASlowMemberListArrivesAndThenListsIt() throws Exception {
        backend.newprofileDelay = 4000;
        click(launch(), R.id.login);
        Login login = next(Login.class);
        type(login, R.id.username, "MEMBER0001");
        type(login, R.id.password, "arjun123");
        click(login, R.id.button);
        // The home intent is captured but not opened, so the timer below covers only opening home
        // while each newprofile answer takes 4000 ms.
        Intent intent = nextIntent();
        long start = System.currentTimeMillis();
        RecomShowProfile home = open(intent);
        assertTrue(System.currentTimeMillis() - start < 3000);
        // Home opens in under 3000 ms with an empty list, and the nine members are on the screen
        // that listed returns.
        assertEquals(0, list(home).getAdapter().getCount());
        assertEquals(9, list(listed(home)).getAdapter().getCount());
    }

    @Test
    public void homeListShowsMembersAndOpensTheTappedMembersFullProfile() throws Exception {
        RecomShowProfile home = signIn("MEMBER0002", "priya123");
        ListView list = list(home);
        // Signed in as MEMBER0002 the count is the same nine as for MEMBER0001, so the fixed row
        // indexes apply to both sign-ins.
        assertEquals(9, list.getAdapter().getCount());
        View row = list.getAdapter().getView(ANANYA, null, list);
        // The expected age is the number of whole years from the seeded birth date to today. It is
        // computed at run time so the check follows the current date, and it goes up by one on
        // each birthday.
        int age = Period.between(LocalDate.of(1991, 1, 22), LocalDate.now()).getYears();
        assertEquals("Ananya  Iyer", text(row, R.id.firstlast));
        assertEquals(age + " yrs", text(row, R.id.dob));
        // The height text ends with the U+201C quotation mark.
        assertEquals("5.3\u201c", text(row, R.id.height));
        assertEquals("DIVORCED", text(row, R.id.education));
        assertEquals("HINDU", text(row, R.id.religion));
        assertEquals("TAMIL", text(row, R.id.community));
        assertEquals("CHENNAI", text(row, R.id.city));

        RecomShowme ananya = openProfile(home, ANANYA);
        assertEquals("Ananya  Iyer", text(ananya, R.id.firstlast));
        assertEquals("DOCTOR", text(ananya, R.id.occupationok));
        assertEquals("Doctor at a city hospital, fond of classical dance", text(ananya, R.id.description));
        // The photo icon opens a dialog, which must be showing.
        click(ananya, R.id.imageView34);
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());

        ananya.onBackPressed();
        // Back from the full profile returns home. Row 0's longer description is shown cut short,
        // with a clickable View More span.
        RecomShowme arjun = openProfile(home(), ARJUN);
        TextView about = arjun.findViewById(R.id.description);
        assertTrue(about.getText().toString().endsWith("...View More"));
        // Each span press swaps the text between the full description, ending in Show Less, and
        // the shortened one, ending in View More.
        clickSpan(about);
        assertTrue(about.getText().toString().endsWith("likes to travelShow Less"));
        clickSpan(about);
        assertTrue(about.getText().toString().endsWith("...View More"));
    }

    @Test
    public void backFromTheFullProfileAndFromTheBlockAnswerFinishesTheScreen() throws Exception {
        RecomShowme priya = openProfile(signIn("MEMBER0001", "arjun123"), PRIYA);
        priya.onBackPressed();
        assertTrue(priya.isFinishing());
        // The profile is opened again from home so the block is tried from a fresh screen.
        priya = openProfile(home(), PRIYA);
        click(priya, R.id.imageView15);
        confirm();
        next(RecomBlock.class);
        BlockWelcomeExpress blocked = next(BlockWelcomeExpress.class);
        blocked.onBackPressed();
        // Back from the block answer finishes it and starts home again.
        assertTrue(blocked.isFinishing());
        next(RecomShowProfile.class);
    }

    @Test
    public void expressInterestShowsTheAnswerAndTheMemberGetsTheProposal() throws Exception {
        // Checked first, so the later contains check proves this test added the interest.
        assertFalse(post("/proposal_android.php", "user", "MEMBER0002").contains("MEMBER0001"));
        RecomShowme priya = openProfile(signIn("MEMBER0001", "arjun123"), PRIYA);
        click(priya, R.id.imageView2);
        confirm();
        next(RecomExpress.class);
        WelcomeExpress welcome = next(WelcomeExpress.class);
        assertEquals("Interest sent to Priya", text(welcome, R.id.bar12));
        assertTrue(post("/proposal_android.php", "user", "MEMBER0002").contains("MEMBER0001"));
    }

    @Test
    public void blockShowsTheAnswerAndTheMemberLeavesSearchResults() throws Exception {
        // Searches by marital status and religion. MEMBER0002 matches before the block and must be
        // gone from the same search after it.
        String[] search = {"user", "MEMBER0001", "status", "DIVORCED", "religion", "HINDU"};
        assertTrue(post("/search_android.php", search).contains("MEMBER0002"));
        RecomShowme priya = openProfile(signIn("MEMBER0001", "arjun123"), PRIYA);
        click(priya, R.id.imageView15);
        confirm();
        next(RecomBlock.class);
        BlockWelcomeExpress blocked = next(BlockWelcomeExpress.class);
        assertEquals("Priya is blocked", text(blocked, R.id.bar12));
        assertFalse(post("/search_android.php", search).contains("MEMBER0002"));
    }

    @Test
    public void reportShowsTheAnswerAndIsRecorded() throws Exception {
        RecomShowme priya = openProfile(signIn("MEMBER0001", "arjun123"), PRIYA);
        click(priya, R.id.imageView14);
        confirm();
        next(RecomReport.class);
        assertEquals("Thank you, your report about Priya was received", nextToast());
        next(RecomShowProfile.class);
        // Exactly one report is stored, with the reporter first and the reported member second.
        assertEquals(1, backend.reports.size());
        assertEquals("MEMBER0001", backend.reports.get(0)[0]);
        assertEquals("MEMBER0002", backend.reports.get(0)[1]);
    }

    @Test
    public void messageRefusesAnEmptyTextAndReachesTheRecipientsInbox() throws Exception {
        RecomShowme priya = openProfile(signIn("MEMBER0001", "arjun123"), PRIYA);
        click(priya, R.id.imageView3);
        confirm();
        RecomMessage message = next(RecomMessage.class);
        assertEquals("Priya Sharma", text(message, R.id.textView34));
        click(message, R.id.button8);
        // An empty message is refused with this field error.
        assertEquals("Enter AtLeast 10 Words in the Message",
                ((EditText) message.findViewById(R.id.textView36)).getError().toString());

        type(message, R.id.textView36, "Hello Priya, I liked your profile and would like to talk");
        click(message, R.id.button8);
        assertEquals("Message sent to Priya", nextToast());
        // After sending, the app returns home, and the recipient's inbox holds the text together
        // with the sender's username.
        next(RecomShowProfile.class);
        String inbox = post("/divorcedwomessage.php", "user", "MEMBER0002");
        assertTrue(inbox.contains("\"username\":\"MEMBER0001\""));
        assertTrue(inbox.contains("Hello Priya, I liked your profile and would like to talk"));
    }

    /** Taps a row of the home list and walks on to the member's full profile. */
    private RecomShowme openProfile(RecomShowProfile home, int row) throws Exception {
        return openRow(home, row, RecomFullProfile.class, RecomShowme.class);
    }

    /** Runs the main looper for a while, long enough for the backend to answer a request. */
    private void settle() throws InterruptedException {
        // 25 rounds of idling the main looper with 20 ms sleeps give about 500 ms of wall time for
        // background replies to be posted and then run.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A plain view click does not reach spans, so the first ClickableSpan in the text is invoked
     * directly. The cast needs the shown text to be Spanned.
     */
    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    /**
     * The home list uses the dynamic_proposal id, the same id the inbox list uses.
     */
    private static ListView list(RecomShowProfile home) {
        return home.findViewById(R.id.dynamic_proposal);
    }
}
