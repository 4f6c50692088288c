/*
 * Entry screen that checks the active network before showing four navigation buttons. With no
 * network it shows a toast and the network layout, then returns without binding any buttons.
 * Otherwise it inflates the launch layout, and each button starts another activity. The search
 * button first clears the static user name that Login keeps after a successful sign-in.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class LaunchActivity extends AppCompatActivity {
    Button login, search, terms, ugc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the connectivity lookup is only printed, and execution falls through
        // to the normal launch layout as if a network were present.
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected())
            {
            }
            else {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                // Returning here leaves login, search, terms and ugc unassigned, so none of the
                // listeners below are attached on the network layout.
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setContentView(R.layout.launch);
        login = (Button) findViewById(R.id.login);
        search = (Button) findViewById(R.id.search);
        terms = (Button) findViewById(R.id.terms);
        ugc = (Button) findViewById(R.id.ugc);
        login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Login.class);
                startActivity(intent);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the process-wide static user that Login sets only on a successful
                // sign-in, so the search path starts with it null.
                Login.user = null;
                Intent intent = new Intent(getApplicationContext(), SearchFinal.class);
                startActivity(intent);
            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Term.class);
                startActivity(intent);
            }
        });
        ugc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Ugc.class);
                startActivity(intent);
            }
        });
    }

}
