/*
 * Selection screen of sixteen images, each tied to a fixed code from 1 to 16. Tapping one stores
 * that code under "qaariCode" in the private "MyPref" preferences, returns it under the same key
 * as an extra in a RESULT_OK intent, and closes the screen. The stored value persists after the
 * screen closes, while the result intent reaches only the activity that launched this one for a
 * result. Leaving with back sets no result, so the caller gets RESULT_CANCELED and the stored code
 * stays as it was.
 */
package com.gallefen.quranhub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class QaariSelection extends AppCompatActivity {

    /**
     * One view per choice; the number in each name is the code its handler writes.
     */
    private ImageView qari1, qari2, qari3, qari4, qari5, qari6, qari7, qari8, qari9, qari10, qari11, qari12, qari13,
            qari14, qari15, qari16;
    /**
     * Holds the code of the latest tap only long enough to write it out; every handler assigns it
     * before use.
     */
    private int qariCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qaari_selection);

        qari1 = findViewById(R.id.qari1);
        qari2 = findViewById(R.id.qari2);
        qari3 = findViewById(R.id.qari3);
        qari4 = findViewById(R.id.qari4);
        qari5 = findViewById(R.id.qari5);
        qari6 = findViewById(R.id.qari6);
        qari7 = findViewById(R.id.qari7);
        qari8 = findViewById(R.id.qari8);
        qari9 = findViewById(R.id.qari9);
        qari10 = findViewById(R.id.qari10);
        qari11 = findViewById(R.id.qari11);
        qari12 = findViewById(R.id.qari12);
        qari13 = findViewById(R.id.qari13);
        qari14 = findViewById(R.id.qari14);
        qari15 = findViewById(R.id.qari15);
        qari16 = findViewById(R.id.qari16);


        // Hidden after setContentView; a null action bar from the theme is caught and ignored.
        try{
            getSupportActionBar().hide();
        }catch(NullPointerException ignored){

        }

        qari1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty intent used only to carry the extra back to the caller.
                Intent newIntent = new Intent();
                qariCode = 1;
                // The extra key matches the preference key, so both paths use one name.
                newIntent.putExtra("qaariCode", qariCode);
                // The application context reaches the same named preferences file the activity
                // would, and MODE_PRIVATE keeps it to this app.
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so code in this process sees the new value right after finish.
                editor.apply();

                // setResult must come before finish, since the result is taken when the activity
                // closes.
                setResult(RESULT_OK, newIntent);
                // Returns to the launching activity; the preference write is already queued by
                // now.
                finish();

            }
        });

        // Code 2 goes to both the preferences and the result extra, in the same steps as the first
        // image.
        qari2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent();
                qariCode = 2;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 3. A later pick replaces an earlier one because every image writes the same key.
        qari3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 3;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 4 follows the same write, result and close order.
        qari4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 4;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 5. The extra is an int, so the caller must read it with getIntExtra.
        qari5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 5;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 6. finish closes the screen straight after, so each visit records one choice.
        qari6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 6;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 7, saved and returned under the shared key.
        qari7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent newIntent = new Intent();
                qariCode = 7;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();
            }
        });

        // Code 8. The preference edit is queued before the screen closes.
        qari8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent newIntent = new Intent();
                qariCode = 8;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 9 mirrors the first handler with only the number changed.
        qari9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 9;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();


            }
        });

        // Code 10. Values stay plain ints in both the preferences and the extra, not strings.
        qari10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 10;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();


            }
        });

        // Code 11, stored and returned the same way.
        qari11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 11;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();


            }
        });

        // Code 12. Like the rest, it ignores the clicked view v and uses the number fixed in this
        // handler.
        qari12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent newIntent = new Intent();
                qariCode = 12;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();

                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 13. apply sits just before setResult, the same order as elsewhere.
        qari13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 13;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();
                setResult(RESULT_OK, newIntent);
                finish();



            }
        });

        // Code 14 goes out through both the preferences and the RESULT_OK intent.
        qari14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent();
                qariCode = 14;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();
                setResult(RESULT_OK, newIntent);
                finish();
            }
        });

        // Code 15, the second-highest value this screen writes.
        qari15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 15;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();
                setResult(RESULT_OK, newIntent);
                finish();

            }
        });

        // Code 16, the highest value written. No handler here writes 0 or anything above 16.
        qari16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent();
                qariCode = 16;
                newIntent.putExtra("qaariCode", qariCode);
                SharedPreferences.Editor editor = QaariSelection.this.getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();
                editor.putInt("qaariCode", qariCode);
                editor.apply();
                setResult(RESULT_OK, newIntent);
                finish();

            }
        });


    }
}
