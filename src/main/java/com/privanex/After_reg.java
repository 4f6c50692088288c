/*
 * Lets the logged-in user pick an image from the device and upload it with Volley. The choose
 * button starts a content picker, and onActivityResult keeps the returned URI and shows it as a
 * preview. The upload button needs that URI: GetValueFromEditText reads the whole file into memory
 * and Base64-encodes it, then a POST with the user name and the encoded image is queued. On
 * success Profile opens; on failure a toast appears and the chosen photo is kept so the upload can
 * be retried.
 */
package com.privanex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class After_reg extends AppCompatActivity {
    String HttpUrl = "https://www.appserver.example/uploadphoto_android.php";
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    static final int PICK_IMAGE = 1;
    /**
     * Created once in onCreate and reused for every upload.
     */
    RequestQueue requestQueue;
    ImageView Photo;
    Button ChooseButton, UploadButton;
    /**
     * Stays null until the picker returns an image, and the upload button checks exactly that.
     */
    Uri ImageUri;
    String UserHolder, ImageHolder;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

            // Without a connected network the offline layout replaces the form and setup stops. An
            // exception from the check itself is only logged, and the form is built anyway.
            if (netInfo == null || !netInfo.isConnected()) {
                Toast.makeText(After_reg.this, "Network Not Available", Toast.LENGTH_LONG).show();

                setContentView(R.layout.network);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.uploadphoto);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Upload Photo");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        Photo = (ImageView) findViewById(R.id.photo);
        ChooseButton = (Button) findViewById(R.id.choose);
        UploadButton = (Button) findViewById(R.id.upload);

        requestQueue = Volley.newRequestQueue(After_reg.this);
        progressDialog = new ProgressDialog(After_reg.this);

        ChooseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        UploadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // An upload needs a picked image, because GetValueFromEditText reads the file at
                // ImageUri.
                if (ImageUri == null)
                {
                    Toast.makeText(After_reg.this, "Please Choose a Photo First", Toast.LENGTH_LONG).show();
                    return;
                }
                else
                {


                progressDialog.setMessage("Please Wait, Uploading");
                progressDialog.show();

                // This runs on the main thread inside the click, so the whole file is read and
                // encoded before the request is queued.
                GetValueFromEditText();
                StringRequest Insertrequest = new StringRequest(Request.Method.POST, HttpUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();

                        Toast.makeText(After_reg.this, ServerResponse, Toast.LENGTH_LONG).show();

                        Intent in = new Intent(getApplicationContext(), Profile.class);
                        startActivity(in);


                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                // Hiding the progress dialog after all task complete.
                                progressDialog.dismiss();

                                // Showing error message if something goes wrong.
                                Toast.makeText(After_reg.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        // user comes from Login.user, and image is the Base64 text built in
                        // GetValueFromEditText.
                        params.put("user", UserHolder);
                        params.put("image", ImageHolder);

                        return params;
                    }

                };

                requestQueue.add(Insertrequest);
            }}
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a reply without data leaves the previous ImageUri and preview
        // unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUri = data.getData();
            Photo.setImageURI(ImageUri);
        }
    }


    public void GetValueFromEditText() {
        UserHolder = Login.user;
        // Reset before reading, so a failed read never reuses an earlier encoding. If opening or
        // reading throws, the exception is logged and the request still goes out with this value.
        ImageHolder = "";
        try {
            InputStream is = getContentResolver().openInputStream(ImageUri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The file is copied in 4096-byte chunks until read returns -1. A 10,000-byte file
            // takes three reads: 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            is.close();
            // Every 3 bytes become 4 characters, and Base64.DEFAULT also inserts line breaks. A
            // 300,000-byte photo therefore becomes about 400,000 characters, plus line breaks, in
            // the POST body.
            ImageHolder = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onBackPressed()
    {
        // The back key and the toolbar arrow both open RecomShowProfile and finish this screen.
        Intent in=new Intent(After_reg.this,RecomShowProfile.class);
        startActivity(in);
        finish();
    }
    }
