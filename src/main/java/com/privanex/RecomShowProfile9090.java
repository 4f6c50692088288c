/*
 * Shows a list of search-result profiles built from the JSON array held in SearchFinal.alldata,
 * behind a connectivity check and a full-screen interstitial ad. getDataInList parses each JSON
 * object into a ListData row for Proposed_Adapter and stores that row's username in usernames at
 * the same index. A tapped row position therefore maps straight to the username handed to
 * SearchFullProfile. The method also starts a background GET whose text is read only inside that
 * thread, while the list is built on the calling thread without waiting for it. Each toolbar
 * button and icon opens another screen and finishes this one.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecomShowProfile9090 extends AppCompatActivity {

    Button search, myprofile, uploadphoto, message, proposalme, proposedbyme, acceptedme, changepassword;

    /**
     * Holds the username of each list row at the same index as myList; sized to 3000, so a JSON
     * array with more entries throws at index 3000 inside the parse loop, and the rows already
     * added stay shown.
     */
    String[] usernames = new String[3000];
    String[] data;
    ImageView ok, block, report, accept, proposal, proposed, mess;

    /**
     * Scratch fields overwritten on every pass of the parse loop in getDataInList; once parsing
     * ends they hold the values of the last profile read.
     */
    public String username, first, last, dob, height, occupation, religion, community, living, photo;

    String address = "https://www.profiles.example/newprofile.php";


    /**
     * Shared with the background thread in getDataInList, which assigns is and Line; result is
     * assigned on the calling thread from SearchFinal.alldata.
     */
    InputStream is = null;
    String Line = null;
    String result = null;
    ListView lv, lvDetail;
    int jjs, mage;
    ArrayAdapter<String> adapter;
    TextView answer;

    /**
     * Rows built by getDataInList; this same list object is handed to Proposed_Adapter, so its
     * order defines the row positions used by the item click handler.
     */
    ArrayList myList = new ArrayList();
    Context context = this;


    //---------------interstenial--
    private InterstitialAd interstitialAd;
    //Indicates the name of current Ad scene in log message
    private final String TAG = RecomShowProfile9090.class.getSimpleName();

    private AdView adView;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no active network the screen closes before the layout is set and before the ad is
        // created; an exception thrown by the check itself is only printed, and setup goes on.
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.viewprofile);
        //-------------interstenial start
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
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

            // Shows the ad as soon as loading finishes, so it appears over this screen with no
            // user action; on a load failure onError only logs, and nothing is shown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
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

        // Called before loadAd so the setting is already in place for the request made just below.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
//-----------interstenial end--------
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title shows the status and religion filters held statically by SearchFinal,
        // lowercased and in small text; holders "Single" and "Any" give "Search Results
        // (single,any)".
        Spanned sp = Html.fromHtml("<small>Search Results (" + SearchFinal.statusHolder.toLowerCase() + "," + SearchFinal.religionHolder.toLowerCase() + ")</small>");
        setTitle(sp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar's up arrow goes through onBackPressed, so it leads to SearchFinal just as
        // the back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);

        search = (Button) findViewById(R.id.search);
        mess = (ImageView) findViewById(R.id.mess);

        proposal = (ImageView) findViewById(R.id.proposal);
        proposed = (ImageView) findViewById(R.id.proposed);
        accept = (ImageView) findViewById(R.id.accept);
        message = (Button) findViewById(R.id.message);
        myprofile = (Button) findViewById(R.id.myprofile);
        uploadphoto = (Button) findViewById(R.id.uploadphoto);
        proposalme = (Button) findViewById(R.id.proposalme);
        proposedbyme = (Button) findViewById(R.id.proposedbyme);
        acceptedme = (Button) findViewById(R.id.acceptedme);
        changepassword = (Button) findViewById(R.id.changep);




        block = (ImageView) findViewById(R.id.imageView14);
        report = (ImageView) findViewById(R.id.imageView15);


        // Permits network calls under the current thread's policy and is set before getDataInList
        // runs; that method does its own request on a new thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);

        TextView txtNoResults = (TextView) findViewById(android.R.id.empty);
        lvDetail.setEmptyView(txtNoResults);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        // getDataInList fills myList synchronously before the adapter is created, so the adapter
        // sees the whole parsed list at once.
        getDataInList();
        lvDetail.setAdapter(new Proposed_Adapter(context, myList));

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Works because usernames and myList are filled in the same loop pass, so row
                // position i matches usernames[i]; the chosen username travels to
                // SearchFullProfile under the key EXTRA_SESSION_ID.
                String ids = usernames[position];
                Intent intent = new Intent(getBaseContext(), SearchFullProfile.class);
                intent.putExtra("EXTRA_SESSION_ID", ids);
                startActivity(intent);

            }
        });


        // Each navigation control below starts its target screen and then finishes this one, so
        // this results screen is no longer on the back stack afterwards.
        message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();


            }
        });

        acceptedme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Search_Accepted.class);
                startActivity(intent);
                finish();


            }
        });


        proposalme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(intent);
                finish();


            }
        });
        proposedbyme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(intent);
                finish();


            }
        });
        // The mess icon opens the same Search_Message screen as the message button; likewise the
        // proposal, accept and proposed icons open the same screens as proposalme, acceptedme and
        // proposedbyme.
        mess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();


            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), SearchFinal.class);
                startActivity(intent);
                finish();


            }
        });

        uploadphoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), After_reg.class);
                startActivity(intent);
                finish();


            }
        });

        proposal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(intent);
                finish();

            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(getApplicationContext(), Search_Accepted.class);
                startActivity(intent);
                finish();


            }
        });
        proposed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(intent);
                finish();


            }
        });

        myprofile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent);
                finish();

            }
        });

        changepassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(getApplicationContext(), Change_Password.class);
                startActivity(intent);
                finish();

            }
        });


    }

    private static final String LIST_STATE = "listState";


    /**
     * Builds myList from SearchFinal.alldata, a JSON array of profile objects, after showing a
     * toast when no network is active; unlike the check in onCreate, that toast does not stop the
     * method. It also fires a background GET to address and collects the response line by line
     * into a StringBuilder inside the thread. Parsing runs on the caller's thread and does not
     * wait for the request, so the list content depends only on SearchFinal.alldata. Any exception
     * during parsing ends the loop, and rows added before it stay in myList.
     */
    private void getDataInList() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If opening the connection fails, is keeps its previous value (null on the first call),
        // so the reader setup in the second try throws and is caught; a failed request only prints
        // stack traces.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(address);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("GET");
                    is = new BufferedInputStream(con.getInputStream());
                } catch (Exception e) {



                    e.printStackTrace();
                }

                // read the response; the listed data itself comes from the search screen
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    while ((Line = reader.readLine()) != null) {
                        sb.append(Line + "\n");









                    }
                    is.close();
                    System.out.print("this is some thing to look" + result);
                    System.out.print("this is  look" + Line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


        // parsing data

        try {
            // Throws if SearchFinal.alldata is null or its text is not a JSON array; the catch
            // below then leaves myList empty, and the list shows the empty view instead.
            result = SearchFinal.alldata.toString();




            JSONArray my = new JSONArray(result);
            data = new String[my.length()];
            System.out.print("this is data" + data);

            for (int i = 0; i < my.length(); i++) {
                JSONObject c = my.getJSONObject(i);
                username = c.getString("username");

                first = c.getString("firstname");

                last = c.getString("lastname");
                dob = c.getString("birth");
                height = c.getString("height");
                occupation = c.getString("status");
                religion = c.getString("religion");
                community = c.getString("community");
                living = c.getString("grew");
                photo = c.getString("photo");
                // The birth value is split on '-' and read as year [0], month [1] and day [2], so
                // "YYYY-MM-DD" yields three parts; fewer than three parts throws and ends the
                // loop.
                String[] separated = dob.split("-");
                String day = separated[2];
                String mont = separated[1];
                String yr = separated[0];
                // The status field holds a numeric code. Codes 0 to 3 become labels, any other
                // number keeps its digits as the shown text, and a non-numeric value throws and
                // ends parsing.
                int occu = Integer.parseInt(occupation);
                if (occu == 0) {
                    occupation = "NEVER MARRIED";
                } else if (occu == 1) {
                    occupation = "DIVORCED";
                } else if (occu == 2) {
                    occupation = "ANNULED";
                } else if (occu == 3) {
                    occupation = "WIDOW";

                }
                System.out.println(dob);

                usernames[i] = username;

                // The three parts are parsed as integers, so a leading zero such as "07" becomes 7
                // before being passed to getAge.
                String mage = getAge(Integer.parseInt(yr), Integer.parseInt(mont), Integer.parseInt(day));

                // Caps religion, community and city at 15 characters each; Math.min keeps shorter
                // values whole, so a 20-character community becomes its first 15 characters and a
                // 6-character one is unchanged.
                religion = religion.substring(0, Math.min(religion.length(), 15));
                community = community.substring(0, Math.min(community.length(), 15));

                living = living.substring(0, Math.min(living.length(), 15));
                living = living.toUpperCase();

                System.out.println(usernames[i]);
                ListData sched = new ListData();
                // Two spaces separate the first and last name in the row title.
                sched.setFirstlast(first + "  " + last);
                sched.setDob(mage + " yrs");
                sched.setHeight(height + "“");
                sched.setOccupation(occupation);
                sched.setReligion(religion);
                sched.setCommunity(community);
                sched.setCity(living);
                // The image address is the photo value appended to the upload folder URL.
                sched.setImage("https://www.profiles.example/upload/" + photo);
                myList.add(sched);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens SearchFinal and closes this screen, instead of returning to whichever screen
     * opened it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SearchFinal.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the path where onCreate returned early for lack of network, before
        // interstitialAd was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Returns the whole years from the given birth date to today, as text; month is 1-based, as
     * parsed from the birth string. The year difference drops by one while today's month, or
     * today's day within the birth month, is still before the birthday. For a birth year 30 years
     * back with a birthday in a later month than the current one, the result is 30 - 1 = 29.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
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
