package com.gallefen.quranhub;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About us screen, opened from the home screen: the app's name and what it does.
 */
public class Contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar. The exception is
        // swallowed so the screen still loads.
        try{
            getSupportActionBar().hide();
        }catch(NullPointerException ignored){

        }
        setContentView(R.layout.activity_contact);
    }
}
