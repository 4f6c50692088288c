/*
 * Sign-in screen that posts a user name and password to a remote endpoint with Volley. On the
 * exact reply body "success" it stores the trimmed user name in the static user field and opens
 * RecomShowProfile; any other body is shown as a toast. Connectivity is checked first: with no
 * network the network layout is shown and the method returns before any view or listener exists.
 * The button handler validates both fields, shows a progress dialog, copies the inputs into holder
 * fields, then queues the request, whose getParams reads those holders when Volley builds the
 * body. Back, from the toolbar or the device, reopens LaunchActivity.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Login extends AppCompatActivity {
    /**
     * Login endpoint: a successful reply's body text is compared with "success", while network
     * failures and HTTP errors go to the error listener instead.
     */
    String HttpUrl = "https://www.appserver.example/login_android.php";
    EditText Username, Password;
    Button LoginButton;
    String UserNameHolder, PasswordHolder;
    ProgressDialog progressDialog;
    /**
     * Static, so it outlives this activity and is shared across the process. It is set here only
     * after a "success" reply. MessagedBlock and MessagedReport read it, and LaunchActivity's
     * search button sets it back to null.
     */
    static String user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

            if (netInfo == null || !netInfo.isConnected()) {
                Toast.makeText(Login.this, "Network Not Available", Toast.LENGTH_LONG).show();

                setContentView(R.layout.network);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's bar here only because setSupportActionBar was
        // called on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Login");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        Username = (EditText) findViewById(R.id.username);
        Password = (EditText) findViewById(R.id.password);

        LoginButton = (Button) findViewById(R.id.button);

        // One dialog is created per activity and reused for every attempt; both the response and
        // the error listener dismiss it.
        progressDialog = new ProgressDialog(Login.this);

        // Adding click listener to the login button.
        LoginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The empty checks test the raw text, so a user name of only spaces passes here,
                // but GetValueFromEditText then sends it trimmed to an empty string.
                if (Username.getText().toString().equals(""))
                {
                    Username.setError("Enter Username");
                    return;
                }
                else if (Password.getText().toString().equals(""))
                {
                    Password.setError("Enter Password");
                    return;
                }
                else
                {


                progressDialog.setMessage("Please Wait, Processing");
                progressDialog.show();

                // Calling method to get value from EditText.
                GetValueFromEditText();
                // The holders must already be filled before this request is queued, because
                // getParams reads them later, when Volley sends the request.
                StringRequest Loginrequest = new StringRequest(Request.Method.POST, HttpUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();

                        // The match is exact and case-sensitive, so a body such as "success"
                        // followed by a newline is toasted as an error message and no user is
                        // stored.
                        if (ServerResponse.equals("success"))
                        {
                            user = UserNameHolder;
                            Intent in = new Intent(getApplicationContext(), RecomShowProfile.class);
                            startActivity(in);
                        }
                        else
                        {
                            Toast.makeText(Login.this, ServerResponse, Toast.LENGTH_LONG).show();
                        }


                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                // Hiding the progress dialog after all task complete.
                                progressDialog.dismiss();

                                // Showing error message if something goes wrong.
                                Toast.makeText(Login.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("username", UserNameHolder);
                        params.put("password", PasswordHolder);

                        return params;
                    }

                };

                // A new request queue is created on every click rather than shared across
                // attempts.
                Volley.newRequestQueue(Login.this).add(Loginrequest);
            }}
        });
    }


    /**
     * Only the user name is trimmed; the password is sent exactly as typed, including any leading
     * or trailing spaces.
     */
    public void GetValueFromEditText() {
        UserNameHolder = Username.getText().toString().trim();
        PasswordHolder = Password.getText().toString();


    }


    @Override
    public void onBackPressed()
    {
        // Back starts a fresh LaunchActivity and finishes this screen instead of returning to
        // whatever was below it on the stack.
        Intent in=new Intent(Login.this,LaunchActivity.class);
        startActivity(in);
        finish();
    }
    }
