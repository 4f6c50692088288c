/*
 * Posts the signed-in user's name as the form field user and, on success, stores the raw reply
 * text in static fields before opening Messaged. The splash layout covers the wait, and no parsing
 * is done here. Later screens can get the reply only through welcome and alldata. UserHolder is
 * filled by GetValueFromEditText before the request is queued, because getParams reads it when
 * Volley encodes the body. The queue belongs to this activity and is stopped in onDestroy.
 */
package com.privanex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Search_Message extends AppCompatActivity
{
    public String photo,profile,first,last,living,dob,gender,religion, subcommunity1,community1,marital1;
    Button lock,InsertButton;
    Spinner marital;
    String UserHolder;
    ListView lv,lvDetail;
    TextView answer;
    String data[];
    InputStream is = null;
    String Line = null;
    RequestQueue requestQueue;
    String result = null;
    Context context = this;
    ArrayList myList = new ArrayList();
    ArrayAdapter<String> adapter;
    ProgressDialog progressDialog;
    String HttpUrl = "https://www.backend.example/divorcedwomessage.php";
    /**
     * Static, so the reply stays readable after this activity closes; every successful reply
     * replaces both welcome and alldata with the same string.
     */
    static String welcome;
    static String alldata;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        GetValueFromEditText();
        // Volley runs both listeners on the main thread, so the dialog, toast and startActivity
        // calls inside them are made from the UI thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response)
                    {
                       progressDialog.dismiss();
                        welcome=response;
                        alldata=response;
                        System.out.println(welcome);
                        // This activity is not finished after starting Messaged.
                        Intent myIntent = new Intent(getApplicationContext(), Messaged.class);
                        startActivity(myIntent);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Only the error's text is shown; the request is not retried and the
                        // splash screen remains.
                        Toast.makeText(Search_Message.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                }) {
            // Volley calls this while encoding the POST, after onCreate has already copied the
            // user name.
            @Override
            protected Map<String, String> getParams() {


                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.
                params.put("user", UserHolder);



                return params;
            }

        };

        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so pending work is not processed once this
        // screen is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    public void GetValueFromEditText(){
        // Takes the user name from Login's static field at creation time only.
        UserHolder = Login.user;
    }
    @Override
    public void onBackPressed() {
        // Back goes to RecomShowProfile and finishes this activity rather than returning to its
        // caller.
        startActivity(new Intent(Search_Message.this,RecomShowProfile.class));
        finish();
    }
}
