/*
 * Shows a logged-out toast over the splash layout and starts Login; this activity neither clears
 * Login.user nor finishes itself.
 */
package com.privanex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Signout extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Toast.makeText(getApplicationContext(), "You are Successfully LogOut.", Toast.LENGTH_LONG).show();
        startActivity(new Intent(Signout.this,Login.class));
        Toast.makeText(getApplicationContext(), "You are Successfully LogOut.", Toast.LENGTH_LONG).show();
    }
}
