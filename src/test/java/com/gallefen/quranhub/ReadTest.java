/*
 * Opens Read through SurahSelection and checks the listed surah and its scroll to the ayah,
 * recitation of each ayah with its spoken translation, stopping by a second tap, the tafseer
 * popup, and the results the reciter picker and Settings send back. A MediaPlayer create listener
 * keeps every player so that assertPlayed can compare the audio sources set, in the order the
 * players were created.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    /**
     * The expected audio paths are joined to this base; each must equal a played source exactly.
     */
    private static final String AUDIO = "http://audio.example/test/uploads/quaron/audio/";
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void audioServer() {
        // The host's part: Robolectric's player stands in for the audio server, 1 s a clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private void assertPlayed(String... urls) {
        List<DataSource> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // Players without a data source are left out, so only clips that were set are
            // compared, in creation order.
            if (player.getDataSource() != null) played.add(player.getDataSource());
        }
        List<DataSource> expected = new ArrayList<>();
        for (String url : urls) expected.add(DataSource.toDataSource(AUDIO + url));
        assertEquals(expected, played);
    }

    @Test
    public void readingShowsTheSurahInTheStoredTranslationAtTheChosenAyah() {
        Read read = openRead(1, 3);
        assertEquals("Sample Two العينة الثانية", text(read, R.id.surahTitle));
        RecyclerView list = read.findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getItemCount());
        idle(0);
        // A first visible row past 0 shows that the list was scrolled toward ayah 4.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals(Arrays.asList("نص الآية ٢:٤", "Sahih International 2:4, on guidance.", "Tafseer"), texts(row(read, R.id.list, 3)));

        // Code 22 is Urdu's third translator, Jalandhry; a new Read picks it up from preferences.
        prefs().edit().putInt("translationCode", 22).commit();
        assertEquals("ur_jalandhry3 2:4.", texts(row(openRead(1, 3), R.id.list, 3)).get(1));
    }

    @Test
    public void recitationPlaysEachAyahWithItsSpokenTranslationUntilTheEnd() {
        Read read = openRead(2, 0);
        // Row 1 of the third surah is 3:2; play runs from there to the last ayah, each recitation
        // followed by the default translation's clip, then shows Finished.
        row(read, R.id.list, 1).performClick();
        idle(10_000);
        assertPlayed("AQAB/003002.mp3", "ETSI/003002.mp3", "AQAB/003003.mp3", "ETSI/003003.mp3");
        assertEquals("Finished", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spokenTranslationFollowsOnlyForCodes0And22() {
        // With code 22 the 3:3 recitation is followed by a UTFJ clip; with code 23 only the
        // recitation plays.
        prefs().edit().putInt("translationCode", 22).commit();
        row(openRead(2, 0), R.id.list, 2).performClick();
        idle(10_000);
        prefs().edit().putInt("translationCode", 23).commit();
        row(openRead(2, 0), R.id.list, 2).performClick();
        idle(10_000);
        assertPlayed("AQAB/003003.mp3", "UTFJ/003003.mp3", "AQAB/003003.mp3");
    }

    @Test
    public void tappingThePlayingRowStopsIt() {
        Read read = openRead(0, 0);
        row(read, R.id.list, 0).performClick();
        // Half way through the 1 s clip, so the player is still STARTED.
        idle(500);
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        row(read, R.id.list, 0).performClick();
        idle(10_000);
        // The second tap leaves the player IDLE, and no later clip or Finished toast follows.
        assertEquals(ShadowMediaPlayer.State.IDLE, playing.getState());
        assertPlayed("AQAB/001001.mp3");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tafseerPopupShowsTheAyahAndItsTafseerUntilDone() {
        Read read = openRead(1, 0);
        // Row 1 of the second surah is 2:2; the popup shows its Arabic, the text of tafseer code
        // 0, and Done.
        PopupWindow tafseer = openTafseer(read, R.id.list, R.id.readLayout, 1);
        assertEquals(Arrays.asList("نص الآية ٢:٢", "\nTafseer en_ibneabbas_taf_1 on 2:2.", "Done"), texts(tafseer.getContentView()));
        closeTafseer(read, R.id.readLayout, tafseer);
    }

    @Test
    public void reciterPickerStoresTheReciterAndTheNextAyahUsesIt() {
        Read read = openRead(0, 0);
        tap(read, R.id.qaariSelection);
        QaariSelection picker = follow(read, QaariSelection.class);
        // qari16 finishes the picker with code 16 in its result and in preferences; once Read
        // receives it, playing row 2 (1:3) takes its clip from AQYJ instead of AQAB.
        tap(picker, R.id.qari16);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(16, result.getIntExtra("qaariCode", 0));
        assertEquals(16, prefs().getInt("qaariCode", 0));

        shadowOf(read).receiveResult(new Intent(read, QaariSelection.class), Activity.RESULT_OK, result);
        row(read, R.id.list, 2).performClick();
        idle(500);
        assertPlayed("AQYJ/001003.mp3");
    }

    @Test
    public void settingsChangeTheTranslationAndTheTafseer() {
        Read read = openRead(0, 0);
        tap(read, R.id.settings);
        Settings settings = follow(read, Settings.class);
        // Urdu row 2 is Jalandhry, code 22; Arabic tafseer row 1 is code 9, after three English
        // and five Urdu tafseers (8 + 1).
        tapItem(settings.findViewById(R.id.languageList), 1);
        assertEquals("Jalandhry 🔊", items(settings.findViewById(R.id.translatorList)).get(2));
        tapItem(settings.findViewById(R.id.translatorList), 2);
        tapItem(settings.findViewById(R.id.taf_Lang_List), 2);
        tapItem(settings.findViewById(R.id.taf_list), 1);
        tap(settings, R.id.saveButton);
        // The loading popup shows over Settings, which closes with it.
        PopupWindow loading = popup();
        assertTrue(loading.isShowing());
        // Settings stays open while the popup shows and finishes only when it closes, two seconds
        // on.
        assertFalse(settings.isFinishing());
        idle(2000);
        assertFalse(loading.isShowing());
        assertTrue(settings.isFinishing());
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(22, result.getIntExtra("translationCode", -1));
        assertEquals(9, result.getIntExtra("tafseerCode", -1));

        shadowOf(read).receiveResult(new Intent(read, Settings.class), Activity.RESULT_OK, result);
        // Read shows the new translation as soon as it receives the result.
        assertEquals("ur_jalandhry3 1:2.", texts(row(read, R.id.list, 1)).get(1));
        assertEquals(22, prefs().getInt("translationCode", 0));
        idle(3000);
        assertEquals("\nTafseer ar_jalalayn_taf_2 on 1:2.",
                texts(openTafseer(read, R.id.list, R.id.readLayout, 1).getContentView()).get(1));
    }
}
