/*
 * Sends two form fields to a server script, then opens SearchExpress: the signed-in user and the
 * member currently held by SearchFullProfile. The raw reply is passed on through the public static
 * welcome field, not through the intent. Both values are copied in GetValueFromEditText before the
 * request is queued, so the body carries the values present at creation time.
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

public class Search_Express extends AppCompatActivity
{
    public String profile,first,last,living,dob,gender,religion, subcommunity1,community1,marital1;
    TextView name;
    String UserHolder,ExpressHolder,expressuser,loginuser;
    Context context = this;
    ArrayList myList = new ArrayList();
    String HttpUrl = "https://www.backend.example/divorcedwosendexpress.php";
    /**
     * Public and static so other classes can read the last successful reply; each success
     * overwrites it.
     */
    public static String welcome;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent=getIntent();
        intent.getStringExtra("EXTRA_SESSION_ID");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Must be set before GetValueFromEditText, which copies it into UserHolder.
        loginuser = Login.user;
        GetValueFromEditText();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // On success the reply is printed to standard output, kept in welcome, and
                        // SearchExpress is started while this activity stays open.
                        System.out.println(response);
                        welcome=response;
                        Intent intent = new Intent(getApplicationContext(), SearchExpress.class);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure only a toast appears, and the splash layout remains.
                        Toast.makeText(Search_Express.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {


                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.
                params.put("user", UserHolder);
                // member was read at creation, so a later change in SearchFullProfile does not
                // reach this request.
                params.put("express", ExpressHolder);



                return params;
            }

        };

        // A new queue is created on each launch of this activity and receives this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }

    public void GetValueFromEditText(){


        UserHolder = loginuser;
        ExpressHolder = SearchFullProfile.member;



    }
}
