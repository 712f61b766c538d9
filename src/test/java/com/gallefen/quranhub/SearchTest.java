/*
 * Search starts with every verse of the text, twelve here, in the stored translation. Typing
 * filters the verses by word, highlights the match and counts the results; the translation
 * button's popup picks a language and translator and reloads; the topic button hides the bar and
 * lists a topic's verses. A filtered row's tafseer is looked up by the verse's place in the whole
 * text, not by its row.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A fresh Search for each test, as JUnit makes a new instance per test.
     */
    private final Search search = start(Search.class, null);

    private int rows() {
        return ((RecyclerView) search.findViewById(R.id.searchRecycle)).getAdapter().getItemCount();
    }

    /**
     * Sets the text without submitting and waits 100 ms for the filter to publish.
     */
    private void type(String query) {
        ((SearchView) search.findViewById(R.id.searchBar)).setQuery(query, false);
        idle(100);
    }

    @Test
    public void searchingAWordFiltersHighlightsAndCountsTheVerses() {
        assertEquals("English - Sahih International", text(search, R.id.searchTitle));
        assertEquals(12, rows());
        type("Mercy");
        assertEquals(4, rows());
        assertEquals("Total Search Results for word \"Mercy\" are 4", text(search, R.id.resultsNumber));
        TextView translation = row(search, R.id.searchRecycle, 1).findViewById(R.id.translationText);
        // Each row is the translation, then a line with the surah number and name and the ayah
        // number.
        assertEquals("Sahih International 1:3, on Mercy and guidance.\n(Surah 1 Sample One العينة الأولى: Ayat 3)", translation.getText().toString());
        Spanned shown = (Spanned) translation.getText();
        BackgroundColorSpan[] marks = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        // Only the matched word carries a background span.
        assertEquals(1, marks.length);
        assertEquals("Mercy", shown.subSequence(shown.getSpanStart(marks[0]), shown.getSpanEnd(marks[0])).toString());
        type("");
        assertEquals(12, rows());
        // Clearing the query brings back all twelve rows and empties the count.
        assertEquals("", text(search, R.id.resultsNumber));
    }

    @Test
    public void theTranslationButtonReloadsTheVersesInTheChosenTranslation() {
        tap(search, R.id.searchTranslationButton);
        View picker = popup().getContentView();
        // The list stays empty while the picker is open, until a translator is chosen.
        assertEquals(0, rows());
        tapItem(picker.findViewById(R.id.searchSelectionLanguage), 1);
        tapItem(picker.findViewById(R.id.searchSelectionList), 2);
        assertFalse(popup().isShowing());
        assertEquals("Urdu - Jalandhry 🔊", text(search, R.id.searchTitle));
        assertEquals(12, rows());
        // Row 4 is 2:1, as the first surah has four ayahs.
        assertEquals("ur_jalandhry3 2:1.\n(Surah 2 Sample Two العينة الثانية: Ayat 1)",
                ((TextView) row(search, R.id.searchRecycle, 4).findViewById(R.id.translationText)).getText().toString());
    }

    @Test
    public void searchingATopicListsEachOfItsVerses() {
        tap(search, R.id.topicSearchButton);
        assertEquals(View.GONE, search.findViewById(R.id.searchBar).getVisibility());
        View picker = popup().getContentView();
        tapItem(picker.findViewById(R.id.searchSelectionLanguage), 0);
        assertEquals(Arrays.asList("Mercy", "Guidance", "Patience"), items(picker.findViewById(R.id.searchSelectionList)));
        tapItem(picker.findViewById(R.id.searchSelectionList), 1);
        assertEquals("English - Guidance", text(search, R.id.searchTitle));
        // Topics show a verse total in place of a word count.
        assertEquals("Total Ayaat = 4", text(search, R.id.resultsNumber));
        assertEquals("Sahih International 2:4, on guidance.\n(Surah 2 Sample Twoالعينة الثانية: Ayat 4)",
                ((TextView) row(search, R.id.searchRecycle, 2).findViewById(R.id.translationText)).getText().toString());
    }

    @Test
    public void eachTopicRunsFromTheEndOfTheOneBefore() {
        int[] counts = new int[3];
        for (int topic = 0; topic < 3; topic++) {
            tap(search, R.id.topicSearchButton);
            View picker = popup().getContentView();
            tapItem(picker.findViewById(R.id.searchSelectionLanguage), 1);
            tapItem(picker.findViewById(R.id.searchSelectionList), topic);
            counts[topic] = rows();
        }
        // Urdu topics 0, 1 and 2 hold four, four and three verses; the third ends with 3:3, the
        // last verse of the text.
        assertArrayEquals(new int[] {4, 4, 3}, counts);
        assertEquals("ur_jalandhry3 3:3.\n(Surah 3 Sample Threeالعينة الثالثة: Ayat 3)",
                ((TextView) row(search, R.id.searchRecycle, 2).findViewById(R.id.translationText)).getText().toString());
        // A topic of one verse at the file's end.
        tap(search, R.id.topicSearchButton);
        View picker = popup().getContentView();
        tapItem(picker.findViewById(R.id.searchSelectionLanguage), 2);
        tapItem(picker.findViewById(R.id.searchSelectionList), 3);
        assertEquals("Total Ayaat = 1", text(search, R.id.resultsNumber));
    }

    @Test
    public void aVersesTafseerComesFromItsPlaceInTheWholeText() {
        type("patience");
        // Row 1 of the patience results is 2:5, the ninth verse overall (four of surah 1, then
        // five of surah 2); the tafseer shown is for 2:5, not for the row's position.
        PopupWindow tafseer = openTafseer(search, R.id.searchRecycle, R.id.searchFrame, 1);
        assertEquals(Arrays.asList("نص الآية ٢:٥", "\nTafseer en_ibneabbas_taf_1 on 2:5.", "Done"), texts(tafseer.getContentView()));
        closeTafseer(search, R.id.searchFrame, tafseer);
    }
}
