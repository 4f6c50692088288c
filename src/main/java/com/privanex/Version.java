/*
 * Asks a server script for version records, posting one fixed sno field, and starts LaunchActivity
 * right after queueing the request, without waiting for the reply. When the reply arrives, its
 * text is stored in static fields. The version value from the last object of the returned JSON
 * array is parsed into numberversion. Parsing failures are only logged, leaving earlier static
 * values unchanged. A network error shows a toast asking the user to restart.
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

import org.json.JSONArray;

public class Version extends AppCompatActivity
{
    public String time;
    TextView name;
    String UserHolder;
    static String data;
    static int version=4;
    static String version_no;
    Context context = this;
    static String result;
    ArrayList myList = new ArrayList();
    String HttpUrl = "https://www.backend.example/versioncheck.php";
    static String welcome;
    static String alldata;
    /**
     * Static int defaults to 0, so it stays 0 until a reply with a numeric version field has been
     * parsed.
     */
    static int numberversion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        welcome = response;
                        alldata = response;
                        System.out.println(welcome);
                        try {
                            // result holds the same text as the reply.
                            result = alldata.toString();
                            System.out.print("this is some thing to look" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray arr = new JSONArray(result);
                            System.out.print("this is data" + data);
                            // Each pass overwrites version_no, so only the last object counts: for
                            // [{"version":"3"},{"version":"5"}] version_no ends as "5" and
                            // numberversion as 5.
                            for (int i = 0; i < arr.length(); i++) {
                                version_no = arr.getJSONObject(i).getString("version");
                            }
                            // An empty array leaves version_no at its earlier value, which is null
                            // on the first run, so parseInt throws and the catch logs it;
                            // non-numeric text fails the same way.
                            numberversion = (Integer.parseInt(version_no));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The message text is fixed and no retry is made.
                        Toast.makeText(Version.this, "Check Internet Connection and Restart App", Toast.LENGTH_LONG).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // The same fixed value is sent on every call.
                params.put("sno","16");
                 return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Started in onCreate, not in the listener, so the next screen opens whether or not a
        // reply has arrived, and this activity is not finished.
        Intent i = new Intent(getApplicationContext(), LaunchActivity.class);
        startActivity(i);
    }



}
