/*
 * Shows a splash layout while it fetches a member's full profile from the server, then opens
 * Proposed_Show_Me. The member id comes from the EXTRA_SESSION_ID intent extra and is kept in the
 * static member field, which ProposedMessage also reads as the message recipient. The id is copied
 * to UserHolder and sent as the user POST parameter. The response string is stored in the static
 * welcome and alldata fields before the next activity starts.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Proposed_Full_Profile extends AppCompatActivity {
    Context context = this;
    ArrayList<ListData> myList = new ArrayList();
    /**
     * Static, so the id outlives this activity and other screens can read it.
     */
    static String member;
    static String welcome,alldata;
    String UserHolder;
    TextView name;
    public String first,last,gender,dob,religion,community1,subcommunity1,marital1,living,photo,profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

         GetValueFromEditText();
        member = getIntent().getStringExtra("EXTRA_SESSION_ID");

        // Runs after member is assigned, so UserHolder holds the intent's id by the time getParams
        // is called.
        GetValueFromEditText();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        // Both static fields get the same raw response, and Proposed_Show_Me is
                        // started only after they are set.
                        welcome = response;
                        alldata= response;
                        System.out.println(welcome);
                        Intent intent = new Intent(getBaseContext(), Proposed_Show_Me.class);
                        startActivity(intent);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // On failure only a toast with the error text is shown, and the splash layout
                // stays on screen.
                Toast.makeText(Proposed_Full_Profile.this, error.toString(), Toast.LENGTH_LONG).show();

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user", UserHolder);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Field initialisers run before onCreate, so HttpUrl is already set when the request above is
     * built, even though it is declared further down.
     */
    String HttpUrl = "https://www.appserver.example/testfullprofileand.php";
    public void GetValueFromEditText() {
        UserHolder = member;


    }
}
