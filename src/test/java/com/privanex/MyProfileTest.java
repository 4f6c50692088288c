/*
 * Tests the signed-in member's own account screens: viewing the profile, editing it, uploading a
 * photo and changing the password. Each test signs in as MEMBER0001 and drives the screens through
 * the inherited helpers. It then reads the stored result back through backend endpoints, with
 * myProfileField parsing the profile JSON. The photo test also fetches the uploaded file over HTTP
 * from the backend's local port and compares its bytes with the chosen file.
 */
package com.privanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class MyProfileTest extends AppTestBase {
    private static final String ME = "MEMBER0001";
    /** A 1x1 PNG image. */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards. The upload test
     * writes the chosen photo file into it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Reads a spinner's selected item as text. String.valueOf turns a missing selection into the
     * text null instead of throwing.
     */
    private static String selected(Activity screen, int id) {
        return String.valueOf(((Spinner) screen.findViewById(id)).getSelectedItem());
    }

    /**
     * Posts the member's username to the full-profile endpoint and reads one field from the first
     * object of the returned JSON array. These fields hold stored codes, not the labels the
     * screens show.
     */
    private String myProfileField(String key) throws Exception {
        return new JSONArray(post("/fullprofileand.php", "user", ME)).getJSONObject(0).getString(key);
    }

    /**
     * The home screen's my-profile button passes through the Profile loading screen before the
     * profile itself opens.
     */
    private MyShowProfile openMyProfile() throws Exception {
        click(signIn(ME, "arjun123"), R.id.myprofile);
        next(Profile.class);
        return next(MyShowProfile.class);
    }

    @Test
    public void myProfileShowsTheSignedInMembersOwnProfileWithLabels() throws Exception {
        MyShowProfile profile = openMyProfile();
        assertEquals("Arjun  Mehta", text(profile, R.id.firstlast));
        assertEquals("DIVORCED", text(profile, R.id.marrystatus));
        assertEquals("VEG", text(profile, R.id.dietmember));
        assertEquals("OCCASIONALLY", text(profile, R.id.drinkok));
        assertEquals("50000-80000 Dollars P.A", text(profile, R.id.incomeok));
        assertEquals("HINDU", text(profile, R.id.religionok));
        // The photo is loaded from the public upload path plus the member's stored file name.
        assertEquals("https://www.dating-site.example/upload/member0001.png",
                shadowOf((WebView) profile.findViewById(R.id.fast)).getLastLoadedUrl());
    }

    @Test
    public void editingMyProfileStoresTheNewValuesAndShowsThemOnMyProfile() throws Exception {
        click(openMyProfile(), R.id.edit);
        AboutMeMessage edit = next(AboutMeMessage.class);
        // The edit screen shows the name upper-cased with a single space, and its spinners start
        // on the stored values.
        assertEquals("ARJUN MEHTA", text(edit, R.id.textView34));
        assertEquals("DIVORCED", selected(edit, R.id.scrollView2));
        assertEquals("VEG", selected(edit, R.id.scrollView9));
        assertEquals("50000-80000 Dollars P.A", selected(edit, R.id.scrollView4));
        assertEquals("5.9", selected(edit, R.id.scrollView5));
        assertEquals("ENGINEER", selected(edit, R.id.textView11));

        // Saving with an empty description is refused with a field error.
        type(edit, R.id.textView36, "");
        click(edit, R.id.button);
        assertNotNull(((EditText) edit.findViewById(R.id.textView36)).getError());

        select(edit, R.id.scrollView2, "NEVER MARRIED");
        select(edit, R.id.scrollView9, "EGGETARIAN");
        type(edit, R.id.textView36, "Calm and kind engineer");
        click(edit, R.id.button);
        AboutWelcomeMessage done = next(AboutWelcomeMessage.class);
        assertEquals("Profile updated", text(done, R.id.bar12));
        // The new choices are stored as codes. NEVER MARRIED gives status 0, EGGETARIAN gives diet
        // 2, and the untouched income stays at 2 for 50000-80000 Dollars P.A.
        assertEquals("0", myProfileField("status"));
        assertEquals("2", myProfileField("diet"));
        assertEquals("2", myProfileField("income"));

        // The answer screen's button goes back through the Profile loading screen, so the profile
        // shown next is read again from the stored data.
        click(done, R.id.loginnow);
        next(Profile.class);
        MyShowProfile profile = next(MyShowProfile.class);
        assertEquals("NEVER MARRIED", text(profile, R.id.marrystatus));
        assertEquals("EGGETARIAN", text(profile, R.id.dietmember));
        assertEquals("Calm and kind engineer", text(profile, R.id.description));
        assertEquals("50000-80000 Dollars P.A", text(profile, R.id.incomeok));
    }

    @Test
    public void backFromEditingMyProfileReturnsToMyProfileAndLeavesTheEditScreen() throws Exception {
        click(openMyProfile(), R.id.edit);
        AboutMeMessage edit = next(AboutMeMessage.class);
        // Back finishes the edit screen and starts the Profile loading screen again.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        next(Profile.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageView.setImageURI decodes the chosen file only with native graphics
    public void uploadingAChosenPhotoSavesItsBytesAndMakesItMyPhoto() throws Exception {
        click(signIn(ME, "arjun123"), R.id.uploadphoto);
        After_reg upload = next(After_reg.class);
        click(upload, R.id.upload);
        assertEquals("Please Choose a Photo First", ShadowToast.getTextOfLatestToast());

        click(upload, R.id.choose);
        // The choose button starts a content picker. The test keeps that intent so it can answer
        // it below.
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        byte[] bytes = Base64.getDecoder().decode(PNG);
        File photo = temp.newFile("me.png");
        Files.write(photo.toPath(), bytes);
        // Answers the captured picker intent with RESULT_OK and the file's URI, as a picker would,
        // so the screen receives the written PNG as its chosen photo.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        click(upload, R.id.upload);
        assertEquals("Photo uploaded", nextToast());
        next(Profile.class);
        MyShowProfile profile = next(MyShowProfile.class);

        // The stored photo field names the uploaded file. Fetching that file directly from the
        // backend's local port, bypassing any proxy, must return exactly the chosen bytes.
        String name = myProfileField("photo");
        HttpURLConnection get = (HttpURLConnection)
                new URL("http://127.0.0.1:" + backend.port() + "/upload/" + name).openConnection(Proxy.NO_PROXY);
        try (InputStream in = get.getInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The profile WebView still loads the photo from the public upload path, not from the
        // local port.
        assertEquals("https://www.dating-site.example/upload/" + name,
                shadowOf((WebView) profile.findViewById(R.id.fast)).getLastLoadedUrl());
    }

    @Test
    public void changingThePasswordNeedsTheRightCurrentOneAndThenOnlyTheNewOneSignsIn() throws Exception {
        click(signIn(ME, "arjun123"), R.id.changep);
        Change_Password change = next(Change_Password.class);
        // With both fields empty, pressing change flags the current password first. With only the
        // current password filled, the new password is flagged.
        click(change, R.id.button);
        assertNotNull(((EditText) change.findViewById(R.id.oldpassword)).getError());
        type(change, R.id.oldpassword, "arjun123");
        click(change, R.id.button);
        assertNotNull(((EditText) change.findViewById(R.id.newpassword)).getError());

        type(change, R.id.oldpassword, "wrong");
        type(change, R.id.newpassword, "newpass9");
        click(change, R.id.button);
        assertEquals("Your current password is wrong", nextToast());
        // A wrong current password ends on the home screen. The change screen is reopened from
        // there, and the login endpoint shows the old password still signs in.
        click(next(RecomShowProfile.class), R.id.changep);
        assertEquals("success", post("/login_android.php", "username", ME, "password", "arjun123"));

        change = next(Change_Password.class);
        type(change, R.id.oldpassword, "arjun123");
        type(change, R.id.newpassword, "newpass9");
        click(change, R.id.button);
        assertEquals("Password changed", nextToast());
        next(RecomShowProfile.class);
        // After a real change, the login endpoint refuses the old password and accepts only the
        // new one.
        assertEquals("Wrong password", post("/login_android.php", "username", ME, "password", "arjun123"));
        assertEquals("success", post("/login_android.php", "username", ME, "password", "newpass9"));
    }
}
