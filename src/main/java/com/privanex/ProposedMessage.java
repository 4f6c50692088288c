/*
 * Lets the signed-in user send a typed message to the profile being viewed by POSTing it to a
 * server script, then opens a status screen. onCreate first checks connectivity. With no active
 * connected network it shows a fallback layout and stops, so no views or listeners are set up.
 * Otherwise the send button checks the text, shows a progress dialog, and copies the message,
 * recipient and sender into holder fields through GetValueFromEditText. It then queues a Volley
 * request whose form parameters come from those holders. The server reply is kept in the static
 * welcome field, which ProposedWelcomeMessage reads after it is started.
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

public class ProposedMessage extends AppCompatActivity {
    /**
     * Endpoint that receives the username, message and sender form fields built in getParams.
     */
    String HttpUrl = "https://www.appserver.example/divorcedwosendmess.php";
    RequestQueue requestQueue;
    EditText Sender, Message;
    Button InsertButton;
    String UserNameHolder;
    /**
     * Filled by GetValueFromEditText just before each request; getParams reads them when Volley
     * builds the request body.
     */
    String SenderHolder, MessageHolder;
    ProgressDialog progressDialog;
    TextView Username;
    /**
     * Static so the next activity can show the last server reply without it travelling in the
     * intent; it stays null until a send succeeds.
     */
    static String welcome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception from the connectivity lookup is only logged, and the message layout is then
        // shown as if the network were up.
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

            // Returning here skips every findViewById below, because the fallback layout is shown
            // instead of the message layout.
            if (netInfo == null || !netInfo.isConnected()) {
                Toast.makeText(ProposedMessage.this, "Network Not Available", Toast.LENGTH_LONG).show();

                setContentView(R.layout.network);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.message);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Send Message");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        Username = (TextView) findViewById(R.id.textView34);
        Message = (EditText) findViewById(R.id.textView36);
        // The recipient's display name is read from a static field of Proposed_Show_Me.
        Username.setText(Proposed_Show_Me.fullname);

        InsertButton = (Button) findViewById(R.id.button8);

        // One queue per activity instance; every send from this screen goes through it.
        requestQueue = Volley.newRequestQueue(ProposedMessage.this);
        progressDialog = new ProgressDialog(ProposedMessage.this);

        // Adding click listener to Submit INSERT button.
        InsertButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Only an empty box is rejected here; text made only of spaces passes this check
                // and is then trimmed to an empty string by GetValueFromEditText.
                if (Message.getText().toString().equals(""))
                {
                    Message.setError("Enter AtLeast 10 Words in the Message");
                    return;
                }
                else
                {


                progressDialog.setMessage("Please Wait, Processing");
                progressDialog.show();

                // Calling method to get value from EditText.
                GetValueFromEditText();
                // Volley delivers both callbacks on the main thread, so each can dismiss the
                // dialog and touch views directly.
                StringRequest Insertrequest = new StringRequest(Request.Method.POST, HttpUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();
                        // Stored before ProposedWelcomeMessage is started, because that activity
                        // reads this field in its onCreate.
                        welcome = ServerResponse;

                        // The box is cleared only on success; on error the typed text stays so the
                        // user can send it again.
                        Message.setText("");
                        Intent in = new Intent(getApplicationContext(), ProposedWelcomeMessage.class);
                        startActivity(in);


                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                // Hiding the progress dialog after all task complete.
                                progressDialog.dismiss();

                                // Showing error message if something goes wrong.
                                Toast.makeText(ProposedMessage.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                            }
                        }) {
                    // Volley calls this when it encodes the POST body, which happens after the
                    // holder fields were filled in the click handler.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("username", UserNameHolder);
                        params.put("message", MessageHolder);
                        params.put("sender", SenderHolder);

                        return params;
                    }

                };

                requestQueue.add(Insertrequest);
            }}
        });
    }


    /**
     * Copies the trimmed message, the viewed member's id from Proposed_Full_Profile.member and the
     * logged-in user from Login.user into the holders; it must run before the request is queued.
     */
    public void GetValueFromEditText() {
        MessageHolder = Message.getText().toString().trim();
        UserNameHolder = Proposed_Full_Profile.member;
        SenderHolder = Login.user;


    }


    /**
     * Both the back key and the toolbar arrow, whose listener calls this, open Proposed and finish
     * this activity instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed()
    {
        Intent in=new Intent(ProposedMessage.this,Proposed.class);
        startActivity(in);
        finish();
    }
    }
