/*
 * Splash screen that posts the login user and Messaged_Full_Profile.member as soon as it is
 * created. It stores the reply body in the static welcome field and then starts
 * MessagedWelcomeExpress, which can read the reply from there. On a Volley error only a toast
 * appears and the splash stays.
 */
package com.privanex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class MessagedReport extends AppCompatActivity {
    /**
     * Static so another screen can read the reply after this one. It holds the body of the latest
     * successful response and is overwritten on each one.
     */
    public static String welcome;
    String UserHolder, ExpressHolder;
    String loginuser;
    String HttpUrl = "https://www.profilesite.example/report_android.php";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        loginuser = Login.user;
        // Holders must be filled before the request object is built, because getParams reads them
        // when Volley sends it.
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Showing response message coming from server.
                        welcome=response;
                        System.out.println(response);
                        Intent intent = new Intent(getApplicationContext(),MessagedWelcomeExpress.class);
                        // On success the reply is not shown here; the next screen is started and
                        // this activity is not finished.
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Showing error message if something goes wrong.
                        Toast.makeText(MessagedReport.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                //Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.
                params.put("user", UserHolder);
                params.put("express", ExpressHolder);
                return params;
            }

        };
        //Creating request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }
    /**
     * Copies the stored login user and the static member into the request holders; no view is
     * read.
     */
    public void GetValueFromEditText(){
        UserHolder = loginuser;
        ExpressHolder = Messaged_Full_Profile.member;
    }
}
