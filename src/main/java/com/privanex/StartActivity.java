/*
 * Shows the main1234 layout for two seconds, then starts Version and closes itself.
 */
package com.privanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class StartActivity extends Activity
{
    /**
     * Delay in milliseconds, so 2000 gives two seconds before Version is started.
     */
    private static int TIME_OUT = 2000; //Time to launch the another activity
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1234);
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here because onCreate runs there.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent i = new Intent(StartActivity.this, Version.class);
                startActivity(i);
                // Finishing after the start removes this screen from the back stack, so back from
                // Version does not return to it.
                finish();
            }
        }, TIME_OUT);

    }
}
