/*
 * Lists messages by parsing the JSON array cached in Search_Message.alldata into MessageData rows
 * and shows them through Messaged_Adapter. The usernames array is filled at the same indexes as
 * the rows, so a tapped row's position selects the user name passed to Messaged_Full_Profile as
 * EXTRA_SESSION_ID. With no network it shows a toast and finishes before building anything. Back
 * opens RecomShowProfile.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Messaged extends AppCompatActivity {


    /**
     * Indexed in step with myList. It has a fixed 3000 slots, so entry 3001 throws
     * ArrayIndexOutOfBoundsException, which the catch in getDataInList swallows, leaving the first
     * 3000 rows.
     */
    String[] usernames = new String[3000];
    String result = null;
    public String username;
    public String  first;
    public String  last;
    public String  photo;
    public String  message;
    public String  time;
    ListView   lvDetail;
    String[] data;

    Context context = this;


    /**
     * Raw list of MessageData rows, filled by getDataInList before the adapter is built over it.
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
        setTitle("Messages");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Messaged.this.onBackPressed();
            }
        });
        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);
        // The empty view appears whenever the list has no rows, which includes a missing or
        // unparsable alldata, because parse errors are caught.
        TextView emptyText = (TextView)findViewById(android.R.id.empty);
        lvDetail.setEmptyView(emptyText);

        // Must run before setAdapter, since the adapter is created over the already-filled list
        // and no change notification follows.
        getDataInList();
        lvDetail.setAdapter(new Messaged_Adapter(context, myList));
        //When user click on item it will open new Activity
        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Position maps directly into usernames because both arrays were filled with the
                // same index i.
                String item = usernames[position];
                Intent i = new Intent(getBaseContext(), Messaged_Full_Profile.class);
                i.putExtra("EXTRA_SESSION_ID", item);
                startActivity(i);
            }
        });
    }


    private void getDataInList() {

        try {
            // If alldata was never set, toString throws NullPointerException and result stays
            // null. Building the JSONArray from it then fails in the next block, so no rows are
            // added.
            result = Search_Message.alldata.toString();
            System.out.print("this is some thing to look" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Parse json array data and store in array
        try {
            JSONArray ja = new JSONArray(result);
            data = new String[ja.length()];

            System.out.print("this is data" + data);
            // Each element must be an object with all six keys. A missing key makes getString
            // throw, which ends the loop and keeps only the rows already added.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                username = jo.getString("username");
                first = jo.getString("firstname");
                last = jo.getString("lastname");
                photo = jo.getString("photo");
                message = jo.getString("message");
                time = jo.getString("time");

                usernames[i] = username;

                System.out.println(usernames[i]);
                MessageData Messagedata = new MessageData();
                Messagedata.setFirstlast(first + " " + last);
                Messagedata.setMessage(message);
                Messagedata.setMessagetime(time);
                // The stored image is a full URL, made by prefixing the upload base to the photo
                // file name.
                Messagedata.setImage("https://www.profiles-host.example/upload/" + photo);
                myList.add(Messagedata);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back opens a new RecomShowProfile and finishes this screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, RecomShowProfile.class));
        finish();
    }
}
