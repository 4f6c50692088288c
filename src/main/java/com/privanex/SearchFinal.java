/*
 * Lets a member or a guest pick a marital status and a religion from two spinners, then POSTs them
 * to a search endpoint with Volley. The click handler first copies both selections, and the
 * signed-in user from Login.user, into fields. Volley reads those fields in getParams when it
 * builds the request body. The raw response is kept in the static alldata, and the results screen
 * is chosen by whether someone is signed in. Back navigation uses the same test to return to the
 * home list or to the launch screen.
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
import android.widget.Spinner;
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

public class SearchFinal extends AppCompatActivity {
    /**
     * These are static, so the last chosen values outlive this screen; GetValueFromEditText
     * rewrites them on each click.
     */
    static String statusHolder, religionHolder;
    /**
     * Holds the raw body of the latest successful search response, overwritten by each new one.
     */
    static String alldata;
    Spinner Status, Religion;
    /**
     * This is null for a guest, because it is copied from Login.user.
     */
    String UserHolder;
    ProgressDialog progressDialog;
    Button InsertButton;

    String HttpUrl = "https://www.app.example/search_android.php";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the connectivity lookup throws, the exception is printed and the search form is shown
        // anyway.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Offline, only the network layout is shown and onCreate returns, so the button,
            // spinners and progressDialog are never set up.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available",
                        Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.searchfinal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Search");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {onBackPressed();
            }
        });

        InsertButton = (Button) findViewById(R.id.button);
        Status = (Spinner) findViewById(R.id.status);
        Religion = (Spinner) findViewById(R.id.religion);
        progressDialog = new ProgressDialog(SearchFinal.this);

        // The spinner entries come from string-array resources. Their labels, not their positions,
        // are what gets sent.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.marital, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Status.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.religion123, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Religion.setAdapter(adapter2);

        InsertButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog stays up until one of the two listeners below dismisses it.
                progressDialog.setMessage("Please Wait, Processing");
                progressDialog.show();
                // This must run before the request is queued, because getParams reads the holder
                // fields when Volley builds the body.
                GetValueFromEditText();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String ServerResponse) {

                                progressDialog.dismiss();

                                // The response is stored before startActivity, so the value is
                                // already set when the next screen is created.
                                alldata = ServerResponse;

                                // Signed-in members go to RecomShowProfile9090 and guests to
                                // RecomShowProfileSearch. This screen is not finished, so it stays
                                // beneath the results.
                                if (Login.user != null) {
                                    Intent intent = new Intent(getApplicationContext(), RecomShowProfile9090.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), RecomShowProfileSearch.class);
                                    startActivity(intent);
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // On a Volley failure the user stays on this form with the same
                                // selections and can press the button again.
                                progressDialog.dismiss();
                                Toast.makeText(SearchFinal.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // a guest has no username, and Volley cannot send a null value
                        if (UserHolder != null) {
                            params.put("user", UserHolder);
                        }
                        params.put("status", statusHolder);
                        params.put("religion", religionHolder);

                        return params;
                    }
                };
                // A new request queue is created on every click.
                RequestQueue requestQueue = Volley.newRequestQueue(SearchFinal.this);
                requestQueue.add(stringRequest);
            }
        });
    }
    public void GetValueFromEditText(){

        UserHolder = Login.user;
        // String.valueOf turns a null selection into the text "null", so these two parameters are
        // never null, unlike UserHolder.
        statusHolder = String.valueOf(Status.getSelectedItem());
        religionHolder = String.valueOf(Religion.getSelectedItem());

    }
    @Override
    public void onBackPressed() {
        if (Login.user != null) {
            startActivity(new Intent(SearchFinal.this, RecomShowProfile.class));
        } else {
            startActivity(new Intent(SearchFinal.this, LaunchActivity.class));
        }
        finish();
    }
}
