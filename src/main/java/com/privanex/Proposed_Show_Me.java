/*
 * Shows one proposed member's full profile. It first checks for a live network, then sets up a
 * toolbar whose arrow goes through onBackPressed. It reads the JSON array held in
 * Proposed_Full_Profile.alldata, turns numeric codes into display text, fills the profile views
 * and loads the photo into a WebView from the server's upload folder. Two click listeners follow:
 * the message icon asks the user to accept a conduct notice before opening ProposedMessage, and
 * the image icon opens a borderless dialog with a full-size WebView of the same photo. Back always
 * opens Proposed and closes this screen.
 */
package com.privanex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds both the view references and the decoded profile values; the JSON loop in onCreate writes
 * the String fields, and the full-image listener reads photo later, so it shows whatever photo the
 * last parsed entry named.
 */
public class Proposed_Show_Me extends AppCompatActivity {
    TextView firstlast;
    TextView age11, feet11, dob22, dob11;
    TextView religion22, about22, community22, city;
    TextView religion11, marital11, community11, subcommunity11,
            living11, education11, height11, diet11, smoke11, sunsign11,
            income11, occupation11, about11, drink11;
    TextView body11, country11, disability11, gender11, mother11, skin11, state;
    TextView profilefor;
    public String username, first, last, dob, gender, height, profile, birth,
            religion, marital, community, subcommunity, living, photo, mother,
            country, state22, sunsign, disability, income, occupation, about,
            drink, smoke, diet, body;
    int jjs;
    Button lock, send11;
    ImageView fullimage;
    /**
     * Static, so after this screen is built it holds "first last" of the last parsed entry and
     * other classes can read it.
     */
    static String fullname;
    WebView photo11;
    /**
     * Filled by index in the JSON loop; a response with more than 3000 entries throws
     * ArrayIndexOutOfBoundsException at the store, which the loop's catch takes, stopping the loop
     * there.
     */
    String[] usernames = new String[3000];
    ArrayList myList = new ArrayList();
    ImageView sendmess;
    InputStream is = null;
    String Line = null;
    String result = null;
    Context context = this;
    ArrayAdapter<String> adapter;
    String[] data;

    ListView lv,lvDetail;
    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try
        {
            // If the connectivity lookup itself throws, the catch below only logs it and the
            // screen carries on as if online.
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // With no active network, or one that is not connected, a toast is shown and the
            // activity finishes; returning here skips setContentView, so none of the view lookups
            // below run.
            if (netInfo == null || !netInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }catch(Exception ex){ex.printStackTrace();}
        setContentView(R.layout.proposed_full_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Proposed Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar arrow calls the same method as the back key, so both lead to Proposed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These lookups need setContentView to have run first; the JSON loop below then writes
        // into each of them.
        firstlast = (TextView) findViewById(R.id.firstlast);
        profilefor = (TextView) findViewById(R.id.created);
        age11 = (TextView) findViewById(R.id.age);
        feet11 = (TextView) findViewById(R.id.feet);
        dob22 = (TextView) findViewById(R.id.dob);
        dob11 = (TextView) findViewById(R.id.dobmember);
        religion22 = (TextView) findViewById(R.id.religion);
        about22 = (TextView) findViewById(R.id.about);
        community22 = (TextView) findViewById(R.id.community);
        city = (TextView) findViewById(R.id.city);
        religion11 = (TextView) findViewById(R.id.religionok);
        marital11 = (TextView) findViewById(R.id.marrystatus);
        community11 = (TextView) findViewById(R.id.communityok);
        subcommunity11 = (TextView) findViewById(R.id.subcommunityok);
        living11 = (TextView) findViewById(R.id.living);
        // The photo slot is a WebView rather than an ImageView, so the picture is fetched by URL
        // further down.
        photo11 = (WebView) findViewById(R.id.fast);
        education11 = (TextView) findViewById(R.id.education);
        height11 = (TextView) findViewById(R.id.height);
        diet11 = (TextView) findViewById(R.id.dietmember);
        smoke11 = (TextView) findViewById(R.id.smokeok);
        sunsign11 = (TextView) findViewById(R.id.sunsignok);
        income11 = (TextView) findViewById(R.id.incomeok);
        occupation11 = (TextView) findViewById(R.id.occupationok);
        about11 = (TextView) findViewById(R.id.description);
        drink11 = (TextView) findViewById(R.id.drinkok);
        sendmess=(ImageView) findViewById(R.id.imageView3);

        try {
            try {
                // The profile comes from a static field set in Proposed_Full_Profile; if that is
                // null, toString throws, the catch logs it and result stays null, so the parse
                // below fails into its own catch.
                result = Proposed_Full_Profile.alldata.toString();


                System.out.print("this is some thing to look" + result);
                System.out.print("this is  look" + Line);

            } catch (Exception e) {

                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each element is one profile object; getString throws JSONException when a key is
            // missing, which jumps to the catch at the end and leaves views not yet set with their
            // layout text.
            JSONArray jsonarray = new JSONArray(result);
            data = new String[jsonarray.length()];

            System.out.print("this is data" + data);
            // Every pass overwrites the same fields and views, so with several entries the screen
            // ends up showing the last one; only usernames keeps a value per entry.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                username = jsonobject.getString("username");
                first =   jsonobject.getString("firstname");
                last =  jsonobject.getString("lastname");
                profile =  jsonobject.getString("profile_for");
                gender =  jsonobject.getString("gender");
                // The "birth" key feeds dob, which is split into date parts below; the "dob" key
                // goes into birth, which nothing in this class reads afterwards.
                dob = jsonobject.getString("birth");
                birth = jsonobject.getString("dob");
                religion =  jsonobject.getString("religion");
                marital =  jsonobject.getString("status");
                community =  jsonobject.getString("community");
                subcommunity =  jsonobject.getString("subcommunity");
                living =  jsonobject.getString("grew");
                photo =  jsonobject.getString("photo");
                mother =  jsonobject.getString("mother_tongue");
                country = jsonobject.getString("country");
                state22 = jsonobject.getString("state");
                height =  jsonobject.getString("height");
                diet =  jsonobject.getString("diet");
                smoke =  jsonobject.getString("smoke");
                sunsign =  jsonobject.getString("sunsign");
                disability =  jsonobject.getString("disability");
                income =  jsonobject.getString("income");
                occupation =  jsonobject.getString("occupation");
                about =  jsonobject.getString("about");
                drink =  jsonobject.getString("drink");

                fullname=first+" "+last;
                usernames[i]=username;
                System.out.println(usernames[i]);

                // Coded values from the server are mapped to display text
                int genderdata=Integer.parseInt(gender);
                // Like the other parseInt calls here, a non-numeric code throws
                // NumberFormatException, which ends the loop through the outer catch before any
                // view of this entry is filled.
                int profiledata=Integer.parseInt(profile);
                int maritaldata=Integer.parseInt(marital);
                int dietdata=Integer.parseInt(diet);
                int drinkdata=Integer.parseInt(drink);
                int smokedata=Integer.parseInt(smoke);
                int incomedata=Integer.parseInt(income);

                // In every mapping below, a code with no matching branch leaves the field as its
                // original digit string; for example a diet code of 5 is shown as "5".
                if (genderdata==0){
                    gender="MALE";
                }
                else if(genderdata==1){
                    gender="FEMALE";
                }

                // The result is lower-cased for the "Created For" line, so code 3 shows as "
                // Created For brother ".
                if(profiledata==0){
                    profile="SELF";
                }
                else if(profiledata==1){
                    profile="SON";
                }
                else if(profiledata==2){
                    profile="DAUGHTER";
                }
                else if(profiledata==3){
                    profile="BROTHER";
                }
                else if(profiledata==4){
                    profile="SISTER";
                }
                else if(profiledata==5){
                    profile="RELATIVE";
                }
                else
                if(profiledata==6){
                    profile="FRIEND";
                }

                if(maritaldata==0)
                {
                    marital="NEVER MARRIED";
                }
                else if(maritaldata==1)
                {
                    marital="DIVORCED";
                }
                else if(maritaldata==2){
                    marital="ANNULED";
                }
                else if(maritaldata==3){
                    marital="WIDOW";
                }

                if(dietdata==0)
                {
                    diet="VEG";
                }
                else if(dietdata==1)
                {
                    diet="NON VEG";
                }
                else if(dietdata==2){
                    diet="EGGETARIAN";
                }

                if(drinkdata==0){
                    drink="NEVER";
                }
                else if(drinkdata==1){
                    drink="OCCASIONALLY";
                }
                else if(drinkdata==2){
                    drink="CHAIN DRINKER";
                }

                if(smokedata==0)
                {
                    smoke="NEVER";
                }
                else if(smokedata==1){
                    smoke="OCCASIONALLY";
                }
                else if(smokedata==2){
                    smoke="CHAIN SMOKER";
                }


                // Worked example: income code 2 becomes "50000-80000 Dollars P.A", and codes 6 and
                // 7 are non-numeric answers.
                if(incomedata==0) {
                    income="10000-20000 Dollars P.A";
                }
                else if(incomedata==1){
                    income="20000-50000 Dollars P.A";
                }

                else if(incomedata==2){
                    income="50000-80000 Dollars P.A";
                }
                else if(incomedata==3){
                    income="80000-120000 Dollars P.A";
                }
                else if(incomedata==4){
                    income="120000-150000 Dollars P.A";
                }
                else if(incomedata==5){
                    income="ABOVE 200000 Dollars P.A";

                }
                else if(incomedata==6){
                    income="PREFER NOT TO SAY";
                }
                else if(incomedata==7){
                    income="NOT APPLICABLE";
                }

                // Birth date comes as year-month-day
                String[] parts = dob.split("-");
                // Splitting a year-month-day string on "-" gives year, month and day at indexes 0,
                // 1 and 2; with fewer than three parts this throws ArrayIndexOutOfBoundsException
                // and the loop ends through the outer catch.
                String part1d = parts[2];
                String part1m = parts[1];
                String part1y = parts[0];
                // Reorders the parts for the "Born on" line, so YYYY-MM-DD is shown as DD-MM-YYYY.
                String cnumber=part1d+"-"+part1m+"-"+part1y;
                // The parts are parsed back to ints so getAge can compare them with today's
                // calendar fields; a non-numeric part throws and ends the loop like the code
                // parses above.
                String Age=getAge(Integer.parseInt(part1y),Integer.parseInt(part1m),Integer.parseInt(part1d));
                firstlast.setText(first+"  "+last);
                profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                age11.setText("  "+Age+" Yrs old  ");
                dob22.setText(Age+"Yrs");
                feet11.setText("  Height- "+height+"\u201C"+"  ");
                dob11.setText("Born on "+cnumber);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT "+first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                // The location line joins country, state and the "grew" value, each upper-cased,
                // with "--" between them.
                living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase());
                education11.setText(occupation);
                height11.setText(height+"\u201C");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);
                getWindowManager().getDefaultDisplay().getWidth();
                // With initial scale 1, overview mode and a wide viewport, the page is laid out at
                // its own width and zoomed out to fit the view. JavaScript and DOM storage are on,
                // while access through file URLs is off.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(true);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                // This second scroll bar call replaces the INSIDE_OVERLAY style set a few lines
                // up.
                photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);
                photo11.getSettings().setDomStorageEnabled(true);
                photo11.getSettings().setSaveFormData(true);
                photo11.getSettings().setAllowContentAccess(true);
                photo11.getSettings().setAllowFileAccess(false);
                photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);
                // A plain WebViewClient keeps any page navigation inside this view instead of
                // handing the URL to a browser app.
                photo11.setWebViewClient(new WebViewClient() );
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());
                // The photo value is appended directly to the upload folder path, so it must
                // already be a path relative to that folder.
                photo11.loadUrl("https://www.profilesite.example/upload/"+photo);
                Log.d("question",profile);
                Log.d("question",gender);
                Log.d("question",marital);
                Log.d("question",photo);

                // Long descriptions are shortened with a "View More" / "Show Less" toggle
                if(about.length() > 150)  {

                    String shortText=about.substring(0, 150) + "...";
                    String fulltext=about;
                    SpannableString ss2 = new SpannableString(shortText);

                    // The + turns ss2 into a plain string, so ss is a fresh, span-free copy of the
                    // short text with the link label appended.
                    SpannableString ss = new SpannableString(ss2 + "View More");

                    // Tapping "View More" swaps in the full text with a "Show Less" link; that
                    // link sets ss back, and ss is captured here, so collapsing reuses the same
                    // spannable and its "View More" link.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {

                            SpannableString ssFull = new SpannableString(fulltext+"Show Less");
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View textView) {
                                    about11.setText(ss);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };
                            // Starting at fulltext.length() makes exactly the 9 characters of
                            // "Show Less" clickable and red, whatever the full text's length.
                            ssFull.setSpan(clickableSpan, fulltext.length(), ssFull.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssFull.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), ssFull.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            about11.setText(ssFull);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };
                    // The fixed offsets are valid only because shortText is always exactly 153
                    // characters in this branch.
                    ss.setSpan(clickableSpan, 153, 162,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), 153, 162,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    about11.setText(ss);
                    // ClickableSpan only responds to taps when the TextView has
                    // LinkMovementMethod, so it is set every time a spannable is shown.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Descriptions of 150 characters or fewer are shown whole, with no toggle.
                    about11.setText(about);
                }

            }

        } catch (Exception e) {
            // Any missing key, failed number parse or bad date in the loop lands here; views
            // already set keep their values and the rest keep their layout text.
            e.printStackTrace();
        }

        sendmess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The icon is hidden while the dialog is open, so it can't be tapped again; Cancel
                // and a cancelled dialog both bring it back.
                sendmess.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(Proposed_Show_Me.this);
                builder.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");
                builder.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing opens ProposedMessage and finishes this screen, so going back
                        // from the message screen does not return here.
                        Intent intent = new Intent(getApplicationContext(), ProposedMessage.class);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendmess.setVisibility(View.VISIBLE);
                    }
                });
                // Back or a tap outside dismisses the dialog without either button; this listener
                // restores the icon in that case.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();
            }
        });


        fullimage = (ImageView) findViewById(R.id.imageView34);
        fullimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new dialog and WebView are built on each tap, with the same settings as
                // photo11.
                final Dialog dialog = new Dialog(Proposed_Show_Me.this);
                // No title bar and a background of color 0, which is fully transparent, leave only
                // the WebView visible.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                    }
                });

                WebView spv = new WebView(Proposed_Show_Me.this);
                spv.getSettings().setLoadsImagesAutomatically(true);
                spv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                spv.setInitialScale(1);
                spv.getSettings().setJavaScriptEnabled(true);
                spv.getSettings().setLoadWithOverviewMode(true);
                spv.getSettings().setUseWideViewPort(true);
                spv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                spv.setScrollbarFadingEnabled(false);
                spv.getSettings().setDomStorageEnabled(true);
                spv.getSettings().setSaveFormData(true);
                spv.getSettings().setAllowContentAccess(true);
                spv.getSettings().setAllowFileAccess(false);
                spv.getSettings().setAllowFileAccessFromFileURLs(false);
                spv.getSettings().setAllowUniversalAccessFromFileURLs(false);
                spv.getSettings().setSupportZoom(true);
                spv.setWebViewClient(new WebViewClient() );
                spv.setClickable(true);
                spv.setWebChromeClient(new WebChromeClient());
                // photo is the field written by the JSON loop; if the loop never reached it,
                // string concatenation makes the URL end in "null".
                spv.loadUrl("https://www.profilesite.example/upload/"+photo);
                // FILL_PARENT makes the WebView take the whole dialog window.
                dialog.addContentView(spv,new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.FILL_PARENT));
                dialog.show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back always starts a new Proposed activity and finishes this one, instead of returning
        // to whatever screen was below.
        Intent intent = new Intent(Proposed_Show_Me.this,Proposed.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns, as a string, the whole years from the given birth date to now; month is taken
     * 1-based, as it appears in the date string.
     */
    private String getAge(int year, int month, int day){

        // Both instances start at the current moment; only dob's year, month and day are then
        // replaced, and only those fields are compared.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        // Worked example: with a year difference of 30, if today's month is before the birth
        // month, or the same month with an earlier day, the birthday has not come yet this year
        // and the result drops to 29.
        int age1 = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)))
        {
            age1--;
        }

        return Integer.toString(age1);
    }
}
