/*
 * Shows the reply text that SearchMessage stored, under a white-titled toolbar, after first
 * checking for an active network connection. If no connected network is reported, a toast and the
 * network layout take over and setup stops there. Both the toolbar's up arrow and the text link
 * lead to RecomShowProfile9090 and finish this activity, so it does not remain on the back stack.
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

public class SearchWelcomeMessage extends AppCompatActivity
{
    /**
     * bar shows the stored reply; login is used as a text link back to the results screen.
     */
    TextView bar,login;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            // The empty branch means connected; getActiveNetworkInfo returns null when there is no
            // default network, so the null test must come first.
            if (networkinfo != null && networkinfo.isConnected())
            {
            }
            else {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.network);
                return;
            }
        }
        catch (Exception e)
        {
            // A failure during the check is only logged, and the normal layout below is still
            // loaded.
            e.printStackTrace();
        }
        setContentView(R.layout.messageme);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Message Status");
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setSubtitleTextColor(Color.WHITE);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed so the up arrow and the system back
                // key lead to the same place.
                onBackPressed();

            }
        });
        bar=(TextView)findViewById(R.id.bar12);
        // Reads a static field filled by another screen; if it was never set, the TextView shows
        // empty text.
        bar.setText(SearchMessage.welcome);

        login=(TextView)findViewById(R.id.loginnow);
        login.setText("Back to Search Results");

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), RecomShowProfile9090.class);
                startActivity(myIntent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {

        startActivity(new Intent(SearchWelcomeMessage.this,RecomShowProfile9090.class));
        finish();
    }
}
