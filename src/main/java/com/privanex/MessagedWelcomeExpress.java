/*
 * Shows a confirmation screen after a network check. With no connection it shows a toast and a
 * network layout and stops. Otherwise it sets up the toolbar, fills bar12 with the static
 * MessagedReport.welcome text, and turns loginnow into a Back to InBox button. Both that button
 * and back navigation lead to Search_Message.
 */
package com.privanex;

import android.content.Context;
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

public class MessagedWelcomeExpress extends AppCompatActivity {
    TextView login,bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork == null || !activeNetwork.isConnected()) {
                Toast.makeText(MessagedWelcomeExpress.this, "Network Not Available", Toast.LENGTH_LONG).show();
                // Returning here leaves the network layout on screen with no toolbar or listeners.
                // An exception from the check is only printed, and normal setup follows.
                setContentView(R.layout.network);
                return;

            }
        }catch (Exception e) {

            e.printStackTrace();


        }

        setContentView(R.layout.expressme);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Report User");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bar = findViewById(R.id.bar12);
        // MessagedReport.welcome must be set before this screen opens; the view shows whatever
        // value it holds at that moment.
        bar.setText(MessagedReport.welcome);


        login = findViewById(R.id.loginnow);
        login.setText("Back to InBox");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Search_Message.class);
                startActivity(intent);
                // Finishing removes this screen, so back from Search_Message does not return here.
                MessagedWelcomeExpress.this.finish();

            }
        });
    }

        /**
         * Back opens Search_Message without calling super, and finishes this activity.
         */
        @Override
        public void onBackPressed() {

            Intent intent = new Intent(MessagedWelcomeExpress.this, Search_Message.class);

            startActivity(intent);
            finish();


        }


    }
