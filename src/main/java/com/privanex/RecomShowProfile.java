/*
 * Home screen for recommended profiles. It downloads a JSON array of members, turns each one into
 * a ListData row for a Proposed_Adapter list, and opens RecomFullProfile for a tapped row.
 * onCreate builds the toolbar, ad banner and navigation buttons, attaches the adapter to the
 * still-empty myList, and calls getDataInList. That method reads the HTTP reply on a worker thread
 * into result, then runs showList on the UI thread. showList parses result, fills usernames in the
 * same order as the rows and refreshes the adapter. Each navigation control opens its screen and
 * finishes this one.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecomShowProfile extends AppCompatActivity {

    Button search, myprofile, uploadphoto, message, proposalme, proposedbyme, acceptedme, changepassword;

    /**
     * Row positions index this array directly. A reply with more than 3000 members throws at index
     * 3000, ending the loop with exactly 3000 rows kept.
     */
    String[] usernames = new String[3000];
    String[] data;
    ImageView accept, proposal, proposed, mess;

    /**
     * showList overwrites these for every JSON element, so after parsing they hold the last
     * member's values.
     */
    public String username, first, last, dob, height, occupation, religion, community, living, photo;

    String address = "https://www.profiles.example/newprofile.php";


    /**
     * is, Line and result are written on the worker thread; result is read by showList after
     * runOnUiThread posts it.
     */
    InputStream is = null;
    String Line = null;
    String result = null;
    ListView lvDetail;

    ArrayList myList = new ArrayList();
    Context context = this;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // Here a missing connection finishes the activity outright instead of showing a
            // network layout.
            if (networkInfo == null || !networkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.viewprofile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Recommended Profiles");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((App) getApplication()).loadAd((LinearLayout) findViewById(R.id.banner));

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


        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);

        TextView txtNoResults = (TextView) findViewById(android.R.id.empty);
        // The empty view is shown until rows arrive, and stays if parsing yields none.
        lvDetail.setEmptyView(txtNoResults);
        // Returns at once; rows appear only later, when showList runs on the UI thread.
        getDataInList();
        // Attached before the fetch completes; showList later adds to myList and calls
        // notifyDataSetChanged on this adapter.
        lvDetail.setAdapter(new Proposed_Adapter(context, myList));

        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Position maps to a username because showList writes usernames[i] and adds the
                // i-th row in the same loop step.
                String ids = usernames[position];
                Intent intent = new Intent(getBaseContext(), RecomFullProfile.class);
                intent.putExtra("EXTRA_SESSION_ID", ids);
                startActivity(intent);

            }
        });


        // Several controls share targets: message and mess open Search_Message, proposalme and
        // proposal open Search_proposals, acceptedme and accept open Search_Accepted, and
        // proposedbyme and proposed open Search_Proposed.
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


    /** Fetches the members off the UI thread, then lists them on it. */
    private void getDataInList() {
        // This check only warns; the fetch below starts regardless.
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If opening the connection fails, is keeps its previous value (null on first
                    // run). The read below then throws, is caught, and result stays unchanged.
                    URL url = new URL(address);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("GET");
                    is = new BufferedInputStream(con.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // read the response
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    while ((Line = reader.readLine()) != null) {
                        // Each line is re-terminated with a newline; JSON parsing does not depend
                        // on this.
                        sb.append(Line + "\n");
                    }
                    is.close();
                    result = sb.toString();


                    System.out.print("this is some thing to look" + result);
                    System.out.print("this is  look" + Line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // showList runs even after a failed fetch. With result null, building the
                // JSONArray throws, the exception is printed, and only the adapter refresh
                // happens.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showList();
                    }
                });
            }
        }).start();
    }

    private void showList() {
        // parsing data

        try {


            // A malformed element or missing key throws and stops the loop; rows already added are
            // kept.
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
                // birth is split on hyphens into year, month and day, in that order; a value with
                // fewer than three parts throws at separated[2].
                String[] separated = dob.split("-");
                String day = separated[2];
                String mont = separated[1];
                String yr = separated[0];
                // status is a numeric code mapped to a label for 0 to 3; any other number keeps
                // its digits as the text, and non-numeric text throws.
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

                // parseInt accepts leading zeros, so a month part "07" becomes 7 before getAge
                // subtracts one for Calendar.
                String mage = getAge(Integer.parseInt(yr), Integer.parseInt(mont), Integer.parseInt(day));

                // Each text is cut to at most 15 characters; a 20-character religion keeps its
                // first 15, and shorter values are unchanged.
                religion = religion.substring(0, Math.min(religion.length(), 15));
                community = community.substring(0, Math.min(community.length(), 15));

                living = living.substring(0, Math.min(living.length(), 15));
                living = living.toUpperCase();

                System.out.println(usernames[i]);
                ListData sched = new ListData();
                sched.setFirstlast(first + "  " + last);
                sched.setDob(mage + " yrs");
                // A typographic quote mark is appended to the raw height value.
                sched.setHeight(height + "“");
                sched.setOccupation(occupation);
                sched.setReligion(religion);
                sched.setCommunity(community);
                sched.setCity(living);
                // Photo file names are joined directly onto a fixed upload base path.
                sched.setImage("https://www.profiles.example/upload/" + photo);
                myList.add(sched);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Proposed_Adapter) lvDetail.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back always opens Signout and finishes this screen; it never returns to the previous
        // entry.
        startActivity(new Intent(this, Signout.class));
        finish();
    }


    /**
     * Whole years of age: the year difference, minus one if this year's birthday has not yet come.
     * Born on month 7 day 15 and checked on month 7 day 14 of the 34th year after, this gives 34 −
     * 1 = 33; a day later it gives 34.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // The birthday has not yet come if the current month is earlier, or if the month is the
        // same and the current day is earlier.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return Integer.toString(age);
    }


}
