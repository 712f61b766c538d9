package com.gallefen.quranhub;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists every surah from surah.json and, once one is picked, its ayah numbers; picking an ayah
 * opens Read with that surah's data and sound codes.
 */
public class SurahSelection extends AppCompatActivity {
    private ListView surahNamesList; // The list that holds all the surah names
    private ListView ayahNumbers; // The list the that holds the ayahs of the selected surah
    private JSONArray array; // used to parse surah.json
    private JSONArray soundsArray; // used to parse sounds.json
    private ArrayList<String> surahNm; // The list of surah names that goes into the ListView
    private ArrayList<String> links; // Holds a list of sound codes for a surah
    private int selectedSurah; // The position of the selected surah in surahNamesList
    private int selectedAyah; // The position of the selected ayah in ayahNumbers
    private String surahName; // The name of the selected surah
    private int numberOfAyah; // The number of ayaat in the selected surah
    private int startingAyahNum; // The ayah number of the first ayah of the selected surah
    private FrameLayout surahSelectionLayout; // FrameLayout holding all contents
    private View loadingView; // View of the loading pop up window

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_selection);

        surahNamesList = findViewById(R.id.selectSurah);
        ayahNumbers = findViewById(R.id.ayahNumbers);
        links = new ArrayList();
        surahNm = new ArrayList<>();
        surahSelectionLayout = findViewById(R.id.selectionLayout);
        surahSelectionLayout.getForeground().setAlpha(1);

        try{
            // Hide action bar
            this.getSupportActionBar().hide();
        } catch (NullPointerException e)
        {
            // Absorb exception
        }

        // Reading surah.json and holding all values in a String then calling a method to parse the values

        Resources res = getResources();
        InputStream in_s = res.openRawResource(R.raw.surah);

        Scanner s = new Scanner(in_s);
        StringBuilder sb = new StringBuilder();
        while (s.hasNextLine())
        {
            // nextLine() drops line breaks, so lines are joined with no separator before parsing.
            sb.append(s.nextLine());
        }
        s.close();

        String json = sb.toString();
        parseJson(json);


        // Reading sounds.json and holding all values in a String then calling a method to parse the values

        InputStream stream2 = res.openRawResource(R.raw.sounds);
        Scanner scanner2 = new Scanner(stream2);
        StringBuilder sb2 = new StringBuilder();
        while (scanner2.hasNextLine())
        {
            sb2.append(scanner2.nextLine());
        }
        scanner2.close();

        String json2 = sb2.toString();
        parseSound(json2);



        surahNamesList = findViewById(R.id.selectSurah);
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, surahNm);
        surahNamesList.setAdapter(adapter);

        // Set on click listener on the surah names list
        surahNamesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any failure, such as a null array after a failed parse or a missing key, is
                // swallowed. Fields already assigned before the failure keep their new values.
                try{
                    // Setting values more easily accessible
                    numberOfAyah = array.getJSONObject(position).getInt("Total Verses");
                    selectedSurah = position;

                    // Holds all ayah's from the selected surah
                    ArrayList<Integer> numsAyaah = new ArrayList<>();

                    //Iterates through all surah to find the ayah number of the first ayah of the selected surah
                    if (position == 0)
                        // If the selected surah is the first on the list, ayah number is 0
                        startingAyahNum = 0;
                    else
                    {
                        // The ayah number of the first ayaah of the selected surah is the total number of ayaat in every surah prior to it
                        int startingAyah = 0;
                        // This sums the verse totals of every earlier surah, giving a zero-based
                        // global index. For example, totals of 7 and 286 give 293 for position 2.
                        for (int i = 0; i < position; i++)
                            startingAyah += array.getJSONObject(i).getInt("Total Verses");

                        startingAyahNum = startingAyah;
                    }

                    // Fill up the list with all ayaat with their numbers matching their order in the selected surah
                    for (int i = 0; i < numberOfAyah; i++)
                        numsAyaah.add(i + 1);

                    // Adding most relevant to the surahName string variable
                    surahName = array.getJSONObject(position).getString("Title") + " " + array.getJSONObject(position).getString(" Arabic");

                    // Adding values to ListView
                    ArrayAdapter<Integer> adapter2 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, numsAyaah);
                    ayahNumbers.setAdapter(adapter2);

                    // Parse sounds and grab sound codes for the selected surah
                    ArrayList<String> tempLinks = new ArrayList<>();

                    // sounds.json must hold one entry per ayah across the whole Quran, in
                    // surah.json order, so the global index runs from startingAyahNum for
                    // numberOfAyah entries. For example, position 1 after a first surah of 7
                    // verses reads indices 7 to 292 for 286 verses.
                    for (int i = startingAyahNum; i < startingAyahNum + numberOfAyah; i++) {
                        // The codes are collected into a separate list and assigned only after the
                        // loop ends. If any lookup throws, links keeps the previous surah's codes
                        // rather than a partial list.
                        tempLinks.add(soundsArray.getJSONObject(i).getString("soundCode"));
                    }

                    // Adding sound codes to links
                    links = tempLinks;
                }catch (Exception e)
                {
                    // Drop exception
                }
            }
        });

        // If an ayah is selected, move to Read activity/fragment to view Mushaf
        ayahNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

                // Loading pop up window is started and runs for two seconds, then closed automatically
                loadingView = layoutInflater.inflate(R.layout.loading, null);
                final PopupWindow loadingPopupWindow = new PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                loadingPopupWindow.showAtLocation(surahSelectionLayout, Gravity.CENTER, 0, 0);
                // The foreground is dimmed while the popup shows and cleared to 0 when the timer
                // fires. The Read activity starts right away, without waiting for the timer.
                surahSelectionLayout.getForeground().setAlpha(200);

                // Pop up dismisses automatically
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopupWindow.dismiss();
                        surahSelectionLayout.getForeground().setAlpha(0);
                    }
                }, 2000L); // Pop up stays on screen for 2 seconds

                selectedAyah = position;

                // Moving values of selected surah, with other needed, to the Read activity/fragment
                Intent intent = new Intent(SurahSelection.this, Read.class);
                intent.putExtra("selectedSurah", selectedSurah);
                // This is the zero-based row position within the surah, while the list shows it as
                // position + 1.
                intent.putExtra("selectedAyah", selectedAyah);
                intent.putExtra("surahName", surahName);
                intent.putExtra("soundCode",links);
                // This is the zero-based global index of the surah's first ayah, the same base
                // used to slice the sound codes.
                intent.putExtra("StartingAyahNum", startingAyahNum);
                intent.putExtra("TotalAyaat", numberOfAyah);

                startActivityForResult(intent, 1);
            }
        });
    }

    // Parsing method for sounds.json
    private void parseSound(String json) {
        try {
            soundsArray = new JSONArray(json);
        }catch (JSONException e){
            // Drop exception
        }
    }

    // Parsing method for surah.json
    private void parseJson(String json){
        try {
            array = new JSONArray(json);

            for (int i = 0; i < array.length(); i++)
            {
                // The row index i matches the click position used to look up the same entry later.
                // Rows are shown numbered from 1. The key " Arabic" includes the leading space,
                // and the click handler uses it the same way.
                surahNm.add((i+1) + " - " + array.getJSONObject(i).getString("Title") + " " + array.getJSONObject(i).getString(" Arabic"));
            }
        }catch (JSONException e)
        {
            // Drop exception
        }
    }
}
