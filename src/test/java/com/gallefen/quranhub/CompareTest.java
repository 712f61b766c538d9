/*
 * Drives Compare through its surah, ayah, language and translator or tafseer pickers and follows
 * the Compare button into ComparisonText. In translation mode ComparisonText lists the whole surah
 * in three columns, the Arabic and the two choices, scrolled to the chosen ayah and kept in step;
 * in tafseer mode it shows only the chosen ayah. The last two tests cover pickers left at their
 * defaults and picks that a later surah or mode change drops from the intent.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    /**
     * JUnit makes a new instance for each test, so each one starts with a fresh Compare.
     */
    private final Compare compare = start(Compare.class, null);

    /**
     * Order matters: a surah pick drops an ayah picked before it, and a language pick refills the
     * list the row is then taken from.
     */
    private void pick(int surah, int ayah, int language1, int row1, int language2, int row2) {
        tapItem(compare.findViewById(R.id.selectSurahToComp), surah);
        tapItem(compare.findViewById(R.id.selectAyahToComp), ayah);
        tapItem(compare.findViewById(R.id.complang1), language1);
        tapItem(compare.findViewById(R.id.comptran1), row1);
        tapItem(compare.findViewById(R.id.complang2), language2);
        tapItem(compare.findViewById(R.id.comptrans2), row2);
    }

    private ComparisonText compared() {
        tap(compare, R.id.compareButton);
        return follow(compare, ComparisonText.class);
    }

    @Test
    @Config(qualifiers = "h200dp") // a short screen, so that the sample surah scrolls
    public void comparingTwoTranslationsShowsTheWholeSurahInThreeColumnsAtTheAyah() {
        // Second surah, ayah 4 (index 3); column one Urdu row 2, Jalandhry; column two English row
        // 3, Mubarakpuri.
        pick(1, 3, 1, 2, 0, 3);
        ComparisonText shown = compared();
        assertEquals("Sample Two العينة الثانية", text(shown, R.id.surahName));
        assertEquals("Urdu - Jalandhry 🔊", text(shown, R.id.firstComparisonText));
        assertEquals("English - Mubarakpuri", text(shown, R.id.secondComparisonText));
        assertEquals("نص الآية ٢:٤", column(shown, R.id.arabicComparisonText).get(3));
        // The translation columns hold every ayah of the surah, not only the chosen one.
        assertEquals(Arrays.asList("ur_jalandhry3 2:1.", "ur_jalandhry3 2:2.", "ur_jalandhry3 2:3.", "ur_jalandhry3 2:4.", "ur_jalandhry3 2:5."),
                column(shown, R.id.firstComparisonList));
        assertEquals("en_mubarakpuri4 2:4.", column(shown, R.id.secondComparisonList).get(3));
        // Lets the lists lay out and scroll to the chosen ayah before their visible rows are read.
        idle(0);
        ListView arabic = shown.findViewById(R.id.arabicComparisonText);
        ListView first = shown.findViewById(R.id.firstComparisonList);
        ListView second = shown.findViewById(R.id.secondComparisonList);
        for (ListView list : new ListView[] {arabic, first, second}) {
            assertTrue(list.getFirstVisiblePosition() > 0 && list.getLastVisiblePosition() >= 3);
        }
        // Scrolling the Arabic column takes the other two along.
        arabic.scrollListBy(-1000);
        // The two seconds let the other columns follow the Arabic one back to the top.
        idle(2000);
        assertEquals(0, first.getFirstVisiblePosition());
        assertEquals(0, second.getFirstVisiblePosition());
    }

    @Test
    public void comparingTwoTafseersShowsTheChosenAyahWithBoth() {
        // Switches the labels and language lists to tafseers.
        tap(compare, R.id.tafseerComp);
        assertEquals("Select Tafseer 1", text(compare, R.id.comptext2));
        assertEquals(Arrays.asList("English", "Urdu", "Arabic"), items(compare.findViewById(R.id.complang1)));
        // Third surah, ayah 2; Urdu row 1, Ahsanul Bayan; Arabic row 4, ibneasyur.
        pick(2, 1, 1, 1, 2, 4);
        ComparisonText shown = compared();
        assertEquals("Urdu - Tafseer Ahsanul Bayan", text(shown, R.id.firstComparisonText));
        assertEquals(Arrays.asList("نص الآية ٣:٢"), column(shown, R.id.arabicComparisonText));
        assertEquals(Arrays.asList("Tafseer ur_ahsanulbayan_taf_2 on 3:2."), column(shown, R.id.firstComparisonList));
        assertEquals(Arrays.asList("Tafseer ar_ibneasyur_taf_5 on 3:2."), column(shown, R.id.secondComparisonList));
    }

    @Test
    public void aTafseerLanguageAloneComparesItsFirstTafseer() {
        tap(compare, R.id.tafseerComp);
        // With no surah, ayah or row picked, each column takes its language's first tafseer, on
        // 1:1.
        tapItem(compare.findViewById(R.id.complang1), 1);
        tapItem(compare.findViewById(R.id.complang2), 2);
        ComparisonText shown = compared();
        assertEquals("Urdu - Tafseer Ibne Katheer", text(shown, R.id.firstComparisonText));
        assertEquals(Arrays.asList("Tafseer ur_ibnekatheer_taf_1 on 1:1."), column(shown, R.id.firstComparisonList));
        assertEquals("Arabic - Tafseer Ibne Katheer", text(shown, R.id.secondComparisonText));
        assertEquals(Arrays.asList("Tafseer ar_ibnekatheer_taf_1 on 1:1."), column(shown, R.id.secondComparisonList));
    }

    @Test
    public void picksLeftInAnotherSurahOrModeAreNotSent() {
        tapItem(compare.findViewById(R.id.selectSurahToComp), 1);
        tapItem(compare.findViewById(R.id.selectAyahToComp), 4);
        // Going back to the first surah drops ayah 5 picked under the second, so 1:1 is sent.
        tapItem(compare.findViewById(R.id.selectSurahToComp), 0);
        tap(compare, R.id.tafseerComp);
        tapItem(compare.findViewById(R.id.complang1), 1);
        tapItem(compare.findViewById(R.id.comptran1), 1);
        // Switching to translations and back resets the first column to English and its first
        // tafseer, dropping both the Urdu tafseer row and the Urdu picked in translation mode.
        tap(compare, R.id.transComp);
        tapItem(compare.findViewById(R.id.complang1), 1);
        tap(compare, R.id.tafseerComp);
        ComparisonText shown = compared();
        assertEquals(Arrays.asList("نص الآية ١:١"), column(shown, R.id.arabicComparisonText));
        assertEquals("English - Tafseer Ibne Abbas", text(shown, R.id.firstComparisonText));
        assertEquals(Arrays.asList("Tafseer en_ibneabbas_taf_1 on 1:1."), column(shown, R.id.firstComparisonList));

        tapItem(compare.findViewById(R.id.complang2), 2);
        // The Arabic picked for column two in tafseer mode is dropped too: both columns fall back
        // to English, Sahih International.
        tap(compare, R.id.transComp);
        shown = compared();
        assertEquals("English - Sahih International", text(shown, R.id.firstComparisonText));
        assertEquals("English - Sahih International", text(shown, R.id.secondComparisonText));
        assertEquals("Sahih International 1:1, on mercy.", column(shown, R.id.firstComparisonList).get(0));
    }
}
