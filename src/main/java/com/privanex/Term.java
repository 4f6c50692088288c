/*
 * Loads a hosted terms page into a WebView after checking for a connected network. When no
 * connected network is found, it falls back to the network layout. Back always leads to
 * LaunchActivity and closes this screen.
 */
package com.privanex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Term extends AppCompatActivity {
    TextView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            // A missing network info or a disconnected network shows the fallback layout and
            // returns before the WebView is looked up.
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
            // A failure during the check is only logged, and the page still loads.
            e.printStackTrace();
        }
        setContentView(R.layout.term);
        // The layout's webView id refers to a WebView, which is why the cast here is to WebView
        // and not to the TextView field type.
        WebView mywebview = (WebView) findViewById(R.id.webView);
        mywebview.setVerticalScrollBarEnabled(true);
        // No WebViewClient is set in this class, so WebView's default link handling applies.
        mywebview.loadUrl("https://www.backend.example/mate4datetermsandroid.php");
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Term.this,LaunchActivity.class));
        finish();
    }

}
