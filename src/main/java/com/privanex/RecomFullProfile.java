/*
 * Loads the full profile of a member picked from the recommended list, then opens RecomShowme. The
 * chosen username arrives as the "EXTRA_SESSION_ID" extra and is kept in the static member.
 * GetValueFromEditText copies member into UserHolder, which getParams sends as "user". The reply
 * is stored in both the static welcome and alldata before RecomShowme starts; errors only raise a
 * toast.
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

public class RecomFullProfile extends AppCompatActivity {

    TextView name;

    String UserHolder;
    public String first,last,profile,gender,dob,religion,marital1,community1,subcommunity1,living
            ,photo;
    Context context=this;
    ArrayList myList = new ArrayList();
    String HttpUrl = "https://www.datingsite.example/fullprofileand.php";
     /**
      * Static, so the reply remains reachable after this activity is gone; it is overwritten on
      * each successful load.
      */
     static String alldata;
    static String welcome;
    /**
     * RecomMessage and RecomReport read this static as the recipient or reported member, so it
     * must be set here before either of those screens runs.
     */
    static String member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // If the extra is absent, this stores null and replaces the previously selected member.
        member = getIntent().getStringExtra("EXTRA_SESSION_ID");


        // Copies member into UserHolder. This has to happen before the request is queued, since
        // getParams reads the field only when the body is built.
        GetValueFromEditText();
        GetValueFromEditText();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Both statics receive the same unparsed text.
                        welcome=response;
                        alldata=response;

                        System.out.println(response);
                        Intent intent = new Intent(getApplicationContext(), RecomShowme.class);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(RecomFullProfile.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {

                  @Override
        protected Map<String, String> getParams() {

          Map<String, String> params = new HashMap<String, String>();

          params.put("user", UserHolder);


          return params;

        }
    };

        // Volley calls both listeners on the main thread, so starting an activity or showing a
        // toast there needs no hand-off.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(stringRequest);

    }
    public void GetValueFromEditText(){

        UserHolder=member;
    }


}
