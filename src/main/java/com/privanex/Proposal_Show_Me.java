/*
 * Shows one proposal's full profile, parsed from the JSON array text that Proposal_Full_Profile
 * left in its static alldata; with no connected network it toasts and closes first. For each array
 * element onCreate copies fields into instance strings, swaps numeric codes for labels, derives
 * age and a day-month-year date, fills the views and loads the photo into a WebView, so with
 * several elements the last one's values remain. Accept and decline icons confirm in a dialog
 * before opening their screens, another image opens the photo in a full-window dialog, and back
 * returns to Proposals.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class Proposal_Show_Me extends AppCompatActivity {
    String[] data;
    public String photo;
    public String first;
    public String last;
    /**
     * Static, so it outlives this instance; it holds the first and last name of the last element
     * parsed.
     */
    static String fullname;
    /**
     * One slot per parsed element, filled at index i, with room for 3000 entries.
     */
    String[] usernames = new String[3000];
    InputStream is = null;
    String Line = null;
    String result = null;
    public String profile;
    public String gender;
    public String dob;
    public String religion;
    public String marital;
    public String community;
    public String subcommunity;
    public String living;
    public String state22;
    public String country;
    public String mother;
    public String height;
    public String diet;
    public String smoke;
    public String sunsign;
    public String disability;
    public String income;
    public String drink;
    public String occupation;
    public String about;
    public String body;

    TextView feet11,age11;

    /**
     * These TextViews are bound in onCreate and filled per element; several show the same value,
     * as religion11 and religion22 both do.
     */
    TextView mother11,height11,profilefor;
    TextView religion11,community11,subcommunity11,living11;
    TextView diet11,smoke11,sunsign11,disability11,income11,drink11;
    TextView education11,body11,occupation11,skin11;
    TextView country11,state;
    int jjs;

    WebView photo11;
    ListView lv,lvDetail;
    ArrayAdapter<String> adapter;
    Context context = this;
    ArrayList myList = new ArrayList();
    TextView firstlast,about22,dob22,religion22,community22,city;
    TextView gender11,marital11,dob11;
    public String birth;
    public String username;
    TextView about11;
    ImageView decline11,accept11;
    Button send11,lock;
    ImageView fullimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);




        // Runs before setContentView so the layout is never inflated when offline; an exception
        // thrown by the check itself is only printed and loading goes on.
        try{
            // getActiveNetworkInfo returns null when no network is active, which the check treats
            // the same as a disconnected one.
            ConnectivityManager Connect = (ConnectivityManager) this.getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo NetInfo = Connect.getActiveNetworkInfo();
            if ( NetInfo == null || !NetInfo.isConnected() )
            {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();

                // The return is needed: without it onCreate would go on to inflate and parse even
                // though finish was called.
                finish();
                return;
            }
        }
        catch ( Exception e ) { e.printStackTrace(); }

        setContentView(R.layout.proposal_full_profile);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These make the toolbar show the up arrow; its tap is routed below to onBackPressed, so
        // both the arrow and the back key land on Proposals.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Proposal Full Profile");
        //title
        toolbar.setTitleTextColor(Color.WHITE);
        //subtitle
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // These lookups must follow setContentView; every view the parse loop writes to is bound
        // in this block.
        firstlast = (TextView)findViewById(R.id.firstlast);
        profilefor = (TextView)findViewById(R.id.created);

        age11 = (TextView)findViewById(R.id.age);
        feet11 = (TextView)findViewById(R.id.feet);

        dob22 = (TextView)findViewById(R.id.dob);
        dob11 = (TextView)findViewById(R.id.dobmember);
        religion22 = (TextView)findViewById(R.id.religion);
        about22 = (TextView)findViewById(R.id.about);
        community22 = (TextView)findViewById(R.id.community);
        city = (TextView)findViewById(R.id.city);

        religion11 = (TextView)findViewById(R.id.religionok);
        marital11 = (TextView)findViewById(R.id.marrystatus);
        community11 = (TextView)findViewById(R.id.communityok);
        subcommunity11 = (TextView)findViewById(R.id.subcommunityok);
        living11 = (TextView)findViewById(R.id.living);
        photo11 = (WebView)findViewById(R.id.fast);
        education11 = (TextView)findViewById(R.id.education);

        height11   = (TextView)findViewById(R.id.height);

        diet11 = (TextView)findViewById(R.id.dietmember);
        smoke11 = (TextView)findViewById(R.id.smokeok);
        sunsign11 = (TextView)findViewById(R.id.sunsignok);
        income11 = (TextView)findViewById(R.id.incomeok);
        occupation11 = (TextView)findViewById(R.id.occupationok);
        about11= (TextView)findViewById(R.id.description);
        drink11= (TextView)findViewById(R.id.drinkok);

        decline11= (ImageView)findViewById(R.id.imageView2);
        accept11= (ImageView)findViewById(R.id.imageView3);


        try {

            // Getting the full response in string text
            result = Proposal_Full_Profile.alldata.toString();

            System.out.print("this is some thing to look"+result);
            System.out.print("this is  look" +Line);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // parse the response as a JSON array
            JSONArray json_data = new JSONArray(result);
            data = new String[json_data.length()];


            System.out.print("this is data"+data);

            // loop
            for (int i = 0; i < json_data.length(); i++) {
                // getString throws when a key is absent, which ends the loop through the outer
                // catch, keeping only the views already set.
                JSONObject obj = json_data.getJSONObject(i);

                // put the data into variables
                username =obj.getString("username");
                first =obj.getString("firstname");
                last =obj.getString("lastname");
                profile =obj.getString("profile_for");
                gender = obj.getString("gender");
                // The key "birth" feeds dob, which is the value split for the age below, while the
                // key "dob" goes to birth.
                dob = obj.getString("birth");
                birth =obj.getString("dob");
                religion = obj.getString("religion");
                marital = obj.getString("status");
                community =obj.getString("community");
                subcommunity =obj.getString("subcommunity");
                living =obj.getString("grew");
                photo =obj.getString("photo");
                mother =obj.getString("mother_tongue");
                country =obj.getString("country");
                state22 = obj.getString("state");


                height =obj.getString("height");
                diet =obj.getString("diet");
                smoke =obj.getString("smoke");
                sunsign =obj.getString("sunsign");
                disability =obj.getString("disability");
                income =obj.getString("income");
                occupation =obj.getString("occupation");
                about =obj.getString("about");
                drink =obj.getString("drink");

                // Overwritten on each pass, so after the loop it names the last element.
                fullname=first+" "+last;
                usernames[i]=username;

                System.out.println(usernames[i]);

                // These parses throw NumberFormatException on non-numeric text, which the outer
                // catch takes before any view of that element is set.
                int genderdata=Integer.parseInt(gender);
                int profiledata=Integer.parseInt(profile);
                int maritaldata=Integer.parseInt(marital);
                int dietdata=Integer.parseInt(diet);

                int drinkdata=Integer.parseInt(drink);
                int smokedata=Integer.parseInt(smoke);
                int incomedata=Integer.parseInt(income);



                // Each mapping replaces the code string in place; a code without a branch leaves
                // the original text untouched.
                if(genderdata==0){
                    gender="MALE";
                }
                else if(genderdata==1) {
                    gender="FEMALE";
                }
                //profile
                if(profiledata==0){
                    profile="SELF";
                }
                else if(profiledata==1) {
                    profile="SON";
                }
                else if(profiledata==2) {
                    profile="DAUGHTER";
                }
                else if(profiledata==3) {
                    profile="BROTHER";
                }
                else if(profiledata==4) {
                    profile="SISTER";
                }
                else if(profiledata==5) {
                    profile="RELATIVE";
                }
                else if(profiledata==6) {
                    profile="FRIEND";
                }
                //marital
                if(maritaldata==0){
                    marital="NEVER MARRIED";
                }
                else if(maritaldata==1) {
                    marital="DIVORCED";
                }
                else if(maritaldata==2) {
                    marital="ANNULED";
                }
                else if(maritaldata==3) {
                    marital="WIDOW";
                }
                //diet
                if(dietdata==0){
                    diet="VEG";
                }
                else if(dietdata==1) {
                    diet="NON VEG";
                }
                else if(dietdata==2) {
                    diet="EGGETARIAN";
                }
                //drink
                if(drinkdata==0){
                    drink="NEVER";
                }
                else if(drinkdata==1) {
                    drink="OCCASIONALLY";
                }
                else if(drinkdata==2) {
                    drink="CHAIN DRINKER";
                }

                //smoke
                if(smokedata==0){
                    smoke="NEVER";
                }
                else if(smokedata==1) {
                    smoke="OCCASIONALLY";
                }
                else if(smokedata==2) {
                    smoke="CHAIN SMOKER";
                }
                //income
                if(incomedata==0){
                    income="10000-20000 Dollars P.A";
                }
                else if(incomedata==1) {
                    income="20000-50000 Dollars P.A";
                }
                else if(incomedata==2) {
                    income="50000-80000 Dollars P.A";
                }
                else if(incomedata==3) {
                    income="80000-120000 Dollars P.A";
                }
                else if(incomedata==4) {
                    income="120000-150000 Dollars P.A";
                }
                else if(incomedata==5) {
                    income="ABOVE 200000 Dollars P.A";
                }
                else if(incomedata==6) {
                    income="PREFER NOT TO SAY";
                }
                else if(incomedata==7) {
                    income="NOT APPLICABLE";
                }

                // Expects at least three dash-separated parts in year-month-day order; fewer parts
                // throw ArrayIndexOutOfBoundsException, caught outside the loop.
                String[] separated = dob.split("-");
                String department = separated[2]; // this will contain "day"
                String semester = separated[1];  //th will contain "month"
                String roll = separated[0];   //this will contain "year"
                // Reorders the parts, so a value shaped YYYY-MM-DD is shown as DD-MM-YYYY after
                // "Born on ".
                String dobtimes=department+"-"+semester+"-"+roll;  //this will contain "birthdate"
                // Each part must be plain digits, otherwise parseInt throws and the outer catch
                // stops filling the views.
                String age=getAge(Integer.parseInt(roll),Integer.parseInt(semester),Integer.parseInt(department));    //this will contain "age"


                firstlast.setText(first+"  "+last);
                profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                // age11 and dob22 both show the age derived from the split date, while dob11 shows
                // the reordered date itself.
                age11.setText("  "+ age + " Yrs old"+"  ");
                dob22.setText(age+"Yrs");
                feet11.setText("  Height- " + height + "\u201c  ");
                dob11.setText("Born on "+dobtimes);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT "+first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                // Joins country, state and the value from the "grew" key, each upper-cased, with
                // "--" between them.
                living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase());
                // education11 receives the occupation value, the same text occupation11 gets.
                education11.setText(occupation);
                height11.setText(height + "\u201c");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);


                WindowManager winMan = (WindowManager)getWindowManager();
                Display disp = winMan.getDefaultDisplay();
                int width = disp.getWidth();


                // The photo is loaded as a web page rather than a decoded bitmap; an initial scale
                // of 1 with overview mode and a wide viewport lets it fit the view width.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(true);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                photo11.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);


                // DOM storage and JavaScript are on for the page; file and file-URL access are
                // off, while content access stays on.
                photo11.getSettings().setDomStorageEnabled(true);


                photo11.getSettings().setSaveFormData(true);
                photo11.getSettings().setAllowContentAccess(true);
                photo11.getSettings().setAllowFileAccess(false);
                photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);


                // A plain WebViewClient keeps navigation inside this WebView instead of handing it
                // to a browser.
                photo11.setWebViewClient(new WebViewClient());
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());

                // photo is the file name from the reply, appended to the upload path.
                photo11.loadUrl("https://www.dating-site.example/upload/"+photo);

                Log.d("question", profile);
                Log.d("question",gender);
                Log.d("question", marital);
                Log.d("question",photo);
                // Longer texts are cut to 150 characters plus "..." and followed by a red "View
                // More" link; tapping it swaps in the full text with a red "Show Less" link that
                // restores the short form.
                if(about.length()>150)
                {
                    // The final copies let the nested click handlers capture the short and full
                    // texts.
                    final String text = about.substring(0, 150) + "...";
                    final String fulltext = about;
                    SpannableString ss = new SpannableString(text + "View More");
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        public void onClick(View textView) {
                            // what should happen when user clicks the text
                            SpannableString ss1 = new SpannableString(fulltext+"Show Less");
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                public void onClick(View textView) {
                                    // what should happen when user clicks the text
                                    about11.setText(ss);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };
                            // Starting at fulltext.length() makes only the appended "Show Less"
                            // clickable; for a 200-character text the span runs from 200 to 209.
                            int spanStartIndex = fulltext.length();
                            int spanEndIndex = ss1.length();
                            ss1.setSpan(
                                    clickableSpan, spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(
                                    new ForegroundColorSpan(Color.RED), spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // set the above string as the textview's text
                            about11.setText(ss1);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };
                    // 150 kept characters plus the three dots: for a 200-character about, ss is
                    // 162 long and the span covers 153 to 162, exactly "View More".
                    int spanStartIndex = 153;
                    int spanEndIndex = ss.length();
                    // Sets the Clickable span
                    ss.setSpan(
                            clickableSpan, spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // sets the color the read more
                    ss.setSpan(
                            new ForegroundColorSpan(Color.RED), spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // set the above string as the textview's text
                    about11.setText(ss);
                    // A ClickableSpan only receives taps when the TextView has LinkMovementMethod
                    // set.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else {
                    about11.setText(about);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        accept11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden while the dialog is open and shown again on Cancel, or when
                // back or an outside tap cancels the dialog, so only Yes leaves it hidden.
                accept11.setVisibility(View.INVISIBLE);

                AlertDialog.Builder builder = new AlertDialog.Builder(Proposal_Show_Me.this);
                builder.setMessage("Are you Sure");

                // add the buttons
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), Accept_proposal.class);
                        startActivity(intent);
                        // finish removes this screen, so leaving Accept_proposal does not return
                        // to it.
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accept11.setVisibility(View.VISIBLE);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        accept11.setVisibility(View.VISIBLE);
                    }
                });


                // create and show the alert dialog
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        // Same confirm flow as accept, leading to Decline_Proposal instead.
        decline11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decline11.setVisibility(View.INVISIBLE);


                AlertDialog.Builder builder = new AlertDialog.Builder(Proposal_Show_Me.this);
                builder.setMessage("Are you Sure");

                // add the buttons
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), Decline_Proposal.class);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        decline11.setVisibility(View.VISIBLE);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        decline11.setVisibility(View.VISIBLE);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        fullimage = (ImageView)findViewById(R.id.imageView34);
        // Every tap builds a fresh dialog and WebView that load whatever photo the parse loop last
        // assigned; if the loop never reached it, photo is null and the name appended is "null".
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog builder = new Dialog(Proposal_Show_Me.this);
                // Must come before content is added, since requestWindowFeature is only accepted
                // before a dialog's content is set.
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        //nothing;
                    }
                });

                // A new WebView per tap, set up the same way as photo11.
                WebView wv = new WebView(Proposal_Show_Me.this);
                wv.getSettings().setLoadsImagesAutomatically(true);
                wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                wv.setInitialScale(1);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.getSettings().setLoadWithOverviewMode(true);
                wv.getSettings().setUseWideViewPort(true);
                wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                wv.setScrollbarFadingEnabled(false);


                wv.getSettings().setDomStorageEnabled(true);


                wv.getSettings().setSaveFormData(true);
                wv.getSettings().setAllowContentAccess(true);
                wv.getSettings().setAllowFileAccess(false);
                wv.getSettings().setAllowFileAccessFromFileURLs(false);
                wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
                wv.getSettings().setSupportZoom(true);


                wv.setWebViewClient(new WebViewClient());
                wv.setClickable(true);
                wv.setWebChromeClient(new WebChromeClient());

                wv.loadUrl("https://www.dating-site.example/upload/"+photo);

                // MATCH_PARENT on both axes makes the WebView fill the dialog window, whose
                // background was made transparent above.
                builder.addContentView(wv, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                builder.show();
            }
        });

    }

    /**
     * super is not called, so back always starts Proposals and closes this screen instead of
     * returning to the previous activity.
     */
    @Override

    public void onBackPressed() {

        {

            Intent intent = new Intent(this, Proposals.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * is still ahead: for month 7 and day 20, checked in month 7 on day 10, the day test is true
     * and the result drops by one.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based
        dob.set(year, month - 1, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)))
        {
            age--;
        }
        return Integer.toString(age);
    }
}
