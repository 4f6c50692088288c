/*
 * Shows the message stored in RecomBlock.welcome after a block action, with a button back to
 * RecomShowProfile. The Back key and the toolbar arrow lead to the same place. Without a network,
 * only the network layout is shown.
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

public class BlockWelcomeExpress extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
			// Unlike a finish, this keeps the activity open with the network layout. The return
			// skips toolbar setup, whose views that layout may not contain.
			if (!isConnected){
				Toast.makeText(BlockWelcomeExpress.this, "Network Not Available", Toast.LENGTH_LONG).show();
				setContentView(R.layout.network);
				return;
			}
		}catch (Exception e){e.printStackTrace();}
		setContentView(R.layout.expressme);
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle("Block User");
		myToolbar.setTitleTextColor(Color.WHITE);
		myToolbar.setSubtitleTextColor(Color.WHITE);
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		bar = findViewById(R.id.bar12);
		// The text is read from another class's static field, so it shows whatever was last stored
		// there.
		bar.setText(RecomBlock.welcome);
		login = findViewById(R.id.loginnow);
		login.setText("Back to Recommend Profile");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing after starting RecomShowProfile keeps this screen off the back stack.
				// onBackPressed does the same.
				Intent in= new Intent(getApplicationContext(),RecomShowProfile.class);
				startActivity(in);
				finish();
			}
		});
	}
	TextView bar,login;

	@Override
	public void onBackPressed() {
		Intent in = new Intent(this, RecomShowProfile.class);
		startActivity(in);
		finish();
	}
}
