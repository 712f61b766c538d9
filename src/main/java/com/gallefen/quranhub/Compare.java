/*
 * Lets the user pick a surah, one of its ayahs and either two translations or two tafseers, then
 * opens ComparisonText with those choices as intent extras. onCreate reads surah metadata from the
 * raw surah JSON into array and surahNm, fills the pickers and sets a click listener on each of
 * the six lists. Tapping a language on either side fills that side's right-hand list and records a
 * base code. Tapping an entry there sets the code to that base plus the entry's index. The
 * handlers write shared fields (codes, names, languages, isTafseer, selected surah and ayah),
 * which the compare button reads, and a side's right-hand list stays empty until a language on
 * that side is tapped.
 */
package com.gallefen.quranhub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

public class Compare extends AppCompatActivity {

    /**
     * selectSurah and selectAyah are the pickers. Each side has a left language list (list1Left,
     * list2Left) and a right list (list1Right, list2Right) of the chosen language's translations
     * or tafseers.
     */
    private ListView selectSurah, selectAyah, list1Left, list1Right, list2Left, list2Right;
    /**
     * surahNm labels the surah picker. translators, translators2, tafList1 and tafList2 hold the
     * right-hand entries for sides one and two; they are rebuilt on each language tap and indexed
     * by the tapped row's position.
     */
    private ArrayList<String> surahNm, translators, translators2, tafList1, tafList2, languages, tafLanguages;
    /**
     * Display names and languages for each side, all sent as extras; surahName is the title of the
     * surah last loaded by loadAyah.
     */
    private String surahName, firstTranslationString, secondTranslationString, language1, language2;
    /**
     * Parsed surah metadata, one JSON object per surah, read for its "Title", " Arabic" and "Total
     * Verses" keys; it stays null if the raw text does not parse.
     */
    private JSONArray array;
    /**
     * selectedSurah and selectedAyah are zero-based list positions. startingAyahNum counts the
     * ayahs of all earlier surahs and numberOfAyah those of the selected one; loadAyah sets both.
     */
    private int selectedSurah = 0, selectedAyah = 0, startingAyahNum, translatorCode1, translatorCode2, tafseerCode1, tafseerCode2, numberOfAyah;
    // first code of the currently listed language, the picked entry's index is added to it
    private int translatorBase1, translatorBase2, tafseerBase1, tafseerBase2;
    private Button transComp, tafseerComp, compareButton;
    private TextView text1Title, text2Title;
    private FrameLayout compareLayout;
    /**
     * Chooses the branch the four language and entry click handlers take; it is also sent as an
     * extra.
     */
    private boolean isTafseer = false;
    /**
     * Inflated anew on every compare tap and shown inside a new PopupWindow.
     */
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        compareLayout = findViewById(R.id.compareFrame);
        // The frame's foreground works as a dimming layer: nearly clear here, raised to 200 while
        // the loading popup shows, then set to 0 when the popup closes.
        compareLayout.getForeground().setAlpha(1);
        text1Title = findViewById(R.id.comptext2);
        text2Title = findViewById(R.id.comptext3);
        transComp = findViewById(R.id.transComp);
        tafseerComp = findViewById(R.id.tafseerComp);
        compareButton = findViewById(R.id.compareButton);
        list1Left = findViewById(R.id.complang1);
        list1Right = findViewById(R.id.comptran1);
        list2Left = findViewById(R.id.complang2);
        list2Right = findViewById(R.id.comptrans2);
        selectSurah = findViewById(R.id.selectSurahToComp);
        selectAyah = findViewById(R.id.selectAyahToComp);
        surahNm = new ArrayList<String>();
        // Must run before the surah adapter is built and before loadAyah(0), because it fills both
        // surahNm and array.
        loadSurahandAyah();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, surahNm);
        selectSurah.setAdapter(arrayAdapter);
        // These names are sent if no translation is tapped; translatorCode1 and translatorCode2
        // start at 0, the first English code.
        firstTranslationString = "Sahih International";
        secondTranslationString = "Sahih International";

        try{
            // getSupportActionBar returns null when the theme has no action bar, so a null result
            // is caught and ignored here.
            getSupportActionBar().hide();
        }catch (NullPointerException e){
        }
        // Preselects the first surah, so surahName, startingAyahNum and numberOfAyah hold values
        // before any tap.
        loadAyah(0);
        // transList1Right and transList2Right branch on a position in this list, 0 to 45, so
        // inserting or moving a language would pair names and codes with the wrong branch.
        languages = new ArrayList<>();
        languages.addAll(Arrays.asList("English", "Urdu", "Hindi", "Telugu", "Kannada", "Tamil", "Malayalam", "Marathi", "Bengali", "Punjabi", "Transliteration", "Chinese",
                "Albanian", "Amazigh", "Amharic", "Azerbaijan", "Bahasa", "Bosnian", "Bulgarian", "Czech", "Divehi",
                "Dutch", "German", "Hausa", "Italian", "Japanese", "Korean", "Kurdish", "Malay", "Norwegian",
                "Pashto", "Persian", "Portuguesse", "Romanian", "Russian", "Sindhi", "Somali", "Spanish", "Swahili", "Swedish",
                "Tajik", "Tatar", "Thai", "Turkish", "Uyghur", "Uzbek"));
        // The tafseer list methods branch on these positions, and any position other than 0 or 1
        // is handled as the Arabic block.
        tafLanguages = new ArrayList<>();
        tafLanguages.addAll(Arrays.asList("English", "Urdu", "Arabic"));
        language1 = "English";
        language2 = "English";
        // In translation mode one adapter serves both left lists; the mode handlers later give
        // each list its own.
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, languages);
        list1Left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list1Left.setAdapter(arrayAdapter);
        list2Left.setAdapter(arrayAdapter);
        list2Left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The darker color marks the active mode button and the lighter one marks the other; the
        // two mode handlers swap them.
        transComp.setBackgroundColor(0xff77b6ea);
        tafseerComp.setBackgroundColor(0xffaee0f9);

        // Switches both sides to translation mode: it empties the right lists, resets names, codes
        // and languages, and refills the left lists with languages.
        transComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transComp.setBackgroundColor(0xff77b6ea);
                tafseerComp.setBackgroundColor(0xffaee0f9);
                text1Title.setText("Select Translation 1");
                text2Title.setText("Select Translation 2");
                // Emptying the right lists means an entry tap can only come after a fresh language
                // tap, which sets the matching base and list.
                list1Right.setAdapter(null);
                list2Right.setAdapter(null);
                // With the lists cleared, nothing is picked: the defaults of onCreate are sent.
                firstTranslationString = "Sahih International";
                secondTranslationString = "Sahih International";
                // tafseerCode1 and tafseerCode2 keep their values and are still sent, alongside
                // isTafseer false.
                translatorCode1 = translatorCode2 = 0;
                language1 = language2 = "English";
                isTafseer = false;

                list1Left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A new adapter replaces the tafseer languages that may be showing on this side.
                list1Left.setAdapter(new ArrayAdapter<String>(Compare.this, android.R.layout.simple_list_item_1, languages));
                list1Left.deferNotifyDataSetChanged();

                list2Left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list2Left.setAdapter(new ArrayAdapter<String>(Compare.this, android.R.layout.simple_list_item_1, languages));
                list2Left.deferNotifyDataSetChanged();
            }
        });

        // Mirror of the translation handler for tafseer mode, with the three tafseer languages on
        // the left.
        tafseerComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transComp.setBackgroundColor(0xffaee0f9);
                tafseerComp.setBackgroundColor(0xff77b6ea);
                text1Title.setText("Select Tafseer 1");
                text2Title.setText("Select Tafseer 2");
                // The names, codes and languages go back to the first English tafseer, code 0.
                firstTranslationString = "Tafseer Ibne Abbas";
                secondTranslationString = "Tafseer Ibne Abbas";
                tafseerCode1 = tafseerCode2 = 0;
                language1 = language2 = "English";
                list1Right.setAdapter(null);
                list2Right.setAdapter(null);
                // From here on, left taps call the tafseer list methods and right taps set tafseer
                // codes; translatorCode1 and translatorCode2 keep their last values.
                isTafseer = true;

                list1Left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list1Left.setAdapter(new ArrayAdapter<String>(Compare.this, android.R.layout.simple_list_item_1, tafLanguages));
                list1Left.deferNotifyDataSetChanged();

                list2Left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list2Left.setAdapter(new ArrayAdapter<String>(Compare.this, android.R.layout.simple_list_item_1, tafLanguages));
                list2Left.deferNotifyDataSetChanged();
            }
        });

        selectSurah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // loadAyah installs a new ayah adapter and recomputes every surah-derived field
                // for this position.
                loadAyah(i);
                // The new surah's ayah list has nothing picked, so its first ayah is sent.
                selectedAyah = 0;
            }
        });

        selectAyah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position, not an ayah number: the rows show 1 to numberOfAyah, so tapping the
                // row labeled 5 stores 4.
                selectedAyah = i;
            }
        });

        list1Left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds side one's right list for the tapped language, in the version chosen by
                // the current mode.
                if(!isTafseer){
                    transList1Right(i);
                }
                else{
                    tafseerList1Right(i);
                }
            }
        });

        list1Right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(!isTafseer){
                    // Adds the row index to the base stored by the last language tap on this side;
                    // for example, Hindi has base 33, so its second entry (index 1) gives code 34.
                    translatorCode1 = translatorBase1+i;
                    // The name comes from the same list the adapter shows, so index i matches the
                    // tapped row.
                    firstTranslationString = translators.get(i);
                }
                else{
                    // For example, Urdu tafseer has base 3, so the entry at index 2 gives code 5.
                    tafseerCode1 = tafseerBase1+i;
                    firstTranslationString = tafList1.get(i);
                }
            }
        });
        list2Right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(!isTafseer){
                    // Same computation as side one, using translatorBase2 and translators2.
                    translatorCode2 = translatorBase2 + i;
                    secondTranslationString = translators2.get(i);
                }
                else{
                    // Uses tafseerBase2 and tafList2, set by the last tafseerList2Right call.
                    tafseerCode2= tafseerBase2+i;
                    secondTranslationString = tafList2.get(i);
                }
            }
        });
        list2Left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(!isTafseer){
                    // Side two's language taps, dispatched by mode the same way as side one's.
                    transList2Right(i);
                }
                else{
                    tafseerList2Right(i);
                }
            }
        });
        // Shows a loading popup over the dimmed frame, schedules its removal, then starts
        // ComparisonText at once with the current selections.
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                loadingView = layoutInflater.inflate(R.layout.loading, null);

// create the popup window
                final PopupWindow popupWindow = new PopupWindow(loadingView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

// show the popup window
                popupWindow.showAtLocation(compareLayout, Gravity.CENTER, 0, 0);
                // Drawable alpha runs from 0 to 255, so 200 darkens the frame heavily while the
                // popup shows.
                compareLayout.getForeground().setAlpha( 200);

                // A Handler built with no arguments posts to the looper of the creating thread,
                // here the UI thread, so the dismissal runs where view changes are allowed.
                final Handler handler = new Handler();
                // The delay does not wait for the new activity: startActivity below runs right
                // away, and the popup closes 2000 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hide the loading popup after 2s = 2000ms
                        popupWindow.dismiss();
                        // Sets 0, fully clear, rather than the 1 set in onCreate.
                        compareLayout.getForeground().setAlpha( 0);
                    }
                }, 2000);
                // Both the translation and tafseer code pairs are sent on every tap, with
                // isTafseer beside them.
                Intent intent = new Intent(Compare.this, ComparisonText.class);
                intent.putExtra("selectedSurah", selectedSurah);
                intent.putExtra("selectedAyah", selectedAyah);
                intent.putExtra("surahName", surahName);
                // startingAyahNum and numberOfAyah come from the last loadAyah call.
                intent.putExtra("StartingAyahNum", startingAyahNum);
                intent.putExtra("TotalAyaat", numberOfAyah);
                intent.putExtra("translationCode1", translatorCode1);
                intent.putExtra("translationCode2", translatorCode2);
                intent.putExtra("tafseerCode1", tafseerCode1);
                intent.putExtra("tafseerCode2", tafseerCode2);
                intent.putExtra("isTafseer", isTafseer);
                intent.putExtra("firstComparisonString", firstTranslationString);
                intent.putExtra("secondComparisonString", secondTranslationString);
                intent.putExtra("language1", language1);
                intent.putExtra("language2", language2);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the whole raw resource line by line and joins the lines with no separator, which JSON
     * tolerates when its line breaks fall between tokens.
     */
    private void loadSurahandAyah() {
        InputStream is = getResources().openRawResource(R.raw.surah);
        Scanner scanner = new Scanner(is);
        StringBuilder builder = new StringBuilder();
        while (scanner.hasNextLine()){
            builder.append(scanner.nextLine());
        }
        scanner.close();
        // parseJson fills both array and surahNm from this text.
        parseJson(builder.toString());
    }

    /**
     * Builds one picker label per surah into surahNm. On a JSONException, array stays null if the
     * text failed to parse, or surahNm keeps the labels added before a missing key.
     */
    private void parseJson(String json){
        try{
            array = new JSONArray(json);
            for(int i=0; i<array.length(); i++){
                // Labels are 1-based: index 0 becomes "1 - " followed by its Title and " Arabic"
                // values, joined by a space.
                surahNm.add(i+1 + " - " + array.getJSONObject(i).getString("Title") + " " + array.getJSONObject(i).getString(" Arabic"));
            }
        }catch (JSONException e){
        }
    }
    /**
     * Sets every surah-derived field for a zero-based surah index and replaces the ayah list. Any
     * exception, including one from a null array, ends it quietly, and fields assigned before the
     * failing step keep their new values.
     */
    private void loadAyah(int surah){
        try{
            numberOfAyah = array.getJSONObject(surah).getInt("Total Verses");
            selectedSurah = surah;
            ArrayList<Integer> list = new ArrayList<>();
            // startingAyahNum sums "Total Verses" over all earlier surahs. For example, if entries
            // 0 and 1 held 7 and 286 verses, index 2 would start at 293; index 0 gets 0 directly.
            if(surah == 0){
                startingAyahNum = 0;
            }
            else{
                int start = 0;
                for(int i=0; i<surah; i++){
                    start += array.getJSONObject(i).getInt("Total Verses");
                }
                startingAyahNum = start;
            }
            // Rows are ayah numbers 1 to numberOfAyah, while clicks report zero-based positions.
            for(int i=0; i<numberOfAyah; i++){
                list.add(i+1);
            }
            // The same title pieces as the picker label, without the leading number.
            surahName = array.getJSONObject(surah).getString("Title") + " " + array.getJSONObject(surah).getString(" Arabic");
            ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<Integer>(getApplicationContext(), android.R.layout.simple_list_item_1, list);
            selectAyah.setAdapter(arrayAdapter);
        }catch (Exception e){

        }
    }

    /**
     * Sets side one's language, builds the translator names for the tapped language and records
     * the first code of its block. Codes run contiguously: each block starts where the previous
     * one ends, so English's 20 names take 0 to 19 and Urdu starts at 20.
     */
    private void transList1Right(int position){
        language1 = languages.get(position);
        translators = new ArrayList<>();
        if(position == 0){
            translatorCode1 = 0;                        //language English
            translators.addAll(Arrays.asList("Saheeh International \uD83D\uDD0A", "Hilali and Khan", "Itani", "Mubarakpuri",
                    "Pickthal", "Qarai", "Qaribullah and Darwish", "Arberry", "Sarwar",
                    "Shakir", "Waheeduddin Khan", "Yusuf Ali", "Farooq Khan and Ahmed",
                    "Ahmed Raza Khan", "Ahmed Ali", "Ali Unal", "Fareedul Haque",
                    "Literal",  "Daryabadi", "Imtiyaz Ahmed"));

        }
        else if(position == 1){
            // The 13 Urdu names take codes 20 through 32, so the Hindi block starts at 33.
            translatorCode1 = 20;               //Urdu
            translators.addAll(Arrays.asList("Ahmed Ali", "Ahmed Raza Khan", "Jalandhry \uD83D\uDD0A", "Tahirul Qadri",
                    "Syed Zeeshan Jawadi", "Muhammad Junagarhi", "Shabbir Usmani", "Abul A'la Maududi",
                    "Shah Abdul Qadar", "Wahiduddin Khan", "Mahmudul Hasan", "Ayatullah Najafi", "Shams Pirzada"));
        }
        else if(position == 2){
            translatorCode1 = 33;               //Hindi
            translators.addAll(Arrays.asList("Farooq Khan And Ahmed", "Suhel and Saif", "Waheeduddin Khan"));
        }
        else if(position == 3){
            translatorCode1 = 36;           //Telugu
            translators.addAll(Arrays.asList("Abdul Raheem Maulana", "Muhammad Junagarhi"));
        }
        else if(position == 4){
            translatorCode1 = 38;           //Kannada
            translators.addAll(Arrays.asList("Sayyid Abul Aala Maududi"));
        }
        else if(position == 5){
            translatorCode1 = 39;           //Tamil
            translators.addAll(Arrays.asList("Jan Trust Foundation"));
        }
        else if(position == 6){
            translatorCode1 = 40;           //Malayalam
            translators.addAll(Arrays.asList("Hameed and Parappoor", "Karakunnu and Vanidas"));
        }
        else if(position == 7){
            translatorCode1 = 42;           //Marathi
            translators.addAll(Arrays.asList("Mubarak Maniyar"));
        }
        else if(position == 8){
            translatorCode1 = 43;               //Bengali
            translators.addAll(Arrays.asList("Zohurul Haque", "Muhiuddin Khan"));
        }
        else if(position == 9){
            translatorCode1 = 45;
            translators.addAll(Arrays.asList("Dr. Jameel"));
        }
        else if(position == 10){
            translatorCode1 = 46;
            // A single entry, so only code 46 belongs to this position, and the next block starts
            // at 47.
            translators.addAll(Arrays.asList("Transliteration"));
        }
        else if(position == 11){
            translatorCode1 = 47;
            // Two entries take codes 47 and 48, so position 12 starts at 49.
            translators.addAll(Arrays.asList("Chinese Simplified Ma Jian", "Chinese Traditional Ma Jian"));
        }
        else if(position == 12){
            translatorCode1 = 49;
            translators.addAll(Arrays.asList("Efendi Nahi"));
        }
        else if(position == 13){
            translatorCode1 = 50;
            translators.addAll(Arrays.asList("Ramdane Al Mansour"));
        }
        else if(position == 14){
            translatorCode1 = 51;
            translators.addAll(Arrays.asList("Muhammad Sadiq and Sani Habeeb"));
        }
        else if(position == 15){
            translatorCode1 = 52;
            translators.addAll(Arrays.asList("VasimMammadaliyev and Bunyodov"));
        }
        else if(position == 16){
            translatorCode1 = 53;
            translators.addAll(Arrays.asList("Indonesian Ministry of RA"));
        }
        else if(position == 17){
            translatorCode1 = 54;
            translators.addAll(Arrays.asList("Besim Korkut"));
        }
        else if(position == 18){
            translatorCode1 = 55;
            translators.addAll(Arrays.asList("Tzvetann Theophanov"));
        }
        else if(position == 19){
            translatorCode1 = 56;
            translators.addAll(Arrays.asList("Preklad I Hrbek"));
        }
        else if(position == 20){
            translatorCode1 = 57;
            translators.addAll(Arrays.asList("Office of President Maldives"));
        }
        else if(position == 21){
            translatorCode1 = 58;
            translators.addAll(Arrays.asList("Salomo Keyzer"));
        }
        else if(position == 22){
            translatorCode1 = 59;
            translators.addAll(Arrays.asList("Abu Rida"));
        }
        else if(position == 23){
            translatorCode1 = 60;
            translators.addAll(Arrays.asList("AbuBakr Mahmoud Gumi"));
        }
        else if(position == 24){
            translatorCode1 = 61;
            translators.addAll(Arrays.asList("Hamza Roberto Piccardo"));
        }
        else if(position == 25){
            translatorCode1 = 62;
            translators.addAll(Arrays.asList("Japanese"));
        }
        else if(position == 26){
            translatorCode1 = 63;
            translators.addAll(Arrays.asList("Korean"));
        }
        else if(position == 27){
            translatorCode1 = 64;
            translators.addAll(Arrays.asList("Burhan Muhammad Amin"));
        }
        else if(position == 28){
            translatorCode1 = 65;
            translators.addAll(Arrays.asList("Abdullah Muhammad Basmeih"));
        }
        else if(position == 29){
            translatorCode1 = 66;
            translators.addAll(Arrays.asList("Einar Berg"));
        }
        else if(position == 30){
            translatorCode1 = 67;
            translators.addAll(Arrays.asList("Abdul Wali Khan"));
        }
        else if(position == 31){
            translatorCode1 = 68;
            // Two entries take codes 68 and 69, so position 32 starts at 70.
            translators.addAll(Arrays.asList("Abdul Muhammad Ayati", "Hussain Ansarian"));
        }
        else if(position == 32){
            translatorCode1 = 70;
            translators.addAll(Arrays.asList("Samir El Hayek"));
        }
        else if(position == 33){
            translatorCode1 = 71;
            translators.addAll(Arrays.asList("George Grigore"));
        }
        else if(position == 34){
            translatorCode1 = 72;
            translators.addAll(Arrays.asList("Abu Adel", "Ministry of Awqaf"));
        }
        else if(position == 35){
            translatorCode1 = 74;
            translators.addAll(Arrays.asList("Taj Mehmood Amroti"));
        }
        else if(position == 36){
            translatorCode1 = 75;
            translators.addAll(Arrays.asList("Mahmud Muhammad Abduh"));
        }
        else if(position == 37){
            translatorCode1 = 76;
            translators.addAll(Arrays.asList("Raul Gonzalez Bornez"));
        }
        else if(position == 38){
            translatorCode1 = 77;
            translators.addAll(Arrays.asList("Ali Muhsin Al Barwani"));
        }
        else if(position == 39){
            translatorCode1 = 78;
            translators.addAll(Arrays.asList("Knut Berstrom"));
        }
        else if(position == 40){
            translatorCode1 = 79;
            translators.addAll(Arrays.asList("Abdul Muhammad Ayati"));
        }
        else if(position == 41){
            translatorCode1 = 80;
            translators.addAll(Arrays.asList("Yakub ibn Nugman"));
        }
        else if(position == 42){
            translatorCode1 = 81;
            translators.addAll(Arrays.asList("King Fahd Complex"));
        }
        else if(position == 43){
            translatorCode1 = 82;
            // Three entries take codes 82, 83 and 84, so position 44 starts at 85.
            translators.addAll(Arrays.asList("Abdul Baki Golpinarli", "Ali Bulac", "Muhammet Abay"));
        }
        else if(position == 44){
            translatorCode1 = 85;
            translators.addAll(Arrays.asList("Muhammad Saleh"));
        }
        else if(position == 45){
            translatorCode1 = 86;
            translators.addAll(Arrays.asList("Muhammad Sodik Md Yusuf"));
        }
        // Kept apart from translatorCode1, because the entry handler overwrites translatorCode1
        // with base plus index; without a separate base, a second entry tap would add to an
        // already shifted code.
        translatorBase1 = translatorCode1;
        // Until an entry is tapped, the language's first name is sent together with its base code.
        firstTranslationString = translators.get(0);
        // The adapter shows translators itself, so the click handler's index i reads the same
        // list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, translators);
        list1Right.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list1Right.setAdapter(arrayAdapter);
    }

    /**
     * Fills the first tafseer list. Like transList1Right, it names the block's first entry.
     */
    private void tafseerList1Right(int position){
        // Rebuilt on every language tap, so tafList1 always matches the adapter list1Right shows
        // in tafseer mode.
        tafList1 = new ArrayList<>();
        language1 = tafLanguages.get(position);
        // The blocks are English codes 0 to 2, Urdu 3 to 7 and Arabic 8 to 12; each base is the
        // total size of the blocks before it.
        if(position == 0){
            tafList1.addAll(Arrays.asList("Tafseer Ibne Abbas", "Tafseer Al Jalalayn", "Tafseer Tafheemul Quran"));
            tafseerCode1 = 0;

        }
        else if(position ==1){
            tafList1.addAll(Arrays.asList("Tafseer Ibne Katheer", "Tafseer Ahsanul Bayan", "Tafseer Khazainul Irfan", "Tafseer Tafheemul Quran", "Tafseer Ibne Abbas"));
            tafseerCode1 = 3;
        }
        else{
            // Any position other than 0 or 1 lands here; tafLanguages has only Arabic, at position
            // 2.
            tafList1.addAll(Arrays.asList("Tafseer Ibne Katheer", "Tafseer Al Jalalayn", "Tafseer Al Muyassar", "Tafseer Al Saadi", "Tafseer Ibne Asyur"));
            tafseerCode1 = 8;
        }
        // The list1Right handler adds the tapped index to this base.
        tafseerBase1 = tafseerCode1;
        firstTranslationString = tafList1.get(0);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, tafList1);
        list1Right.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list1Right.setAdapter(arrayAdapter);
    }

    /**
     * Side two's counterpart of transList1Right, writing language2, translators2, translatorCode2,
     * translatorBase2 and secondTranslationString. Its branches and base codes match side one's
     * exactly, so both sides give equal codes for equal choices.
     */
    private void transList2Right(int position){
        language2 = languages.get(position);
        translators2 = new ArrayList<>();
        if(position == 0){
            translatorCode2 = 0;                        //language English
            translators2.addAll(Arrays.asList("Saheeh International \uD83D\uDD0A", "Hilali and Khan", "Itani", "Mubarakpuri",
                    "Pickthal", "Qarai", "Qaribullah and Darwish", "Arberry", "Sarwar",
                    "Shakir", "Waheeduddin Khan", "Yusuf Ali", "Farooq Khan and Ahmed",
                    "Ahmed Raza Khan", "Ahmed Ali", "Ali Unal", "Fareedul Haque",
                    "Literal",  "Daryabadi", "Imtiyaz Ahmed"));
        }
        else if(position == 1){
            // 13 names again, codes 20 through 32, matching side one.
            translatorCode2 = 20;               //Urdu
            translators2.addAll(Arrays.asList("Ahmed Ali", "Ahmed Raza Khan", "Jalandhry \uD83D\uDD0A", "Tahirul Qadri",
                    "Syed Zeeshan Jawadi", "Muhammad Junagarhi", "Shabbir Usmani", "Abul A'la Maududi",
                    "Shah Abdul Qadar", "Wahiduddin Khan", "Mahmudul Hasan", "Ayatullah Najafi", "Shams Pirzada"));
        }
        else if(position == 2){
            translatorCode2 = 33;               //Hindi
            translators2.addAll(Arrays.asList("Farooq Khan And Ahmed", "Suhel and Saif", "Waheeduddin Khan"));
        }
        else if(position == 3){
            translatorCode2 = 36;           //Telugu
            translators2.addAll(Arrays.asList("Abdul Raheem Maulana", "Muhammad Junagarhi"));
        }
        else if(position == 4){
            translatorCode2 = 38;           //Kannada
            translators2.addAll(Arrays.asList("Sayyid Abul Aala Maududi"));
        }
        else if(position == 5){
            translatorCode2 = 39;           //Tamil
            translators2.addAll(Arrays.asList("Jan Trust Foundation"));
        }
        else if(position == 6){
            translatorCode2 = 40;           //Malayalam
            translators2.addAll(Arrays.asList("Hameed and Parappoor", "Karakunnu and Vanidas"));
        }
        else if(position == 7){
            translatorCode2 = 42;           //Marathi
            translators2.addAll(Arrays.asList("Mubarak Maniyar"));
        }
        else if(position == 8){
            translatorCode2 = 43;               //Bengali
            translators2.addAll(Arrays.asList("Zohurul Haque", "Muhiuddin Khan"));
        }
        else if(position == 9){
            translatorCode2 = 45;
            translators2.addAll(Arrays.asList("Dr. Jameel"));
        }
        else if(position == 10){
            translatorCode2 = 46;
            translators2.addAll(Arrays.asList("Transliteration"));
        }
        else if(position == 11){
            translatorCode2 = 47;
            translators2.addAll(Arrays.asList("Chinese Simplified Ma Jian", "Chinese Traditional Ma Jian"));
        }
        else if(position == 12){
            translatorCode2 = 49;
            translators2.addAll(Arrays.asList("Efendi Nahi"));
        }
        else if(position == 13){
            translatorCode2 = 50;
            translators2.addAll(Arrays.asList("Ramdane Al Mansour"));
        }
        else if(position == 14){
            translatorCode2 = 51;
            translators2.addAll(Arrays.asList("Muhammad Sadiq and Sani Habeeb"));
        }
        else if(position == 15){
            translatorCode2 = 52;
            translators2.addAll(Arrays.asList("VasimMammadaliyev and Bunyodov"));
        }
        else if(position == 16){
            translatorCode2 = 53;
            translators2.addAll(Arrays.asList("Indonesian Ministry of RA"));
        }
        else if(position == 17){
            translatorCode2 = 54;
            translators2.addAll(Arrays.asList("Besim Korkut"));
        }
        else if(position == 18){
            translatorCode2 = 55;
            translators2.addAll(Arrays.asList("Tzvetann Theophanov"));
        }
        else if(position == 19){
            translatorCode2 = 56;
            translators2.addAll(Arrays.asList("Preklad I Hrbek"));
        }
        else if(position == 20){
            translatorCode2 = 57;
            translators2.addAll(Arrays.asList("Office of President Maldives"));
        }
        else if(position == 21){
            translatorCode2 = 58;
            translators2.addAll(Arrays.asList("Salomo Keyzer"));
        }
        else if(position == 22){
            translatorCode2 = 59;
            translators2.addAll(Arrays.asList("Abu Rida"));
        }
        else if(position == 23){
            translatorCode2 = 60;
            translators2.addAll(Arrays.asList("AbuBakr Mahmoud Gumi"));
        }
        else if(position == 24){
            translatorCode2 = 61;
            translators2.addAll(Arrays.asList("Hamza Roberto Piccardo"));
        }
        else if(position == 25){
            translatorCode2 = 62;
            translators2.addAll(Arrays.asList("Japanese"));
        }
        else if(position == 26){
            translatorCode2 = 63;
            translators2.addAll(Arrays.asList("Korean"));
        }
        else if(position == 27){
            translatorCode2 = 64;
            translators2.addAll(Arrays.asList("Burhan Muhammad Amin"));
        }
        else if(position == 28){
            translatorCode2 = 65;
            translators2.addAll(Arrays.asList("Abdullah Muhammad Basmeih"));
        }
        else if(position == 29){
            translatorCode2 = 66;
            translators2.addAll(Arrays.asList("Einar Berg"));
        }
        else if(position == 30){
            translatorCode2 = 67;
            translators2.addAll(Arrays.asList("Abdul Wali Khan"));
        }
        else if(position == 31){
            translatorCode2 = 68;
            translators2.addAll(Arrays.asList("Abdul Muhammad Ayati", "Hussain Ansarian"));
        }
        else if(position == 32){
            translatorCode2 = 70;
            translators2.addAll(Arrays.asList("Samir El Hayek"));
        }
        else if(position == 33){
            translatorCode2 = 71;
            translators2.addAll(Arrays.asList("George Grigore"));
        }
        else if(position == 34){
            translatorCode2 = 72;
            translators2.addAll(Arrays.asList("Abu Adel", "Ministry of Awqaf"));
        }
        else if(position == 35){
            translatorCode2 = 74;
            translators2.addAll(Arrays.asList("Taj Mehmood Amroti"));
        }
        else if(position == 36){
            translatorCode2 = 75;
            translators2.addAll(Arrays.asList("Mahmud Muhammad Abduh"));
        }
        else if(position == 37){
            translatorCode2 = 76;
            translators2.addAll(Arrays.asList("Raul Gonzalez Bornez"));
        }
        else if(position == 38){
            translatorCode2 = 77;
            translators2.addAll(Arrays.asList("Ali Muhsin Al Barwani"));
        }
        else if(position == 39){
            translatorCode2 = 78;
            translators2.addAll(Arrays.asList("Knut Berstrom"));
        }
        else if(position == 40){
            translatorCode2 = 79;
            translators2.addAll(Arrays.asList("Abdul Muhammad Ayati"));
        }
        else if(position == 41){
            translatorCode2 = 80;
            translators2.addAll(Arrays.asList("Yakub ibn Nugman"));
        }
        else if(position == 42){
            translatorCode2 = 81;
            translators2.addAll(Arrays.asList("King Fahd Complex"));
        }
        else if(position == 43){
            translatorCode2 = 82;
            translators2.addAll(Arrays.asList("Abdul Baki Golpinarli", "Ali Bulac", "Muhammet Abay"));
        }
        else if(position == 44){
            translatorCode2 = 85;
            translators2.addAll(Arrays.asList("Muhammad Saleh"));
        }
        else if(position == 45){
            translatorCode2 = 86;
            translators2.addAll(Arrays.asList("Muhammad Sodik Md Yusuf"));
        }
        // The list2Right handler adds the tapped index to this base, just as side one uses
        // translatorBase1.
        translatorBase2 = translatorCode2;
        // Until an entry on side two is tapped, this first name is sent with its base code.
        secondTranslationString = translators2.get(0);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, translators2);
        list2Right.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list2Right.setAdapter(arrayAdapter);

    }

    /**
     * Mirrors tafseerList1Right for the second side, with the same starting codes 0, 3 and 8.
     */
    private void tafseerList2Right(int position){
        tafList2 = new ArrayList<>();
        // The position indexes tafLanguages, the list both left lists show in tafseer mode.
        language2 = tafLanguages.get(position);
        if(position == 0){
            tafList2.addAll(Arrays.asList("Tafseer Ibne Abbas", "Tafseer Al Jalalayn", "Tafseer Tafheemul Quran"));
            tafseerCode2 = 0;

        }
        else if(position ==1){
            tafList2.addAll(Arrays.asList("Tafseer Ibne Katheer", "Tafseer Ahsanul Bayan", "Tafseer Khazainul Irfan", "Tafseer Tafheemul Quran", "Tafseer Ibne Abbas"));
            tafseerCode2 = 3;
        }
        else{
            tafList2.addAll(Arrays.asList("Tafseer Ibne Katheer", "Tafseer Al Jalalayn", "Tafseer Al Muyassar", "Tafseer Al Saadi", "Tafseer Ibne Asyur"));
            tafseerCode2 = 8;
        }
        // The list2Right handler reads this base in tafseer mode.
        tafseerBase2 = tafseerCode2;
        // Keeps the name and the code in step: index 0 and the base code both refer to the same
        // first entry.
        secondTranslationString = tafList2.get(0);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, tafList2);
        list2Right.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list2Right.setAdapter(arrayAdapter);
    }
}
