/*
 * An activity that lists one surah's ayahs, each with its Arabic text and a chosen translation,
 * plays recitation audio ayah by ayah, and shows tafseer in popups. onCreate builds the list
 * through jsonLoadingProcess, which picks a translation resource with translationByCode and pairs
 * it with the Arabic text in parseArabicJson. A row tap reaches onRowClicked, which either stops
 * playback or calls recitationPlay; each completion handler moves to the next row, so a whole
 * surah plays as a chain. The settings and qaari screens return their choices through
 * onActivityResult into the "MyPref" preferences, which the playback and tafseer code read back on
 * every use. currentIndex and the replaceable mediaPlayer field are the state shared between taps,
 * completions and lifecycle callbacks.
 */
package com.gallefen.quranhub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Read extends AppCompatActivity implements ConnectingAdapter.RowClicked, ConnectingAdapter.TafseerClicked, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter myAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private TextView surahTitle;
    /**
     * One entry per ayah of the surah, in list order, so list position p holds the ayah at global
     * index startingAyahNum + p. parseArabicJson replaces it on every load, and parseTafseerJson
     * reads the Arabic text back from it.
     */
    private ArrayList<Elements> readingList;
    private Button qaariButton, settingsButton, doneButton;
    /**
     * links holds the per-ayah audio file names from the "soundCode" extra, indexed by list
     * position. qaariList holds the reciter folder codes, indexed by qaariCode - 1.
     */
    private ArrayList<String> links, qaariList;
    private FrameLayout mainLayout;
    private MediaPlayer mediaPlayer;
    /**
     * currentIndex is the list position now playing, or -1 when nothing is. startingAyahNum is the
     * offset of this surah's first ayah in the whole-text JSON arrays. tafseerPosition is the list
     * position whose tafseer is being shown.
     */
    private int selectedAyah, qaariCode, currentIndex = -1, startingAyahNum, translationCode, tafseerCode, totalverses, tafseerPosition;
    private PopupWindow tafseerPopup;
    private View tafseerView, loadingView;
    private String tafseerString, tafseerArabicString;
    /**
     * Whether the spoken-translation audio for the current ayah has already been queued;
     * onRowClicked clears it for each new ayah so that audio plays once, after the recitation.
     */
    private boolean translationPlayed;
    /**
     * Set by translationByCode and read by jsonLoadingProcess straight afterwards, so it only
     * carries a value between those two calls.
     */
    private InputStream translationStream;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);

        surahTitle = findViewById(R.id.surahTitle);
        qaariButton = findViewById(R.id.qaariSelection);
        settingsButton = findViewById(R.id.settings);
        mainLayout = findViewById(R.id.readLayout);
        // An alpha of 1 out of 255 makes the dimming foreground nearly invisible until a tafseer
        // popup raises it to 200.
        mainLayout.getForeground().setAlpha(1);

        qaariList = new ArrayList<>();
        // A qaariCode from preferences is 1-based, so valid codes are 1 to 16 for these 16
        // entries; the default of 1 selects the first.
        String[] qaariCodeList = {"AQAB","AQSG","AQAJ","AQAR","AQAF","AQAM","AQBS","AQAA","AQAN","AQAL","AQAE","AQAI","AQMR","AQAH","AQFA","AQYJ"};
        qaariList.addAll(Arrays.asList(qaariCodeList));
        mediaPlayer = new MediaPlayer();

        // getSupportActionBar can return null; the catch then also skips setting the title,
        // because both steps share this block.
        try {
            getSupportActionBar().hide();
            String title = getIntent().getStringExtra("surahName");
            surahTitle.setText(title);
        } catch (NullPointerException n) {

        }

        recyclerView = findViewById(R.id.list);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // This must run before the scroll below, because it creates the adapter; with no adapter
        // set the scroll has nothing to move to.
        jsonLoadingProcess();

        // A list position within this surah, not a global ayah index; the default 0 opens at the
        // first ayah.
        selectedAyah = getIntent().getIntExtra("selectedAyah", 0);
        recyclerView.scrollToPosition(selectedAyah);

        qaariButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent qaariIntent = new Intent(Read.this, QaariSelection.class);
                // Setting currentIndex to -1 makes the next row tap start playback rather than be
                // read as a tap on the playing row.
                mediaPlayer.stop();
                currentIndex = -1;
                startActivityForResult(qaariIntent, 2);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(Read.this, Settings.class);
                mediaPlayer.stop();
                currentIndex = -1;
                // Request code 1 is matched in onActivityResult to reload the text with the new
                // translation.
                startActivityForResult(settingsIntent, 1);
            }
        });
    }

    /**
     * Reads the Arabic text and the selected translation as whole strings and hands them to
     * parseArabicJson. It is called again after settings change, which rebuilds the list and the
     * adapter. Lines are joined with no separator, so line breaks in the raw files are dropped;
     * JSON parsing does not need them.
     */
    private void jsonLoadingProcess() {
        InputStream arabicTextStream = getResources().openRawResource(R.raw.arabic1);

        // "MyPref" holds translationCode and tafseerCode (both default 0) and qaariCode (default
        // 1). The same keys are written in onActivityResult.
        SharedPreferences myPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        translationCode = myPreferences.getInt("translationCode", 0);

        // Must come before the translation Scanner is created, since it fills translationStream.
        translationByCode(translationCode);

        Scanner arabicScanner = new Scanner(arabicTextStream);
        Scanner translationScanner = new Scanner(translationStream);
        StringBuilder arabicBuilder = new StringBuilder();
        StringBuilder translationBuilder = new StringBuilder();

        while (arabicScanner.hasNextLine()) {
            arabicBuilder.append(arabicScanner.nextLine());
        }

        while (translationScanner.hasNextLine()) {
            translationBuilder.append(translationScanner.nextLine());
        }
        arabicScanner.close();
        translationScanner.close();
        String arabicText = arabicBuilder.toString();
        String translationText = translationBuilder.toString();

        parseArabicJson(arabicText, translationText);
    }

    /**
     * Maps a translation code to its raw resource with a chain of comparisons. Codes 0 to 85 each
     * pick a listed resource; any other value, such as 86 or -1, falls to the final else. For
     * example code 20 skips the first twenty tests and opens the resource on that line.
     */
    private void translationByCode(int translationCode) {
        Resources res = getResources();
        if(translationCode == 0)translationStream = res.openRawResource(R.raw.en_sahiinternational8);
        else if(translationCode == 1)translationStream = res.openRawResource(R.raw.en_hilalinkhan2);
        else if(translationCode == 2)translationStream = res.openRawResource(R.raw.en_itani3);
        else if(translationCode == 3)translationStream = res.openRawResource(R.raw.en_mubarakpuri4);
        else if(translationCode == 4)translationStream = res.openRawResource(R.raw.en_pickthal5);
        else if(translationCode == 5)translationStream = res.openRawResource(R.raw.en_qarai6);
        else if(translationCode == 6)translationStream = res.openRawResource(R.raw.en_qaribullahanddarwish7);
        else if(translationCode == 7)translationStream = res.openRawResource(R.raw.en_arberry1);
        else if(translationCode == 8)translationStream = res.openRawResource(R.raw.en_sarwar9);
        else if(translationCode == 9)translationStream = res.openRawResource(R.raw.en_shakir10);
        else if(translationCode == 10)translationStream = res.openRawResource(R.raw.en_waheeduddinkhan11);
        else if(translationCode == 11)translationStream = res.openRawResource(R.raw.en_yusufali12);
        else if(translationCode == 12)translationStream = res.openRawResource(R.raw.en_farooqkhanandahmed13);
        else if(translationCode == 13)translationStream = res.openRawResource(R.raw.en_ahmedraza14);
        else if(translationCode == 14)translationStream = res.openRawResource(R.raw.en_ahmedali15);
        else if(translationCode == 15)translationStream = res.openRawResource(R.raw.en_aliunal16);
        else if(translationCode == 16)translationStream = res.openRawResource(R.raw.en_faridulhaque17);
        else if(translationCode == 17)translationStream = res.openRawResource(R.raw.en_literal18);
        else if(translationCode == 18)translationStream = res.openRawResource(R.raw.en_daryabadi19);
        else if(translationCode == 19)translationStream = res.openRawResource(R.raw.en_imtiyazahmed20);
        else if(translationCode == 20)translationStream = res.openRawResource(R.raw.ur_ahmedali1);
        else if(translationCode == 21)translationStream = res.openRawResource(R.raw.ur_ahmedraza2);
        else if(translationCode == 22)translationStream = res.openRawResource(R.raw.ur_jalandhry3);
        else if(translationCode == 23)translationStream = res.openRawResource(R.raw.ur_tahirulqadri4);
        else if(translationCode == 24)translationStream = res.openRawResource(R.raw.ur_syedzeeshan5);
        else if(translationCode == 25)translationStream = res.openRawResource(R.raw.ur_junagarhi6);
        else if(translationCode == 26)translationStream = res.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode == 27)translationStream = res.openRawResource(R.raw.ur_maududi8);
        else if(translationCode == 28)translationStream = res.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode == 29)translationStream = res.openRawResource(R.raw.ur_waheeduddinkhan10);
        else if(translationCode == 30)translationStream = res.openRawResource(R.raw.ur_mahmudulhasan11);
        else if(translationCode == 31)translationStream = res.openRawResource(R.raw.ur_ayatullahnajafi_12);
        else if(translationCode == 32)translationStream = res.openRawResource(R.raw.ur_shabbirasantehreek7);
        else if(translationCode == 33)translationStream = res.openRawResource(R.raw.hin_farooqkhan1);
        else if(translationCode == 34)translationStream = res.openRawResource(R.raw.hin_suhailsaif2);
        else if(translationCode == 35)translationStream = res.openRawResource(R.raw.hin_waheeduddinkhan3);
        else if(translationCode == 36)translationStream = res.openRawResource(R.raw.tel_abdulraheem1);
        else if(translationCode == 37)translationStream = res.openRawResource(R.raw.tel_junagarhi2);
        else if(translationCode == 38)translationStream = res.openRawResource(R.raw.kan_maududi);
        else if(translationCode == 39)translationStream = res.openRawResource(R.raw.tam_jantrust);
        else if(translationCode == 40)translationStream = res.openRawResource(R.raw.mal_hameedparappoor);
        else if(translationCode == 41)translationStream = res.openRawResource(R.raw.mal_karakunnuvanidas);
        else if(translationCode == 42)translationStream = res.openRawResource(R.raw.mar_mubarakmaniyar);
        else if(translationCode == 43)translationStream = res.openRawResource(R.raw.ban_zohurulhaq1);
        else if(translationCode == 44)translationStream = res.openRawResource(R.raw.ban_muhiuddinkhan2);
        else if(translationCode == 45)translationStream = res.openRawResource(R.raw.pun_drjameel);
        else if(translationCode == 46)translationStream = res.openRawResource(R.raw.transliteration);
        else if(translationCode == 47)translationStream = res.openRawResource(R.raw.chinese_jian);
        else if(translationCode == 48)translationStream = res.openRawResource(R.raw.chinesetraditional_majian);
        else if(translationCode == 49)translationStream = res.openRawResource(R.raw.albanian_efendinahi);
        else if(translationCode == 50)translationStream = res.openRawResource(R.raw.amazigh_ramdaneatmansour);
        else if(translationCode == 51)translationStream = res.openRawResource(R.raw.amharic_mdmadiq_mdsanihabeeb);
        else if(translationCode == 52)translationStream = res.openRawResource(R.raw.azerbaijan_vasimmammadaliyev_ziyabunyodov);
        else if(translationCode == 53)translationStream = res.openRawResource(R.raw.bahasa_indonesianministryofreligiousaffairs);
        else if(translationCode == 54)translationStream = res.openRawResource(R.raw.bosnian_besimkorkut);
        else if(translationCode == 55)translationStream = res.openRawResource(R.raw.bulgarian_tzvetantheophanov);
        else if(translationCode == 56)translationStream = res.openRawResource(R.raw.czech_preklad_i_hrbek);
        else if(translationCode == 57)translationStream = res.openRawResource(R.raw.divehi_officeofthepresidentofmaldives);
        else if(translationCode == 58)translationStream = res.openRawResource(R.raw.dutch_salomokeyzer);
        else if(translationCode == 59)translationStream = res.openRawResource(R.raw.german_aburida);
        else if(translationCode == 60)translationStream = res.openRawResource(R.raw.hausa_abubakarmahmoudgumi);
        else if(translationCode == 61)translationStream = res.openRawResource(R.raw.italian_hamzarobertopiccardo);
        else if(translationCode == 62)translationStream = res.openRawResource(R.raw.japanies_unknown);
        else if(translationCode == 63)translationStream = res.openRawResource(R.raw.korean_unknown);
        else if(translationCode == 64)translationStream = res.openRawResource(R.raw.kurdish_burhanmuhammadamin);
        else if(translationCode == 65)translationStream = res.openRawResource(R.raw.malay_abdullahmuhammadbasmeih);
        else if(translationCode == 66)translationStream = res.openRawResource(R.raw.norwegian_einarberg);
        else if(translationCode == 67)translationStream = res.openRawResource(R.raw.pashto_abdulwalikhan);
        else if(translationCode == 68)translationStream = res.openRawResource(R.raw.persian_abdolmohammadayati);
        else if(translationCode == 69)translationStream = res.openRawResource(R.raw.persian_hussainansarian);
        else if(translationCode == 70)translationStream = res.openRawResource(R.raw.portunguese_samirelhayek);
        else if(translationCode == 71)translationStream = res.openRawResource(R.raw.romanian_georgegrigore);
        else if(translationCode == 72)translationStream = res.openRawResource(R.raw.russian_abuadel);
        else if(translationCode == 73)translationStream = res.openRawResource(R.raw.russian_ministryofawqaf);
        else if(translationCode == 74)translationStream = res.openRawResource(R.raw.sindhi_tajmehmoodamroti);
        else if(translationCode == 75)translationStream = res.openRawResource(R.raw.somali_mahmudmuhammadabduh);
        else if(translationCode == 76)translationStream = res.openRawResource(R.raw.spanish_raulgonzalezbornez);
        else if(translationCode == 77)translationStream = res.openRawResource(R.raw.swahili_alimuhsinalbarwani);
        else if(translationCode == 78)translationStream = res.openRawResource(R.raw.swedish_knutbernstrom);
        else if(translationCode == 79)translationStream = res.openRawResource(R.raw.tajik_abdolmohammadayati);
        else if(translationCode == 80)translationStream = res.openRawResource(R.raw.tatar_yakubibnnugman);
        else if(translationCode == 81)translationStream = res.openRawResource(R.raw.thai_kingfahdcomplex);
        else if(translationCode == 82)translationStream = res.openRawResource(R.raw.turkish_abdulbakigolpinarli);
        else if(translationCode == 83)translationStream = res.openRawResource(R.raw.turkish_alibulac);
        else if(translationCode == 84)translationStream = res.openRawResource(R.raw.turkish_muhammetabay);
        else if(translationCode == 85)translationStream = res.openRawResource(R.raw.uyghur_muhammadsaleh);
        else translationStream = res.openRawResource(R.raw.uzbek_muhammadsodikmuhammadyusuf);
    }

    /**
     * Both texts are JSON arrays of objects with a "text" field, indexed by global ayah number, so
     * the same index i picks an ayah and its translation. With StartingAyahNum 7 and TotalAyaat 5,
     * entries 7 to 11 become list positions 0 to 4. If either extra is missing it defaults to 0,
     * and with no TotalAyaat the loop does not run and the list is empty.
     */
    private void parseArabicJson(String arabicText, String translationText) {


        try {
            JSONArray ayahArray = new JSONArray(arabicText);
            JSONArray translationArray = new JSONArray(translationText);
            readingList = new ArrayList<Elements>();
            startingAyahNum = getIntent().getIntExtra("StartingAyahNum", 0);
            totalverses = getIntent().getIntExtra("TotalAyaat", 0);

            // Any JSONException, including an index past the end of an array, jumps to the catch
            // before setAdapter, so the adapter already on the RecyclerView stays in place.
            for (int i = startingAyahNum; i < startingAyahNum + totalverses; i++) {
                JSONObject readObject = ayahArray.getJSONObject(i);
                String arabicString = readObject.getString("text");
                JSONObject translatedAyahObject = translationArray.getJSONObject(i);
                String translationString = translatedAyahObject.getString("text");
                readingList.add(new Elements(arabicString, translationString));
            }

            // A new adapter is created on each load rather than changing the old one's data,
            // because readingList is a new object each time.
            myAdapter = new ConnectingAdapter(this, readingList);
            recyclerView.setAdapter(myAdapter);

        } catch (JSONException e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is Settings and 2 is QaariSelection, as passed to startActivityForResult.
        // A RESULT_OK reply is expected to carry the data intent.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The preferences are written before jsonLoadingProcess, which reads
                // translationCode back from them.
                translationCode = data.getIntExtra("translationCode", 0);
                tafseerCode = data.getIntExtra("tafseerCode", 0);
                SharedPreferences myPreference = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myPreferenceEditor = myPreference.edit();
                myPreferenceEditor.putInt("translationCode", translationCode);
                myPreferenceEditor.putInt("tafseerCode", tafseerCode);
                myPreferenceEditor.apply();
                jsonLoadingProcess();
                // myAdapter here is the new adapter set by jsonLoadingProcess, which already holds
                // the reloaded list.
                myAdapter.notifyDataSetChanged();
            }
        }
        else if (requestCode == 2){
            if (resultCode == RESULT_OK) {
                // Only stored; recitationPlay reads qaariCode from preferences at each play, so
                // the new reciter takes effect from the next ayah started.
                qaariCode = data.getIntExtra("qaariCode", 1);
                SharedPreferences myPreference = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myPreferenceEditor = myPreference.edit();
                myPreferenceEditor.putInt("qaariCode", qaariCode);
                myPreferenceEditor.apply();
            }
        }
    }

    @Override
    public void onRowClicked(final int index) {
        translationPlayed = false;
        // Posting defers the scroll until the RecyclerView is free, which matters when this is
        // called from inside a click or a completion callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(index);
            }
        });

        if (currentIndex == index) {
            mediaPlayer.stop();
            // reset returns the stopped player to its idle state; recitationPlay still releases it
            // and builds a new one on the next play.
            mediaPlayer.reset();
            currentIndex = -1;
            return;
        }
        else recitationPlay(index);

        }

    /**
     * Builds a fresh player for the ayah at this list position, points it at the reciter's audio
     * file and prepares it without blocking; onPrepared then starts it. On completion it either
     * queues the spoken translation for the same ayah or moves on to the next row. Any exception
     * while setting up is printed and playback simply does not start.
     */
    private void recitationPlay(final int position) {
        // Read on every play, so the file names always match the list order the intent supplied.
        links = getIntent().getStringArrayListExtra("soundCode");

        SharedPreferences myPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        qaariCode = myPreferences.getInt("qaariCode", 1);

        // Set before playback starts, so a second tap on this row counts as a stop even while the
        // audio is still preparing.
        currentIndex = position;

        try {
            // The previous player is released rather than reused, which frees its resources and
            // drops its listeners, so an old completion handler cannot fire for a new ayah.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build());
            // qaariCode - 1 turns the 1-based code into a list index; a code of 0 or above 16
            // makes get throw, and the catch below leaves nothing playing.
            mediaPlayer.setDataSource("http://audio.example/test/uploads/quaron/audio/" + qaariList.get(qaariCode-1) + "/" + links.get(position));
            mediaPlayer.setOnPreparedListener(Read.this);
            // Preparation runs in the background; the completion listener set just after is in
            // place long before the audio can end.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Translation codes 0 and 22 have spoken translation audio played after the recitation
                    if (translationCode == 0 && !translationPlayed) {
                        try {
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioAttributes(
                                    new AudioAttributes.Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                            .build());
                            // Uses the same file name as the recitation, so the translation audio
                            // lines up with the ayah at this position.
                            mediaPlayer.setDataSource("http://audio.example/test/uploads/quaron/audio/ETSI/" + links.get(position));
                            mediaPlayer.setOnPreparedListener(Read.this);
                            mediaPlayer.prepareAsync();
                            // Marking the translation as queued stops this outer listener from
                            // queuing it again should it be reached once more for the same ayah.
                            translationPlayed = true;

                            // Replaces the recitation's completion step, so the move to the next
                            // ayah happens only after the translation audio ends.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            recyclerView.scrollToPosition(position + 1);
                                        }
                                    });
                                    // From here the step matches the plain branch further down:
                                    // clear the playing row, then after 100 ms start the next row
                                    // or report the end.
                                    currentIndex = -1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The last list position is totalverses - 1; with 7
                                            // ayahs, position 6 fails the test and shows
                                            // "Finished" instead of advancing.
                                            if (position < totalverses - 1) {
                                                RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(position + 1);
                                                if (next != null) next.itemView.performClick();
                                                else onRowClicked(position + 1);
                                            } else {
                                                Toast.makeText(Read.this, "Finished", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, 100);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (translationCode == 22 && !translationPlayed){
                        try {
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioAttributes(
                                    new AudioAttributes.Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                            .build());
                            // Same sequence as the branch above, with a different audio folder for
                            // this translation.
                            mediaPlayer.setDataSource("http://audio.example/test/uploads/quaron/audio/UTFJ/" + links.get(position));
                            mediaPlayer.setOnPreparedListener(Read.this);
                            mediaPlayer.prepareAsync();
                            translationPlayed = true;

                            // As above, advancing waits for the translation audio to finish.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            recyclerView.scrollToPosition(position + 1);
                                        }
                                    });
                                    // Clearing currentIndex means that during the 100 ms gap no
                                    // row counts as playing, so a tap in that window starts
                                    // playback rather than stopping it.
                                    currentIndex = -1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same end test as the other branches: with 7 ayahs,
                                            // only positions 0 to 5 advance.
                                            if (position < totalverses - 1) {
                                                RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(position + 1);
                                                if (next != null) next.itemView.performClick();
                                                else onRowClicked(position + 1);
                                            } else {
                                                Toast.makeText(Read.this, "Finished", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, 100);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.scrollToPosition(position + 1);
                                }
                            });

                        // Done before the delayed advance, so the next row's onRowClicked call
                        // never matches the ayah that just ended.
                        currentIndex = -1;
                        // The 100 ms delay lets the scroll posted above lay out the next row
                        // before its view holder is looked up. Clicking that row's view goes back
                        // through the adapter's click handling into onRowClicked, which chains
                        // playback one ayah at a time. A row not laid out yet is played directly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (position < totalverses - 1) {
                                    RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(position + 1);
                                    if (next != null) next.itemView.performClick();
                                    else onRowClicked(position + 1);
                                } else {
                                    // Reached when the last ayah of the surah ends; playback then
                                    // stops with currentIndex already at -1.
                                    Toast.makeText(Read.this, "Finished", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 100);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading popup and dims the screen, then builds the tafseer popup 300 ms later and
     * closes the loading popup at 2000 ms, so both are on screen for about 1.7 seconds. The
     * tafseer file is read on the main thread, so the short delay lets the loading popup appear
     * before that read.
     */
    @Override
    public void onTafseerButtonClicked(final int index) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadingView = inflater.inflate(R.layout.loading, null);
        final PopupWindow loadingPopup = new PopupWindow(loadingView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        // 200 out of 255 dims the layout behind the popups; the Done button in tafseerViewLoad
        // sets it back to 0.
        mainLayout.getForeground().setAlpha(200);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismiss the popup window after delay
                loadingPopup.dismiss();
            }
        }, 2000); // Delay for 2000ms (2 seconds)
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tafseerViewLoad(index);
            }
        }, 300); //delay for 300ms
    }

    /**
     * Picks the tafseer resource from the saved tafseerCode, reads it whole, looks up this ayah's
     * entry and shows it with the Arabic text in a centred popup. Codes 0 to 11 map to listed
     * resources; 12 and any other value fall to the final else.
     */
    private void tafseerViewLoad(int i){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        tafseerView = inflater.inflate(R.layout.tafseer_view, null);
        doneButton = tafseerView.findViewById(R.id.doneButton);
        tafseerPopup = new PopupWindow(tafseerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tafseerPopup.showAtLocation(mainLayout, Gravity.CENTER, 0,0);

        TextView tafseerTextView = tafseerView.findViewById(R.id.tafseerText);
        TextView tafseerArabicTextView = tafseerView.findViewById(R.id.tafseerArabic);

        Resources res = getResources();
        InputStream tafseerStream = null;
        SharedPreferences myPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Read from preferences at each opening, so a tafseer choice saved from settings applies
        // to the next popup.
        tafseerCode = myPreferences.getInt("tafseerCode", 0);
        // Urdu tafseers (codes 3 to 7) use the kasheeda font
        if(tafseerCode<3 || tafseerCode>7)tafseerTextView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.alike_angular));
        else tafseerTextView.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.kasheeda));
        if(tafseerCode == 0)tafseerStream=res.openRawResource(R.raw.en_ibneabbas_taf_1);
        else if(tafseerCode == 1)tafseerStream=res.openRawResource(R.raw.en_jalalayn_taf_2);
        else if(tafseerCode == 2)tafseerStream=res.openRawResource(R.raw.en_tafheemulquran_taf_3);
        else if(tafseerCode == 3)tafseerStream=res.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        else if(tafseerCode == 4)tafseerStream=res.openRawResource(R.raw.ur_ahsanulbayan_taf_2);
        else if(tafseerCode == 5)tafseerStream=res.openRawResource(R.raw.ur_khazainulirfan_taf_3);
        else if(tafseerCode == 6)tafseerStream=res.openRawResource(R.raw.ur_tafheemulquran_taf_4);
        else if(tafseerCode == 7)tafseerStream=res.openRawResource(R.raw.ur_ibnekatheer_taf_1);
        else if(tafseerCode == 8)tafseerStream=res.openRawResource(R.raw.ar_ibnekatheer_taf_1);
        else if(tafseerCode == 9)tafseerStream=res.openRawResource(R.raw.ar_jalalayn_taf_2);
        else if(tafseerCode == 10)tafseerStream=res.openRawResource(R.raw.ar_muyassar_taf_3);
        else if(tafseerCode == 11)tafseerStream=res.openRawResource(R.raw.ar_alsaadi_taf_4);
        else tafseerStream=res.openRawResource(R.raw.ar_ibneasyur_taf_5);

        Scanner myScanning = new Scanner(tafseerStream);
        StringBuilder myBuilder = new StringBuilder();

        // Lines are joined with no separator, as in jsonLoadingProcess, since only the JSON
        // structure matters.
        while (myScanning.hasNextLine()) {
            myBuilder.append(myScanning.nextLine());
        }
        myScanning.close();

        String myString = myBuilder.toString();

        // Must be set before parseTafseerJson, which reads it to find both the Arabic text and the
        // tafseer entry.
        tafseerPosition = i;

        parseTafseerJson(myString);
        // A scrolling movement method lets long tafseer text scroll inside the TextView in the
        // popup.
        tafseerTextView.setMovementMethod(new ScrollingMovementMethod());
        tafseerArabicTextView.setMovementMethod(new ScrollingMovementMethod());
        tafseerArabicTextView.setText(tafseerArabicString);
        tafseerTextView.setText(tafseerString);

        // Set again here because the dimming in onTafseerButtonClicked is not undone by the
        // loading popup closing.
        mainLayout.getForeground().setAlpha(200);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tafseerPopup.dismiss();
                // Alpha 0 clears the dimming entirely, slightly below the 1 set in onCreate.
                mainLayout.getForeground().setAlpha(0);
            }
        });

    }

    /**
     * The Arabic text comes from readingList at the list position, while the tafseer comes from
     * the whole-text array at startingAyahNum + tafseerPosition; with a start of 7 and position 2
     * that is entry 9. On a JSONException both strings keep whatever they held before.
     */
    private void parseTafseerJson(String myString) {
        try {
            JSONArray tafseerArray = new JSONArray(myString);
            tafseerArabicString = readingList.get(tafseerPosition).getArabicText();
            JSONObject ayahObject = tafseerArray.getJSONObject(startingAyahNum+tafseerPosition);
            // The leading newline puts a blank line above the tafseer text in its TextView.
            tafseerString = "\n" + ayahObject.getString("text");
        } catch (JSONException e) {

        }
    }

    /**
     * Every player in recitationPlay registers this activity as its prepared listener, and the
     * field always holds the newest player, so the one just prepared is the one started.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        mediaPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // This is set before super.onBackPressed finishes the activity, so the caller receives
        // it.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        // Runs after the activity has begun finishing; onStop also stops the player when the
        // activity leaves the screen.
        mediaPlayer.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity is no longer visible. recitationPlay releases the
        // player and creates a new one, so playback can start again afterwards.
        mediaPlayer.stop();
        // Clears the playing row so that, on return, the first tap starts playback rather than
        // being taken as a stop.
        currentIndex = -1;
    }

    /**
     * Each player built in recitationPlay installs its own completion listener, so this
     * activity-level callback does nothing.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
