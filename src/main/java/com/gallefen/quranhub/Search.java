/*
 * Shows a searchable list of verses, each pairing Arabic text with one translation, and offers two
 * modes: a full translation that can be filtered by a query, and a topic list that shows only the
 * verses filed under one word. At start it parses the raw surah table, then the Arabic file and a
 * translation picked by an integer code, and hands the resulting readingList to a SearchAdapter in
 * the RecyclerView. In translation mode translationRight sets a base code per language, the picked
 * translator row is added to it, and translationByCode turns the sum into a raw file. Topic mode
 * reads a topic file per language, splits it into runs of entries sharing a word, and lists the
 * verses of the chosen run. A tafseer tap opens a popup whose commentary is read at the row's
 * global verse index.
 */
package com.gallefen.quranhub;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity acts as the adapter's row and tafseer callback. Each successful load replaces
 * readingList and myAdapter together, and the tafseer lookup relies on every row storing a global
 * verse index that counts from 0 across the whole Arabic file.
 */
public class Search extends AppCompatActivity implements SearchAdapter.RowClicked, SearchAdapter.TafseerClicked {

    private SearchView searchView;
    /**
     * Rebound each time a selection popup is inflated, so the listeners set afterwards always
     * belong to the newest popup.
     */
    private ListView searchLanguagesList;
    private ListView searchList;
    /**
     * Surah table from surahNameLoad, indexed by zero-based surah number. parseArabicJson reads
     * the "Title" and " Arabic" keys from it for every row label.
     */
    private JSONArray array;
    /**
     * The same raw surah table, parsed again by loadSurah for topic mode, where "Total Verses" is
     * summed to turn a surah and ayah pair into a global index.
     */
    private JSONArray surahjson;
    /**
     * Topic entries, each with "Word", "SurahNo" and "AyahNo". Entries sharing a word must sit
     * next to each other, because parseTopicJson groups only consecutive runs.
     */
    private JSONArray topicsArray;
    private Button topicSearchButton;
    private Button doneButton;
    /**
     * Display names for the language last chosen. A row's position is added to the language's base
     * code, so this order must match the order of codes in translationByCode.
     */
    private ArrayList<String> translators;
    /**
     * Code passed to translationByCode. translationRight sets it to the first code of the chosen
     * language, and the chosen translator row position is then added to it. 0 is Sahih
     * International in English.
     */
    private int translatorCode1;
    /**
     * Translator or topic name shown after the language in searchTitle.
     */
    private String firstTranslationString;
    private ArrayList<String> languages;
    private ArrayList<String> topicLanguages;
    /**
     * Language name used as the prefix of searchTitle in both modes.
     */
    private String selectedLanguage;
    private TextView searchTitle;
    private RecyclerView recyclerView;
    private SearchAdapter myAdapter;
    /**
     * Rows currently handed to the adapter. Each element keeps its global verse index, which
     * parseTafseerJson uses to find the matching commentary entry.
     */
    private ArrayList<SearchElements> readingList;
    private RecyclerView.LayoutManager layoutManager;
    private FrameLayout mainLayout;
    /**
     * selectionView is overwritten by each selection popup. tafseerViewLoad inflates into its own
     * local variable instead.
     */
    private View selectionView, loadingView;
    /**
     * Position in topicLanguages: 0 picks English files, 1 Urdu files, and any other value the
     * Arabic topic file with the English translation.
     */
    private int topicLanguage;
    /**
     * Exclusive end offsets into topicsArray, one per entry of topicsList. Topic k covers entries
     * from topicsIndexes[k-1] (or 0 for k = 0) up to topicsIndexes[k].
     */
    private ArrayList<Integer> topicsIndexes;
    /**
     * One name per run of equal words in topicsArray, in file order, so a word that appears in two
     * separate runs is listed twice.
     */
    private ArrayList<String> topicsList;
    /**
     * Stream left by translationByCode for jsonLoadingProcess to read and close.
     */
    private InputStream translationStream;
    private Button searchTranslationButton;
    /**
     * Shows either the filter match count or the number of verses in a topic; cleared whenever a
     * new selection is made.
     */
    private TextView resultsNumber;
    /**
     * Row position of the last tafseer tap, stored so parseTafseerJson can read it after
     * tafseerViewLoad sets it.
     */
    private int tafseerPosition;
    private String tafseerArabicString;
    private String tafseerString;

    /**
     * Defaults select English and its first translator (code 0), which onCreate loads before the
     * user picks anything.
     */
    public Search() {
        translatorCode1 = 0;
        selectedLanguage = "";
        topicLanguage = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // getSupportActionBar returns null when the theme has no action bar, and the catch keeps
        // that case from stopping onCreate.
        try {
            this.getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }

        searchView = findViewById(R.id.searchBar);
        // A tap anywhere on the bar expands the query field, not only a tap on the search icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setIconified(false);
            }
        });

        // Holds 46 names, positions 0 to 45, which is exactly the range translationRight handles.
        languages = new ArrayList<>();
        // The position in this list is what translationRight switches on. Each language's
        // translators occupy consecutive codes in translationByCode, in this same order. Inserting
        // or reordering a name shifts every later language.
        languages.addAll(Arrays.asList("English", "Urdu", "Hindi", "Telugu", "Kannada", "Tamil",
                "Malayalam", "Marathi", "Bengali", "Punjabi", "Transliteration", "Chinese",
                "Albanian", "Amazigh", "Amharic", "Azerbaijan", "Bahasa", "Bosnian", "Bulgarian",
                "Czech", "Divehi", "Dutch", "German", "Hausa", "Italian", "Japanese", "Korean",
                "Kurdish", "Malay", "Norwegian", "Pashto", "Persian", "Portuguesse", "Romanian",
                "Russian", "Sindhi", "Somali", "Spanish", "Swahili", "Swedish", "Tajik", "Tatar",
                "Thai", "Turkish", "Uyghur", "Uzbek"));
        // These three positions drive both topicRight and topicLoadingProcess: 0 English, 1 Urdu,
        // 2 Arabic.
        topicLanguages = new ArrayList<>();
        topicLanguages.addAll(Arrays.asList("English", "Urdu", "Arabic"));

        recyclerView = findViewById(R.id.searchRecycle);
        // Rows hold verse text of varying length, so the RecyclerView is not told its size stays
        // fixed.
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        searchTitle = findViewById(R.id.searchTitle);
        // Matches what jsonLoadingProcess(0) loads a few lines below.
        searchTitle.setText("English - Sahih International");
        resultsNumber = findViewById(R.id.resultsNumber);
        mainLayout = findViewById(R.id.searchFrame);
        // The frame's foreground acts as a dimming layer with alpha from 0 to 255: 200 while a
        // popup is open, 0 once it closes, and 1 here at start. This line needs the layout to give
        // searchFrame a foreground drawable.
        mainLayout.getForeground().setAlpha(1);
        searchTranslationButton = findViewById(R.id.searchTranslationButton);
        topicSearchButton = findViewById(R.id.topicSearchButton);

        // Must run before jsonLoadingProcess, because parseArabicJson reads array for every row
        // label.
        surahNameLoad();
        jsonLoadingProcess(translatorCode1);
        // The active mode's button is tinted light blue (ARGB 0xffb3e5fc) and the other is set to
        // white; both click handlers keep this pairing.
        searchTranslationButton.setBackgroundColor(0xffb3e5fc);
        searchTranslationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTranslationButton.setBackgroundColor(0xffb3e5fc);
                topicSearchButton.setBackgroundColor(0xffffffff);
                searchTitle.setText("Select Translation");
                // Emptying the list and notifying the adapter blanks the screen until a translator
                // is picked. This relies on myAdapter wrapping readingList from the start-up load.
                readingList.clear();
                myAdapter.notifyDataSetChanged();
                searchView.setVisibility(View.VISIBLE);
                loadTSPopupView();
            }
        });
        topicSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTranslationButton.setBackgroundColor(0xffffffff);
                topicSearchButton.setBackgroundColor(0xffb3e5fc);
                readingList.clear();
                myAdapter.notifyDataSetChanged();
                searchTitle.setText("Select Topic");
                // Topic rows come from a fixed word list, so the free-text query bar is hidden in
                // this mode.
                searchView.setVisibility(View.GONE);
                topicSearchListener();
            }
        });

        // Both callbacks return false, so the SearchView keeps its default handling and filtering
        // happens only through the adapter's Filter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Filtering runs on every change, including the empty string. An empty query
                // clears the count text instead of showing a number. The filter runs in the
                // background, so the count is read once its results have refilled readingList.
                myAdapter.getFilter().filter(newText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        if (newText.length() < 1) {
                            resultsNumber.setText("");
                        } else {
                            resultsNumber.setText("Total Search Results for word \"" + newText + "\" are " + readingList.size());
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * Opens the topic popup. A language tap loads that language's topic file and fills the topic
     * list, and a topic tap closes the popup and loads that topic's verses. Each call inflates a
     * new popup and rebinds searchLanguagesList and searchList to it.
     */
    private void topicSearchListener() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        selectionView = inflater.inflate(R.layout.searchselection, null);

        // Declared final so the topic-click listener further down can dismiss this same popup.
        final PopupWindow loadingPopup = new PopupWindow(selectionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        mainLayout.getForeground().setAlpha(200);

        searchLanguagesList = selectionView.findViewById(R.id.searchSelectionLanguage);
        searchList = selectionView.findViewById(R.id.searchSelectionList);
        ArrayAdapter languagesAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, topicLanguages);
        searchLanguagesList.setAdapter(languagesAdapter);
        searchLanguagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A fresh list on every language tap, so parseTopicJson appends to an empty list.
                // The adapter below is built over this list before topicRight fills it.
                topicsList = new ArrayList<>();

                topicLanguage = position;
                selectedLanguage = topicLanguages.get(position);
                final ArrayAdapter tadapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, topicsList);
                searchList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                searchList.setAdapter(tadapter);

                // topicRight sets topicsArray, topicsList and topicsIndexes, which the topic-click
                // listener below reads by position.
                topicRight(position);
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes both topicsList and topicsIndexes, because
                // parseTopicJson adds to both in the same pass and gives them equal length.
                firstTranslationString = topicsList.get(position);
                searchTitle.setText(selectedLanguage + " - " + firstTranslationString);
                resultsNumber.setText("");
                loadingPopup.dismiss();
                mainLayout.getForeground().setAlpha(0);
                // topicLoadingProcess picks its translation file from topicLanguage, so a language
                // must have been tapped in this popup first.
                topicLoadingProcess(position);
            }
        });


    }

    /**
     * Builds readingList from one topic run. For each entry it turns SurahNo and AyahNo into a
     * global index by adding the verse counts of all earlier surahs, then reads the Arabic and
     * translation texts at that index. Parse errors are swallowed, leaving whatever rows were
     * added before the failure.
     */
    private void topicLoadingProcess(int position) {
        Resources resources = getResources();
        InputStream arabic = resources.openRawResource(R.raw.arabic1);
        InputStream translation1;
        // Arabic (position 2) has no separate translation here, so it falls through to the same
        // English file as position 0.
        if (topicLanguage == 0) {
            translation1 = resources.openRawResource(R.raw.en_sahiinternational8);   // English
        } else {
            if (topicLanguage == 1) {
                translation1 = resources.openRawResource(R.raw.ur_jalandhry3);   // Urdu
            } else {
                translation1 = resources.openRawResource(R.raw.en_sahiinternational8);   // English

            }
        }

        // Both files are read whole into memory. Scanner drops line terminators, which is harmless
        // because JSON treats line breaks between tokens as whitespace.
        Scanner sc1 = new Scanner(arabic);
        Scanner sc2 = new Scanner(translation1);

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        while (sc1.hasNextLine()) {
            sb1.append(sc1.nextLine());
        }
        while (sc2.hasNextLine()) {
            sb2.append(sc2.nextLine());
        }
        sc1.close();
        sc2.close();
        try {
            readingList = new ArrayList<>();
            JSONArray arabicArray = new JSONArray(sb1.toString());
            JSONArray translation = new JSONArray(sb2.toString());
            // Reloads surahjson on each topic load, since the loops below need its "Total Verses"
            // and title fields.
            loadSurah();
            // List positions are never negative, so this branch handles only position 0, whose run
            // starts at entry 0 of topicsArray.
            if (position <= 0) {
                for (int i = 0; i < topicsIndexes.get(position); i++) {
                    int surah = topicsArray.getJSONObject(i).getInt("SurahNo");
                    int ayah = topicsArray.getJSONObject(i).getInt("AyahNo");
                    int total = 0;
                    // Sums the verse counts of every surah before this one. For surah 3, ayah 10,
                    // with the first two entries listing 7 and 286 verses, total becomes 7 + 286 +
                    // 10 = 303 and the row reads index 302.
                    for (int j = 0; j < surah - 1 ; j++) {
                        total = total + surahjson.getJSONObject(j).getInt("Total Verses");
                    }
                    total = total + ayah;
                    // The label joins Title and the " Arabic" value with no separator, unlike
                    // parseArabicJson, which inserts a space. The stored index total - 1 is the
                    // same global index parseArabicJson stores as i, so tafseer lookups match in
                    // both modes.
                    readingList.add(new SearchElements(arabicArray.getJSONObject(total-1).getString("text"), translation.getJSONObject(total-1).getString("text"), surahjson.getJSONObject(surah - 1).getString("Title") + surahjson.getJSONObject(surah - 1).getString(" Arabic"), surah, ayah, total - 1));
                    // The count and adapter are refreshed on every entry, so after the loop the
                    // adapter wraps the full run and the text shows its size.
                    resultsNumber.setText("Total Ayaat = "+readingList.size());
                    myAdapter = new SearchAdapter(this, readingList);
                    recyclerView.setAdapter(myAdapter);
                }

            } else {
                // Run k starts where run k-1 ended. With topicsIndexes [2, 5, 6], position 1
                // visits entries 2, 3 and 4, and position 2 visits entry 5 only.
                for (int i = topicsIndexes.get(position - 1); i < topicsIndexes.get(position); i++) {
                    int surah = topicsArray.getJSONObject(i).getInt("SurahNo");
                    int ayah = topicsArray.getJSONObject(i).getInt("AyahNo");
                    int total = 0;
                    for (int j = 0; j < surah - 1; j++) {
                        total = total + surahjson.getJSONObject(j).getInt("Total Verses");
                    }
                    total = total + ayah;
                    readingList.add(new SearchElements(arabicArray.getJSONObject(total - 1).getString("text"), translation.getJSONObject(total - 1).getString("text"), surahjson.getJSONObject(surah - 1).getString("Title") + surahjson.getJSONObject(surah - 1).getString(" Arabic"), surah, ayah, total - 1));
                    resultsNumber.setText("Total Ayaat = " + readingList.size());
                    myAdapter = new SearchAdapter(this, readingList);
                    recyclerView.setAdapter(myAdapter);

                }

            }
        } catch (JSONException e) {
        }
    }

    /**
     * Parses the raw surah table into surahjson. A parse failure is ignored and leaves surahjson
     * as it was.
     */
    private void loadSurah() {
        InputStream source2 = getResources().openRawResource(R.raw.surah);
        Scanner sc2 = new Scanner(source2);
        StringBuilder sb2 = new StringBuilder();
        while (sc2.hasNextLine()) {
            sb2.append(sc2.nextLine());
        }
        sc2.close();
        try {
            surahjson = new JSONArray(sb2.toString());
        } catch (Exception ignored) {
        }

    }

    /**
     * Chooses the topic file by language position (0 English, 1 Urdu, anything else Arabic), reads
     * it whole and passes the text to parseTopicJson. topicsList must already exist, because
     * parseTopicJson appends to it.
     */
    private void topicRight(int lang) {
        Resources resources = getResources();
        InputStream topicSearch;
        if (lang == 0) {
            topicSearch = resources.openRawResource(R.raw.topicsearchen);
        } else {
            if (lang == 1) {
                topicSearch = resources.openRawResource(R.raw.topicsearchur);
            } else {
                topicSearch = resources.openRawResource(R.raw.topicsearchar);
            }
        }
        Scanner sca1 = new Scanner(topicSearch);
        StringBuilder sbu1 = new StringBuilder();
        while (sca1.hasNextLine()) {
            sbu1.append(sca1.nextLine());
        }
        sca1.close();
        parseTopicJson(sbu1.toString());
    }

    /**
     * Splits topicsArray into runs of consecutive entries with the same "Word". For words A, A, B,
     * B, B, C it yields topicsList [A, B, C] and topicsIndexes [2, 5, 6]. An empty array makes
     * getJSONObject(0) throw, which leaves both lists empty.
     */
    private void parseTopicJson(String tJson) {

        topicsIndexes = new ArrayList<>();
        try {
            // d is the position in topicsList of the run being scanned.
            int d = 0;
            topicsArray = new JSONArray(tJson);
            // Seeding with the first word makes entry 0 match, so the loop adds nothing at i = 0.
            topicsList.add(topicsArray.getJSONObject(0).getString("Word"));
            for (int i = 0; i < topicsArray.length(); i++) {
                // A change of word at i closes the previous run at offset i and starts a new run
                // there.
                if (!topicsList.get(d).equals(topicsArray.getJSONObject(i).getString("Word"))) {
                    d++;
                    topicsList.add(topicsArray.getJSONObject(i).getString("Word"));
                    topicsIndexes.add(i);
                    // A topic that starts on the final entry also ends there.
                    if (i == topicsArray.length() - 1) {
                        topicsIndexes.add(i + 1);
                    }
                } else {
                    // The final entry of a continuing run closes it at the array length, so the
                    // last topic also gets an end offset.
                    if (i == topicsArray.length() - 1) {
                        topicsIndexes.add(i + 1);
                    }
                }
            }

        } catch (JSONException ignored) {
        }
    }

    /**
     * Parses the raw surah table into array for the row labels of the full translation. A parse
     * failure is ignored and leaves array unchanged.
     */
    private void surahNameLoad() {
        InputStream source2 = getResources().openRawResource(R.raw.surah);
        Scanner sc2 = new Scanner(source2);
        StringBuilder sb2 = new StringBuilder();
        while (sc2.hasNextLine()) {
            sb2.append(sc2.nextLine());
        }
        sc2.close();
        try {
            array = new JSONArray(sb2.toString());
        } catch (JSONException ignored) {
        }

    }


    /**
     * Opens the translation popup. A language tap sets the base code and translator names through
     * translationRight, and a translator tap adds its position to that base, closes the popup and
     * reloads all rows. Each call inflates a new popup and rebinds both list fields.
     */
    private void loadTSPopupView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        selectionView = inflater.inflate(R.layout.searchselection, null);

        final PopupWindow loadingPopup = new PopupWindow(selectionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        mainLayout.getForeground().setAlpha(200);

        searchLanguagesList = selectionView.findViewById(R.id.searchSelectionLanguage);
        searchList = selectionView.findViewById(R.id.searchSelectionList);
        ArrayAdapter languagesAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, languages);
        searchLanguagesList.setAdapter(languagesAdapter);
        searchLanguagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Must run before the adapter below is built, because translationRight replaces
                // translators with a new list and sets the base code the translator tap adds to.
                translationRight(position);
                selectedLanguage = languages.get(position);
                ArrayAdapter tadapter1 = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, translators);
                searchList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                searchList.setAdapter(tadapter1);

            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The base from the last language tap plus the row gives the file code. For
                // example Urdu sets 20, and its third row (position 2) gives 22, which
                // translationByCode maps to ur_jalandhry3. The sum is right only when
                // translationRight has reset the base since the previous translator tap.
                translatorCode1 = translatorCode1 + position;
                firstTranslationString = translators.get(position);
                searchTitle.setText(selectedLanguage + " - " + firstTranslationString);
                resultsNumber.setText("");
                loadingPopup.dismiss();
                mainLayout.getForeground().setAlpha(0);
                // Reloads the whole Arabic and translation pair for the new code, replacing
                // readingList and the adapter.
                jsonLoadingProcess(translatorCode1);
            }
        });


    }

    /**
     * Reads the Arabic file and the translation chosen by code, then passes both texts to
     * parseArabicJson. translationByCode must run before the second Scanner is created, since it
     * supplies the stream that Scanner wraps.
     */
    private void jsonLoadingProcess(int code) {
        InputStream arabic = getResources().openRawResource(R.raw.arabic1);
        // Sets translationStream, which the Scanner two lines below reads.
        translationByCode(code);
        // Scanner drops line terminators, so the lines are joined with no separator. JSON treats
        // line breaks outside strings as whitespace, so parsing is unaffected.
        Scanner sc1 = new Scanner(arabic);
        Scanner sc2 = new Scanner(translationStream);
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        while (sc1.hasNextLine()) {
            sb1.append(sc1.nextLine());
        }
        while (sc2.hasNextLine()) {
            sb2.append(sc2.nextLine());
        }
        sc1.close();
        sc2.close();
        parseArabicJson(sb1.toString(), sb2.toString());
    }

    /**
     * Creates one row per Arabic entry and reads the translation at the same index, so both files
     * must list verses in the same order and the translation must be at least as long. A
     * JSONException stops the loop, and the RecyclerView keeps its previous adapter.
     */
    private void parseArabicJson(String aJson, String tJson) {
        try {
            readingList = new ArrayList<>();
            JSONArray arabicArray = new JSONArray(aJson);
            JSONArray translation = new JSONArray(tJson);
            for (int i = 0; i < arabicArray.length(); i++) {
                // SurahNum counts from 1, so SurahNum 2 reads array entry 1 for its title. The
                // loop index i is stored as the row's global verse index.
                readingList.add(new SearchElements(arabicArray.getJSONObject(i).getString("text"), translation.getJSONObject(i).getString("text"), array.getJSONObject(arabicArray.getJSONObject(i).getInt("SurahNum") - 1).getString("Title") + " " + array.getJSONObject(arabicArray.getJSONObject(i).getInt("SurahNum") - 1).getString(" Arabic"), arabicArray.getJSONObject(i).getInt("SurahNum"), arabicArray.getJSONObject(i).getInt("AyahNum"), i));
            }
            myAdapter = new SearchAdapter(this, readingList);
            recyclerView.setAdapter(myAdapter);

        } catch (JSONException ignored) {
        }

    }

    /**
     * Maps a code to a raw translation file. Codes run language by language in the order of
     * languages, starting at the base codes in translationRight. Any code not listed, including
     * negative ones, opens the Uzbek file. Codes 26, 28 and 32 all open ur_shabbirasantehreek7.
     */
    private void translationByCode(int code) {
        Resources resources = getResources();
        // Each branch opens a new raw stream and stores it in translationStream, and the caller's
        // Scanner closes it. Uzbek's base code 86 has no case of its own and reaches the final
        // else branch.
        if (code == 0) translationStream = resources.openRawResource(R.raw.en_sahiinternational8);
        else if (code == 1) translationStream = resources.openRawResource(R.raw.en_hilalinkhan2);
        else if (code == 2) translationStream = resources.openRawResource(R.raw.en_itani3);
        else if (code == 3) translationStream = resources.openRawResource(R.raw.en_mubarakpuri4);
        else if (code == 4) translationStream = resources.openRawResource(R.raw.en_pickthal5);
        else if (code == 5) translationStream = resources.openRawResource(R.raw.en_qarai6);
        else if (code == 6) translationStream = resources.openRawResource(R.raw.en_qaribullahanddarwish7);
        else if (code == 7) translationStream = resources.openRawResource(R.raw.en_arberry1);
        else if (code == 8) translationStream = resources.openRawResource(R.raw.en_sarwar9);
        else if (code == 9) translationStream = resources.openRawResource(R.raw.en_shakir10);
        else if (code == 10) translationStream = resources.openRawResource(R.raw.en_waheeduddinkhan11);
        else if (code == 11) translationStream = resources.openRawResource(R.raw.en_yusufali12);
        else if (code == 12) translationStream = resources.openRawResource(R.raw.en_farooqkhanandahmed13);
        else if (code == 13) translationStream = resources.openRawResource(R.raw.en_ahmedraza14);
        else if (code == 14) translationStream = resources.openRawResource(R.raw.en_ahmedali15);
        else if (code == 15) translationStream = resources.openRawResource(R.raw.en_aliunal16);
        else if (code == 16) translationStream = resources.openRawResource(R.raw.en_faridulhaque17);
        else if (code == 17) translationStream = resources.openRawResource(R.raw.en_literal18);
        else if (code == 18) translationStream = resources.openRawResource(R.raw.en_daryabadi19);
        else if (code == 19) translationStream = resources.openRawResource(R.raw.en_imtiyazahmed20);
        else if (code == 20) translationStream = resources.openRawResource(R.raw.ur_ahmedali1);
        else if (code == 21) translationStream = resources.openRawResource(R.raw.ur_ahmedraza2);
        else if (code == 22) translationStream = resources.openRawResource(R.raw.ur_jalandhry3);
        else if (code == 23) translationStream = resources.openRawResource(R.raw.ur_tahirulqadri4);
        else if (code == 24) translationStream = resources.openRawResource(R.raw.ur_syedzeeshan5);
        else if (code == 25) translationStream = resources.openRawResource(R.raw.ur_junagarhi6);
        else if (code == 26) translationStream = resources.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if (code == 27) translationStream = resources.openRawResource(R.raw.ur_maududi8);
        else if (code == 28) translationStream = resources.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if (code == 29) translationStream = resources.openRawResource(R.raw.ur_waheeduddinkhan10);
        else if (code == 30) translationStream = resources.openRawResource(R.raw.ur_mahmudulhasan11);
        else if (code == 31) translationStream = resources.openRawResource(R.raw.ur_ayatullahnajafi_12);
        else if (code == 32) translationStream = resources.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if (code == 33) translationStream = resources.openRawResource(R.raw.hin_farooqkhan1);
        else if (code == 34) translationStream = resources.openRawResource(R.raw.hin_suhailsaif2);
        else if (code == 35) translationStream = resources.openRawResource(R.raw.hin_waheeduddinkhan3);
        else if (code == 36) translationStream = resources.openRawResource(R.raw.tel_abdulraheem1);
        else if (code == 37) translationStream = resources.openRawResource(R.raw.tel_junagarhi2);
        else if (code == 38) translationStream = resources.openRawResource(R.raw.kan_maududi);
        else if (code == 39) translationStream = resources.openRawResource(R.raw.tam_jantrust);
        else if (code == 40) translationStream = resources.openRawResource(R.raw.mal_hameedparappoor);
        else if (code == 41) translationStream = resources.openRawResource(R.raw.mal_karakunnuvanidas);
        else if (code == 42) translationStream = resources.openRawResource(R.raw.mar_mubarakmaniyar);
        else if (code == 43) translationStream = resources.openRawResource(R.raw.ban_zohurulhaq1);
        else if (code == 44) translationStream = resources.openRawResource(R.raw.ban_muhiuddinkhan2);
        else if (code == 45) translationStream = resources.openRawResource(R.raw.pun_drjameel);
        else if (code == 46) translationStream = resources.openRawResource(R.raw.transliteration);
        else if (code == 47) translationStream = resources.openRawResource(R.raw.chinese_jian);
        else if (code == 48) translationStream = resources.openRawResource(R.raw.chinesetraditional_majian);
        else if (code == 49) translationStream = resources.openRawResource(R.raw.albanian_efendinahi);
        else if (code == 50) translationStream = resources.openRawResource(R.raw.amazigh_ramdaneatmansour);
        else if (code == 51)
            translationStream = resources.openRawResource(R.raw.amharic_mdmadiq_mdsanihabeeb);
        else if (code == 52)
            translationStream = resources.openRawResource(R.raw.azerbaijan_vasimmammadaliyev_ziyabunyodov);
        else if (code == 53)
            translationStream = resources.openRawResource(R.raw.bahasa_indonesianministryofreligiousaffairs);
        else if (code == 54) translationStream = resources.openRawResource(R.raw.bosnian_besimkorkut);
        else if (code == 55) translationStream = resources.openRawResource(R.raw.bulgarian_tzvetantheophanov);
        else if (code == 56) translationStream = resources.openRawResource(R.raw.czech_preklad_i_hrbek);
        else if (code == 57)
            translationStream = resources.openRawResource(R.raw.divehi_officeofthepresidentofmaldives);
        else if (code == 58) translationStream = resources.openRawResource(R.raw.dutch_salomokeyzer);
        else if (code == 59) translationStream = resources.openRawResource(R.raw.german_aburida);
        else if (code == 60) translationStream = resources.openRawResource(R.raw.hausa_abubakarmahmoudgumi);
        else if (code == 61) translationStream = resources.openRawResource(R.raw.italian_hamzarobertopiccardo);
        else if (code == 62) translationStream = resources.openRawResource(R.raw.japanies_unknown);
        else if (code == 63) translationStream = resources.openRawResource(R.raw.korean_unknown);
        else if (code == 64) translationStream = resources.openRawResource(R.raw.kurdish_burhanmuhammadamin);
        else if (code == 65) translationStream = resources.openRawResource(R.raw.malay_abdullahmuhammadbasmeih);
        else if (code == 66) translationStream = resources.openRawResource(R.raw.norwegian_einarberg);
        else if (code == 67) translationStream = resources.openRawResource(R.raw.pashto_abdulwalikhan);
        else if (code == 68) translationStream = resources.openRawResource(R.raw.persian_abdolmohammadayati);
        else if (code == 69) translationStream = resources.openRawResource(R.raw.persian_hussainansarian);
        else if (code == 70) translationStream = resources.openRawResource(R.raw.portunguese_samirelhayek);
        else if (code == 71) translationStream = resources.openRawResource(R.raw.romanian_georgegrigore);
        else if (code == 72) translationStream = resources.openRawResource(R.raw.russian_abuadel);
        else if (code == 73) translationStream = resources.openRawResource(R.raw.russian_ministryofawqaf);
        else if (code == 74) translationStream = resources.openRawResource(R.raw.sindhi_tajmehmoodamroti);
        else if (code == 75) translationStream = resources.openRawResource(R.raw.somali_mahmudmuhammadabduh);
        else if (code == 76) translationStream = resources.openRawResource(R.raw.spanish_raulgonzalezbornez);
        else if (code == 77) translationStream = resources.openRawResource(R.raw.swahili_alimuhsinalbarwani);
        else if (code == 78) translationStream = resources.openRawResource(R.raw.swedish_knutbernstrom);
        else if (code == 79) translationStream = resources.openRawResource(R.raw.tajik_abdolmohammadayati);
        else if (code == 80) translationStream = resources.openRawResource(R.raw.tatar_yakubibnnugman);
        else if (code == 81) translationStream = resources.openRawResource(R.raw.thai_kingfahdcomplex);
        else if (code == 82) translationStream = resources.openRawResource(R.raw.turkish_abdulbakigolpinarli);
        else if (code == 83) translationStream = resources.openRawResource(R.raw.turkish_alibulac);
        else if (code == 84) translationStream = resources.openRawResource(R.raw.turkish_muhammetabay);
        else if (code == 85) translationStream = resources.openRawResource(R.raw.uyghur_muhammadsaleh);
        else
            translationStream = resources.openRawResource(R.raw.uzbek_muhammadsodikmuhammadyusuf);


    }

    /**
     * Sets translatorCode1 to the first code of the chosen language and fills translators with
     * that language's names in code order. For example Persian (position 31) sets 68, and its two
     * names map to codes 68 and 69. A position outside 0 to 45 leaves translators empty, so
     * translators.get(0) at the end would throw IndexOutOfBoundsException. The language list has
     * exactly 46 entries, which keeps positions within that range.
     */
    private void translationRight(int position) {
        translators = new ArrayList<>();
        if (position == 0) {
            translatorCode1 = 0;
            translators.addAll(Arrays.asList("Saheeh International \uD83D\uDD0A", "Hilali and Khan", "Itani", "Mubarakpuri", "Pickthal", "Qarai", "Qaribullah and Darwish", "Arberry", "Sarwar", "Shakir", "Waheeduddin Khan", "Yusuf Ali", "Farooq Khan and Ahmed", "Ahmed Raza Khan", "Ahmed Ali", "Ali Unal", "Fareedul Haque", "Literal", "Daryabadi", "Imtiyaz Ahmed"));
        } else {
            if (position == 1) {
                translatorCode1 = 20;
                // Thirteen Urdu names fill codes 20 to 32 in translationByCode, where 28 and 32
                // open the same file as 26.
                translators.addAll(Arrays.asList("Ahmed Ali", "Ahmed Raza Khan", "Jalandhry \uD83D\uDD0A", "Tahirul Qadri", "Syed Zeeshan Jawadi", "Muhammad Junagarhi", "Shabbir Usmani", "Abul A'la Maududi", "Shah Abdul Qadar", "Wahiduddin Khan", "Mahmudul Hasan", "Ayatullah Najafi", "Shams Pirzada"));
            } else {
                if (position == 2) {
                    translatorCode1 = 33;
                    translators.addAll(Arrays.asList("Farooq Khan And Ahmed", "Suhel and Saif", "Waheeduddin Khan"));
                } else {
                    if (position == 3) {
                        translatorCode1 = 36;
                        translators.addAll(Arrays.asList("Abdul Raheem Maulana", "Muhammad Junagarhi"));
                    } else {
                        if (position == 4) {
                            translatorCode1 = 38;
                            translators.addAll(Arrays.asList("Sayyid Abul Aala Maududi"));
                        } else {
                            if (position == 5) {
                                translatorCode1 = 39;
                                translators.addAll(Arrays.asList("Jan Trust Foundation"));
                            } else {
                                if (position == 6) {
                                    translatorCode1 = 40;
                                    translators.addAll(Arrays.asList("Hameed and Parappoor", "Karakunnu and Vanidas"));
                                } else {
                                    if (position == 7) {
                                        translatorCode1 = 42;
                                        translators.addAll(Arrays.asList("Mubarak Maniyar"));
                                    } else {
                                        if (position == 8) {
                                            translatorCode1 = 43;
                                            translators.addAll(Arrays.asList("Zohurul Haque", "Muhiuddin Khan"));
                                        } else {
                                            if (position == 9) {
                                                translatorCode1 = 45;
                                                translators.addAll(Arrays.asList("Dr. Jameel"));
                                            } else {
                                                if (position == 10) {
                                                    translatorCode1 = 46;
                                                    translators.addAll(Arrays.asList("Transliteration"));
                                                } else {
                                                    if (position == 11) {
                                                        translatorCode1 = 47;
                                                        translators.addAll(Arrays.asList("Chinese Simplified Ma Jian", "Chinese Traditional Ma Jian"));
                                                    } else {
                                                        if (position == 12) {
                                                            translatorCode1 = 49;
                                                            translators.addAll(Arrays.asList("Efendi Nahi"));
                                                        } else {
                                                            if (position == 13) {
                                                                translatorCode1 = 50;
                                                                translators.addAll(Arrays.asList("Ramdane Al Mansour"));
                                                            } else {
                                                                if (position == 14) {
                                                                    translatorCode1 = 51;
                                                                    translators.addAll(Arrays.asList("Muhammad Sadiq and Sani Habeeb"));
                                                                } else {
                                                                    if (position == 15) {
                                                                        translatorCode1 = 52;
                                                                        translators.addAll(Arrays.asList("VasimMammadaliyev and Bunyodov"));
                                                                    } else {
                                                                        if (position == 16) {
                                                                            translatorCode1 = 53;
                                                                            translators.addAll(Arrays.asList("Indonesian Ministry of RA"));
                                                                        } else {
                                                                            if (position == 17) {
                                                                                translatorCode1 = 54;
                                                                                translators.addAll(Arrays.asList("Besim Korkut"));
                                                                            } else {
                                                                                if (position == 18) {
                                                                                    translatorCode1 = 55;
                                                                                    translators.addAll(Arrays.asList("Tzvetann Theophanov"));
                                                                                } else {
                                                                                    if (position == 19) {
                                                                                        translatorCode1 = 56;
                                                                                        translators.addAll(Arrays.asList("Preklad I Hrbek"));
                                                                                    } else {
                                                                                        if (position == 20) {
                                                                                            translatorCode1 = 57;
                                                                                            translators.addAll(Arrays.asList("Office of President Maldives"));
                                                                                        } else {
                                                                                            if (position == 21) {
                                                                                                translatorCode1 = 58;
                                                                                                translators.addAll(Arrays.asList("Salomo Keyzer"));
                                                                                            } else {
                                                                                                if (position == 22) {
                                                                                                    translatorCode1 = 59;
                                                                                                    translators.addAll(Arrays.asList("Abu Rida"));
                                                                                                } else {
                                                                                                    if (position == 23) {
                                                                                                        translatorCode1 = 60;
                                                                                                        translators.addAll(Arrays.asList("AbuBakr Mahmoud Gumi"));
                                                                                                    } else {
                                                                                                        if (position == 24) {
                                                                                                            translatorCode1 = 61;
                                                                                                            translators.addAll(Arrays.asList("Hamza Roberto Piccardo"));
                                                                                                        } else {
                                                                                                            if (position == 25) {
                                                                                                                translatorCode1 = 62;
                                                                                                                translators.addAll(Arrays.asList("Japanese"));
                                                                                                            } else {
                                                                                                                if (position == 26) {
                                                                                                                    translatorCode1 = 63;
                                                                                                                    translators.addAll(Arrays.asList("Korean"));
                                                                                                                } else {
                                                                                                                    if (position == 27) {
                                                                                                                        translatorCode1 = 64;
                                                                                                                        translators.addAll(Arrays.asList("Burhan Muhammad Amin"));
                                                                                                                    } else {
                                                                                                                        if (position == 28) {
                                                                                                                            translatorCode1 = 65;
                                                                                                                            translators.addAll(Arrays.asList("Abdullah Muhammad Basmeih"));
                                                                                                                        } else {
                                                                                                                            if (position == 29) {
                                                                                                                                translatorCode1 = 66;
                                                                                                                                translators.addAll(Arrays.asList("Einar Berg"));
                                                                                                                            } else {
                                                                                                                                if (position == 30) {
                                                                                                                                    translatorCode1 = 67;
                                                                                                                                    translators.addAll(Arrays.asList("Abdul Wali Khan"));
                                                                                                                                } else {
                                                                                                                                    if (position == 31) {
                                                                                                                                        translatorCode1 = 68;
                                                                                                                                        translators.addAll(Arrays.asList("Abdul Muhammad Ayati", "Hussain Ansarian"));
                                                                                                                                    } else {
                                                                                                                                        if (position == 32) {
                                                                                                                                            translatorCode1 = 70;
                                                                                                                                            translators.addAll(Arrays.asList("Samir El Hayek"));
                                                                                                                                        } else {
                                                                                                                                            if (position == 33) {
                                                                                                                                                translatorCode1 = 71;
                                                                                                                                                translators.addAll(Arrays.asList("George Grigore"));
                                                                                                                                            } else {
                                                                                                                                                if (position == 34) {
                                                                                                                                                    translatorCode1 = 72;
                                                                                                                                                    translators.addAll(Arrays.asList("Abu Adel", "Ministry of Awqaf"));
                                                                                                                                                } else {
                                                                                                                                                    if (position == 35) {
                                                                                                                                                        translatorCode1 = 74;
                                                                                                                                                        translators.addAll(Arrays.asList("Taj Mehmood Amroti"));
                                                                                                                                                    } else {
                                                                                                                                                        if (position == 36) {
                                                                                                                                                            translatorCode1 = 75;
                                                                                                                                                            translators.addAll(Arrays.asList("Mahmud Muhammad Abduh"));
                                                                                                                                                        } else {
                                                                                                                                                            if (position == 37) {
                                                                                                                                                                translatorCode1 = 76;
                                                                                                                                                                translators.addAll(Arrays.asList("Raul Gonzalez Bornez"));
                                                                                                                                                            } else {
                                                                                                                                                                if (position == 38) {
                                                                                                                                                                    translatorCode1 = 77;
                                                                                                                                                                    translators.addAll(Arrays.asList("Ali Muhsin Al Barwani"));
                                                                                                                                                                } else {
                                                                                                                                                                    if (position == 39) {
                                                                                                                                                                        translatorCode1 = 78;
                                                                                                                                                                        translators.addAll(Arrays.asList("Knut Berstrom"));
                                                                                                                                                                    } else {
                                                                                                                                                                        if (position == 40) {
                                                                                                                                                                            translatorCode1 = 79;
                                                                                                                                                                            translators.addAll(Arrays.asList("Abdul Muhammad Ayati"));
                                                                                                                                                                        } else {
                                                                                                                                                                            if (position == 41) {
                                                                                                                                                                                translatorCode1 = 80;
                                                                                                                                                                                translators.addAll(Arrays.asList("Yakub ibn Nugman"));
                                                                                                                                                                            } else {
                                                                                                                                                                                if (position == 42) {
                                                                                                                                                                                    translatorCode1 = 81;
                                                                                                                                                                                    translators.addAll(Arrays.asList("King Fahd Complex"));
                                                                                                                                                                                } else {
                                                                                                                                                                                    if (position == 43) {
                                                                                                                                                                                        translatorCode1 = 82;
                                                                                                                                                                                        translators.addAll(Arrays.asList("Abdul Baki Golpinarli", "Ali Bulac", "Muhammet Abay"));
                                                                                                                                                                                    } else {
                                                                                                                                                                                        if (position == 44) {
                                                                                                                                                                                            translatorCode1 = 85;
                                                                                                                                                                                            translators.addAll(Arrays.asList("Muhammad Saleh"));
                                                                                                                                                                                        } else if (position == 45) {
                                                                                                                                                                                            // 86 is the last base code. translationByCode has no
                                                                                                                                                                                            // case for it and falls to its default branch, which
                                                                                                                                                                                            // opens the Uzbek file.
                                                                                                                                                                                            translatorCode1 = 86;
                                                                                                                                                                                            translators.addAll(Arrays.asList("Muhammad Sodik Md Yusuf"));
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The first name becomes the default label. A translator tap overwrites it with the chosen
        // name.
        firstTranslationString = translators.get(0);

    }

    /**
     * Row taps are accepted and ignored.
     */
    @Override
    public void onRowClicked(int position) {
    }

    /**
     * Shows a loading popup, then schedules two tasks on one Handler: at 300 ms the tafseer popup
     * opens, and at 2000 ms the loading popup is dismissed, so both are on screen together in
     * between. position is final so the delayed task can read it.
     */
    @Override
    public void onTafseerButtonClicked(final int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadingView = inflater.inflate(R.layout.loading, null);
        PopupWindow loadingPopup = new PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        mainLayout.getForeground().setAlpha(200);

        // A Handler built on the UI thread uses that thread's Looper, so both runnables run on the
        // UI thread, where popups and views can be changed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingPopup.dismiss();
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tafseerViewLoad(position);
            }
        }, 300);

    }

    /**
     * Opens the tafseer popup for one row. It picks a tafseer file from the saved preference,
     * reads it whole on the UI thread, and looks up the entry at the row's global verse index. The
     * done button closes the popup and clears the dimming.
     */
    private void tafseerViewLoad(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View selectionView = inflater.inflate(R.layout.tafseer_view, null);
        doneButton = selectionView.findViewById(R.id.doneButton);
        final PopupWindow tafseerPopup = new PopupWindow(selectionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tafseerPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        TextView tafseerTextView = selectionView.findViewById(R.id.tafseerText);
        TextView tafseerArabicTextView = selectionView.findViewById(R.id.tafseerArabic);
        Resources resources = getResources();
        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Missing preferences give code 0. Codes 3 and 7 open the same Urdu file, and any value
        // above 11 or below 0 opens the final Arabic file.
        int code = sp.getInt("tafseerCode", 0);
        InputStream tafseerStream;
        if (code == 0) {
            tafseerStream = resources.openRawResource(R.raw.en_ibneabbas_taf_1);
        } else if (code == 1) {
            tafseerStream = resources.openRawResource(R.raw.en_jalalayn_taf_2);
        } else if (code == 2) {
            tafseerStream = resources.openRawResource(R.raw.en_tafheemulquran_taf_3);
        } else if (code == 3) {
            tafseerStream = resources.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        } else if (code == 4) {
            tafseerStream = resources.openRawResource(R.raw.ur_ahsanulbayan_taf_2);
        } else if (code == 5) {
            tafseerStream = resources.openRawResource(R.raw.ur_khazainulirfan_taf_3);
        } else if (code == 6) {
            tafseerStream = resources.openRawResource(R.raw.ur_tafheemulquran_taf_4);
        } else if (code == 7) {
            tafseerStream = resources.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        } else if (code == 8) {
            tafseerStream = resources.openRawResource(R.raw.ar_ibnekatheer_taf_1);
        } else if (code == 9) {
            tafseerStream = resources.openRawResource(R.raw.ar_jalalayn_taf_2);
        } else if (code == 10) {
            tafseerStream = resources.openRawResource(R.raw.ar_muyassar_taf_3);
        } else if (code == 11) {
            tafseerStream = resources.openRawResource(R.raw.ar_alsaadi_taf_4);
        } else {
            tafseerStream = resources.openRawResource(R.raw.ar_ibneasyur_taf_5);
        }
        Scanner sc2 = new Scanner(tafseerStream);
        StringBuilder sb2 = new StringBuilder();
        while (sc2.hasNextLine()) {
            sb2.append(sc2.nextLine());
        }
        sc2.close();

        // Must be set before parseTafseerJson, which reads tafseerPosition instead of taking the
        // position as an argument.
        tafseerPosition = position;


        parseTafseerJson(sb2.toString());

        // ScrollingMovementMethod lets long tafseer text scroll inside its TextView.
        tafseerTextView.setMovementMethod(new ScrollingMovementMethod());
        tafseerArabicTextView.setMovementMethod(new ScrollingMovementMethod());
        tafseerArabicTextView.setText(tafseerArabicString);
        tafseerTextView.setText(tafseerString);
        // Keeps the frame dimmed while the tafseer popup is open. Only the done button below sets
        // the alpha back to 0.
        mainLayout.getForeground().setAlpha(200);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tafseerPopup.dismiss();
                mainLayout.getForeground().setAlpha(0);
            }
        });


    }

    /**
     * The Arabic line is copied from the tapped row, and the commentary is read from the tafseer
     * array at the row's stored global index, with a leading newline. On a JSONException both
     * strings keep the values from the previous call.
     */
    private void parseTafseerJson(String sb2) {
        try {
                JSONArray tafseerArray = new JSONArray(sb2);
                tafseerArabicString = readingList.get(tafseerPosition).getArabicText();
                tafseerString = "\n" +tafseerArray.getJSONObject(readingList.get(tafseerPosition).getIndex()).getString("text");
        } catch (JSONException ignored) {

        }
    }


}
