/*
 * Shows the outcome of a proposal action and leads back to the proposals list. onCreate first
 * checks connectivity. With no connected network it toasts, shows the network layout and returns,
 * so none of the toolbar or text setup runs. Otherwise the status text comes from
 * Accept_proposal.welcome. Both the toolbar arrow and the "Back to Proposals" link open
 * Search_proposals and finish this screen, so the two exits behave alike.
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

public class Proposal_Accept extends AppCompatActivity {
    TextView bar,login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the connectivity lookup throws, the exception is only printed and the normal layout
        // loads as though the network were up.
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

            if (netInfo == null || !netInfo.isConnected()) {
                Toast.makeText(Proposal_Accept.this, "Network Not Available", Toast.LENGTH_LONG).show();

                setContentView(R.layout.network);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setContentView(R.layout.messageme);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These calls depend on setSupportActionBar above; without it getSupportActionBar would
        // return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Proposal Status");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
                bar=(TextView)findViewById(R.id.bar12);
                // Takes whatever Accept_proposal.welcome holds when this screen is created; the
                // text is not refreshed later.
                bar.setText(Accept_proposal.welcome);
                login = (TextView) findViewById(R.id.loginnow);

                login.setText("Back to Proposals");
                login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), Search_proposals.class);
                        startActivity(intent);
                        finish();
                    }
                });
        }
    @Override
    public void onBackPressed()
    {
        // Replaces the default back behaviour: back always opens the proposals list and finishes
        // this screen rather than returning to the previous entry.
        Intent in=new Intent(Proposal_Accept.this,Search_proposals.class);
        startActivity(in);
        finish();
    }
}
