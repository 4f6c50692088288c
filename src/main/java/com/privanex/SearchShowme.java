/*
 * Shows one member's full profile from JSON held in SearchFullProfile.alldata and offers actions
 * on it. onCreate checks connectivity and binds the views. It then parses the JSON array: for each
 * object it copies the fields into the String fields, turns numeric codes into labels, and fills
 * the text views and a WebView photo, so the last object processed is what stays on screen. It
 * also stores the member's full name in the static fullname, which SearchMessage reads later. Two
 * icons open confirm dialogs leading to SearchMessage or Search_Express, and a third view shows
 * the photo full screen in a dialog.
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

public class SearchShowme extends AppCompatActivity {
    InputStream is = null;
    String Line = null;
    ListView lvDetail;
    String result = null;
    TextView firstlast,profilefor,age11,city,diet11,height11,education11,feet11,religion11,community11,subcommunity11,marital11,living11,dob11,sunsign11,smoke11,drink11,dob22,religion22,community22,about22,about11,income11,occupation11;
    Context context = this;
    ListView lv;
    WebView photo11;
    String[] data;
    Button send11,lock;
    ImageView  sendmess11,express11,fullimage;
    int jjs;
    /**
     * Fixed room for 3000 usernames, one per JSON object; an array with more objects throws at
     * index 3000, and the outer catch then ends the parse.
     */
    String[] usernames = new String[3000];

    private final String TAG = Login.class.getSimpleName();
    public String username,first,last,profile,gender,birth,religion,marital,community,subcommunity,living,photo,mother,country,state22,height,diet,smoke,sunsign,disability,income,occupation,about,drink,body,dob;
    /**
     * Static so SearchMessage can show it as its header after this activity has finished.
     */
    static String fullname;

    ArrayList myList = new ArrayList();
    ArrayAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
            if (nInfo == null || !nInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                // Unlike SearchMessage, this screen closes itself when there is no connection
                // instead of showing a network layout.
                finish();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Layout and view binding happen only after the connectivity check passes or fails with an
        // exception.
        setContentView(R.layout.fullprofile456);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Full Profile");
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setSubtitleTextColor(Color.WHITE);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
        photo11 = (WebView) findViewById(R.id.fast);
        education11 = (TextView)findViewById(R.id.education);
        height11 = (TextView)findViewById(R.id.height);
        diet11 = (TextView)findViewById(R.id.dietmember);
        smoke11 = (TextView)findViewById(R.id.smokeok);
        sunsign11 = (TextView)findViewById(R.id.sunsignok);
        income11 = (TextView)findViewById(R.id.incomeok);
        occupation11 = (TextView)findViewById(R.id.occupationok);
        about11 = (TextView)findViewById(R.id.description);
        drink11 = (TextView)findViewById(R.id.drinkok);
        express11 = (ImageView) findViewById(R.id.imageView2);
        sendmess11 = (ImageView)findViewById(R.id.imageView3);

        try {
            // toString on the shared object gives the JSON text; if it throws, result stays null,
            // the JSONArray constructor below fails, and the whole profile is left as the layout
            // defines it.
            result = SearchFullProfile.alldata.toString();
            System.out.print("this is some thing to look"+result);
            System.out.print("this is  look"+Line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any exception in this block, such as a missing key or a non-numeric code, jumps to
            // the catch, so views not yet filled keep their layout text.
            JSONArray jArray = new JSONArray(result);
            data = new String[jArray.length()];
            System.out.print("this is data" +data);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);

                username = json_data.getString("username");
                first = json_data.getString("firstname");
                last = json_data.getString("lastname");
                profile = json_data.getString("profile_for");
                gender = json_data.getString("gender");
                // The "birth" key feeds dob, which is split into the shown date and age below,
                // while "dob" goes to birth, which no view displays.
                dob = json_data.getString("birth");
                birth = json_data.getString("dob");
                religion = json_data.getString("religion");
                marital = json_data.getString("status");
                community = json_data.getString("community");
                subcommunity = json_data.getString("subcommunity");
                living = json_data.getString("grew");
                photo = json_data.getString("photo");
                mother = json_data.getString("mother_tongue");
                country = json_data.getString("country");
                state22 = json_data.getString("state");
                height = json_data.getString("height");
                diet = json_data.getString("diet");
                smoke = json_data.getString("smoke");
                sunsign = json_data.getString("sunsign");
                disability = json_data.getString("disability");
                income = json_data.getString("income");
                occupation = json_data.getString("occupation");
                about = json_data.getString("about");
                drink = json_data.getString("drink");
                // Overwritten on every pass, so with several objects the name of the last one is
                // what SearchMessage sees.
                fullname = first+" "+last;
                usernames[i] = username;
                System.out.println(usernames[i]);

                // Each code must parse as an int; a non-numeric value throws here before any view
                // is filled for this object.
                int genderCode;
                genderCode = Integer.parseInt(gender);
                int profileCode;
                profileCode = Integer.parseInt(profile);
                int maritalCode;
                maritalCode = Integer.parseInt(marital);
                int dietCode;
                dietCode = Integer.parseInt(diet);
                int drinkCode;
                drinkCode = Integer.parseInt(drink);
                int smokeCode;
                smokeCode = Integer.parseInt(smoke);
                int incomeCode;
                incomeCode = Integer.parseInt(income);
                // A code outside the listed cases leaves the raw string in place, so for example
                // an income code of 9 is shown as "9".
                if (genderCode == 0) {
                    gender = "MALE";
                } else if (genderCode == 1) {
                    gender = "FEMALE";
                }
                if (profileCode == 0) {
                    profile = "SELF";
                } else if (profileCode == 1) {
                    profile = "SON";
                } else if (profileCode == 2) {
                    profile = "DAUGHTER";
                } else if (profileCode == 3) {
                    profile = "BROTHER";
                } else if (profileCode == 4) {
                    profile = "SISTER";
                } else if (profileCode == 5) {
                    profile = "RELATIVE";
                } else if (profileCode == 6) {
                    profile = "FRIEND";
                }
                if (maritalCode == 0) {
                    marital = "NEVER MARRIED";
                } else if (maritalCode == 1) {
                    marital = "DIVORCED";
                } else if (maritalCode == 2) {
                    marital = "ANNULED";
                } else if (maritalCode == 3) {
                    marital = "WIDOW";
                }
                if (dietCode == 0) {
                    diet = "VEG";
                } else if (dietCode == 1) {
                    diet = "NON VEG";
                } else if (dietCode == 2) {
                    diet = "EGGETARIAN";
                }
                if (drinkCode == 0) {
                    drink = "NEVER";
                } else if (drinkCode == 1) {
                    drink = "OCCASIONALLY";
                } else if (drinkCode == 2) {
                    drink = "CHAIN DRINKER";
                }
                if (smokeCode == 0) {
                    smoke = "NEVER";
                } else if (smokeCode == 1) {
                    smoke = "OCCASIONALLY";
                } else if (smokeCode == 2) {
                    smoke = "CHAIN SMOKER";
                }
                if (incomeCode == 0) {
                    income = "1-3 LAKHS P.A";
                } else if (incomeCode == 1) {
                    income = "3-5 LAKHS P.A";
                } else if (incomeCode == 2) {
                    income = "5-8 LAKHS P.A";
                } else if (incomeCode == 3) {
                    income = "8-12 LAKHS P.A";
                } else if (incomeCode == 4) {
                    income = "12-15 LAKHS P.A";
                } else if (incomeCode == 5) {
                    income = "ABOVE 20 LAKHS P.A";
                } else if (incomeCode == 6) {
                    income = "PREFER NOT TO SAY";
                } else if (incomeCode == 7) {
                    income = "NOT APPLICABLE";
                }
                // The text is split on hyphens and read as day, month and year in that order;
                // converteddate puts the parts back as year-month-day, and fewer than three parts
                // throws into the outer catch.
                String date = dob;
                String[] separated = date.split("-");
                String year = separated[2];
                String month = separated[1];
                String day = separated[0];
                String converteddate = year+"-"+month+"-"+day;
                String age = getAge(Integer.parseInt(day),Integer.parseInt(month),Integer.parseInt(year));
                firstlast.setText(first+"  "+last);
                profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                age11.setText("  "+age+" Yrs old  ");
                dob22.setText(age+"Yrs");
                feet11.setText("  Height- "+height+"\u201c  ");
                dob11.setText("Born on "+converteddate);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);
                community11.setText(community);
                community22.setText(community);
                about22.setText("ABOUT "+first);
                city.setText(living.toUpperCase());
                subcommunity11.setText(subcommunity);
                // Country, state and the "grew" value, each upper-cased and joined with double
                // hyphens.
                living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase());
                education11.setText(occupation);
                height11.setText(height+"\u201c");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);
                getWindowManager().getDefaultDisplay().getWidth();
                // The photo view is configured again on each pass; initial scale 1 together with
                // overview mode and a wide viewport fits the page to the view width, and file URL
                // access is switched off.
                photo11.getSettings().setLoadsImagesAutomatically(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(true);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);
                photo11.getSettings().setDomStorageEnabled(true);
                photo11.getSettings().setSaveFormData(true);
                photo11.getSettings().setAllowContentAccess(true);
                photo11.getSettings().setAllowFileAccess(false);
                photo11.getSettings().setAllowFileAccessFromFileURLs(false);
                photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);
                photo11.setWebViewClient(new WebViewClient());
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());
                // The photo field is a file name appended to the upload path.
                photo11.loadUrl("https://www.profilesite.example/upload/"+photo);

                Log.d("question", profile);
                Log.d("question", gender);
                Log.d("question", marital);
                Log.d("question", photo);
                // Descriptions over 150 characters start collapsed with a "View More" link;
                // shorter ones are shown whole without links.
                if(about.length()>150){
                    final String shortText = about.substring(0,150)+"...";
                    final String fulltext= about;

                    // "View More" sits right after the 150 characters and the "..."
                    final SpannableString ss2=  new SpannableString(shortText+"View More");
                    // Tapping "View More" builds the full text plus "Show Less", whose span runs
                    // from fulltext.length() to the end, and that link puts ss2 back, so the two
                    // states keep toggling.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            final SpannableString ss11=  new SpannableString(fulltext +"Show Less");
                            ClickableSpan clickableSpan11 = new ClickableSpan() {
                                @Override
                                public void onClick(View textView) {
                                    about11.setText(ss2);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };
                            ss11.setSpan(clickableSpan11,fulltext.length(),ss11.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss11.setSpan(new ForegroundColorSpan(Color.RED),fulltext.length(),ss11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            about11.setText(ss11);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };
                    // 153 is the 150 kept characters plus three dots, and 162 adds the nine
                    // characters of "View More", so the click and colour spans cover exactly that
                    // link.
                    ss2.setSpan(clickableSpan,153,162,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2.setSpan(new ForegroundColorSpan(Color.RED),153,162, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    about11.setText(ss2);
                    // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without
                    // it the red link text would not respond.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                }else{

                    about11.setText(about);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendmess11.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                // The icon is hidden while the dialog is up and shown again on Cancel or on a
                // cancel by back or outside tap, which the cancel listener covers.
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchShowme.this);
                builder.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");
                builder.setPositiveButton("I Agree", new Dialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(),SearchMessage.class);
                        startActivity(intent);
                        // Agreeing opens SearchMessage and closes this screen, so back from there
                        // leads to RecomShowProfile9090, not here.
                        finish();

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();
            }
        });
        express11.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View arg0) {
                // Same hide-and-restore pattern as the message icon, with Yes opening
                // Search_Express and closing this screen.
                express11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchShowme.this);
                builder.setMessage("Are you Sure");
                builder.setPositiveButton("Yes", new Dialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(),Search_Express.class);
                        startActivity(intent);
                        finish();

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        express11.setVisibility(View.VISIBLE);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        express11.setVisibility(View.VISIBLE);
                    }
                });
                builder.create().show();
            }
        });
        // Bound after the parse; its listener reads photo at tap time, so it uses the value left
        // by the last parsed object.
        fullimage = (ImageView) findViewById(R.id.imageView34);

        // shows the profile photo full screen in a dialog
        fullimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A title-less dialog with a transparent window so only the WebView is seen; the
                // dismiss listener does nothing.
                Dialog dialog = new Dialog(SearchShowme.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                    }
                });

                WebView webview;
                // A new WebView is built on each tap with the same settings as the inline photo,
                // then sized to fill the dialog.
                webview = new WebView(SearchShowme.this);

                webview.getSettings().setLoadsImagesAutomatically(true);
                webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webview.setInitialScale(1);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webview.setScrollbarFadingEnabled(false);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setSaveFormData(true);
                webview.getSettings().setAllowContentAccess(true);
                webview.getSettings().setAllowFileAccess(false);
                webview.getSettings().setAllowFileAccessFromFileURLs(false);
                webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webview.getSettings().setSupportZoom(true);
                webview.setWebViewClient(new WebViewClient());
                webview.setClickable(true);
                webview.setWebChromeClient(new WebChromeClient());
                webview.loadUrl("https://www.profilesite.example/upload/"+photo);
                dialog.addContentView(webview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                dialog.show();
            }
        });


    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,RecomShowProfile9090.class);
        startActivity(intent);
        finish();
    }
    // month is 1-based here, Calendar months are 0-based
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);


        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return Integer.toString(age);
    }
}
