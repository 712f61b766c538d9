/*
 * Robolectric tests that drive the surah picker: they start it, tap list items and inspect the
 * Intent it fires to open the reading screen. The first test checks every extra for one choice;
 * the second collects each surah's starting verse offset.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurahSelectionTest {

    @Test
    public void pickingASurahAndAnAyahOpensReadWithThatSurahsData() {
        SurahSelection selection = start(SurahSelection.class, null);
        assertEquals(Arrays.asList("1 - Sample One العينة الأولى", "2 - Sample Two العينة الثانية", "3 - Sample Three العينة الثالثة"),
                items(selection.findViewById(R.id.selectSurah)));
        // Index 1 picks the second surah, which then fills the ayah list with five entries.
        tapItem(selection.findViewById(R.id.selectSurah), 1);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), items(selection.findViewById(R.id.ayahNumbers)));
        tapItem(selection.findViewById(R.id.ayahNumbers), 2);

        Intent read = shadowOf(selection).getNextStartedActivity();
        assertEquals(Read.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("selectedSurah", -1));
        assertEquals(2, read.getIntExtra("selectedAyah", -1));
        assertEquals("Sample Two العينة الثانية", read.getStringExtra("surahName"));
        // Audio names join the three-digit surah and ayah numbers.
        assertEquals(Arrays.asList("002001.mp3", "002002.mp3", "002003.mp3", "002004.mp3", "002005.mp3"),
                read.getStringArrayListExtra("soundCode"));
        // Four verses come before the second surah, matching the offsets checked in the next test.
        assertEquals(4, read.getIntExtra("StartingAyahNum", -1));
        assertEquals(5, read.getIntExtra("TotalAyaat", -1));
    }

    @Test
    public void eachSurahStartsAfterTheVersesOfAllBefore() {
        SurahSelection selection = start(SurahSelection.class, null);
        int[] starts = new int[3];
        // Each Intent is read right after its taps, so each offset pairs with its surah.
        for (int surah = 2; surah >= 0; surah--) {
            tapItem(selection.findViewById(R.id.selectSurah), surah);
            tapItem(selection.findViewById(R.id.ayahNumbers), 0);
            starts[surah] = shadowOf(selection).getNextStartedActivity().getIntExtra("StartingAyahNum", -1);
        }
        // Offsets add up: the first surah has four verses and the second five, giving 0, 0+4, 4+5.
        assertArrayEquals(new int[] {0, 4, 9}, starts);
    }
}
