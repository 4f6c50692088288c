/*
 * Loads one member's full profile while a splash layout is shown, then opens SearchShowme. The
 * member's id arrives as the intent extra EXTRA_SESSION_ID and is kept in member.
 * GetValueFromEditText then copies it into UserHolder, which getParams sends as the user field of
 * a Volley POST. A successful response is stored in the static welcome and alldata before the next
 * screen starts.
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

public class SearchFullProfile extends AppCompatActivity {
    static String welcome, member,alldata ;
    String UserHolder;

    String HttpUrl = "https://www.dating-site.example/testfullprofileand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // This is null when the starting intent carries no such extra.
        member=getIntent().getStringExtra("EXTRA_SESSION_ID");
        // This has to run before the request is queued, so that getParams finds the id in
        // UserHolder.
        GetValueFromEditText();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String ServerResponse) {
                        // put response inside a string
                        welcome =ServerResponse;
                        // The same response body is kept in both static fields.
                        alldata =ServerResponse;

                        System.out.println(ServerResponse);

                        // This screen is not finished, so it remains behind SearchShowme.
                        Intent intent = new Intent(getApplicationContext(), SearchShowme.class);
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // On failure the Volley error text is shown. Since no other screen is
                        // started, the splash layout stays.
                        Toast.makeText(SearchFullProfile.this, volleyError.toString(), Toast.LENGTH_LONG).show();

                    }
                }) {


            // POST parameters sent with the request
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user", UserHolder);

                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(SearchFullProfile.this);
        requestQueue.add(stringRequest);


    }


    public void GetValueFromEditText() {
        UserHolder = member;


    }


}
