/*
 * Shows one member's full profile, built from a JSON array that Messaged_Full_Profile leaves in a
 * static field, after first checking for a network connection. onCreate binds the views and parses
 * every array element into the public String fields. It turns numeric codes into labels, computes
 * the age with getAge, and fills the text views and the photo WebView, so the last element is what
 * stays on screen. Four icons each ask for confirmation in an AlertDialog, then start another
 * screen and finish this one; a fifth opens the photo full size. Back navigation goes to Messaged.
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
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

public class MessagedShowme extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    /**
     * Values of the profile being shown, overwritten for each element of the parsed array. Gender,
     * profile, marital, diet, drink, smoke and income first hold numeric codes and are then
     * replaced by their labels.
     */
    public String username ;
    public String first;
    public String last ;
    public String profile;
    public String gender;
    /**
     * dob is read from the "birth" key and is the value split as a date below, while birth is read
     * from the "dob" key.
     */
    public String dob;
    public String birth;
    public String body;
    public String religion;
    public String marital ;
    public String community;
    public String subcommunity;
    public String living;
    public String photo;
    public String mother;
    public String country ;
    public String state22;
    public String height;
    public String diet ;
    public String smoke;
    public String sunsign;
    public String disability;
    public String income ;
    public String occupation ;
    public String about;
    public String drink ;
    WebView photo11;
    /**
     * Some values go to two views: religion to religion11 and religion22, community to community11
     * and community22, the age to age11 and dob22, and occupation to both education11 and
     * occupation11.
     */
    TextView firstlast, profilefor,state,city,age11,feet11,dob11,religion11,marital11,community11,subcommunity11,living11,education11,height11,diet11,smoke11,sunsign11,disability11,income11,occupation11,about11,drink11,dob22,religion22,about22,community22;
    TextView gender11,body11,mother11,skin11,country11;
    String[] data;
    int jjs;
    /**
     * Filled with the username of array element k1 at index k1.
     */
    String[] usernames=new String[3000];
    /**
     * Set to the first and last name joined by one space. It is static, so the value from the last
     * parsed element is shared by every instance of this class.
     */
    static String fullname;
    Context context=this; String Line=null;
    InputStream is = null;
    String result = null;
    ArrayList myList = new ArrayList<>();
    ImageView fullimage,sendmess11,report,block,express11;
    Button send11,lock;
    ListView lv,lvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {

            // With no connected network, a toast is shown and the screen finishes before
            // setContentView, so none of the views or listeners below are set up. An exception
            // from the check itself is only printed, and setup continues.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork == null || !activeNetwork.isConnected()) {
                Toast.makeText(MessagedShowme.this, "Network Not Available", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

        }

        catch (Exception e)

        {

            e.printStackTrace();

        }

        // The layout has to be set before any findViewById call below, because those calls search
        // this content view.
        setContentView(R.layout.message_full_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        // The toolbar's up arrow runs the same onBackPressed as the system back key, which opens
        // Messaged.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        firstlast = findViewById(R.id.firstlast);

        profilefor=findViewById(R.id.created);

        age11=findViewById(R.id.age);

        feet11=findViewById(R.id.feet);
        dob22=findViewById(R.id.dob);

        dob11=findViewById(R.id.dobmember);

        religion22=findViewById(R.id.religion);
        about22=findViewById(R.id.about);
        community22=findViewById(R.id.community);
        city=findViewById(R.id.city);
        religion11=findViewById(R.id.religionok);

        marital11=findViewById(R.id.marrystatus);

        community11=findViewById(R.id.communityok);

        subcommunity11=findViewById(R.id.subcommunityok);

        living11=findViewById(R.id.living);
        photo11= findViewById(R.id.fast);
        education11=findViewById(R.id.education);
        height11=findViewById(R.id.height);

        diet11=findViewById(R.id.dietmember);

        smoke11=findViewById(R.id.smokeok);
        sunsign11=findViewById(R.id.sunsignok);

        income11=findViewById(R.id.incomeok);

        occupation11=findViewById(R.id.occupationok);
        about11=findViewById(R.id.description);
        drink11=findViewById(R.id.drinkok);
        express11=findViewById(R.id.imageView2);
        sendmess11=findViewById(R.id.imageView3);
        fullimage=findViewById(R.id.imageView34);
        report =findViewById(R.id.imageView14);
        block =findViewById(R.id.imageView15);

        try {
            // The JSON text comes from the static Messaged_Full_Profile.alldata, which has to
            // be set before this screen starts. If it is null, toString throws, the exception is
            // printed and result stays null.
            result=Messaged_Full_Profile.alldata.toString();
            System.out.print("this is some thing to look" + result);
            System.out.print("this is  look" + Line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each array element is one profile object. A missing key makes getString throw, which
            // skips the rest of the block, so the views keep their layout text or the values from
            // earlier passes.
            JSONArray ja = new JSONArray(result);
            data = new String[ja.length()];
            System.out.print("this is data" + data);
            // Every pass overwrites the same fields and views, so with several elements only the
            // last one stays on screen.
            for (int k1 = 0; k1 < ja.length(); k1++) {
                JSONObject json = ja.getJSONObject(k1);
                username = json.getString("username");
                first = json.getString("firstname");
                last = json.getString("lastname");
                profile = json.getString("profile_for");
                gender = json.getString("gender");
                dob = json.getString("birth");
                birth = json.getString("dob");
                religion = json.getString("religion");
                marital = json.getString("status");
                community = json.getString("community");
                subcommunity = json.getString("subcommunity");
                living = json.getString("grew");
                photo = json.getString("photo");
                mother = json.getString("mother_tongue");
                country = json.getString("country");
                state22 = json.getString("state");
                height = json.getString("height");
                diet = json.getString("diet");
                smoke = json.getString("smoke");
                sunsign = json.getString("sunsign");
                disability = json.getString("disability");
                income = json.getString("income");
                occupation = json.getString("occupation");
                about = json.getString("about");
                drink = json.getString("drink");

                fullname = first + " " + last;
                usernames[k1] = username;
                System.out.println(usernames[k1]);
                // The code fields must be plain integers. A non-numeric value throws
                // NumberFormatException, which lands in the catch below and leaves the remaining
                // views unfilled for this pass.
                int genderdata=Integer.parseInt(gender);
                int profiledata =Integer.parseInt(profile);
                int maritaldata =Integer.parseInt(marital);
                int dietdata =Integer.parseInt(diet);
                int drinkdata =Integer.parseInt(drink);
                int smokedata =Integer.parseInt(smoke);
                int incomedata =Integer.parseInt(income);
                // Each code is swapped for its label only when it matches a listed case. Any other
                // value keeps its digits, so a gender of "2" is shown as "2".
                if(genderdata==0)
                {
                    gender="MALE";
                }else if(genderdata==1)
                {
                    gender="FEMALE";
                }
                if(profiledata==0){

                    profile="SELF";

                }else if(profiledata==1){

                    profile="SON";
                }else if(profiledata==2){
                    profile="DAUGHTER";
                }else if(profiledata==3){
                    profile="BROTHER";
                }else if(profiledata==4){
                    profile="SISTER";
                }else if(profiledata==5){
                    profile="RELATIVE";
                }else if(profiledata==6){
                    profile="FRIEND";
                }
                if(maritaldata==0){
                    marital="NEVER MARRIED";
                }else if(maritaldata==1){
                    marital="DIVORCED";
                }else if(maritaldata==2){
                    marital="ANNULED";
                }else if(maritaldata==3){
                    marital="WIDOW";
                }
                if(dietdata==0){
                    diet="VEG";
                }else if(dietdata==1){
                    diet="NON VEG";
                }else if(dietdata==2){
                    diet="EGGETARIAN";
                }
                if(drinkdata==0){
                    drink="NEVER";
                }else if(drinkdata==1){
                    drink="OCCASIONALLY";
                }else if(drinkdata==2){
                    drink="CHAIN DRINKER";
                }
                if(smokedata==0){
                    smoke="NEVER";
                }else if(smokedata==1){
                    smoke="OCCASIONALLY";
                }else if(smokedata==2){
                    smoke="CHAIN SMOKER";
                }
                // Income codes 0 to 7 map to bands or to the two non-answers; code 3, for example,
                // becomes "80000-120000 Dollars P.A".
                if(incomedata==0){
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
                String f;



                // birth date arrives as yyyy-MM-dd
                String[] moredata = dob.split("-");

                // The parts are reordered to day-month-year for display, so a value split into
                // [year, month, day] is shown as "day-month-year". A value with fewer than two
                // dashes throws ArrayIndexOutOfBoundsException into the catch below.
                String dateoflastchat = moredata[2];
                String monthoflastchat = moredata[1];
                String yearoflastchat = moredata[0];
                f = dateoflastchat + "-" + monthoflastchat + "-" + yearoflastchat;



                // The same three parts, parsed as integers, give the age in whole years through
                // getAge.
                String age=getAge(Integer.parseInt(yearoflastchat), Integer.parseInt(monthoflastchat), Integer.parseInt(dateoflastchat));
                firstlast.setText(first + "  " + last);
                // Uses the label set above, lower-cased, so code 1 reads " Created For son ".
                profilefor.setText(" Created For "+ profile.toLowerCase()+" ");
                age11.setText("  "+age +" Yrs old  ");
                dob22.setText(age +"Yrs");
                // Height is shown as stored, followed by a curly double quote character.
                feet11.setText("  Height- " + height +"\u201C  ");
                dob11.setText("Born on " + f);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT " + first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                // The residence line joins country, state and the grew value, all upper-cased,
                // with "--" between them.
                living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase());
                education11.setText(occupation);
                height11.setText(height +"\u201C");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);



                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();

                // The photo is shown in a WebView. Initial scale 1, together with overview mode
                // and a wide viewport, zooms the page out to fit the view width, while JavaScript
                // and file access stay off.
                photo11.getSettings().setLoadsImagesAutomatically(true);

                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                photo11.setInitialScale(1);

                photo11.getSettings().setJavaScriptEnabled(false);

                photo11.getSettings().setLoadWithOverviewMode(true);

                photo11.getSettings().setUseWideViewPort(true);

                // This second call replaces the inside-overlay style set above, so scroll bars are
                // drawn outside the content.
                photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

                photo11.setScrollbarFadingEnabled(false);

                photo11.getSettings().setDomStorageEnabled(true);

                photo11.getSettings().setSaveFormData(true);

                photo11.getSettings().setAllowContentAccess(true);

                photo11.getSettings().setAllowFileAccess(false);

                photo11.getSettings().setAllowFileAccessFromFileURLs(false);

                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);

                photo11.getSettings().setSupportZoom(true);

                // With a WebViewClient set, links and redirects load inside this view instead of
                // being handed to another app.
                photo11.setWebViewClient(new WebViewClient());

                photo11.setClickable(true);

                photo11.setWebChromeClient(new WebChromeClient());

                // The image address is a fixed upload path followed by the photo value from the
                // JSON.
                photo11.loadUrl("https://www.profiles.example/upload/" + photo);

                Log.d("question",profile);
                Log.d("question",gender);
                Log.d("question",marital);
                Log.d("question",photo);


                // long descriptions are shortened with a clickable "View More" / "Show Less" toggle
                if (about.length() > 150) {
                    // Example: a 200-character text gives a shortText of 153 characters and an ss of
                    // 162, with the red clickable span covering "View More" from 153 to 162.
                    String shortText = about.substring(0, 150)+"...";

                    String fulltext=about;


                    String second2 = "View More";
                    final SpannableString ss = new SpannableString(shortText + second2);

                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            // Tapping expands to the full text with a red "Show Less" span placed
                            // from fulltext.length() to the end; for the 200-character text that
                            // is 200 to 209.
                            SpannableString ss1 = new SpannableString(fulltext+"Show Less");

                            ss1.setSpan(new ClickableSpan()
                            {

                                @Override
                                public void onClick(View widget)
                                {
                                    // Collapsing puts back the same ss object, whose span still
                                    // expands, so the two states can alternate any number of
                                    // times.
                                    about11.setText(ss);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }


                            }, fulltext.length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ss1.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            about11.setText(ss1);
                            // LinkMovementMethod is what lets a ClickableSpan in a TextView
                            // receive taps; without it, the View More and Show Less spans would
                            // only be colored text.
                            about11.setMovementMethod(LinkMovementMethod.getInstance());

                        }
                    }, shortText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), shortText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    about11.setText(ss);
                    about11.setMovementMethod(LinkMovementMethod.getInstance());

                }
                else{
                    // Texts of 150 characters or fewer are shown plain, with no toggle.
                    about11.setText(about);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Report, block, send-message and express all follow one pattern. Each hides an icon while
        // an AlertDialog asks for confirmation, shows it again on Cancel or when the dialog is
        // cancelled with back or a tap outside, and on the positive answer starts the next screen
        // and finishes this one.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It is sendmess11, not the report icon, that is hidden while this dialog is open
                // and shown again when it is cancelled.
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder build = new AlertDialog.Builder(MessagedShowme.this);
                build.setMessage("Are you Sure to Report This User?");


                build.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The next screen gets no extras, and finishing removes this screen from
                        // the back stack.
                        Intent intent=new Intent(getApplicationContext(),MessagedReport.class);
                        startActivity(intent);
                        MessagedShowme.this.finish();


                    }
                });

                build.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {


                    public void onClick(DialogInterface dialog, int which)
                    {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                AlertDialog alert = build.create();
                alert.show();

            }
        });
        // Same pattern as report, but the positive answer opens MessagedBlock.
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder build = new AlertDialog.Builder(MessagedShowme.this);
                build.setMessage("Are you Sure to Block This User?");


                build.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent=new Intent(getApplicationContext(),MessagedBlock.class);
                        startActivity(intent);
                        MessagedShowme.this.finish();


                    }
                });

                build.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {


                    public void onClick(DialogInterface dialog, int which)
                    {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                AlertDialog alert = build.create();
                alert.show();

            }
        });
        sendmess11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder build = new AlertDialog.Builder(MessagedShowme.this);
                // The user must accept this statement before InboxMessage is opened; Cancel, back
                // or a tap outside only shows the icon again.
                build.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");


                build.setPositiveButton("I Agree", new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent=new Intent(getApplicationContext(),InboxMessage.class);
                        startActivity(intent);
                        MessagedShowme.this.finish();


                    }
                });

                build.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {


                    public void onClick(DialogInterface dialog, int which)
                    {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                AlertDialog alert = build.create();
                alert.show();

            }
        });
        express11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three, this listener hides and restores express11 itself.
                express11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder build = new AlertDialog.Builder(MessagedShowme.this);
                build.setMessage(
                        "Are you Sure");


                build.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent=new Intent(getApplicationContext(),RExpress.class);
                        startActivity(intent);
                        MessagedShowme.this.finish();


                    }
                });

                build.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {


                    public void onClick(DialogInterface dialog, int which)
                    {
                        express11.setVisibility(View.VISIBLE);

                    }
                });
                build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        express11.setVisibility(View.VISIBLE);
                    }
                });
                AlertDialog alert = build.create();
                alert.show();


            }
        });

        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)


            {

                // Tapping the image opens a dialog with no title bar and a transparent background
                // that holds a full-size WebView of the same photo.
                final Dialog dialog = new Dialog(MessagedShowme.this);

                // requestWindowFeature has to come before any content is added to the dialog,
                // which is why it precedes addContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // The dismiss listener does nothing; closing the dialog only hides it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener()

                {

                    @Override

                    public void onDismiss(DialogInterface dialog)

                    {


                    }

                });

                // A new WebView is built on every tap with the same settings as photo11. It reads
                // the photo field at tap time, so it shows the last parsed element's image.
                WebView wv = new WebView(MessagedShowme.this);

                wv.getSettings().setLoadsImagesAutomatically(true);

                wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                wv.setInitialScale(1);

                wv.getSettings().setJavaScriptEnabled(false);

                wv.getSettings().setLoadWithOverviewMode(true);

                wv.getSettings().setUseWideViewPort(true);

                wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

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

                wv.loadUrl("https://www.profiles.example/upload/" + photo);

                // MATCH_PARENT in both directions lets the WebView take all the space the dialog
                // window gives it.
                dialog.addContentView(wv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                dialog.show();

            }
        });



    }
    /**
     * Back always starts Messaged and finishes this activity.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(MessagedShowme.this, Messaged.class);

        startActivity(intent);
        finish();


    }


    /**
     * Returns the age in whole years as a decimal string, comparing the birth date with the
     * current device date.
     */
    private String getAge(int year, int month, int day) {



        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);
        // The year difference is cut by one while today's month and day are still before the
        // birthday's. With a birth year 30 years back, the result is 30 on or after the birthday
        // and 29 before it.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;

        }

        return Integer.toString(age);

    }


}
