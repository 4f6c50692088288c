/*
 * Lets the logged-in user change their password through a Volley POST. onCreate checks
 * connectivity, builds the toolbar and the two password fields, and creates one request queue and
 * one progress dialog that every submit reuses. A submit first requires both fields to be
 * non-empty. It then copies them, together with Login.user, into the holder fields that getParams
 * reads. On success both fields are cleared and RecomShowProfile opens; on failure they keep their
 * text and a toast appears.
 */
package com.privanex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Change_Password extends AppCompatActivity {
    String HttpUrl = "https://www.appserver.example/changepassword_android.php";
    RequestQueue requestQueue;
    EditText OldPassword, NewPassword;
    Button InsertButton;
    String UserHolder, OldHolder, NewHolder;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

            // Without a connected network the offline layout is shown and setup stops, so no
            // fields or button are bound. An exception from the check itself is only logged, and
            // the form is built.
            if (netInfo == null || !netInfo.isConnected()) {
                Toast.makeText(Change_Password.this, "Network Not Available", Toast.LENGTH_LONG).show();

                setContentView(R.layout.network);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.changepassword);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Change Password");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        OldPassword = (EditText) findViewById(R.id.oldpassword);
        NewPassword = (EditText) findViewById(R.id.newpassword);

        InsertButton = (Button) findViewById(R.id.button);

        // Created once here, so repeated submits share one queue.
        requestQueue = Volley.newRequestQueue(Change_Password.this);
        progressDialog = new ProgressDialog(Change_Password.this);

        // Adding click listener to Submit INSERT button.
        InsertButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The fields are checked in order, so when both are empty only the
                // current-password field shows an error. The untrimmed text is compared, so a
                // field holding only spaces counts as filled.
                if (OldPassword.getText().toString().equals(""))
                {
                    OldPassword.setError("Enter Your Current Password");
                    return;
                }
                else if (NewPassword.getText().toString().equals(""))
                {
                    NewPassword.setError("Enter a New Password");
                    return;
                }
                else
                {


                progressDialog.setMessage("Please Wait, Processing");
                progressDialog.show();

                // Calling method to get value from EditText.
                GetValueFromEditText();
                // GetValueFromEditText has already run, so getParams sends the values as they were
                // at the moment of the click, even if the fields change while the request is
                // pending.
                StringRequest Insertrequest = new StringRequest(Request.Method.POST, HttpUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();

                        // The reply text is shown without being inspected, and then the fields are
                        // cleared and RecomShowProfile opens on top.
                        Toast.makeText(Change_Password.this, ServerResponse, Toast.LENGTH_LONG).show();

                        OldPassword.setText("");
                        NewPassword.setText("");
                        Intent in = new Intent(getApplicationContext(), RecomShowProfile.class);
                        startActivity(in);


                    }
                },
                        new Response.ErrorListener() {
                            // On failure both fields keep their text so the user can resubmit.
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                // Hiding the progress dialog after all task complete.
                                progressDialog.dismiss();

                                // Showing error message if something goes wrong.
                                Toast.makeText(Change_Password.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("user", UserHolder);
                        params.put("old", OldHolder);
                        params.put("new", NewHolder);

                        return params;
                    }

                };

                requestQueue.add(Insertrequest);
            }}
        });
    }


    public void GetValueFromEditText() {
        // The passwords are sent exactly as typed, without the trimming that the message screens
        // apply.
        OldHolder = OldPassword.getText().toString();
        NewHolder = NewPassword.getText().toString();
        UserHolder = Login.user;


    }


    @Override
    public void onBackPressed()
    {
        // The back key and the toolbar arrow both open RecomShowProfile and finish this screen.
        Intent in=new Intent(Change_Password.this,RecomShowProfile.class);
        startActivity(in);
        finish();
    }
    }
