/*
 * Shows a surah's Arabic text beside two other renderings in three side-by-side ListViews, set up
 * entirely from the launching Intent's extras. onCreate reads those extras and then takes one of
 * two paths. In translation mode, each list gets one row per ayah from raw JSON resources. In
 * tafseer mode, each list gets a single row holding one ayah's text or one of two commentaries on
 * it. Each loader reads a whole raw resource into a string, and a parser copies the "text" field
 * of the needed array entries into a list field that an inner adapter renders. In translation
 * mode, scroll listeners plus the lastTouchedList flag, set by row touches, keep the lists on the
 * same ayah.
 */
package com.gallefen.quranhub;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field below is filled in onCreate before any loader runs. The loaders, parsers and
 * adapters read these fields directly instead of taking parameters, so the extras must be read
 * before anything is loaded.
 */
public class ComparisonText extends AppCompatActivity {
    /**
     * Row to show first. In translation mode it is a position within the loaded range, used as a
     * list index. In tafseer mode it is an offset added to startingAyahNum to pick the single JSON
     * entry shown.
     */
    private int selectedAyah;
    /**
     * Index in each JSON array of the surah's first ayah; every parser starts reading there. It is
     * 0 when the StartingAyahNum extra is absent.
     */
    private int startingAyahNum;
    /**
     * Number of consecutive entries from startingAyahNum that make up the surah, and so the row
     * count of each adapter in translation mode. For example, 7 and 286 read array indices 7 to
     * 292.
     */
    private int numberOfAyah;
    private TextView tvSurahName;
    /**
     * Translation codes index the if-chains in loadFirstTranslationData and
     * loadSecondTranslationData. Any value not matched by an earlier branch, including negatives,
     * falls through to the last resource in the chain.
     */
    private int translationCode1;
    /**
     * Tafseer codes index the if-chains in loadFirstTafseer and loadSecondTafseer and are read
     * only in tafseer mode. The two comparison adapters also use them to choose a typeface.
     */
    private int tafseerCode1;
    private int translationCode2;
    private int tafseerCode2;
    private TextView firstComparisonText;
    private TextView secondComparisonText;

    private ListView arabicComparisonList;
    private ListView firstComparisonList;
    private ListView secondComparisonList;

    /**
     * Used only inside the matching loader, where closing the Scanner that wraps the stream also
     * closes the stream itself.
     */
    private InputStream firstTranslationStream;
    private InputStream secondTranslationStream;

    // List last touched by the user: 0 = arabic, 1 = first comparison, 2 = second comparison
    private int lastTouchedList;

    /**
     * Text for the three columns, index-aligned. In translation mode, entry i of each list comes
     * from JSON index startingAyahNum + i. In tafseer mode, each list holds exactly one entry.
     */
    private ArrayList<String> arabicTextList;
    private ArrayList<String> firstComparison;
    private ArrayList<String> secondComparison;
    /**
     * Kept as a field, whereas the two comparison adapters exist only as local variables once
     * attached.
     */
    private ArabicAdapter arabicAdapter;
    /**
     * Chooses between the two modes for the whole activity. The loaders and all three adapters
     * branch on it, so it must be set before any loader runs.
     */
    private boolean isTafseer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison_text);

        // The three lists share one row index: row i of each shows the Arabic text and the two
        // renderings of the same ayah.
        arabicComparisonList = findViewById(R.id.arabicComparisonText);
        firstComparisonList = findViewById(R.id.firstComparisonList);
        secondComparisonList = findViewById(R.id.secondComparisonList);

        firstComparisonText = findViewById(R.id.firstComparisonText);
        secondComparisonText = findViewById(R.id.secondComparisonText);

        tvSurahName = findViewById(R.id.surahName);
        tvSurahName.setText(getIntent().getStringExtra("surahName"));

        // getSupportActionBar returns null when the theme supplies no action bar, and the catch
        // turns that case into a no-op.
        try {
            this.getSupportActionBar().hide();
        }
        catch (NullPointerException e){}

        // Each getIntExtra returns 0 when its key is absent. Keys are case-sensitive, so the
        // starting index must be sent under StartingAyahNum with a capital S.
        selectedAyah = getIntent().getIntExtra("selectedAyah",0);
        startingAyahNum = getIntent().getIntExtra("StartingAyahNum",0);
        numberOfAyah = getIntent().getIntExtra("TotalAyaat",0);
        translationCode1 = getIntent().getIntExtra("translationCode1",0);
        translationCode2 = getIntent().getIntExtra("translationCode2",0);
        tafseerCode1 = getIntent().getIntExtra("tafseerCode1", 0);
        tafseerCode2 = getIntent().getIntExtra("tafseerCode2", 0);
        isTafseer = getIntent().getBooleanExtra("isTafseer",false);

        // Each column header joins a language extra and a name extra with a dash. A missing extra
        // appears as the text null, because Java string concatenation renders a null reference
        // that way.
        firstComparisonText.setText(getIntent().getStringExtra("language1") + " - "+ getIntent().getStringExtra("firstComparisonString"));
        secondComparisonText.setText(getIntent().getStringExtra("language2") + " - " + getIntent().getStringExtra("secondComparisonString"));

        // Translation mode gives every ayah of the surah a row in each list, so the three lists
        // can be scrolled in step.
        if(!isTafseer){
            loadArabicData();
            loadFirstTranslationData();
            loadSecondTranslationData();

            // All three lists open on the same row. With startingAyahNum 7 and selectedAyah 4, the
            // first visible row of each column shows JSON entry 11.
            arabicComparisonList.setSelection(selectedAyah);
            firstComparisonList.setSelection(selectedAyah);
            secondComparisonList.setSelection(selectedAyah);

            // View.setOnScrollChangeListener exists only from API 23, so below that level the
            // three lists scroll independently of each other.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                arabicComparisonList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        // This check stops a feedback loop. Scrolling the first list here fires
                        // that list's own listener, and because lastTouchedList is still 0 there,
                        // that listener does not push the arabic list back.
                        if(lastTouchedList == 0) {
                            // Aligns both other lists so that the Arabic list's first visible
                            // position sits at their top. Scrolling the first list here also fires
                            // that list's own listener below, and that listener moves the second
                            // list as well.
                            firstComparisonList.smoothScrollToPositionFromTop(arabicComparisonList.getFirstVisiblePosition(), 0);
                            secondComparisonList.smoothScrollToPositionFromTop(arabicComparisonList.getFirstVisiblePosition(), 0);

                        }

                    }
                });

                firstComparisonList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                        // Only a scroll started by touching this list moves the Arabic list back.
                        // When lastTouchedList is 0, the Arabic list is the one driving the
                        // scroll.
                        if (lastTouchedList == 1){
                            arabicComparisonList.smoothScrollToPositionFromTop(firstComparisonList.getFirstVisiblePosition(), 0);
                        }

                       // Runs whatever lastTouchedList holds, so the second list follows the first
                       // whether the user or the Arabic list's listener scrolled it. The second
                       // list has no listener of its own, so scrolling it by hand moves neither of
                       // the other lists.
                       secondComparisonList.smoothScrollToPositionFromTop(firstComparisonList.getFirstVisiblePosition(), 0);
                    }
                });
            }
        }

        else{
            // Tafseer mode puts a single row for the selected ayah in each list. No scroll
            // listeners are installed, because one row per list leaves nothing to align.
            loadArabicData();
            loadFirstTafseer();
            loadSecondTafseer();
        }

    }

    /**
     * Reads the bundled Arabic JSON line by line. nextLine drops the line terminators, so lines
     * are joined with no separator, and whitespace between JSON tokens is not needed. The mode
     * flag then decides whether the whole surah range or a single verse is extracted.
     */
    private void loadArabicData() {
        InputStream is = getResources().openRawResource(R.raw.arabic1);
        Scanner scanner = new Scanner(is);
        StringBuilder data = new StringBuilder();

        while (scanner.hasNextLine()){
            data.append(scanner.nextLine());
        }
        // Closing the Scanner also closes the raw resource stream it wraps.
        scanner.close();

        if (!isTafseer) {
            parseArabicJson(data.toString());
        }
        else{
            loadArabicVerse(data.toString());
        }
    }

    /**
     * Copies the text field of array entries startingAyahNum through startingAyahNum +
     * numberOfAyah - 1 into arabicTextList, then attaches the adapter. If parsing or any lookup
     * throws JSONException, the remaining entries are skipped and setAdapter is never reached, so
     * the Arabic list shows no rows.
     */
    private void parseArabicJson(String data) {
        try{
            JSONArray jsonArray = new JSONArray(data);
            arabicTextList = new ArrayList<>();
            // For startingAyahNum 7 and numberOfAyah 3, this reads indices 7, 8 and 9. An index
            // past the end of the array makes getJSONObject throw JSONException.
            for(int i = startingAyahNum; i < (startingAyahNum +  numberOfAyah); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String arabicText = jsonObject.getString("text");
                arabicTextList.add(arabicText);
            }

            // The adapter is created only after the list is complete, so getCount's numberOfAyah
            // matches arabicTextList's size whenever this line runs.
            arabicAdapter = new ArabicAdapter();
            arabicComparisonList.setAdapter(arabicAdapter);
        } catch (JSONException e) {
        }
    }

    /**
     * Maps translationCode1 to a raw JSON resource through a fixed if-chain; codes 86 and above,
     * or below 0, select the final resource. loadSecondTranslationData repeats the same chain, and
     * the font range 20 to 32 in Translator1Adapter depends on this order. Adding or reordering a
     * branch therefore has to be mirrored in all three places.
     */
    private void loadFirstTranslationData() {
        Resources r = getResources();
        if(translationCode1 == 0)
            firstTranslationStream = r.openRawResource(R.raw.en_sahiinternational8);
        else if(translationCode1 == 1)
            firstTranslationStream = r.openRawResource(R.raw.en_hilalinkhan2);
        else if(translationCode1 == 2)
            firstTranslationStream = r.openRawResource(R.raw.en_itani3);
        else if(translationCode1 == 3)
            firstTranslationStream = r.openRawResource(R.raw.en_mubarakpuri4);
        else if(translationCode1 == 4)
            firstTranslationStream = r.openRawResource(R.raw.en_pickthal5);
        else if(translationCode1 == 5)
            firstTranslationStream = r.openRawResource(R.raw.en_qarai6);
        else if(translationCode1 == 6)
            firstTranslationStream = r.openRawResource(R.raw.en_qaribullahanddarwish7);
        else if(translationCode1 == 7)
            firstTranslationStream = r.openRawResource(R.raw.en_arberry1);
        else if(translationCode1 == 8)
            firstTranslationStream = r.openRawResource(R.raw.en_sarwar9);
        else if(translationCode1 == 9)
            firstTranslationStream = r.openRawResource(R.raw.en_shakir10);
        else if(translationCode1 == 10)
            firstTranslationStream = r.openRawResource(R.raw.en_waheeduddinkhan11);
        else if(translationCode1 == 11)
            firstTranslationStream = r.openRawResource(R.raw.en_yusufali12);
        else if(translationCode1 == 12)
            firstTranslationStream = r.openRawResource(R.raw.en_farooqkhanandahmed13);
        else if(translationCode1 == 13)
            firstTranslationStream = r.openRawResource(R.raw.en_ahmedraza14);
        else if(translationCode1 == 14)
            firstTranslationStream = r.openRawResource(R.raw.en_ahmedali15);
        else if(translationCode1 == 15)
            firstTranslationStream = r.openRawResource(R.raw.en_aliunal16);
        else if(translationCode1 == 16)
            firstTranslationStream = r.openRawResource(R.raw.en_faridulhaque17);
        else if(translationCode1 == 17)
            firstTranslationStream = r.openRawResource(R.raw.en_literal18);
        else if(translationCode1 == 18)
            firstTranslationStream = r.openRawResource(R.raw.en_daryabadi19);
        else if(translationCode1 == 19)
            firstTranslationStream = r.openRawResource(R.raw.en_imtiyazahmed20);
        else if(translationCode1 == 20)
            firstTranslationStream = r.openRawResource(R.raw.ur_ahmedali1);
        else if(translationCode1 == 21)
            firstTranslationStream = r.openRawResource(R.raw.ur_ahmedraza2);
        else if(translationCode1 == 22)
            firstTranslationStream = r.openRawResource(R.raw.ur_jalandhry3);
        else if(translationCode1 == 23)
            firstTranslationStream = r.openRawResource(R.raw.ur_tahirulqadri4);
        else if(translationCode1 == 24)
            firstTranslationStream = r.openRawResource(R.raw.ur_syedzeeshan5);
        else if(translationCode1 == 25)
            firstTranslationStream = r.openRawResource(R.raw.ur_junagarhi6);
        else if(translationCode1 == 26)
            firstTranslationStream = r.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode1 == 27)
            firstTranslationStream = r.openRawResource(R.raw.ur_maududi8);
        else if(translationCode1 == 28)
            firstTranslationStream = r.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode1 == 29)
            firstTranslationStream = r.openRawResource(R.raw.ur_waheeduddinkhan10);
        else if(translationCode1 == 30)
            firstTranslationStream = r.openRawResource(R.raw.ur_mahmudulhasan11);
        else if(translationCode1 == 31)
            firstTranslationStream = r.openRawResource(R.raw.ur_ayatullahnajafi_12);
        else if(translationCode1 == 32)
            firstTranslationStream = r.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode1 == 33)
            firstTranslationStream = r.openRawResource(R.raw.hin_farooqkhan1);
        else if(translationCode1 == 34)
            firstTranslationStream =  r.openRawResource(R.raw.hin_suhailsaif2);
        else if(translationCode1 == 35)
            firstTranslationStream =  r.openRawResource(R.raw.hin_waheeduddinkhan3);
        else if(translationCode1 == 36)
            firstTranslationStream = r.openRawResource(R.raw.tel_abdulraheem1);
        else if(translationCode1 == 37)
            firstTranslationStream = r.openRawResource(R.raw.tel_junagarhi2);
        else if(translationCode1 == 38)
            firstTranslationStream = r.openRawResource(R.raw.kan_maududi);
        else if(translationCode1 == 39)
            firstTranslationStream = r.openRawResource(R.raw.tam_jantrust);
        else if(translationCode1 == 40)
            firstTranslationStream = r.openRawResource(R.raw.mal_hameedparappoor);
        else if(translationCode1 == 41)
            firstTranslationStream = r.openRawResource(R.raw.mal_karakunnuvanidas);
        else if(translationCode1 == 42)
            firstTranslationStream = r. openRawResource(R.raw.mar_mubarakmaniyar);
        else if(translationCode1 == 43)
            firstTranslationStream = r.openRawResource(R.raw.ban_zohurulhaq1);
        else if(translationCode1 == 44)
            firstTranslationStream = r.openRawResource(R.raw.ban_muhiuddinkhan2);
        else if(translationCode1 == 45)
            firstTranslationStream = r.openRawResource(R.raw.pun_drjameel);
        else if(translationCode1 == 46)
            firstTranslationStream = r.openRawResource(R.raw.transliteration);
        else if(translationCode1 == 47)
            firstTranslationStream = r.openRawResource(R.raw.chinese_jian);
        else if(translationCode1 == 48)
            firstTranslationStream = r.openRawResource(R.raw.chinesetraditional_majian);
        else if(translationCode1 == 49)
            firstTranslationStream = r.openRawResource(R.raw.albanian_efendinahi);
        else if(translationCode1 == 50)
            firstTranslationStream = r.openRawResource(R.raw.amazigh_ramdaneatmansour);
        else if(translationCode1 == 51)
            firstTranslationStream = r.openRawResource(R.raw.amharic_mdmadiq_mdsanihabeeb);
        else if(translationCode1 == 52)
            firstTranslationStream = r.openRawResource(R.raw.azerbaijan_vasimmammadaliyev_ziyabunyodov);
        else if(translationCode1 == 53)
            firstTranslationStream = r.openRawResource(R.raw.bahasa_indonesianministryofreligiousaffairs);
        else if(translationCode1 == 54)
            firstTranslationStream = r.openRawResource(R.raw.bosnian_besimkorkut);
        else if(translationCode1 == 55)
            firstTranslationStream = r.openRawResource(R.raw.bulgarian_tzvetantheophanov);
        else if(translationCode1 == 56)
            firstTranslationStream = r.openRawResource(R.raw.czech_preklad_i_hrbek);
        else if(translationCode1 == 57)
            firstTranslationStream = r.openRawResource(R.raw.divehi_officeofthepresidentofmaldives);
        else if(translationCode1 == 58)
            firstTranslationStream = r.openRawResource(R.raw.dutch_salomokeyzer);
        else if(translationCode1 == 59)
            firstTranslationStream = r.openRawResource(R.raw.german_aburida);
        else if(translationCode1 == 60)
            firstTranslationStream = r.openRawResource(R.raw.hausa_abubakarmahmoudgumi);
        else if(translationCode1 == 61)
            firstTranslationStream = r.openRawResource(R.raw.italian_hamzarobertopiccardo);
        else if(translationCode1 == 62)
            firstTranslationStream = r.openRawResource(R.raw.japanies_unknown);
        else if(translationCode1 == 63)
            firstTranslationStream = r.openRawResource(R.raw.korean_unknown);
        else if(translationCode1 == 64)
            firstTranslationStream = r.openRawResource(R.raw.kurdish_burhanmuhammadamin);
        else if(translationCode1 == 65)
            firstTranslationStream = r.openRawResource(R.raw.malay_abdullahmuhammadbasmeih);
        else if(translationCode1 == 66)
            firstTranslationStream = r.openRawResource(R.raw.norwegian_einarberg);
        else if(translationCode1 == 67)
            firstTranslationStream = r.openRawResource(R.raw.pashto_abdulwalikhan);
        else if(translationCode1 == 68)
            firstTranslationStream = r.openRawResource(R.raw.persian_abdolmohammadayati);
        else if(translationCode1 == 69)
            firstTranslationStream = r.openRawResource(R.raw.persian_hussainansarian);
        else if(translationCode1 == 70)
            firstTranslationStream = r.openRawResource(R.raw.portunguese_samirelhayek);
        else if(translationCode1 == 71)
            firstTranslationStream = r.openRawResource(R.raw.romanian_georgegrigore);
        else if(translationCode1 == 72)
            firstTranslationStream = r.openRawResource(R.raw.russian_abuadel);
        else if(translationCode1 == 73)
            firstTranslationStream = r.openRawResource(R.raw.russian_ministryofawqaf);
        else if(translationCode1 == 74)
            firstTranslationStream = r.openRawResource(R.raw.sindhi_tajmehmoodamroti);
        else if(translationCode1 == 75)
            firstTranslationStream = r.openRawResource(R.raw.somali_mahmudmuhammadabduh);
        else if(translationCode1 == 76)
            firstTranslationStream = r.openRawResource(R.raw.spanish_raulgonzalezbornez);
        else if(translationCode1 == 77)
            firstTranslationStream = r.openRawResource(R.raw.swahili_alimuhsinalbarwani);
        else if(translationCode1 == 78)
            firstTranslationStream = r.openRawResource(R.raw.swedish_knutbernstrom);
        else if(translationCode1 == 79)
            firstTranslationStream = r.openRawResource(R.raw.tajik_abdolmohammadayati);
        else if(translationCode1 == 80)
            firstTranslationStream = r.openRawResource(R.raw.tatar_yakubibnnugman);
        else if(translationCode1 == 81)
            firstTranslationStream = r.openRawResource(R.raw.thai_kingfahdcomplex);
        else if(translationCode1 == 82)
            firstTranslationStream = r.openRawResource(R.raw.turkish_abdulbakigolpinarli);
        else if(translationCode1 == 83)
            firstTranslationStream = r.openRawResource(R.raw.turkish_alibulac);
        else if(translationCode1 == 84)
            firstTranslationStream = r.openRawResource(R.raw.turkish_muhammetabay);
        else if(translationCode1 == 85)
            firstTranslationStream = r.openRawResource(R.raw.uyghur_muhammadsaleh);
        else
            firstTranslationStream = r.openRawResource(R.raw.uzbek_muhammadsodikmuhammadyusuf);

        // Same line-joining read as loadArabicData. The joined string goes to the parser, which
        // also attaches this column's adapter.
        Scanner scanner = new Scanner(firstTranslationStream);
        StringBuilder data = new StringBuilder();

        while (scanner.hasNextLine()){
            data.append(scanner.nextLine());
        }
        scanner.close();

        parseFirstTranslationJson(data.toString());

    }

    /**
     * Fills firstComparison over the same index range as parseArabicJson, so row i here lines up
     * with row i of the Arabic list. The list is created before the try. On a JSONException it
     * therefore holds only the entries read so far, and no adapter is attached.
     */
    private void parseFirstTranslationJson(String data) {
        firstComparison = new ArrayList<>();
        try{
            JSONArray jsonArray = new JSONArray(data);

            for(int i = startingAyahNum; i < (startingAyahNum + numberOfAyah); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String translation = jsonObject.getString("text");
                firstComparison.add(translation);
            }

            // Reached only after every entry in the range has been read, so getCount and the list
            // size agree.
            Translator1Adapter adapter = new Translator1Adapter();
            firstComparisonList.setAdapter(adapter);
        } catch (JSONException e) {
        }

    }



    /**
     * Renders arabicTextList: one row per ayah in translation mode, or the single chosen verse in
     * tafseer mode.
     */
    class ArabicAdapter extends BaseAdapter{

        /**
         * The row count has to match arabicTextList's size: numberOfAyah entries in translation
         * mode, one in tafseer mode.
         */
        @Override
        public int getCount() {
            if (!isTafseer) {
                return numberOfAyah;
            }
            else
                return 1;

        }

        /**
         * Rows are looked up by position only in getView, so no item object or distinct id is
         * supplied.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a new row on every call rather than reusing the passed-in view, so the touch
         * listener and text are set fresh for each row shown.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.arabictext, null);
            TextView arcomptext = view.findViewById(R.id.arcomptext);

            if (!isTafseer) {
                // Touching any Arabic row sets this list as the driver, which enables the Arabic
                // list's scroll listener in onCreate to move the other two lists.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only the initial press is checked. Later move and up events of the same
                        // gesture leave the flag unchanged.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            lastTouchedList = 0;

                        return true;
                    }
                });

                // Position i maps straight to index i because this adapter and arabicTextList
                // cover the same range.
                arcomptext.setText(arabicTextList.get(i));
            }
            else
                arcomptext.setText(arabicTextList.get(0));

            return view;
        }
    }

    /**
     * Renders firstComparison in the same way as ArabicAdapter, and also sets the row's typeface
     * from the selected translation or tafseer code.
     */
    class Translator1Adapter extends BaseAdapter{

        @Override
        public int getCount() {
            // numberOfAyah rows in translation mode, matching firstComparison's size after a full
            // parse, and one row in tafseer mode.
            if (!isTafseer) {
                return numberOfAyah;
            }
            else
                return 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // New row on each call. A touch on it sets lastTouchedList to 1, which lets the first
            // list's scroll listener move the Arabic list too.
            view = getLayoutInflater().inflate(R.layout.translationtext, null);
            TextView transcomptext = view.findViewById(R.id.transcomptext);

            if (!isTafseer) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                            lastTouchedList = 1;
                        }
                        return true;
                    }
                });
                transcomptext.setText(firstComparison.get(i));
            }
            else{
                transcomptext.setText(firstComparison.get(0));
            }

            // Translation codes 20 to 32 are exactly the branches of loadFirstTranslationData that
            // open ur_ resources, and they get the kasheeda font. Every other code uses
            // alike_angular; for example, code 22 gets kasheeda and code 33 does not.
            if(!isTafseer) {
                if (translationCode1 >= 20 && translationCode1 <= 32)
                    transcomptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kasheeda));
                else
                    transcomptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.alike_angular));
            }

            else
            {
                // Tafseer codes 3 to 7 are the branches of loadFirstTafseer that open ur_
                // resources, and they get kasheeda. Codes 0 to 2 (en_) and 8 onward (ar_) get
                // alike_angular.
                if (tafseerCode1 >= 3 && tafseerCode1<= 7)
                    transcomptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kasheeda));
                else
                    transcomptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.alike_angular));
            }

            return view;
        }
    }

    /**
     * Same as loadFirstTranslationData but for the third column, keyed by translationCode2. Its
     * chain must stay in step with the first chain and with the 20 to 32 font range in
     * Translator2Adapter.
     */
    private void loadSecondTranslationData() {
        Resources r = getResources();
        if(translationCode2 == 0)
            secondTranslationStream = r.openRawResource(R.raw.en_sahiinternational8);
        else if(translationCode2 == 1)
            secondTranslationStream = r.openRawResource(R.raw.en_hilalinkhan2);
        else if(translationCode2 == 2)
            secondTranslationStream = r.openRawResource(R.raw.en_itani3);
        else if(translationCode2 == 3)
            secondTranslationStream = r.openRawResource(R.raw.en_mubarakpuri4);
        else if(translationCode2 == 4)
            secondTranslationStream = r.openRawResource(R.raw.en_pickthal5);
        else if(translationCode2 == 5)
            secondTranslationStream = r.openRawResource(R.raw.en_qarai6);
        else if(translationCode2 == 6)
            secondTranslationStream = r.openRawResource(R.raw.en_qaribullahanddarwish7);
        else if(translationCode2 == 7)
            secondTranslationStream = r.openRawResource(R.raw.en_arberry1);
        else if(translationCode2 == 8)
            secondTranslationStream = r.openRawResource(R.raw.en_sarwar9);
        else if(translationCode2 == 9)
            secondTranslationStream = r.openRawResource(R.raw.en_shakir10);
        else if(translationCode2 == 10)
            secondTranslationStream = r.openRawResource(R.raw.en_waheeduddinkhan11);
        else if(translationCode2 == 11)
            secondTranslationStream = r.openRawResource(R.raw.en_yusufali12);
        else if(translationCode2 == 12)
            secondTranslationStream = r.openRawResource(R.raw.en_farooqkhanandahmed13);
        else if(translationCode2 == 13)
            secondTranslationStream = r.openRawResource(R.raw.en_ahmedraza14);
        else if(translationCode2 == 14)
            secondTranslationStream = r.openRawResource(R.raw.en_ahmedali15);
        else if(translationCode2 == 15)
            secondTranslationStream = r.openRawResource(R.raw.en_aliunal16);
        else if(translationCode2 == 16)
            secondTranslationStream = r.openRawResource(R.raw.en_faridulhaque17);
        else if(translationCode2 == 17)
            secondTranslationStream = r.openRawResource(R.raw.en_literal18);
        else if(translationCode2 == 18)
            secondTranslationStream = r.openRawResource(R.raw.en_daryabadi19);
        else if(translationCode2 == 19)
            secondTranslationStream = r.openRawResource(R.raw.en_imtiyazahmed20);
        else if(translationCode2 == 20)
            secondTranslationStream = r.openRawResource(R.raw.ur_ahmedali1);
        else if(translationCode2 == 21)
            secondTranslationStream = r.openRawResource(R.raw.ur_ahmedraza2);
        else if(translationCode2 == 22)
            secondTranslationStream = r.openRawResource(R.raw.ur_jalandhry3);
        else if(translationCode2 == 23)
            secondTranslationStream = r.openRawResource(R.raw.ur_tahirulqadri4);
        else if(translationCode2 == 24)
            secondTranslationStream = r.openRawResource(R.raw.ur_syedzeeshan5);
        else if(translationCode2 == 25)
            secondTranslationStream = r.openRawResource(R.raw.ur_junagarhi6);
        else if(translationCode2 == 26)
            secondTranslationStream = r.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode2 == 27)
            secondTranslationStream = r.openRawResource(R.raw.ur_maududi8);
        else if(translationCode2 == 28)
            secondTranslationStream = r.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode2 == 29)
            secondTranslationStream = r.openRawResource(R.raw.ur_waheeduddinkhan10);
        else if(translationCode2 == 30)
            secondTranslationStream = r.openRawResource(R.raw.ur_mahmudulhasan11);
        else if(translationCode2 == 31)
            secondTranslationStream = r.openRawResource(R.raw.ur_ayatullahnajafi_12);
        else if(translationCode2 == 32)
            secondTranslationStream = r.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode2 == 33)
            secondTranslationStream = r.openRawResource(R.raw.hin_farooqkhan1);
        else if(translationCode2 == 34)
            secondTranslationStream =  r.openRawResource(R.raw.hin_suhailsaif2);
        else if(translationCode2 == 35)
            secondTranslationStream =  r.openRawResource(R.raw.hin_waheeduddinkhan3);
        else if(translationCode2 == 36)
            secondTranslationStream = r.openRawResource(R.raw.tel_abdulraheem1);
        else if(translationCode2 == 37)
            secondTranslationStream = r.openRawResource(R.raw.tel_junagarhi2);
        else if(translationCode2 == 38)
            secondTranslationStream = r.openRawResource(R.raw.kan_maududi);
        else if(translationCode2 == 39)
            secondTranslationStream = r.openRawResource(R.raw.tam_jantrust);
        else if(translationCode2 == 40)
            secondTranslationStream = r.openRawResource(R.raw.mal_hameedparappoor);
        else if(translationCode2 == 41)
            secondTranslationStream = r.openRawResource(R.raw.mal_karakunnuvanidas);
        else if(translationCode2 == 42)
            secondTranslationStream = r. openRawResource(R.raw.mar_mubarakmaniyar);
        else if(translationCode2 == 43)
            secondTranslationStream = r.openRawResource(R.raw.ban_zohurulhaq1);
        else if(translationCode2 == 44)
            secondTranslationStream = r.openRawResource(R.raw.ban_muhiuddinkhan2);
        else if(translationCode2 == 45)
            secondTranslationStream = r.openRawResource(R.raw.pun_drjameel);
        else if(translationCode2 == 46)
            secondTranslationStream = r.openRawResource(R.raw.transliteration);
        else if(translationCode2 == 47)
            secondTranslationStream = r.openRawResource(R.raw.chinese_jian);
        else if(translationCode2 == 48)
            secondTranslationStream = r.openRawResource(R.raw.chinesetraditional_majian);
        else if(translationCode2 == 49)
            secondTranslationStream = r.openRawResource(R.raw.albanian_efendinahi);
        else if(translationCode2 == 50)
            secondTranslationStream = r.openRawResource(R.raw.amazigh_ramdaneatmansour);
        else if(translationCode2 == 51)
            secondTranslationStream = r.openRawResource(R.raw.amharic_mdmadiq_mdsanihabeeb);
        else if(translationCode2 == 52)
            secondTranslationStream = r.openRawResource(R.raw.azerbaijan_vasimmammadaliyev_ziyabunyodov);
        else if(translationCode2 == 53)
            secondTranslationStream = r.openRawResource(R.raw.bahasa_indonesianministryofreligiousaffairs);
        else if(translationCode2 == 54)
            secondTranslationStream = r.openRawResource(R.raw.bosnian_besimkorkut);
        else if(translationCode2 == 55)
            secondTranslationStream = r.openRawResource(R.raw.bulgarian_tzvetantheophanov);
        else if(translationCode2 == 56)
            secondTranslationStream = r.openRawResource(R.raw.czech_preklad_i_hrbek);
        else if(translationCode2 == 57)
            secondTranslationStream = r.openRawResource(R.raw.divehi_officeofthepresidentofmaldives);
        else if(translationCode2 == 58)
            secondTranslationStream = r.openRawResource(R.raw.dutch_salomokeyzer);
        else if(translationCode2 == 59)
            secondTranslationStream = r.openRawResource(R.raw.german_aburida);
        else if(translationCode2 == 60)
            secondTranslationStream = r.openRawResource(R.raw.hausa_abubakarmahmoudgumi);
        else if(translationCode2 == 61)
            secondTranslationStream = r.openRawResource(R.raw.italian_hamzarobertopiccardo);
        else if(translationCode2 == 62)
            secondTranslationStream = r.openRawResource(R.raw.japanies_unknown);
        else if(translationCode2 == 63)
            secondTranslationStream = r.openRawResource(R.raw.korean_unknown);
        else if(translationCode2 == 64)
            secondTranslationStream = r.openRawResource(R.raw.kurdish_burhanmuhammadamin);
        else if(translationCode2 == 65)
            secondTranslationStream = r.openRawResource(R.raw.malay_abdullahmuhammadbasmeih);
        else if(translationCode2 == 66)
            secondTranslationStream = r.openRawResource(R.raw.norwegian_einarberg);
        else if(translationCode2 == 67)
            secondTranslationStream = r.openRawResource(R.raw.pashto_abdulwalikhan);
        else if(translationCode2 == 68)
            secondTranslationStream = r.openRawResource(R.raw.persian_abdolmohammadayati);
        else if(translationCode2 == 69)
            secondTranslationStream = r.openRawResource(R.raw.persian_hussainansarian);
        else if(translationCode2 == 70)
            secondTranslationStream = r.openRawResource(R.raw.portunguese_samirelhayek);
        else if(translationCode2 == 71)
            secondTranslationStream = r.openRawResource(R.raw.romanian_georgegrigore);
        else if(translationCode2 == 72)
            secondTranslationStream = r.openRawResource(R.raw.russian_abuadel);
        else if(translationCode2 == 73)
            secondTranslationStream = r.openRawResource(R.raw.russian_ministryofawqaf);
        else if(translationCode2 == 74)
            secondTranslationStream = r.openRawResource(R.raw.sindhi_tajmehmoodamroti);
        else if(translationCode2 == 75)
            secondTranslationStream = r.openRawResource(R.raw.somali_mahmudmuhammadabduh);
        else if(translationCode2 == 76)
            secondTranslationStream = r.openRawResource(R.raw.spanish_raulgonzalezbornez);
        else if(translationCode2 == 77)
            secondTranslationStream = r.openRawResource(R.raw.swahili_alimuhsinalbarwani);
        else if(translationCode2 == 78)
            secondTranslationStream = r.openRawResource(R.raw.swedish_knutbernstrom);
        else if(translationCode2 == 79)
            secondTranslationStream = r.openRawResource(R.raw.tajik_abdolmohammadayati);
        else if(translationCode2 == 80)
            secondTranslationStream = r.openRawResource(R.raw.tatar_yakubibnnugman);
        else if(translationCode2 == 81)
            secondTranslationStream = r.openRawResource(R.raw.thai_kingfahdcomplex);
        else if(translationCode2 == 82)
            secondTranslationStream = r.openRawResource(R.raw.turkish_abdulbakigolpinarli);
        else if(translationCode2 == 83)
            secondTranslationStream = r.openRawResource(R.raw.turkish_alibulac);
        else if(translationCode2 == 84)
            secondTranslationStream = r.openRawResource(R.raw.turkish_muhammetabay);
        else if(translationCode2 == 85)
            secondTranslationStream = r.openRawResource(R.raw.uyghur_muhammadsaleh);
        else
            secondTranslationStream = r.openRawResource(R.raw.uzbek_muhammadsodikmuhammadyusuf);

        // Read and joined exactly as for the first translation, then handed to the second parser.
        Scanner scanner = new Scanner(secondTranslationStream);
        StringBuilder data = new StringBuilder();

        while (scanner.hasNextLine()){
            data.append(scanner.nextLine());
        }
        scanner.close();

        parseSecondTranslationJson(data.toString());

    }

    /**
     * Same index range and failure behaviour as parseFirstTranslationJson, filling
     * secondComparison for the third column.
     */
    private void parseSecondTranslationJson(String data) {
        secondComparison = new ArrayList<>();
        try{
            JSONArray jsonArray = new JSONArray(data);

            for(int i = startingAyahNum; i < (startingAyahNum + numberOfAyah); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String translation = jsonObject.getString("text");
                secondComparison.add(translation);
            }

            Translator2Adapter adapter = new Translator2Adapter();
            secondComparisonList.setAdapter(adapter);
        } catch (JSONException e) {
        }
    }

    /**
     * Third-column adapter with the same structure as Translator1Adapter. It reads
     * secondComparison, sets lastTouchedList to 2, and chooses its font from translationCode2 or
     * tafseerCode2.
     */
    class Translator2Adapter extends BaseAdapter{

        @Override
        public int getCount() {
            if (!isTafseer) {
                return numberOfAyah;
            }
            else
                return 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.translation2text,null);
            TextView trans2comptext = view.findViewById(R.id.trans2comptext);

            // lastTouchedList set to 2 matches neither conditional branch in onCreate's scroll
            // listeners. After this list is touched, only the first list's unconditional move of
            // this list still runs, and only when the first list scrolls.
            if (!isTafseer) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                            lastTouchedList = 2;
                        }

                        return true;
                    }
                });
                trans2comptext.setText(secondComparison.get(i));
            }
            else
            {
                trans2comptext.setText(secondComparison.get(0));
            }

            if(!isTafseer) {
                // Same kasheeda range as in Translator1Adapter, tested against translationCode2.
                if (translationCode2 >= 20 && translationCode2 <= 32)
                    trans2comptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kasheeda));
                else
                    trans2comptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.alike_angular));
            }
            else{
                // Same tafseer range, 3 to 7, as Translator1Adapter, tested against tafseerCode2.
                if (tafseerCode2 >= 3 && tafseerCode2 <= 7)
                    trans2comptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kasheeda));
                else
                    trans2comptext.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.alike_angular));
            }

            return view;
        }
    }

    /**
     * Tafseer-mode version of parseArabicJson. It reads only the entry at startingAyahNum +
     * selectedAyah, so the single Arabic row shows the ayah whose commentaries are compared. With
     * startingAyahNum 7 and selectedAyah 4, that is array index 11.
     */
    private void loadArabicVerse(String data) {
        try{
            JSONArray jsonArray = new JSONArray(data);
            arabicTextList = new ArrayList<>();
            // An index past the end of the array makes getJSONObject throw JSONException, and the
            // Arabic list is then left without an adapter.
            JSONObject jsonObject = jsonArray.getJSONObject(startingAyahNum + selectedAyah);
            String arabicText = jsonObject.getString("text");
            arabicTextList.add(arabicText);

            arabicAdapter = new ArabicAdapter();
            arabicComparisonList.setAdapter(arabicAdapter);
        } catch (JSONException e) {
        }
    }

    /**
     * Chooses the raw resource for tafseerCode1 through a fixed if-chain; codes 12 and above, or
     * below 0, select the final resource. Unlike the translation path, this loader attaches the
     * adapter itself rather than leaving it to the parser.
     */
    private void loadFirstTafseer() {
        Resources r = getResources();
        InputStream is;
        if(tafseerCode1 == 0)
            is = r.openRawResource(R.raw.en_ibneabbas_taf_1);
        else if(tafseerCode1 == 1)
            is = r.openRawResource(R.raw.en_jalalayn_taf_2);
        else if(tafseerCode1 == 2)
            is = r.openRawResource(R.raw.en_tafheemulquran_taf_3);
        else if(tafseerCode1 == 3)
            is = r.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        else if(tafseerCode1 == 4)
            is = r.openRawResource(R.raw.ur_ahsanulbayan_taf_2);
        else if(tafseerCode1 == 5)
            is = r.openRawResource(R.raw.ur_khazainulirfan_taf_3);
        else if(tafseerCode1 == 6)
            is = r.openRawResource(R.raw.ur_tafheemulquran_taf_4);
        else if(tafseerCode1 == 7)
            is = r.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        else if(tafseerCode1 == 8)
            is = r.openRawResource(R.raw.ar_ibnekatheer_taf_1);
        else if(tafseerCode1 == 9)
            is = r.openRawResource(R.raw.ar_jalalayn_taf_2);
        else if(tafseerCode1 == 10)
            is = r.openRawResource(R.raw.ar_muyassar_taf_3);
        else if(tafseerCode1 == 11)
            is = r.openRawResource(R.raw.ar_alsaadi_taf_4);
        else
            is = r.openRawResource(R.raw.ar_ibneasyur_taf_5);

        Scanner scanner = new Scanner(is);
        StringBuilder data = new StringBuilder();

        while (scanner.hasNextLine()){
            data.append(scanner.nextLine());
        }
        scanner.close();

        // Parsing runs first so that firstComparison holds its single entry before the adapter,
        // whose getView reads index 0, is attached.
        parseTafseer1Json(data.toString());
        Translator1Adapter adapter = new Translator1Adapter();
        firstComparisonList.setAdapter(adapter);

    }

    /**
     * Reads the one entry at startingAyahNum + selectedAyah, the same index loadArabicVerse uses,
     * so the commentary matches the verse in the Arabic column.
     */
    private void parseTafseer1Json(String data) {
        try{
            JSONArray jsonArray = new JSONArray(data);
            firstComparison = new ArrayList<>();

            JSONObject jsonObject = jsonArray.getJSONObject(startingAyahNum + selectedAyah);
            String tafseerText = jsonObject.getString("text");
            firstComparison.add(tafseerText);
        } catch (JSONException e) {
        }
    }

    /**
     * Same as loadFirstTafseer but for the third column, keyed by tafseerCode2. Keep its branch
     * order aligned with the 3 to 7 font range in Translator2Adapter.
     */
    private void loadSecondTafseer() {
        Resources r = getResources();
        InputStream is;
        if(tafseerCode2 == 0)
            is = r.openRawResource(R.raw.en_ibneabbas_taf_1);
        else if(tafseerCode2 == 1)
            is = r.openRawResource(R.raw.en_jalalayn_taf_2);
        else if(tafseerCode2 == 2)
            is = r.openRawResource(R.raw.en_tafheemulquran_taf_3);
        else if(tafseerCode2 == 3)
            is = r.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        else if(tafseerCode2 == 4)
            is = r.openRawResource(R.raw.ur_ahsanulbayan_taf_2);
        else if(tafseerCode2 == 5)
            is = r.openRawResource(R.raw.ur_khazainulirfan_taf_3);
        else if(tafseerCode2 == 6)
            is = r.openRawResource(R.raw.ur_tafheemulquran_taf_4);
        else if(tafseerCode2 == 7)
            is = r.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        else if(tafseerCode2 == 8)
            is = r.openRawResource(R.raw.ar_ibnekatheer_taf_1);
        else if(tafseerCode2 == 9)
            is = r.openRawResource(R.raw.ar_jalalayn_taf_2);
        else if(tafseerCode2 == 10)
            is = r.openRawResource(R.raw.ar_muyassar_taf_3);
        else if(tafseerCode2 == 11)
            is = r.openRawResource(R.raw.ar_alsaadi_taf_4);
        else
            is = r.openRawResource(R.raw.ar_ibneasyur_taf_5);

        Scanner scanner = new Scanner(is);
        StringBuilder data = new StringBuilder();

        while (scanner.hasNextLine()){
            data.append(scanner.nextLine());
        }
        scanner.close();

        // Same order as in loadFirstTafseer: secondComparison must be filled before
        // Translator2Adapter reads its index 0.
        parseTafseer2Json(data.toString());
        Translator2Adapter adapter = new Translator2Adapter();
        secondComparisonList.setAdapter(adapter);
    }

    /**
     * Same single-entry lookup as parseTafseer1Json, filling secondComparison for the third
     * column.
     */
    private void parseTafseer2Json(String data) {
        try{
            JSONArray jsonArray = new JSONArray(data);
            secondComparison = new ArrayList<>();

            JSONObject jsonObject = jsonArray.getJSONObject(startingAyahNum + selectedAyah);
            String tafseerText = jsonObject.getString("text");
            secondComparison.add(tafseerText);
        } catch (JSONException e) {
        }
    }


}
