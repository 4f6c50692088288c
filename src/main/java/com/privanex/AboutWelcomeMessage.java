/*
 * Shows the server's reply to the profile update made in AboutMeMessage and offers a link back to
 * Profile, after the same connectivity check used there.
 */
package com.privanex;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutWelcomeMessage extends AppCompatActivity {
    TextView  bar , login;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available",
                        Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.messageme);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Showing Application's Home Button.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Profile Updated Status");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // Uses the default back behaviour, which finishes this screen and reveals the previous
        // activity if it is still on the stack, such as the unfinished AboutMeMessage.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {onBackPressed();
            }
        });

        bar = (TextView)findViewById(R.id.bar12);
        // Reads the static text that AboutMeMessage stores just before starting this activity.
        bar.setText(AboutMeMessage.welcome);

        login = (TextView) findViewById(R.id.loginnow);

        login.setText("Back to MyProfile");

        // Opens Profile and finishes this screen, so pressing back from Profile does not return to
        // this status message.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent);
                finish();
            }
        });
    }


    }
