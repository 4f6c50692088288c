/*
 * Sends an accept request as soon as it is created, with no user input, while the splash layout is
 * shown. The request carries the logged-in user and the member from Proposal_Full_Profile. On
 * success the reply is kept in the static welcome and Proposal_Accept is started. On failure the
 * error is shown as a toast and the splash stays.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Accept_proposal extends AppCompatActivity {
    Context context = this;
    ArrayList myList = new ArrayList();
    public String  first, last, dob,community1, subcommunity1,
            religion;
    public String photo, marital1,  living,
            gender , profile;

    TextView name ;


    String loginuser , expressuser;
    public static String welcome;

  String ExpressHolder , UserHolder;
    String HttpUrl = "https://www.app.example/divorcedwo_accept_android.php";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Must be assigned before GetValueFromEditText, which copies it into UserHolder.
        loginuser = Login.user;
        // Fills the holders that getParams reads once Volley builds the body, so it must run
        // before the request is queued.
        GetValueFromEditText();



        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        System.out.println(ServerResponse);
                        // Stored before Proposal_Accept is started, so it is already set when that
                        // activity opens.
                        welcome = ServerResponse;

                        Intent intent = new Intent(getApplicationContext(), Proposal_Accept.class);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // Only shows the Volley error text. There is no retry, and the screen
                        // stays on the splash layout.
                        Toast.makeText(Accept_proposal.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.
                params.put("user", UserHolder);
                params.put("express", ExpressHolder);



                return params;
            }
        };
        // The queue is created inside onCreate, so each recreation of this activity sends another
        // accept request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    public void GetValueFromEditText(){

        UserHolder = loginuser;
        // Takes the member from the static field in Proposal_Full_Profile, which must be set
        // before this activity opens.
        ExpressHolder = Proposal_Full_Profile.member;

    }


}
