/*
 * Covers the three proposal lists of MEMBER0001: interests sent to the member, interests the
 * member sent, and accepted matches. Each list is reached through a private helper that signs in,
 * taps a home button and passes the list's loading screen. openRow then walks a row through its
 * full-profile screen to the member's show screen, where accept, decline or message actions are
 * taken. Results are checked on screen and by posting to backend endpoints for both members. Two
 * tests slow the backend's newprofile answer to check that the lists open without waiting for it.
 */
package com.privanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signed in as MEMBER0001: Priya's interest pending (Vikram's too, but he is blocked), Sara and Fatima accepted. */
public class ProposalsTest extends AppTestBase {

    @Test
    public void proposalsToMeListPendingInterestsAndOpenTheMember() throws Exception {
        // Only one pending interest is listed. The list's name text joins first and last name with
        // two spaces.
        Proposals proposals = proposals();
        assertEquals("Proposals", proposals.getTitle().toString());
        assertEquals(List.of("Priya  Sharma"), texts(proposals, R.id.firstlast));
        Proposal_Show_Me priya = openRow(proposals, 0, Proposal_Full_Profile.class, Proposal_Show_Me.class);
        assertEquals("Priya  Sharma", text(priya, R.id.firstlast));
    }

    @Test
    public void acceptingAProposalMakesItAMatchOnBothSides() throws Exception {
        Proposal_Show_Me priya = openRow(proposals(), 0, Proposal_Full_Profile.class, Proposal_Show_Me.class);
        click(priya, R.id.imageView3);
        // confirm returns the dialog's positive button, whose label here is Yes.
        assertEquals("Yes", confirm().getText().toString());
        next(Accept_proposal.class);
        assertEquals("You accepted the interest of Priya", text(next(Proposal_Accept.class), R.id.bar12));
        // Accepting moves MEMBER0002 out of the pending list and into the accepted list. On that
        // member's own sent list, this member then shows with an email and a complete value of 1
        // as the last field.
        assertFalse(post("/proposal_android.php", "user", "MEMBER0001").contains("MEMBER0002"));
        assertTrue(post("/accepted_android.php", "user", "MEMBER0001").contains("\"username\":\"MEMBER0002\""));
        String theirs = post("/proposed_androidnow.php", "user", "MEMBER0002");
        assertTrue(theirs, theirs.contains("\"email\":\"arjun.mehta@mail.example\"") && theirs.endsWith("\"complete\":\"1\"}]"));
    }

    @Test
    public void decliningAProposalRemovesItFromMyProposals() throws Exception {
        Proposal_Show_Me priya = openRow(proposals(), 0, Proposal_Full_Profile.class, Proposal_Show_Me.class);
        click(priya, R.id.imageView2);
        confirm();
        next(Decline_Proposal.class);
        assertEquals("You declined the interest of Priya", nextToast());
        next(Search_proposals.class);
        assertEquals(List.of(), texts(next(Proposals.class), R.id.firstlast));
        // Declining leaves the list empty and marks the other member's sent request with complete
        // 2, where accepting gave 1.
        assertTrue(post("/proposed_androidnow.php", "user", "MEMBER0002").endsWith("\"complete\":\"2\"}]"));
    }

    @Test
    public void proposedByMeShowsEachRequestStatusAndOpensTheMember() throws Exception {
        Proposed proposed = proposed();
        assertEquals(List.of("Ananya  Iyer", "Sara  Thomas", "Meera  Patel"), texts(proposed, R.id.firstlast));
        // Each row's status text reads REQUEST PENDING or, once accepted, ACCEPTED followed by a
        // dash and the member's email.
        assertEquals(List.of("REQUEST PENDING", "ACCEPTED -sara.thomas@mail.example", "REQUEST PENDING"),
                texts(proposed, R.id.textView30));
        Proposed_Show_Me sara = openRow(proposed, 1, Proposed_Full_Profile.class, Proposed_Show_Me.class);
        assertEquals("Sara  Thomas", text(sara, R.id.firstlast));
    }

    @Test
    public void messageFromProposedRefusesEmptyThenIsStored() throws Exception {
        Proposed_Show_Me sara = openRow(proposed(), 1, Proposed_Full_Profile.class, Proposed_Show_Me.class);
        click(sara, R.id.imageView3);
        // The confirmation on this screen has I Agree as its positive label.
        assertEquals("I Agree", confirm().getText().toString());
        ProposedMessage form = next(ProposedMessage.class);
        assertEquals("Sara Thomas", text(form, R.id.textView34));
        send(form, "Hello Sara, glad you accepted");
        assertEquals("Message sent to Sara", text(next(ProposedWelcomeMessage.class), R.id.bar12));
        // MEMBER0004 is the member in row 1 of the sent list.
        assertStored("MEMBER0004", "Hello Sara, glad you accepted");
    }

    @Test
    public void acceptedMatchesListBothWaysAndOpenTheMember() throws Exception {
        Accepted accepted = accepted();
        assertEquals(List.of("Sara  Thomas", "Fatima  Khan"), texts(accepted, R.id.firstlast));
        Accepted_Show_Me fatima = openRow(accepted, 1, Accepted_Full_Profile.class, Accepted_Show_Me.class);
        assertEquals("Fatima  Khan", text(fatima, R.id.firstlast));
    }

    @Test
    public void messageToAcceptedMatchRefusesEmptyThenIsStored() throws Exception {
        Accepted_Show_Me fatima = openRow(accepted(), 1, Accepted_Full_Profile.class, Accepted_Show_Me.class);
        click(fatima, R.id.imageView3);
        confirm();
        AcceptedMessage form = next(AcceptedMessage.class);
        assertEquals("Fatima Khan", text(form, R.id.textView34));
        send(form, "Hello Fatima, when can we meet?");
        assertEquals("Message sent to Fatima", nextToast());
        next(Search_Accepted.class);
        // MEMBER0006 is the member in row 1 of the accepted list.
        assertStored("MEMBER0006", "Hello Fatima, when can we meet?");
    }

    @Test
    public void proposedByMeListsAtOnceWhileTheNetworkIsSlow() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.proposedbyme);
        next(Search_Proposed.class);
        // Captures the list's intent without opening it. The delay is therefore set after the
        // loading screen has passed, and the timer covers only opening the list.
        Intent intent = nextIntent();
        backend.newprofileDelay = 5000;
        long start = System.currentTimeMillis();
        Proposed proposed = open(intent);
        long took = System.currentTimeMillis() - start;
        // Each newprofile answer is delayed by 5000 ms. Opening in under 2500 ms shows the list
        // does not wait for that answer, and all three names are still listed.
        assertTrue(took + " ms", took < 2500);
        assertEquals(List.of("Ananya  Iyer", "Sara  Thomas", "Meera  Patel"), texts(proposed, R.id.firstlast));
    }

    @Test
    public void backFromAProposedProfileFinishesIt() throws Exception {
        Proposed_Show_Me sara = openRow(proposed(), 1, Proposed_Full_Profile.class, Proposed_Show_Me.class);
        sara.onBackPressed();
        assertTrue(sara.isFinishing());
        // Back finishes the show screen and starts the Proposed list again.
        assertEquals(Proposed.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void backFromAnAcceptedProfileFinishesIt() throws Exception {
        Accepted_Show_Me fatima = openRow(accepted(), 1, Accepted_Full_Profile.class, Accepted_Show_Me.class);
        fatima.onBackPressed();
        assertTrue(fatima.isFinishing());
        // Here back returns to the Accepted list instead.
        assertEquals(Accepted.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void dismissingTheAgreementOnAnAcceptedProfileShowsTheMessageButtonAgain() throws Exception {
        Accepted_Show_Me fatima = openRow(accepted(), 1, Accepted_Full_Profile.class, Accepted_Show_Me.class);
        click(fatima, R.id.imageView3);
        // Idling first lets the dialog come up. Dialog.cancel then posts its cancel message to the
        // main looper, which must run before the message icon is visible again.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fatima.findViewById(R.id.imageView3).getVisibility());
    }

    /**
     * Sign-in, home button, loading screen, list: the same pattern as the proposed and accepted
     * helpers below, each with its own button and screens.
     */
    private Proposals proposals() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.proposalme);
        next(Search_proposals.class);
        return next(Proposals.class);
    }

    private Proposed proposed() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.proposedbyme);
        next(Search_Proposed.class);
        return next(Proposed.class);
    }

    private Accepted accepted() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.acceptedme);
        next(Search_Accepted.class);
        return next(Accepted.class);
    }

    /** Presses send with the message empty (refused), then with the text. */
    private void send(Activity form, String message) {
        click(form, R.id.button8);
        assertNotNull(((EditText) form.findViewById(R.id.textView36)).getError());
        type(form, R.id.textView36, message);
        click(form, R.id.button8);
    }

    /**
     * Requires the recipient's stored inbox to start with a message from MEMBER0001 and to contain
     * the text somewhere. The inbox text is passed as the failure message, so a mismatch shows
     * what was stored.
     */
    private void assertStored(String recipient, String message) throws Exception {
        String inbox = post("/divorcedwomessage.php", "user", recipient);
        assertTrue(inbox, inbox.startsWith("[{\"username\":\"MEMBER0001\"") && inbox.contains(message));
    }

    @Test
    public void proposalsListAtOnceWhileNewprofileIsSlow() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.proposalme);
        // Unlike the sent-list test, the delay is set before the loading screen runs, so it
        // applies to every request from that point on.
        backend.newprofileDelay = 5000;
        next(Search_proposals.class);
        Intent intent = nextIntent();
        long start = System.currentTimeMillis();
        Proposals proposals = open(intent);
        // Opening must take under 2500 ms despite the 5000 ms delay.
        assertTrue(System.currentTimeMillis() - start < 2500);
        assertEquals(List.of("Priya  Sharma"), texts(proposals, R.id.firstlast));
    }
}
