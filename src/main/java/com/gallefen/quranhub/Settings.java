/*
 * Lets the user pick a translation language and translator, and a tafseer language and tafseer,
 * then returns the choices to the calling activity. Picking a language fills the translator list
 * and sets a base code. Picking a translator then stores the base plus its position as
 * languageCode in the MyPref preferences. The tafseer lists work the same way and store
 * tafseerCode. Save reads the stored codes back, sets the result, shows a loading popup over a
 * dimmed frame and finishes after two seconds.
 */
package com.gallefen.quranhub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class Settings extends AppCompatActivity {
    /**
     * Four single-choice lists: translation languages, translators for the chosen language,
     * tafseer languages and tafseers for the chosen tafseer language.
     */
    private ListView languageSelectionList, translatorSelectionList, tafLanguageList, tafSelectionList;
    private Button saveButton;
    private ArrayList<String> languages;
    private ArrayList<String> translators, tafList, tafLanguages;
    /**
     * translatorCode and tafseerCode hold the first code of the chosen language's block and both
     * stay 0 until a language is tapped in this session; languageCode holds the last stored
     * translator code.
     */
    private int translatorCode, languageCode, tafseerCode;
    /**
     * Root frame; its foreground alpha is raised to dim the screen while the loading popup shows.
     */
    private FrameLayout mainLayout;
    /**
     * The loading popup's content, inflated again on each Save tap.
     */
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        languageSelectionList = findViewById(R.id.languageList);
        translatorSelectionList = findViewById(R.id.translatorList);
        mainLayout = findViewById(R.id.setFrame);
        // The frame's foreground drawable serves as a dimming overlay; 0x01 keeps it almost
        // invisible until Save raises it.
        mainLayout.getForeground().setAlpha(0x01);
        saveButton = findViewById(R.id.saveButton);
        tafLanguageList = findViewById(R.id.taf_Lang_List);
        tafSelectionList = findViewById(R.id.taf_list);

        languages = new ArrayList<>();
        // 46 entries; their positions 0 to 45 must stay in step with the if-chain in the language
        // click listener below, which keys on position alone.
        languages.addAll(Arrays.asList("English", "Urdu", "Hindi", "Telugu", "Kannada", "Tamil",
                "Malayalam", "Marathi", "Bengali", "Punjabi", "Transliteration",
                "Chinese", "Albanian", "Amazigh", "Amharic", "Azerbaijan", "Bahasa", "Bosnian", "Bulgarian", "Czech", "Divehi",
                "Dutch", "German", "Hausa", "Italian", "Japanese", "Korean", "Kurdish", "Malay", "Norwegian", "Pashto", "Persian",
                "Portuguesse", "Romanian", "Russian", "Sindhi", "Somali", "Spanish", "Swahili", "Swedish", "Tajik", "Tatar",
                "Thai", "Turkish", "Uyghur", "Uzbek"));

        tafLanguages = new ArrayList<>();
        // Positions 0 and 1 are matched explicitly in the tafseer-language listener; any other
        // position, here only Arabic, takes the final else branch.
        tafLanguages.addAll(Arrays.asList("English", "Urdu", "Arabic"));

        try {
            // getSupportActionBar returns null when the theme supplies no action bar; catching the
            // NullPointerException lets onCreate go on without hiding anything.
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        ArrayAdapter<String> langlist = new ArrayAdapter(this, android.R.layout.simple_list_item_1, languages);
        // Single choice mode keeps the tapped row checked in the list.
        languageSelectionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        languageSelectionList.setAdapter(langlist);

        ArrayAdapter<String> taflangList = new ArrayAdapter(this, android.R.layout.simple_list_item_1, tafLanguages);
        tafLanguageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        tafLanguageList.setAdapter(taflangList);

        // Rebuilds the translator list for the tapped language and sets translatorCode to that
        // language's first code.
        languageSelectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A fresh list on each tap; i is the tapped position in languages.
                translators = new ArrayList<>();
                // Codes come in contiguous blocks, and each base equals the previous base plus the
                // previous list's size. English has 20 translators (0 to 19), so Urdu starts at
                // 20, and Urdu's 13 give Hindi 33. Adding or removing a name means shifting every
                // later base.
                if (i == 0) {
                    translatorCode = 0;
                    translators.addAll(Arrays.asList("Saheeh International 🔊", "Hilali and Khan", "Itani", "Mubarakpuri", "Pickthal", "Qarai",
                            "Qaribullah and Darwish", "Arberry", "Sarwar", "Shakir", "Waheeduddin Khan", "Yusuf Ali", "Farooq Khan and Ahmed",
                            "Ahmed Raza Khan", "Ahmed Ali", "Ali Unal", "Fareedul Haque", "Literal", "Daryabadi", "Imtiyaz Ahmed"));
                } else if (i == 1) {
                    translatorCode = 20;
                    translators.addAll(Arrays.asList("Ahmed Ali", "Ahmed Raza Khan", "Jalandhry 🔊", "Tahirul Qadri", "Syed Zeeshan Jawadi",
                            "Muhammad Junagarhi", "Shabbir Usmani", "Abul A'la Maududi", "Shah Abdul Qadar", "Wahiduddin Khan",
                            "Mahmudul Hasan", "Ayatullah Najafi", "Shams Pirzada"));
                } else if (i == 2) {
                    translatorCode = 33;
                    translators.addAll(Arrays.asList("Farooq Khan And Ahmed", "Suhel and Saif", "Waheeduddin Khan"));

                } else if (i == 3) {
                    translatorCode = 36;
                    translators.addAll(Arrays.asList("Abdul Raheem Maulana", "Muhammad Junagarhi"));
                } else if (i == 4)  {
                    // Languages with a single translator advance the base by one, so Kannada uses
                    // 38 and Tamil starts at 39.
                    translatorCode = 38;
                    translators.addAll(Arrays.asList("Sayyid Abul Aala Maududi"));
                } else if (i == 5)  {
                    translatorCode = 39;
                    translators.addAll(Arrays.asList("Jan Trust Foundation"));
                } else if (i == 6)  {
                    translatorCode = 40;
                    translators.addAll(Arrays.asList("Hameed and Parappoor", "Karakunnu and Vanidas"));
                } else if (i == 7)  {
                    translatorCode = 42;
                    translators.addAll(Arrays.asList("Mubarak Maniyar"));
                } else if (i == 8)  {
                    translatorCode = 43;
                    translators.addAll(Arrays.asList("Zohurul Haque", "Muhiuddin Khan"));
                } else if (i == 9)  {
                    translatorCode = 45;
                    translators.addAll(Arrays.asList("Dr. Jameel"));
                } else if (i == 10)  {
                    translatorCode = 46;
                    translators.addAll(Arrays.asList("Transliteration"));
                } else if (i == 11)  {
                    // Chinese has two entries, 47 and 48, so the next language starts at 49.
                    translatorCode = 47;
                    translators.addAll(Arrays.asList("Chinese Simplified Ma Jian", "Chinese Traditional Ma Jian"));
                } else if (i == 12)  {
                    translatorCode = 49;
                    translators.addAll(Arrays.asList("Efendi Nahi"));
                } else if (i == 13)  {
                    translatorCode = 50;
                    translators.addAll(Arrays.asList("Ramdane Al Mansour"));
                } else if (i == 14)  {
                    translatorCode = 51;
                    translators.addAll(Arrays.asList("Muhammad Sadiq and Sani Habeeb"));
                } else if (i == 15)  {
                    translatorCode = 52;
                    translators.addAll(Arrays.asList("VasimMammadaliyev and Bunyodov"));
                } else if (i == 16)  {
                    translatorCode = 53;
                    translators.addAll(Arrays.asList("Indonesian Ministry of RA"));
                } else if (i == 17)  {
                    translatorCode = 54;
                    translators.addAll(Arrays.asList("Besim Korkut"));
                } else if (i == 18)  {
                    translatorCode = 55;
                    translators.addAll(Arrays.asList("Tzvetann Theophanov"));
                } else if (i == 19)  {
                    translatorCode = 56;
                    translators.addAll(Arrays.asList("Preklad I Hrbek"));
                } else if (i == 20)  {
                    translatorCode = 57;
                    translators.addAll(Arrays.asList("Office of President Maldives"));
                } else if (i == 21)  {
                    translatorCode = 58;
                    translators.addAll(Arrays.asList("Salomo Keyzer"));
                } else if (i == 22)  {
                    translatorCode = 59;
                    translators.addAll(Arrays.asList("Abu Rida"));
                } else if (i == 23)  {
                    translatorCode = 60;
                    translators.addAll(Arrays.asList("AbuBakr Mahmoud Gumi"));
                } else if (i == 24)  {
                    translatorCode = 61;
                    translators.addAll(Arrays.asList("Hamza Roberto Piccardo"));
                } else if (i == 25)  {
                    translatorCode = 62;
                    translators.addAll(Arrays.asList("Japanese"));
                } else if (i == 26)  {
                    translatorCode = 63;
                    translators.addAll(Arrays.asList("Korean"));
                } else if (i == 27)  {
                    translatorCode = 64;
                    translators.addAll(Arrays.asList("Burhan Muhammad Amin"));
                } else if (i == 28)  {
                    translatorCode = 65;
                    translators.addAll(Arrays.asList("Abdullah Muhammad Basmeih"));
                } else if (i == 29)  {
                    translatorCode = 66;
                    translators.addAll(Arrays.asList("Einar Berg"));
                } else if (i == 30)  {
                    translatorCode = 67;
                    translators.addAll(Arrays.asList("Abdul Wali Khan"));
                } else if (i == 31)  {
                    translatorCode = 68;
                    translators.addAll(Arrays.asList("Abdul Muhammad Ayati", "Hussain Ansarian"));
                } else if (i == 32)  {
                    // Persian's two translators take 68 and 69, so the next language starts at 70.
                    translatorCode = 70;
                    translators.addAll(Arrays.asList("Samir El Hayek"));
                } else if (i== 33) {
                    translatorCode = 71;
                    translators.addAll(Arrays.asList("George Grigore"));
                } else if (i== 34) {
                    translatorCode = 72;
                    translators.addAll(Arrays.asList("Abu Adel", "Ministry of Awqaf"));
                } else if (i== 35) {
                    translatorCode = 74;
                    translators.addAll(Arrays.asList("Taj Mehmood Amroti"));
                } else if (i== 36) {
                    translatorCode = 75;
                    translators.addAll(Arrays.asList("Mahmud Muhammad Abduh"));
                } else if (i== 37) {
                    translatorCode = 76;
                    translators.addAll(Arrays.asList("Raul Gonzalez Bornez"));
                } else if (i== 38) {
                    translatorCode = 77;
                    translators.addAll(Arrays.asList("Ali Muhsin Al Barwani"));
                } else if (i== 39) {
                    translatorCode = 78;
                    translators.addAll(Arrays.asList("Knut Berstrom"));
                } else if (i== 40) {
                    translatorCode = 79;
                    translators.addAll(Arrays.asList("Abdul Muhammad Ayati"));
                } else if (i== 41) {
                    translatorCode = 80;
                    translators.addAll(Arrays.asList("Yakub ibn Nugman"));
                } else if (i== 42) {
                    translatorCode = 81;
                    translators.addAll(Arrays.asList("King Fahd Complex"));
                } else if (i== 43) {
                    translatorCode = 82;
                    translators.addAll(Arrays.asList("Abdul Baki Golpinarli", "Ali Bulac", "Muhammet Abay"));
                } else if (i== 44) {
                    // Turkish spans 82 to 84 with its three translators, so Uyghur starts at 85
                    // and Uzbek, the last block, uses 86.
                    translatorCode = 85;
                    translators.addAll(Arrays.asList("Muhammad Saleh"));
                } else if (i== 45) {
                    translatorCode = 86;
                    translators.addAll(Arrays.asList("Muhammad Sodik Md Yusuf"));
                }
                // Until a language is tapped this list has no adapter, so its click listener can
                // only fire after translatorCode has been set in this session.
                ArrayAdapter<String> tranlist = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, translators);
                translatorSelectionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                translatorSelectionList.setAdapter(tranlist);
            }
        });
        translatorSelectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The translator code is base plus position: Urdu (base 20) with its third
                // translator, position 2, stores 22.
                languageCode = translatorCode + i;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                SharedPreferences langPreference = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = langPreference.edit();
                // Stored under the key languageCode, but Save sends it back as the translationCode
                // extra.
                editor.putInt("languageCode", languageCode);
                editor.apply();
            }
        });


        // Same scheme for tafseers: English takes 0 to 2, Urdu 3 to 7 and Arabic 8 to 12, each
        // base being the previous base plus the previous list's size.
        tafLanguageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tafList = new ArrayList<>();
                if (i == 0) {
                    tafList.addAll(Arrays.asList("Ibne Abbas", "Tafseer Al Jalalayn", "Tafheemul Quran"));
                    tafseerCode = 0;
                } else if (i==1) {
                    tafList.addAll(Arrays.asList("Ibne Katheer", "Ahsanul Bayan", "Khazainul Irfan", "Tafheemul Quran", "Ibne Abbas"));
                    tafseerCode = 3;
                } else {
                    tafList.addAll(Arrays.asList("Ibne Katheer", "Tafseer Al Jalalayn", "Tafseer Al Muyassar", "Tafseer Al Saadi", "Tafseer Ibne Asyur"));
                    tafseerCode = 8;
                }
                // Replacing the adapter shows the new language's tafseers; until then the tafseer
                // list is empty and cannot be tapped.
                ArrayAdapter<String> taflist = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, tafList);
                tafSelectionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                tafSelectionList.setAdapter(taflist);
            }
        });

        tafSelectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same MyPref file the Save handler reads, so the key names here must match
                // those reads.
                SharedPreferences langPreference = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = langPreference.edit();
                // The code is computed inline and written straight to preferences, with no field
                // keeping it; for example Urdu (base 3) with its fourth tafseer, position 3,
                // stores 6.
                editor.putInt("tafseerCode", tafseerCode + i);
                editor.apply();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                SharedPreferences langPreference = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                // Reads the stored translator code, 0 if none was ever saved; preferences persist
                // across sessions, so an earlier choice is returned when nothing is tapped now.
                intent.putExtra("translationCode",langPreference.getInt("languageCode",0));
                // This extra carries the block base, translatorCode, not the stored languageCode;
                // it is 0 if no language was tapped in this session.
                intent.putExtra("languageCode",translatorCode);
                // The stored tafseer code, 0 if none was ever saved.
                intent.putExtra("tafseerCode", langPreference.getInt("tafseerCode", 0));
                // The caller receives RESULT_OK with these three extras once the activity
                // finishes, after the loading popup below.
                setResult(Activity.RESULT_OK, intent);
                LayoutInflater layoutInflater = (LayoutInflater) Settings.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent; the popup's WRAP_CONTENT arguments set its size.
                loadingView = layoutInflater.inflate(R.layout.loading, null);
                final PopupWindow loadingPopup = new PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loadingPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
                // Alpha 0xC8, 200 of 255, dims the frame behind the popup.
                mainLayout.getForeground().setAlpha(0xC8);
                // After 2000 ms on the main looper this dismisses the popup, clears the overlay
                // and then finishes, so the popup never outlives its window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        mainLayout.getForeground().setAlpha(0x00);
                        Settings.this.finish();
                    }
                }, 2000);
            }
        });
    }
}
