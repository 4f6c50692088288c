/*
 * Lets the logged-in user edit the about text and eight profile attributes, then posts them to a
 * server. onCreate first checks connectivity and, when offline, shows a network layout and stops.
 * Otherwise it fills each spinner from a string-array resource and preselects the value held in
 * the matching static field of MyShowProfile. Pressing the button copies the text and each
 * selection into the holder fields through GetValueFromEditText, and then sends a Volley POST
 * whose getParams reads those holders. A successful response is stored in the static welcome and
 * AboutWelcomeMessage is opened to display it.
 */
package com.privanex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class AboutMeMessage extends AppCompatActivity {
    /**
     * Set in onResponse just before AboutWelcomeMessage starts, because that activity reads it in
     * its own onCreate. If the order were reversed, the old or null value would be shown.
     */
    static String welcome;
    Spinner Marital , Occupation , Community , SubCommunity, Sunsign, Drink, Religion , Smoke , Living ,
            Body , Diet, Skin, Height, Annual;
    /**
     * Only GetValueFromEditText fills these holders. Ten of them are read by getParams when Volley
     * builds the request body.
     */
    String MessageHolder , UserNameHolder , MaritalHolder , DrinkHolder , SenderHolder ,SubCommunityHolder, SunsignHolder,
            SmokeHolder , LivingHolder , AnnualHolder , UserHolder, AboutHolder,
            DietHolder, HeightHolder, ReligionHolder, OccupationHolder;
    EditText Message , Sender;
    TextView  Username;
    ProgressDialog progressDialog ;
    Button InsertButton;

    String HttpUrl = "https://www.app.example/editmedivorcedwo.php";

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the connectivity lookup throws, the stack trace is printed and setup goes on as
        // though the device were online.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available",
                        Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                // Returning here skips all view and spinner setup, so the offline screen has no
                // working button.
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.aboutmessage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Showing Application's Home Button.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Edit Profile");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {onBackPressed();
            }
        });

        Username = (TextView)findViewById(R.id.textView34);
        Message = (EditText)findViewById(R.id.textView36);
        // Needs MyShowProfile.first and MyShowProfile.last to be non-null, or toUpperCase throws
        // and the screen fails to open.
        Username.setText(MyShowProfile.first.toUpperCase() + " " + MyShowProfile.last.toUpperCase());
        Message.setText(MyShowProfile.about);
        // Declared final but only used to preselect the marital spinner.
        final String text;
         InsertButton = (Button) findViewById(R.id.button);
        Drink = (Spinner) findViewById(R.id.textView12);
        Occupation = (Spinner) findViewById(R.id.textView11);
        Marital = (Spinner) findViewById(R.id.scrollView2);
         Height = (Spinner)findViewById(R.id.scrollView5);
        Religion = (Spinner)findViewById(R.id.scrollView8);
        Diet = (Spinner)findViewById(R.id.scrollView9);
        Smoke = (Spinner)findViewById(R.id.scrollView3);
         Annual = (Spinner)findViewById(R.id.scrollView4);
        // A single queue is created for this activity instance and reused on every button press.
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(AboutMeMessage.this);
        text = MyShowProfile.marital;
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.marital, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Marital.setAdapter(adapter);
        // getPosition matches with equals, so a stored value must exactly match an array entry.
        // For example, "Never Married" matches only an identical item; any other value gives -1.
        if(text!=null){
            int spinnerPosition = adapter.getPosition(text);
            Marital.setSelection(spinnerPosition);
        }


        // Prints the stored height to standard output for debugging.
        System.out.println("Height is "+MyShowProfile.height);
        String text2 = MyShowProfile.height;
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.height123,android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Height.setAdapter(adapter2);
        if(text2!=null){
            int spinnerPosition = adapter2.getPosition(text2);
            Height.setSelection(spinnerPosition);
        }

        String text3 = MyShowProfile.religion;
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.religion123,android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Religion.setAdapter(adapter3);
        if(text3!=null){
            int spinnerPosition = adapter3.getPosition(text3);
            Religion.setSelection(spinnerPosition);
        }

        String text6 = MyShowProfile.diet;
        ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(this,
                R.array.diet123,android.R.layout.simple_spinner_item);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Diet.setAdapter(adapter6);
        if(text6!=null){
            int spinnerPosition = adapter6.getPosition(text6);
            Diet.setSelection(spinnerPosition);
        }

        String text7 = MyShowProfile.drink;
        ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(this,
                R.array.drink123,android.R.layout.simple_spinner_item);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Drink.setAdapter(adapter7);
        if(text7!=null){
            int spinnerPosition = adapter7.getPosition(text7);
            Drink.setSelection(spinnerPosition);
        }

        String text9 = MyShowProfile.smoke;
        ArrayAdapter<CharSequence> adapter9 = ArrayAdapter.createFromResource(this,
                R.array.smoke123,android.R.layout.simple_spinner_item);
        adapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Smoke.setAdapter(adapter9);
        if(text9!=null){
            int spinnerPosition = adapter9.getPosition(text9);
            Smoke.setSelection(spinnerPosition);
        }

        // Prints the stored income value, which preselects the Annual spinner.
        System.out.println("Height is "+MyShowProfile.income);
        String text10 = MyShowProfile.income;
        ArrayAdapter<CharSequence> adapter10 = ArrayAdapter.createFromResource(this,
                R.array.income123,android.R.layout.simple_spinner_item);
        adapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Annual.setAdapter(adapter10);
        if(text10!=null){
            int spinnerPosition = adapter10.getPosition(text10);
            Annual.setSelection(spinnerPosition);
        }


        String text8 = MyShowProfile.occupation;
        ArrayAdapter<CharSequence> adapter8 = ArrayAdapter.createFromResource(this,
                R.array.Profession123,android.R.layout.simple_spinner_item);
        adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Occupation.setAdapter(adapter8);
        if(text8!=null){
            int spinnerPosition = adapter8.getPosition(text8);
            Occupation.setSelection(spinnerPosition);
        }

        InsertButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an exactly empty field is blocked. Text made only of spaces passes this
                // check and is then trimmed to an empty about value.
                if (!(Message.getText().toString().equals(""))){

                    progressDialog.setMessage("Please Wait, Processing");
                    progressDialog.show();
                    // Takes a snapshot of the inputs at click time. Without it, getParams would
                    // send whatever the holders held from an earlier press, or null.
                    GetValueFromEditText();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String ServerResponse) {

                                    // The dialog is dismissed on both the success and the error
                                    // path, so the screen is never left blocked.
                                    progressDialog.dismiss();


                                    welcome = ServerResponse;
                                    // This activity is not finished after success, so returning to
                                    // it shows an empty message field.
                                    Message.setText("");

                                    Intent intent = new Intent(getApplicationContext(), AboutWelcomeMessage.class);
                                    startActivity(intent);

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    progressDialog.dismiss();
                                    // The holders keep their values after a failure, so pressing
                                    // the button again retries with freshly read inputs.
                                    Toast.makeText(AboutMeMessage.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Volley sends this map as form-encoded POST fields. A HashMap does
                            // not guarantee the order of the fields.
                            Map<String, String> params = new HashMap<String, String>();
                            // Comes from the static Login.user, so the update targets the
                            // currently logged-in account.
                            params.put("user", UserNameHolder);
                            params.put("about", MessageHolder);
                            params.put("occupation", OccupationHolder);
                            params.put("marital", MaritalHolder);
                            params.put("height", HeightHolder);
                            params.put("diet", DietHolder);
                            params.put("drink", DrinkHolder);
                            params.put("smoke", SmokeHolder);
                            params.put("annual", AnnualHolder);
                            params.put("religion", ReligionHolder);

                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
                else {
                    // Shows an error on the field, and no request is sent.
                    Message.setError("Enter AtLeast 10 Words in the Message");
                }
            }
        });
    }
    /**
     * Copies the inputs into the holder fields on the UI thread before the request is queued.
     * String.valueOf turns a spinner with no selected item into the literal string "null".
     */
    public void GetValueFromEditText(){


        MessageHolder = Message.getText().toString().trim();
        UserNameHolder = Login.user;
        OccupationHolder = String.valueOf(Occupation.getSelectedItem());
        MaritalHolder = String.valueOf(Marital.getSelectedItem());
        HeightHolder = String.valueOf(Height.getSelectedItem());
        DietHolder = String.valueOf(Diet.getSelectedItem());
        DrinkHolder = String.valueOf(Drink.getSelectedItem());
        SmokeHolder = String.valueOf(Smoke.getSelectedItem());
        AnnualHolder = String.valueOf(Annual.getSelectedItem());
        ReligionHolder = String.valueOf(Religion.getSelectedItem());

    }
    /**
     * The toolbar navigation also calls this. Instead of popping the back stack, it opens Profile
     * and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(AboutMeMessage.this, Profile.class);
        startActivity(i);
        finish();
    }
}
