/*
 * Lets the user write a message to the profile shown before and posts it to a server. onCreate
 * first checks connectivity. Without a connection it shows a separate layout and returns, so no
 * views, queue or listeners are set up. Otherwise the send button collects the trimmed text and
 * two static values from other classes and posts them as form fields through a Volley queue. On
 * success it stores the reply in the static welcome and opens SearchWelcomeMessage.
 */
package com.privanex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SearchMessage  extends AppCompatActivity {
    EditText Sender,Message;
    Button InsertButton;
    TextView Username;
    String SenderHolder;
    String MessageHolder,UserNameHolder;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    /**
     * Holds the raw reply of the last successful send; it is static so other classes can read it
     * after SearchWelcomeMessage has been started.
     */
    static String welcome;
    String HttpUrl = "https://www.profilesite.example/divorcedwosendmess.php";
    private final String TAG = RecomMessage.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure inside the connectivity check is only printed, and onCreate then carries on as
        // if the network were up.
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
            if (nInfo == null || !nInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        setContentView(R.layout.message);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Send Message");
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar's up arrow goes through onBackPressed, so it leads to the same screen as the
        // system back button.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Username = (TextView)findViewById(R.id.textView34);
        Message = (EditText)findViewById(R.id.textView36);
        // The header shows the name SearchShowme stored in its static field when it parsed the
        // profile; until that has run in this process the field holds null.
        Username.setText(SearchShowme.fullname);
        InsertButton = (Button)findViewById(R.id.button8);
        // One queue per activity instance, and every send is added to it.
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        InsertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected; text made only of spaces passes and is
                // sent as an empty string after the trim in GetValueFromEditText.
                if(Message.getText().toString().equals("")){
                    Message.setError("Enter AtLeast 10 Words in the Message");

                }else{
                progressDialog.setMessage("Please Wait, Processing"); // To Show Progress Dialog
                progressDialog.show();

                // The holder fields must be filled before the request is queued, because getParams
                // reads them when Volley builds the POST body.
                GetValueFromEditText();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();

                                welcome = response;
                                // The field is cleared only on success, so after an error the
                                // typed text stays for another try.
                                Message.setText("");
                                Intent intent = new Intent(getApplicationContext(), SearchWelcomeMessage.class);
                                startActivity(intent);

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The progress dialog is dismissed on both the success and the
                                // error path, so a finished request never leaves it showing.
                                progressDialog.dismiss();
                                Toast.makeText(SearchMessage.this,"Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                            }
                        }) {


                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("username", UserNameHolder);
                        params.put("message", MessageHolder);
                        params.put("sender", SenderHolder);
                        return params;
                    }
                };
                requestQueue.add(stringRequest);
            }}
        });
    }
    /**
     * Copies the trimmed message and the static SearchFullProfile.member and Login.user into the
     * fields getParams sends, fixing the values at the moment of the click.
     */
    public void GetValueFromEditText() {
        MessageHolder = Message.getText().toString().trim();
        UserNameHolder = SearchFullProfile.member;
        SenderHolder =  Login.user;

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,RecomShowProfile9090.class);
        startActivity(intent);
        finish();
    }
}
