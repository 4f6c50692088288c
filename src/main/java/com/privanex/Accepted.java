/*
 * Shows the accepted profiles as a scrollable screen of cards. onCreate first checks connectivity.
 * It then builds the toolbar and views, calls getDataInList synchronously, and only then attaches
 * the adapter to the filled myList. getDataInList parses the string form of
 * Search_Accepted.alldata. For each JSON element it appends a ListData card to myList and stores
 * the username at the same index in usernames, so a tapped row position finds its username.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Accepted extends AppCompatActivity {


    /**
     * Usernames indexed by list position, written in the same loop iteration that adds the
     * matching ListData, so usernames[position] lines up with the adapter row.
     */
    String[] usernames = new String[3000];
    String result = null;
    /**
     * Scratch fields overwritten for every JSON element in getDataInList; after parsing they hold
     * only the last element's values.
     */
    public String username;
    public String  first;
    public String  last;
    public String  dob;
    public String  height;
    public String  occupation;
    public String religion;
    public String community;
    public String living;
    public String photo;
    ListView   lvDetail;
    String[] data;

    Context context = this;


    /**
     * Raw list of ListData cards given to Proposed_Adapter; it must be filled by getDataInList
     * before setAdapter runs, since nothing adds to it afterwards.
     */
    ArrayList myList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null
                    || !activeNetwork.isConnected()) {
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
        setTitle("Accepted Profiles");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Accepted.this.onBackPressed();
            }
        });
        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);
        // The android.R.id.empty view is shown in place of the list whenever myList ends up with
        // no entries.
        TextView emptyText = (TextView)findViewById(android.R.id.empty);
        lvDetail.setEmptyView(emptyText);

        // Must run before the adapter is created, because the adapter is handed myList once and
        // nothing adds to it later.
        getDataInList();
        lvDetail.setAdapter(new Proposed_Adapter(context, myList));
        //When user click on item it will open new Activity
        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Maps the tapped row back to its username through usernames and passes it to the
                // detail screen under EXTRA_SESSION_ID.
                String item = usernames[position];
                Intent i = new Intent(getBaseContext(), Accepted_Full_Profile.class);
                i.putExtra("EXTRA_SESSION_ID", item);
                startActivity(i);
            }
        });
    }


    /**
     * Runs synchronously on the calling thread in two stages, each with its own catch, so a
     * failure in one stage is logged and the later stage still runs on whatever state is left.
     */
    private void getDataInList() {

        try {
            result = Search_Accepted.alldata.toString();
            System.out.print("this is some thing to look" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Parse json array data and store in array
        try {
            // Any exception in this block ends the whole loop; cards already added stay in myList
            // and later elements are dropped.
            JSONArray ja = new JSONArray(result);
            data = new String[ja.length()];

            System.out.print("this is data" + data);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                username = jo.getString("username");
                first = jo.getString("firstname");
                last = jo.getString("lastname");
                dob =jo.getString("birth");
                height = jo.getString("height");
                occupation =jo.getString("status");
                religion = jo.getString("religion");
                community =jo.getString("community");
                living = jo.getString("grew");
                photo = jo.getString("photo");

                // birth is expected as year-month-day separated by hyphens.
                String[] temp;
                String delimiter = "-";
                temp = dob.split(delimiter);
                String day= temp[2];
                String month=temp[1];
                String year=temp[0];

                // The status field holds a numeric code turned into a label for the occupation
                // line.
                int maritaldata = Integer.parseInt(occupation);

                if (maritaldata == 0)
                {
                    occupation = "NEVER MARRIED";
                }
                else if (maritaldata == 1)
                {
                    occupation ="DIVORCED";
                }
                else if (maritaldata == 2)
                {
                    occupation = "ANNULED" ;
                }
                else if (maritaldata == 3)
                {
                    occupation ="WIDOW" ;
                }

                System.out.println(dob);
                usernames[i] = username;
                String age= getAge(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                religion = religion.substring (0, Math.min(religion.length(), 15));
                community = community.substring (0, Math.min(community.length(), 15));
                living = living.substring (0, Math.min(living.length(), 15));
                living= living.toUpperCase();

                System.out.println(usernames[i]);
                ListData Listdata = new ListData();
                Listdata.setFirstlast((first+ "  " +last));
                Listdata.setDob(age+" yrs");
                Listdata.setHeight(height + "“");
                Listdata.setOccupation(occupation);
                Listdata.setReligion(religion);
                Listdata.setCommunity(community );
                Listdata.setCity(living);
                Listdata.setImage("https://www.profiles-host.example/upload/"+ photo);
                myList.add(Listdata);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens RecomShowProfile without calling super and finishes; the toolbar's navigation arrow also
     * routes here.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, RecomShowProfile.class));
        finish();
    }

    /**
     * Age in whole years: the calendar-year difference, minus one if today's month and day are still
     * before the birth month and day.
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
