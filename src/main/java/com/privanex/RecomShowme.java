/*
 * Shows one member's full profile. After a connectivity check it loads the layout and requests an
 * interstitial ad. It then parses the JSON array text held by RecomFullProfile.alldata and writes
 * each element's fields into the screen's text views and a WebView photo. Numeric codes for
 * gender, creator, marital status, diet, drinking, smoking and income become display labels, and
 * the birth date yields both a reordered date and an age via getAge. Each element overwrites the
 * same fields and views, so with several elements the last one is what shows. Image, report,
 * block, message and express taps open a dialog, a confirmed choice starts another activity and
 * finishes this one, and back goes to RecomShowProfile.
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
import android.webkit.WebSettings;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecomShowme extends AppCompatActivity {
    /**
     * One slot per JSON element, indexed by its position in the array. An array with more than
     * 3000 elements throws at index 3000, and the surrounding catch absorbs it, which ends the
     * loop.
     */
    String[] usernames=new String[3000];
    ImageView express11,fullimage;
    ImageView report, block;
    String[] data;
    Button lock,send11;
    TextView firstlast,city,profilefor,dob11,dob22,subcommunity11,age11,
            feet11,education11,religion11,marital11,religion22,community11,community22,about22,diet11,smoke11,sunsign11,
            income11,occupation11,drink11,height11,about11,living11,body11,country11,disability11,gender11,mother11,skin11,state;
WebView photo11;

    ListView lv,lvDetail;
    ImageView sendmess11;
    ArrayAdapter<String> adapter;
    /**
     * Raw strings read from the current JSON element. The coded ones are replaced in place by
     * their labels where a code matches, so after the loop they hold the last element's text
     * rather than its codes.
     */
    public String first,last,profile,gender,dob,birth,religion,marital,community,subcommunity,living
            ,mother,photo,country,state22,height,smoke,drink,sunsign,disability,income,occupation,about
            ,body,diet;
    InputStream is=null;
    String Line=null;
    String result=null;
    /**
     * Static, so it outlives this activity instance and is shared by every instance. It is set to
     * firstname, one space, lastname for each element, ending with the last one.
     */
    static String fullname;
    public String username;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Log tag for the ad callbacks, taken from the Login class's simple name rather than this
     * class.
     */
    private final String TAG = Login.class.getSimpleName();
    Context context=this;
    ArrayList myList = new ArrayList();
    int jjs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // If no network is active, a toast is shown and the activity finishes before
            // setContentView, so none of the later setup runs. An exception from the lookup itself
            // is only printed, and setup continues as if connected.
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.fullprofile456);
        // The ad is requested once per onCreate and released in onDestroy.
        this.interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown as soon as it finishes loading, so it can cover the profile at any
            // point after the screen opens; a failed load only logs.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }

        };
        // The device hash is registered before loadAd so that the request below is treated as
        // coming from a test device.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Request an ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay in this order.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Full Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The up arrow routes through onBackPressed, so it also opens RecomShowProfile instead of
        // simply popping this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Views are looked up once here. The JSON loop and every click handler below use these
        // references, so this block must run before them.
        firstlast=(TextView)findViewById(R.id.firstlast);
        profilefor=(TextView)findViewById(R.id.created);
        age11=(TextView)findViewById(R.id.age);
        feet11=(TextView)findViewById(R.id.feet);
        dob22=(TextView)findViewById(R.id.dob);
        dob11=(TextView)findViewById(R.id.dobmember);
        religion22=(TextView)findViewById(R.id.religion);
        about22=(TextView)findViewById(R.id.about);
        community22=(TextView)findViewById(R.id.community);
        city=(TextView)findViewById(R.id.city);
        religion11=(TextView)findViewById(R.id.religionok);
        marital11=(TextView)findViewById(R.id.marrystatus);
        community11=(TextView)findViewById(R.id.communityok);

        subcommunity11=(TextView)findViewById(R.id.subcommunityok);
        living11=(TextView)findViewById(R.id.living);
        photo11=(WebView) findViewById(R.id.fast);
        education11=(TextView)findViewById(R.id.education);
        height11=(TextView)findViewById(R.id.height);
        diet11=(TextView)findViewById(R.id.dietmember);
        smoke11=(TextView)findViewById(R.id.smokeok);
        sunsign11=(TextView)findViewById(R.id.sunsignok);
        income11=(TextView)findViewById(R.id.incomeok);
        occupation11=(TextView)findViewById(R.id.occupationok);
        about11=(TextView)findViewById(R.id.description);
        drink11=(TextView)findViewById(R.id.drinkok);
        // express11, sendmess11, report and block are the action icons whose handlers are attached
        // after the JSON step.
        express11=(ImageView)findViewById(R.id.imageView2);
        sendmess11=(ImageView)findViewById(R.id.imageView3);
        fullimage=(ImageView)findViewById(R.id.imageView34);
        report=(ImageView)findViewById(R.id.imageView14);
        block=(ImageView)findViewById(R.id.imageView15);

        try {
            // The profile JSON comes from the static RecomFullProfile.alldata, not from the
            // intent. If this read throws, the catch only prints it and result keeps its earlier
            // value.
            result = RecomFullProfile.alldata.toString();

            System.out.print("this is some thing to look" + result);

            System.out.print("this is  look" + Line);
        }catch(Exception e)
        {
            e.printStackTrace();

        }
        try {
            // A JSONException (missing key, bad text) or NumberFormatException anywhere in this
            // try jumps to the single catch at the end. That skips the rest of the current element
            // and every later element. The click listeners are still attached because they sit
            // outside this try.
            JSONArray jArray = new JSONArray(result);
            data = new String[jArray.length()];
            System.out.print("this is data" + data);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                // getString throws if a key is absent, so every listed key must be present in each
                // element. dob holds the "birth" value and birth holds "dob", and only dob is
                // parsed below.
                username = jObject.getString("username");
                first = jObject.getString("firstname");
                last = jObject.getString("lastname");
                profile = jObject.getString("profile_for");
                gender = jObject.getString("gender");
                dob = jObject.getString("birth");
                birth = jObject.getString("dob");
                religion = jObject.getString("religion");
                marital = jObject.getString("status");
                community = jObject.getString("community");
                subcommunity= jObject.getString("subcommunity");
                living= jObject.getString("grew");
                photo= jObject.getString("photo");
                mother= jObject.getString("mother_tongue");
                country= jObject.getString("country");
                state22= jObject.getString("state");
                height= jObject.getString("height");
                diet= jObject.getString("diet");
                smoke= jObject.getString("smoke");
                sunsign= jObject.getString("sunsign");
                disability = jObject.getString("disability");
                income= jObject.getString("income");
                occupation= jObject.getString("occupation");
                about= jObject.getString("about");
                drink= jObject.getString("drink");


                fullname=first+" "+last;
                usernames[i]=username;
                System.out.println(usernames[i]);

                // Each code must be an integer string. A code outside the matched values leaves
                // the field holding its raw digits: for example, marital "4" matches no branch and
                // is displayed as 4.
                int genderdata=Integer.parseInt(gender);
                int profiledata=Integer.parseInt(profile);
                int maritaldata=Integer.parseInt(marital);
                int dietdata=Integer.parseInt(diet);
                int drinkdata=Integer.parseInt(drink);
                int smokedata=Integer.parseInt(smoke);
                int incomedata=Integer.parseInt(income);

                if(genderdata==0)
                {
                    gender="MALE";
                }
                else if(genderdata==1)
                {
                    gender="FEMALE";
                }

                if(profiledata==0)
                {
                    profile="SELF";
                }
                else if(profiledata==1)
                {
                    profile="SON";
                }
                else if(profiledata==2)
                {
                    profile="DAUGHTER";
                }
                else if(profiledata==3)
                {
                    profile="BROTHER";
                }
                else if(profiledata==4)
                {
                    profile="SISTER";
                }
                else if(profiledata==5)
                {
                    profile="RELATIVE";
                }
                else if(profiledata==6)
                {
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
                else if(maritaldata==2)
                {
                    marital="ANNULED";
                }
                else if(maritaldata==3)
                {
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
                else if(dietdata==2)
                {
                    diet="EGGETARIAN";
                }
                if(drinkdata==0)
                {
                    drink="NEVER";
                }
                else if(drinkdata==1)
                {
                    drink="OCCASIONALLY";
                }
                else if(drinkdata==2)
                {
                    drink="CHAIN DRINKER";
                }
                if(smokedata==0)
                {
                    smoke="NEVER";
                }
                else if(smokedata==1)
                {
                    smoke="OCCASIONALLY";
                }
                else if(smokedata==2)
                {
                    smoke="CHAIN SMOKER";
                }
                // Codes 0 to 7 map to income bands; for example, code 3 becomes the 8-12 band, and
                // any other value stays as the number.
                if(incomedata==0)
                {
                    income="1-3 LAKHS P.A";
                }
                else if(incomedata==1)
                {
                    income="3-5 LAKHS P.A";
                }
                else if(incomedata==2)
                {
                    income="5-8 LAKHS P.A";
                }
                else if(incomedata==3)
                {
                    income="8-12 LAKHS P.A";
                }
                else if(incomedata==4)
                {
                    income="12-15 LAKHS P.A";
                }
                else if(incomedata==5)
                {
                    income="ABOVE 20 LAKHS P.A";
                }
                else if(incomedata==6)
                {
                    income="PREFER NOT TO SAY";
                }
                else if(incomedata==7)
                {
                    income="NOT APPLICABLE";
                }
                // birth date comes as yyyy-mm-dd
                String[] separated =dob.split("-");
                String ddd=separated[2];
                String mmm=separated[1];
                String yyy=separated[0];
                String exactdoob=ddd+"-"+mmm+"-"+yyy;
                int year11=Integer.parseInt(yyy);
                int month11=Integer.parseInt(mmm);
                int day11=Integer.parseInt(ddd);

                // The same age string feeds both the header line and dob22, the latter without the
                // surrounding spaces.
                String age1=getAge(year11,month11,day11);
                firstlast.setText(first+"  "+last);
                profilefor.setText(" Created For "+profile.toLowerCase()+" ");
                age11.setText("  "+age1+" Yrs old  ");
                dob22.setText(age1+"Yrs");
                feet11.setText("  Height- "+height+"\u201c  ");
                dob11.setText("Born on " +exactdoob);
                religion11.setText(religion);
                religion22.setText(religion);
                marital11.setText(marital);


                community11.setText(community);
                community22.setText(community);

                about22.setText("ABOUT "+first );
                // city shows only the grew value, while living11 joins country, state and grew
                // with double dashes. All three are upper-cased with the device's default locale.
                city.setText( living.toUpperCase());
                subcommunity11.setText(subcommunity);
                living11.setText(country.toUpperCase()+"--"+state22.toUpperCase()+"--"+living.toUpperCase());
                // education11 is filled from occupation, the same value as occupation11, since no
                // education key is read.
                education11.setText(occupation);
                height11.setText(height+"\u201c");
                diet11.setText(diet);
                smoke11.setText(smoke);
                sunsign11.setText(sunsign);
                income11.setText(income);
                occupation11.setText(occupation);
                about11.setText(about);
                drink11.setText(drink);
                int m = this.getWindowManager().getDefaultDisplay()
                        .getWidth();

                // The photo URL is the site's upload path with the photo value appended. The
                // minimal initial scale, together with overview mode and wide viewport, starts the
                // page zoomed out to fit the view's width.
                photo11.getSettings().setLoadsImagesAutomatically(true);

                photo11.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                photo11.setInitialScale(1);
                photo11.getSettings().setJavaScriptEnabled(true);
                photo11.getSettings().setLoadWithOverviewMode(true);
                photo11.getSettings().setUseWideViewPort(true);
                // This second scrollbar style call replaces the INSIDE_OVERLAY style set above.
                photo11.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                photo11.setScrollbarFadingEnabled(false);
                WebSettings settings =  (this).photo11.getSettings();
                settings.setDomStorageEnabled(true);
                settings.setSaveFormData(true);
                settings.setAllowContentAccess(true);
                // File access and file-URL cross access are switched off, while content access
                // stays on.
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                photo11.getSettings().setSupportZoom(true);
                (this).photo11.setWebViewClient(new WebViewClient());
                photo11.setClickable(true);
                photo11.setWebChromeClient(new WebChromeClient());
                photo11.loadUrl("https://www.datingsite.example/upload/"+photo);

                Log.d("question", profile);
                Log.d("question", gender);
                Log.d("question", marital);
                Log.d("question", photo);


                // Texts over 150 characters start collapsed with a red View More link; shorter
                // ones are shown as they are, with no link.
                if (about.length() > 150) {


                    final String shortText=about.substring(0,150)+"...";
                    final String fulltext=about;
                    final SpannableString ss=new SpannableString(shortText+"View More");
                    // Expanding builds a fresh span each time: the full text plus Show Less, whose
                    // click restores ss. Because ss keeps its own span, the two states can be
                    // toggled any number of times.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            SpannableString ss1=new SpannableString(fulltext+"Show Less");
                            ClickableSpan clickableSpan1 = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    about11.setText(ss);
                                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            };
                            // The Show Less range starts right after the full text, so it covers
                            // exactly the nine suffix characters whatever the text's length.
                            ss1.setSpan(clickableSpan1, fulltext.length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            about11.setText(ss1);
                            about11.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };
                    // 153..162 covers the "View More" suffix after the 150 chars and "..."
                    ss.setSpan(clickableSpan, 153, 162, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.RED), 153, 162, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    about11.setText(ss);
                    // Without LinkMovementMethod the TextView does not route taps to a
                    // ClickableSpan, so the link would not respond.
                    about11.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else {
                    about11.setText(about);
                }

            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        // Each tap builds a new untitled dialog with a transparent background and a new WebView
        // filling it. The WebView loads the same photo URL with the same settings as photo11, and
        // the dismiss listener does nothing.
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog    builder = new Dialog(RecomShowme.this);
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                });

                WebView wv=new WebView(RecomShowme.this);

                wv.getSettings().setLoadsImagesAutomatically(true);

                wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                wv.setInitialScale(1);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.getSettings().setLoadWithOverviewMode(true);
                wv.getSettings().setUseWideViewPort(true);
                wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                wv.setScrollbarFadingEnabled(false);
                WebSettings settings =  wv.getSettings();
                settings.setDomStorageEnabled(true);
                settings.setSaveFormData(true);
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                wv.getSettings().setSupportZoom(true);
                wv.setWebViewClient(new WebViewClient());
                wv.setClickable(true);
                wv.setWebChromeClient(new WebChromeClient());
                wv.loadUrl("https://www.datingsite.example/upload/"+photo);

                builder.addContentView(wv, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                builder.show();
            }
        });
        // Report, block and message follow one pattern. sendmess11 is hidden while the
        // confirmation is open and shown again on Cancel, or when the dialog is cancelled by back
        // or an outside tap. Confirming starts the target activity without extras and finishes
        // this one, so sendmess11 is not restored on that path.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(RecomShowme.this);
                builder1.setMessage("Are you Sure to Report This User?");
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(getApplicationContext(), RecomReport.class);

                                startActivity(intent);
                                finish();
                            }
                        });

                builder1.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendmess11.setVisibility(View.VISIBLE);

                            }
                        });
                builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
        // Same flow as report, with RecomBlock as the target; it also hides sendmess11, not the
        // block icon.
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(RecomShowme.this);
                builder2.setMessage("Are you Sure to Block This User?");
                builder2.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(getApplicationContext(), RecomBlock.class);

                                startActivity(intent);
                                finish();
                            }
                        });

                builder2.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendmess11.setVisibility(View.VISIBLE);


                            }
                        });
                builder2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });

                AlertDialog alert23 = builder2.create();
                alert23.show();
            }
        });
        // The user must accept the respectful-language notice before RecomMessage opens.
        sendmess11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmess11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder3 = new AlertDialog.Builder(RecomShowme.this);
                builder3.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");
                builder3.setPositiveButton(
                        "I Agree",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(getApplicationContext(), RecomMessage.class);

                                startActivity(intent);
                                finish();
                            }
                        });

                builder3.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendmess11.setVisibility(View.VISIBLE);

                            }
                        });
                builder3.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        sendmess11.setVisibility(View.VISIBLE);
                    }
                });

                AlertDialog alert1 = builder3.create();
                alert1.show();
            }
        });
        // Unlike the other three, this handler hides and restores express11 itself, and confirming
        // opens RecomExpress.
        express11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                express11.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(RecomShowme.this);
                builder1.setMessage("Are you Sure");
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(getApplicationContext(), RecomExpress.class);

                                startActivity(intent);
                                finish();
                            }
                        });

                builder1.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                express11.setVisibility(View.VISIBLE);

                            }
                        });
                builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        express11.setVisibility(View.VISIBLE);
                    }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

    }



    @Override
    protected void onDestroy() {
        // The null check matters when onCreate finished early on the no-network path, before the
        // ad was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens RecomShowProfile as a new activity and finishes this one, instead of
        // returning to whatever screen launched it.
        Intent intent =new Intent(RecomShowme.this,RecomShowProfile.class);
        startActivity(intent);
        finish();
    }


    /**
     * Returns the whole years from the given date to now, as a string. Calendar is lenient by
     * default, so an out-of-range day such as 31 in a 30-day month rolls into the next month
     * instead of failing.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, the given month is 1-12
        dob.set(year, month - 1, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // One year is dropped when this year's birthday is still ahead. Example: born on day 15 of
        // month 6, and today is day 10 of month 6 in a year 24 later. The year difference is 24,
        // the months match and 10 is below 15, so 23 is returned.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Integer.toString(age);
    }

}
