/*
 * Home screen whose buttons open the other screens and whose logo opens a fixed web address. The
 * read and search taps also show a centred loading popup and darken the main frame's foreground
 * for two seconds while the next activity starts. The compare and contact taps open their screens
 * at once.
 */
package com.gallefen.quranhub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {


    private Button readQuran, compareTool, search;
    private View loadingView;
    private FrameLayout mainLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar; the exception is
        // swallowed so the screen still loads.
        try{
            getSupportActionBar().hide();
        }catch(NullPointerException ignored){

        }
        setContentView(R.layout.activity_main);

        mainLayout = findViewById(R.id.mainFrame);
        // The layout must give mainFrame a foreground drawable, or this dereferences null. Alpha 1
        // of 255 leaves it almost invisible at start.
        mainLayout.getForeground().setAlpha(1);

        final ImageView logo = findViewById(R.id.quranhublogo);
        readQuran = findViewById(R.id.readQuran);
        compareTool = findViewById(R.id.compareTool);
        search = findViewById(R.id.search);
        final Button aboutUs = findViewById(R.id.aboutus);


        readQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater = (LayoutInflater) MainActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent because the view goes to the PopupWindow, not into a
                // layout.
                loadingView = layoutInflater.inflate(R.layout.loading, null);

                final PopupWindow loading = new PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loading.showAtLocation(mainLayout, Gravity.CENTER, 0, 0 );
                // Alpha 200 of 255 covers the screen behind the popup at about 78% strength.
                mainLayout.getForeground().setAlpha(200);
                // Posted on a Handler bound to the main thread's looper. After 2000 ms it removes
                // the popup and clears the dim to alpha 0, not back to the starting 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loading.dismiss();
                        mainLayout.getForeground().setAlpha(0);
                    }
                },2000);
                // The next activity starts immediately, not after the delay, so the popup and dim
                // play over the transition.
                Intent i = new Intent(MainActivity.this, SurahSelection.class);
                startActivity(i);


            }
        });

        compareTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the compare screen directly, with no loading popup or dim.
                Intent i = new Intent(MainActivity.this, Compare.class);
                startActivity(i);



            }
        });

        // Same popup, dim and two-second reset as the read button, then opens Search.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater = (LayoutInflater) MainActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                loadingView = layoutInflater.inflate(R.layout.loading, null);

                final PopupWindow loading = new PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loading.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
                mainLayout.getForeground().setAlpha(200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loading.dismiss();
                        mainLayout.getForeground().setAlpha(0);
                    }
                }, 2000);
                Intent i = new Intent(MainActivity.this, Search.class);
                startActivity(i);
            }
        });

        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Contact.class);
                startActivity(i);

            }
        });

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system choose an installed app that can handle the fixed
                // web address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://youtu.be/1WezvYfyMTg"));
                startActivity(browserIntent);

            }
        });

    }


}
