package com.privanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;

public class SearchTest extends AppTestBase {

    @Test
    public void memberSearchListsMatchesLessSelfAndBlockedAndOpensTheirProfile() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.search);
        RecomShowProfile9090 results = search(next(SearchFinal.class), "DIVORCED", "HINDU", RecomShowProfile9090.class);
        // The title must carry both chosen labels in lower case. Row names are compared exactly,
        // with two spaces between first and last name, and the signed-in member sees three of the
        // five rows a guest gets.
        assertEquals("Search Results (divorced,hindu)", results.getTitle().toString());
        assertEquals(List.of("Priya  Sharma", "Ananya  Iyer", "Rahul  Verma"), texts(results, R.id.firstlast));
        // Position 1 is the second row, Ananya, reached through the SearchFullProfile loading
        // screen.
        SearchShowme profile = openRow(results, 1, SearchFullProfile.class, SearchShowme.class);
        assertEquals("Ananya  Iyer", text(profile, R.id.firstlast));
        assertEquals("DIVORCED", text(profile, R.id.marrystatus));
    }

    @Test
    public void guestSearchListsAllMatchesAndOpensTheFullProfile() throws Exception {
        click(launch(), R.id.search);
        RecomShowProfileSearch results = search(next(SearchFinal.class), "DIVORCED", "HINDU",
                RecomShowProfileSearch.class);
        assertEquals(List.of("Arjun  Mehta", "Priya  Sharma", "Ananya  Iyer", "Rahul  Verma", "Vikram  Rao"),
                texts(results, R.id.firstlast));
        // Position 4 is the last of the five guest rows.
        RecomShowme profile = openRow(results, 4, RecomFullProfile.class, RecomShowme.class);
        assertEquals("Vikram  Rao", text(profile, R.id.firstlast));
    }

    @Test
    public void messageToSearchResultRefusesEmptyThenIsStored() throws Exception {
        SearchShowme priya = openRow(memberSearch(), 0, SearchFullProfile.class, SearchShowme.class);
        click(priya, R.id.imageView3);
        // confirm returns the positive button it pressed, so its label can be checked after the
        // click.
        assertEquals("I Agree", confirm().getText().toString());
        SearchMessage message = next(SearchMessage.class);
        assertEquals("Priya Sharma", text(message, R.id.textView34));
        click(message, R.id.button8);
        // A send with the field empty must put an error on the field instead of leaving the
        // screen.
        assertNotNull(((EditText) message.findViewById(R.id.textView36)).getError());
        type(message, R.id.textView36, "Hello Priya, shall we talk?");
        click(message, R.id.button8);
        assertEquals("Message sent to Priya", text(next(SearchWelcomeMessage.class), R.id.bar12));
        String inbox = post("/divorcedwomessage.php", "user", "MEMBER0002");
        assertTrue(inbox, inbox.startsWith("[{\"username\":\"MEMBER0001\"") && inbox.contains("Hello Priya, shall we talk?"));
    }

    @Test
    public void expressInterestInSearchResultIsRecorded() throws Exception {
        // An empty reply first makes the later contains check prove that this test's click
        // recorded the interest.
        assertEquals("[]", post("/proposal_android.php", "user", "MEMBER0005"));
        SearchShowme rahul = openRow(memberSearch(), 2, SearchFullProfile.class, SearchShowme.class);
        click(rahul, R.id.imageView2);
        confirm();
        // The interest passes through Search_Express before SearchExpress shows the confirmation.
        next(Search_Express.class);
        assertEquals("Interest sent to Rahul", text(next(SearchExpress.class), R.id.bar12));
        assertTrue(post("/proposal_android.php", "user", "MEMBER0005").contains("\"username\":\"MEMBER0001\""));
    }

    @Test
    public void searchResultsAreListedWhenTheProfileFetchFails() throws Exception {
        // The failure is switched on before any screen opens, so both the guest list and the
        // member list must still show all their rows.
        backend.newprofileFails = true;
        click(launch(), R.id.search);
        RecomShowProfileSearch guest = search(next(SearchFinal.class), "DIVORCED", "HINDU", RecomShowProfileSearch.class);
        assertEquals(List.of("Arjun  Mehta", "Priya  Sharma", "Ananya  Iyer", "Rahul  Verma", "Vikram  Rao"),
                texts(guest, R.id.firstlast));
        assertEquals(List.of("Priya  Sharma", "Ananya  Iyer", "Rahul  Verma"), texts(memberSearch(), R.id.firstlast));
    }

    @Test
    public void searchResultsOpenAtOnceOnASlowNetwork() throws Exception {
        click(launch(), R.id.search);
        SearchFinal form = next(SearchFinal.class);
        // The delay is set only after the form has loaded, so it slows just the fetch that the
        // search triggers. With 5000 ms of delay against a 2500 ms bound, the results screen must
        // open without waiting for that fetch.
        backend.newprofileDelay = 5000;
        long start = System.currentTimeMillis();
        RecomShowProfileSearch results = search(form, "DIVORCED", "HINDU", RecomShowProfileSearch.class);
        long took = System.currentTimeMillis() - start;
        assertTrue("took " + took + " ms", took < 2500);
        assertEquals(5, texts(results, R.id.firstlast).size());
    }

    @Test
    public void backFromSearchResultsFinishesThem() throws Exception {
        RecomShowProfile9090 results = memberSearch();
        // Back is invoked directly. The screen must finish and start SearchFinal again.
        results.onBackPressed();
        assertTrue(results.isFinishing());
        assertEquals(SearchFinal.class.getName(), nextIntent().getComponent().getClassName());
    }

    private RecomShowProfile9090 memberSearch() throws Exception {
        click(signIn("MEMBER0001", "arjun123"), R.id.search);
        return search(next(SearchFinal.class), "DIVORCED", "HINDU", RecomShowProfile9090.class);
    }

    private <T extends Activity> T search(SearchFinal form, String status, String religion, Class<T> results)
            throws Exception {
        // select throws an AssertionError if the spinner does not offer the label, so a renamed
        // option fails here rather than later.
        select(form, R.id.status, status);
        select(form, R.id.religion, religion);
        click(form, R.id.button);
        return next(results);
    }
}
