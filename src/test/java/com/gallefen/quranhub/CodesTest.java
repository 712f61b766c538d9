/*
 * Checks that the code numbers the pickers produce agree across screens, and that each code opens
 * the same file everywhere. The translator test walks Settings, Compare and the Search picker in
 * step over every language and row, counting codes from 0, and checks the code stored, the code
 * sent and the first verse each screen shows. The tafseer test collects the stored codes, then
 * opens each code 0 to 12 in Read's popup, ComparisonText and Search. The screens share the
 * preferences file, which each step writes before opening the screen that reads it.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The codes that the pickers hand on, and the files that each screen opens for a code. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /**
     * Indexed by tafseer code: the entry at code n is the name expected in that tafseer's text, so
     * code 4 must show "Tafseer ur_ahsanulbayan_taf_2 on 1:1."
     */
    private static final List<String> TAFSEERS = Arrays.asList("en_ibneabbas_taf_1", "en_jalalayn_taf_2",
            "en_tafheemulquran_taf_3", "ur_ibnekatheer_taf_1", "ur_ahsanulbayan_taf_2", "ur_khazainulirfan_taf_3",
            "ur_tafheemulquran_taf_4", "ur_ibnekatheer_taf_1", "ar_ibnekatheer_taf_1", "ar_jalalayn_taf_2",
            "ar_muyassar_taf_3", "ar_alsaadi_taf_4", "ar_ibneasyur_taf_5");

    /**
     * Starts ComparisonText directly with one code in both columns and in both the translation and
     * tafseer extras, so the same helper serves either mode and isTafseer alone picks which pair
     * is read.
     */
    private static ComparisonText compared(boolean tafseer, int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparisonText.class)
                .putExtra("TotalAyaat", 4).putExtra("isTafseer", tafseer)
                .putExtra("translationCode1", code).putExtra("translationCode2", code)
                .putExtra("tafseerCode1", code).putExtra("tafseerCode2", code);
        return start(ComparisonText.class, intent);
    }

    @Test
    public void everyTranslatorHasTheNextCodeAndEveryScreenReadsTheSameFileForIt() {
        Settings settings = start(Settings.class, null);
        Compare compare = start(Compare.class, null);
        Search search = start(Search.class, null);
        ListView languages = settings.findViewById(R.id.languageList);
        // Not reset between languages, so the nth translator row overall must carry code n.
        int code = 0;
        for (int language = 0; language < languages.getCount(); language++) {
            // The same language is picked in Settings and in both Compare columns so that their
            // translator lists line up row for row.
            tapItem(languages, language);
            tapItem(compare.findViewById(R.id.complang1), language);
            tapItem(compare.findViewById(R.id.complang2), language);
            int translators = items(settings.findViewById(R.id.translatorList)).size();
            for (int row = 0; row < translators; row++, code++) {
                tapItem(settings.findViewById(R.id.translatorList), row);
                assertEquals(code, prefs().getInt("languageCode", -1));
                tapItem(compare.findViewById(R.id.comptran1), row);
                tapItem(compare.findViewById(R.id.comptrans2), row);
                tap(compare, R.id.compareButton);
                // getNextStartedActivity removes the intent it returns, so each pass reads the one
                // its own Compare tap sent.
                Intent sent = shadowOf(compare).getNextStartedActivity();
                assertEquals(code, sent.getIntExtra("translationCode1", -1));
                assertEquals(code, sent.getIntExtra("translationCode2", -1));

                // Read takes its translation from this preference, so it is written first; the
                // translation in Read's row for 1:1 (index 1, after the Arabic) is the text the
                // other screens must match.
                prefs().edit().putInt("translationCode", code).commit();
                String text = texts(row(openRead(0, 0), R.id.list, 0)).get(1);
                ComparisonText columns = compared(false, code);
                assertEquals(text, column(columns, R.id.firstComparisonList).get(0));
                assertEquals(text, column(columns, R.id.secondComparisonList).get(0));
                tap(search, R.id.searchTranslationButton);
                View picker = popup().getContentView();
                tapItem(picker.findViewById(R.id.searchSelectionLanguage), language);
                tapItem(picker.findViewById(R.id.searchSelectionList), row);
                // startsWith, because a Search row adds a line with the surah and ayah after the
                // translation.
                assertTrue(texts(row(search, R.id.searchRecycle, 0)).get(1).startsWith(text));
            }
        }
        // 87 is the number of translator rows over every language.
        assertEquals(87, code);
    }

    @Test
    public void tafseerCodes0To12PickTheirFilesAndUrduTafseersTheUrduFont() {
        Settings settings = start(Settings.class, null);
        Compare compare = start(Compare.class, null);
        tap(compare, R.id.tafseerComp);
        List<Integer> picked = new ArrayList<>();
        for (int language = 0; language < 3; language++) {
            tapItem(settings.findViewById(R.id.taf_Lang_List), language);
            tapItem(compare.findViewById(R.id.complang1), language);
            tapItem(compare.findViewById(R.id.complang2), language);
            for (int row = 0; row < items(settings.findViewById(R.id.taf_list)).size(); row++) {
                tapItem(settings.findViewById(R.id.taf_list), row);
                tapItem(compare.findViewById(R.id.comptran1), row);
                tapItem(compare.findViewById(R.id.comptrans2), row);
                tap(compare, R.id.compareButton);
                Intent sent = shadowOf(compare).getNextStartedActivity();
                // The two defaults differ, so this fails if either extra is missing.
                assertEquals(sent.getIntExtra("tafseerCode1", -1), sent.getIntExtra("tafseerCode2", -2));
                picked.add(prefs().getInt("tafseerCode", -1));
                assertEquals(sent.getIntExtra("tafseerCode1", -1), prefs().getInt("tafseerCode", -1));
            }
        }
        // Rows come out in order: three English codes 0 to 2, five Urdu 3 to 7, five Arabic 8 to
        // 12, as in TAFSEERS.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), picked);

        Context context = RuntimeEnvironment.getApplication();
        for (int code = 0; code <= 12; code++) {
            String expected = "Tafseer " + TAFSEERS.get(code) + " on 1:1.";
            prefs().edit().putInt("tafseerCode", code).commit();
            TextView tafseer = openTafseer(openRead(0, 0), R.id.list, R.id.readLayout, 0).getContentView()
                    .findViewById(R.id.tafseerText);
            // Read's popup puts a newline before the tafseer; the ComparisonText columns below
            // show it without one.
            assertEquals("\n" + expected, tafseer.getText().toString());
            // Codes 3 to 7 are the Urdu entries of TAFSEERS and need the kasheeda font: code 5
            // expects kasheeda, code 8 alike_angular.
            int font = code >= 3 && code <= 7 ? R.font.kasheeda : R.font.alike_angular;
            assertSame(ResourcesCompat.getFont(context, font), tafseer.getTypeface());

            ComparisonText columns = compared(true, code);
            assertEquals(expected, column(columns, R.id.firstComparisonList).get(0));
            assertEquals(expected, column(columns, R.id.secondComparisonList).get(0));

            // A fresh Search lists the verses from 1:1, and its tafseer popup takes the code just
            // stored in preferences.
            PopupWindow inSearch = openTafseer(start(Search.class, null), R.id.searchRecycle, R.id.searchFrame, 0);
            assertEquals("\n" + expected, texts(inSearch.getContentView()).get(1));
        }
    }
}
