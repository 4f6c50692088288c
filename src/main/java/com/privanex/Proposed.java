/*
 * Shows the "Proposed By Me" list of profile cards, each with an extra status line, and links to
 * the app's other screens. onCreate checks connectivity and builds the toolbar and views. It then
 * fills myList through getDataInList and hands it to Proposed_Adapter. getDataInList requests
 * address and reads the reply on a background thread, and parses the string form of
 * Search_Proposed.alldata as a JSON array on the UI thread. Each element becomes a ListData
 * card with its username stored in usernames at the same index, which the row click handler uses to
 * open the full profile.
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

public class Proposed extends AppCompatActivity {

    /**
     * Row-index-to-username table filled alongside myList in getDataInList; the click handler
     * reads it by adapter position, and an index past 3000 throws, which the parse catch turns
     * into an early end of the list.
     */
    String[] usernames = new String[3000];
    String address = "https://www.profiles-host.example/newprofile.php";
    /**
     * Assigned in the first try block of getDataInList and read and closed in the second; a failed
     * connection leaves it null, and the second block then throws and is caught.
     */
    InputStream is = null;
    String Line = null;
    String result = null;
    /**
     * Per-element scratch values reassigned on each pass of the parse loop; status and email below
     * are filled the same way, and all of them end holding the last element's data.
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
    Button search;
    ListView   lv,lvDetail;
    TextView answer;
    String[] data;
    Button myprofile;
    Button changepassword;
    Button uploadphoto;
    Button   acceptedme;
    Button proposalme;
    Button proposedbyme;
    ArrayAdapter<String> adapter;
    ImageView mess ;
    ImageView proposal;
    ImageView accept;
    ImageView proposed;
    int  mage,jjs;
    ImageView ok;
    Button message;
    public String status;
    public  String email;
    private final String TAG = RecomShowProfile.class.getSimpleName();
    Context context = this;
    /**
     * Raw list of ListData cards passed once to Proposed_Adapter; it is filled only by
     * getDataInList, which therefore has to run before setAdapter.
     */
    ArrayList myList = new ArrayList();
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // If no network is active, onCreate shows a toast and finishes the activity here; an
            // exception thrown by the check itself is logged and setup continues normally.
            if (activeNetwork == null
                    || !activeNetwork.isConnected()) {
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Proposed By Me");

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Proposed.this.onBackPressed();
            }
        });


        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);
        search= (Button) findViewById(R.id.search);
        mess= (ImageView) findViewById(R.id.mess);
        proposal = (ImageView) findViewById(R.id.proposal);
        proposed= (ImageView) findViewById(R.id.proposed);
        accept= (ImageView) findViewById(R.id.accept);
        message=(Button)findViewById(R.id.message);
        myprofile=(Button)findViewById(R.id.myprofile);
        uploadphoto=(Button)findViewById(R.id.uploadphoto);
        proposalme= (Button)findViewById(R.id.proposalme);
        proposedbyme= (Button)findViewById(R.id.proposedbyme);
        acceptedme= (Button)findViewById(R.id.acceptedme);
        changepassword=(Button)findViewById(R.id.changep);
        // Lifts the thread policy's network restriction on the UI thread; getDataInList makes its
        // request on a background thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);
        // Displayed instead of the list when myList has no cards, as happens when the very first
        // element fails to parse.
        TextView emptyText = (TextView)findViewById(android.R.id.empty);
        lvDetail.setEmptyView(emptyText);

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        // Fills myList and usernames before the adapter and click listener are attached; the adapter gets
        // myList only once, so the order matters.
        getDataInList();
        lvDetail.setAdapter(new Proposed_Adapter(context, myList));
        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The row position indexes usernames, which holds them in the order their cards were
                // added, and the username goes to Proposed_Full_Profile under EXTRA_SESSION_ID.
                String item = usernames[position];
                Intent i = new Intent(getBaseContext(), Proposed_Full_Profile.class);
                i.putExtra("EXTRA_SESSION_ID", item);
                startActivity(i);
            }
        });

        message.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }});

        // Each navigation control opens its destination and calls finish, removing this screen
        // from the back stack; the icons mess, proposal, accept and proposed open the same screens
        // as message, proposalme, acceptedme and proposedbyme.
        acceptedme.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Accepted.class);
                startActivity(intent);
                finish();
            }});

        proposalme.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(intent);
                finish();
            }});

        proposedbyme.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(intent);
                finish();
            }});

        mess.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }});

        search.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), SearchFinal.class);
                startActivity(intent);
                finish();
            }});

        uploadphoto.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), After_reg.class);
                startActivity(intent);
                finish();
            }});

        proposal.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                startActivity(intent);
                finish();
            }});

        accept.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Accepted.class);
                startActivity(intent);
                finish();
            }});

        proposed.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Proposed.class);
                startActivity(intent);
                finish();
            }});

        myprofile.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent);
                finish();
            }});

        changepassword.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Change_Password.class);
                startActivity(intent);
                finish();
            }});


        message.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }});

        mess.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                finish();
            }});

    }

    /**
     * Independent try blocks, each of which logs and swallows its own exception: the connectivity
     * check and the parse run on the UI thread, the request and the reading of its reply on a
     * background thread, so the parse runs even when the request failed.
     */
    private void getDataInList() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Only a toast is shown here, with no return, so the request below is attempted
            // whatever the connectivity state.
            if (activeNetwork == null
                    || !activeNetwork.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(address);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    is = new BufferedInputStream(urlConnection.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    // Reads the response until readLine returns null and then closes the stream; a
                    // null stream throws first, and nothing is read.
                    while ((Line = br.readLine()) != null) {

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
        try {
            // Parsing uses the string form of Search_Proposed.alldata rather than the response
            // read in the background.
            result = Search_Proposed.alldata.toString();
            // Any exception inside this block, such as a missing key, a malformed birth value or
            // non-numeric codes, stops the loop; cards already added are kept and the remaining
            // elements are skipped.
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
                // Besides the fields Proposals reads, each element here also needs email and
                // complete, and a missing key throws and ends the loop.
                email = jo.getString("email");
                status= jo.getString("complete");
                photo = jo.getString("photo");


                String[] temp;
                String delimiter = "-";
                // The birth string is split on hyphens in year-month-day order: temp[0] year,
                // temp[1] month, temp[2] day; fewer than three parts throws when temp[2] is read.
                temp = dob.split(delimiter);
                String day= temp[2];
                String month=temp[1];
                String year=temp[0];

                // Both codes must be numeric text or parseInt throws; maritaldata picks the occupation
                // label and completedata picks the status label.
                int maritaldata = Integer.parseInt(occupation);
                int completedata = Integer.parseInt(status);
                // Codes 0 to 3 are turned into labels; any other number leaves occupation as its
                // digits.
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
                // A complete value of 0 or 2 shows as REQUEST PENDING, 1 shows ACCEPTED with the
                // email appended after the hyphen, and any other number leaves status as its
                // digits.
                if (completedata == 0)
                {
                    status = "REQUEST PENDING";
                }
                else if (completedata == 1)
                {
                    status =  "ACCEPTED -" + email ;
                }
                else if (completedata == 2)
                {
                    status = "REQUEST PENDING" ;
                }

                System.out.println(dob);
                // Stored before the age is computed, so a failing date parse leaves a username in
                // usernames with no card at that index.
                usernames[i] = username;
                String age= getAge(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                // Math.min stops substring from going past a short string: a 22-character value is
                // cut to 15 characters, while a 9-character value is unchanged.
                religion = religion.substring (0, Math.min(religion.length(), 15));
                community = community.substring (0, Math.min(community.length(), 15));
                living = living.substring (0, Math.min(living.length(), 15));
                // Only the city field is upper-cased, after being cut to 15 characters.
                living= living.toUpperCase();

                System.out.println(usernames[i]);
                ListData Listdata = new ListData();
                Listdata.setFirstlast((first+ "  " +last));
                Listdata.setDob(age+" yrs");
                // The height is shown as received, with a closing quotation mark appended as the
                // unit sign.
                Listdata.setHeight(height + "“");
                Listdata.setOccupation(occupation);
                Listdata.setReligion(religion);
                Listdata.setCommunity(community );
                Listdata.setCity(living);
                // The status line, with the email after it when accepted, is the one field these
                // cards carry that Proposals cards do not.
                Listdata.setStatus(status);
                // The photo value is a file name joined to the upload folder URL from which the
                // card's image is loaded.
                Listdata.setImage("https://www.profiles-host.example/upload/"+ photo);
                myList.add(Listdata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts RecomShowProfile and finishes this activity without calling super; the toolbar
     * navigation arrow calls this too.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, RecomShowProfile.class));
        finish();
    }

    /**
     * Returns whole years as text: the year difference, less one when today's month and day are
     * before the birth month and day. Example: year difference 25, today 10 April, birth 30 April,
     * gives 24.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Comparing month, then day, means a birthday still ahead this year takes off the year that
        // has not yet finished.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return Integer.toString(age);
    }
}
