/*
 * Shows a list of profiles as a scrollable screen of cards, and links to the other screens of the
 * app. onCreate first checks connectivity. It then builds the toolbar and views, calls
 * getDataInList, and only then attaches the adapter to the filled myList. getDataInList opens a
 * GET to address and drains the response on a background thread. The JSON it parses, though, is
 * the string form of Search_proposals.alldata. For each JSON element it appends a ListData card
 * to myList and stores the username at the same index in usernames, so a tapped row position finds its
 * username.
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

public class Proposals extends AppCompatActivity {


    /**
     * Usernames indexed by list position, written in the same loop iteration that adds the
     * matching ListData, so usernames[position] lines up with the adapter row; an array index past 3000
     * throws inside the parse loop and ends it.
     */
    String[] usernames = new String[3000];
    String address = "https://www.profiles-host.example/newprofile.php";
    /**
     * Shared between the two try blocks of getDataInList: the first assigns it from the
     * connection, the second reads and closes it, so if the first block fails it stays null.
     */
    InputStream is = null;
    String Line = null;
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
    Button search;
    ListView   lv,lvDetail;
    TextView answer;
    String[] data;
    Button myprofile;
    Button changepassword;
    Button uploadphoto;
    Button acceptedme;
    Button   proposalme;
    Button   proposedbyme;
    ArrayAdapter<String> adapter;
    ImageView mess ;
    ImageView proposal;
    ImageView accept;
    ImageView proposed;
    int mage,jjs;
    ImageView ok;
    Button message;

    private final String TAG = RecomShowProfile.class.getSimpleName();
    Context context = this;


    /**
     * Raw list of ListData cards given to Proposed_Adapter; it must be filled by getDataInList
     * before setAdapter runs, since nothing adds to it afterwards.
     */
    ArrayList myList = new ArrayList();
    private static final String LIST_STATE = "listState";
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // With no active network the screen finishes and the method returns before
            // setContentView, so no layout, list or listeners are set up; an exception from the
            // check is only logged and setup continues.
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
        setTitle("Proposals");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Proposals.this.onBackPressed();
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
        // Permits network calls on this thread; getDataInList makes its HTTP request on a
        // background thread, not on the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        lvDetail = (ListView) findViewById(R.id.dynamic_proposal);
        // The android.R.id.empty view is shown in place of the list whenever myList ends up with
        // no entries, for example when parsing fails on the first element.
        TextView emptyText = (TextView)findViewById(android.R.id.empty);
        lvDetail.setEmptyView(emptyText);

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());

        // Must run before the adapter is created, because the adapter is handed myList once and
        // nothing adds to it later.
        getDataInList();
        lvDetail.setAdapter(new Proposed_Adapter(context, myList));
        //When user click on item it will open new Activity
        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Maps the tapped row back to its username through usernames, which the parse loop filled
                // in the same order as myList, and passes it to the detail screen under
                // EXTRA_SESSION_ID.
                String item = usernames[position];
                Intent i = new Intent(getBaseContext(), Proposal_Full_Profile.class);
                i.putExtra("EXTRA_SESSION_ID", item);
                startActivity(i);
            }
        });



        // Every navigation control starts its target screen and finishes this one, so it is not
        // left behind on the back stack; the image icons and the buttons with matching names open
        // the same screens.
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
     * Runs in three stages, each with its own catch, so a failure in one stage is logged and the
     * later stages still run on whatever state is left: the GET and the reading of its reply run
     * on a background thread, while the parse runs synchronously on the calling thread.
     */
    private void getDataInList() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Unlike onCreate, this check only shows a toast and does not return, so the
            // connection attempt still runs.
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
                    // Drains the response line by line until readLine returns null, then closes
                    // the stream; if is is null this throws and the catch logs it.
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


        //Parse json array data and store in array
        try {
            // The text that is parsed comes from Search_proposals.alldata, not from the response
            // of the GET above, so the list is filled even when the GET fails.
            result = Search_proposals.alldata.toString();
            // Any exception in this block, whether malformed JSON, a missing key or a bad number,
            // ends the whole loop; cards already added stay in myList and later elements are
            // dropped.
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

                // birth is expected as year-month-day separated by hyphens: temp[0] is the year,
                // temp[1] the month, temp[2] the day; a value with fewer than three parts throws
                // here.
                String[] temp;
                String delimiter = "-";
                temp = dob.split(delimiter);
                String day= temp[2];
                String month=temp[1];
                String year=temp[0];

                // The status field holds a numeric code turned into a label for the occupation
                // line: 0, 1, 2 and 3 get the labels below, any other number is shown as its
                // digits, and non-numeric text throws.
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
                // Written before getAge runs, so if the date parse then throws, usernames holds a
                // username at an index with no matching card.
                usernames[i] = username;
                String age= getAge(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                // Math.min keeps substring in range for short values: a 20-character religion
                // keeps its first 15 characters, while a 10-character one is kept whole.
                religion = religion.substring (0, Math.min(religion.length(), 15));
                community = community.substring (0, Math.min(community.length(), 15));
                living = living.substring (0, Math.min(living.length(), 15));
                living= living.toUpperCase();

                System.out.println(usernames[i]);
                ListData Listdata = new ListData();
                Listdata.setFirstlast((first+ "  " +last));
                Listdata.setDob(age+" yrs");
                // The height string is shown as received, with a closing quotation mark appended.
                Listdata.setHeight(height + "“");
                Listdata.setOccupation(occupation);
                Listdata.setReligion(religion);
                Listdata.setCommunity(community );
                Listdata.setCity(living);
                // The photo field is a file name appended to the upload folder URL the adapter
                // loads the image from.
                Listdata.setImage("https://www.profiles-host.example/upload/"+ photo);
                myList.add(Listdata);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens RecomShowProfile without calling super, and finishes this screen so it does not stay
     * on the back stack underneath; the toolbar's navigation arrow also routes here.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, RecomShowProfile.class));
        finish();
    }

    /**
     * Age in whole years: the calendar-year difference, minus one if today's month and day are
     * still before the birth month and day. Example: year difference 30, today 30 May, birth
     * 19 July, gives 29.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Compares month, then day, so a birthday later in the year than today subtracts the
        // year not yet completed.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return Integer.toString(age);
    }
}
