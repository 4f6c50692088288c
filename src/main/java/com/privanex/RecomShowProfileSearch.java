/*
 * Lists search-result profiles parsed from the JSON array held in SearchFinal.alldata, one
 * ListData row per object, shown through Proposed_Adapter after a connectivity check in onCreate.
 * getDataInList stores each row's username in usernames at that row's index, which lets a tap open
 * RecomFullProfile for that username. It also starts a background GET whose response is read only
 * inside that thread, while parsing runs on the calling thread without waiting for it. Occupation
 * text is shown as received, and back navigation leads to LaunchActivity.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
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

public class RecomShowProfileSearch extends AppCompatActivity {

    Button search, myprofile,uploadphoto,message,proposalme,proposedbyme,acceptedme,changepassword;

    /**
     * Username of each row at the same index as myList; a JSON array with more than 3000 entries
     * throws inside the parse loop, and earlier rows stay shown.
     */
    String[] usernames = new String[3000];
    String[] data;
    ImageView ok,accept,proposal,proposed,mess;

    public String username, first,last,dob,height,occupation,religion,community,living,photo;

    String address = "https://www.profiles.example/newprofile.php";


    /**
     * Shared with the background thread in getDataInList, which assigns is and Line.
     */
    InputStream is = null;
    String Line = null;
    String result = null;
    ListView lv,lvDetail;
    int jjs, mage;
    ArrayAdapter<String> adapter;
    TextView answer;

    /**
     * Rows built by getDataInList; Proposed_Adapter receives this same list, so its order fixes
     * the row positions.
     */
    ArrayList myList = new ArrayList();
    Context context = this;
    ArrayList listArray1 = new ArrayList();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no active network the screen closes before its layout is set; an exception from the
        // check itself is only printed, and setup continues.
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
        setContentView(R.layout.viewprofile456);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Search Results");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);

        // Permits network calls under the current thread's policy before getDataInList runs.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);

        TextView txtNoResults = (TextView) findViewById(android.R.id.empty);
        lvDetail.setEmptyView(txtNoResults);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        // myList is filled synchronously here, before the adapter is created.
        getDataInList();
        lvDetail.setAdapter(new Proposed_Adapter(context, myList));

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Row position i matches usernames[i] because both are filled in the same loop
                // pass; the username goes to RecomFullProfile under EXTRA_SESSION_ID.
                String ids = usernames[position];
                Intent intent = new Intent(getBaseContext(), RecomFullProfile.class);
                intent.putExtra("EXTRA_SESSION_ID", ids);
                startActivity(intent);

            }
        });

          }

    private static final String LIST_STATE = "listState";



    /**
     * Warns with a toast, without stopping, when no network is active, then starts a background
     * GET whose lines are collected inside the thread. It then parses SearchFinal.alldata on the
     * calling thread into ListData rows. Any exception ends the loop, and rows already added stay
     * in myList.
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
        // A failed connection leaves is as it was (null on the first call), so the reader setup
        // below throws and is caught.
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
            // A null SearchFinal.alldata or text that is not a JSON array throws here, leaving
            // myList empty so the empty view shows.
            result = SearchFinal.alldata.toString();




            JSONArray my = new JSONArray(result);
            data = new String[my.length()];
            System.out.print("this is data" + data);

            for (int i = 0; i < my.length(); i++) {
                JSONObject c = my.getJSONObject(i);
                username = c.getString("username");

                first= c.getString("firstname");

                last= c.getString("lastname");
                dob = c.getString("birth");
                height = c.getString("height");
                // Read from the occupation key and shown unchanged, with no code-to-label mapping.
                occupation = c.getString("occupation");
                religion = c.getString("religion");
                community = c.getString("community");
                living = c.getString("grew");
                photo = c.getString("photo");
                // Split on '-' as year [0], month [1] and day [2]; fewer than three parts throws
                // and ends parsing.
                String[] separated = dob.split("-");
                String day = separated[2];
                String mont = separated[1];
                String yr = separated[0];
                System.out.println(dob);

                usernames[i] = username;

                String mage = getAge(Integer.parseInt(yr), Integer.parseInt(mont), Integer.parseInt(day));

                // Caps religion, community and city at 15 characters; Math.min keeps shorter
                // values whole.
                religion = religion.substring(0, Math.min(religion.length(), 15));
                community = community.substring(0, Math.min(community.length(), 15));

                living = living.substring(0, Math.min(living.length(), 15));
                living = living.toUpperCase();

                System.out.println(usernames[i]);
                ListData sched = new ListData();
                sched.setFirstlast(first + "  " + last);
                sched.setDob(mage + " yrs");
                sched.setHeight(height + "“");
                sched.setOccupation(occupation);
                sched.setReligion(religion);
                sched.setCommunity(community);
                sched.setCity(living);
                sched.setImage("https://www.profiles.example/upload/"+ photo);
                myList.add(sched);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens LaunchActivity and closes this screen, rather than returning to the previous
     * one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LaunchActivity.class));
        finish();
    }



    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Returns whole years since the 1-based birth date as text. The year difference drops by one
     * while the birthday is still ahead this year; a birth year 30 years back with a birthday in a
     * later month than the current one gives 29.
     */
    private String getAge(int year, int month, int day){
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
