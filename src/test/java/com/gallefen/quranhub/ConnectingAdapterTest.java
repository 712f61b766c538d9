/*
 * Filters Read's list for the first surah through its adapter's Filter: the match is on the
 * translation and ignores case, and an empty query brings back all four rows.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectingAdapterTest {

    @Test
    public void theReadingListFiltersByTranslationWhateverTheCaseAndAnEmptyQueryRestoresIt() {
        Read read = openRead(0, 0);
        ConnectingAdapter adapter = (ConnectingAdapter) ((RecyclerView) read.findViewById(R.id.list)).getAdapter();
        adapter.getFilter().filter("MERCY");
        // Filter results are delivered through the main looper, so it is run before counting.
        idle(0);
        assertEquals(2, adapter.getItemCount());
        assertEquals(Arrays.asList("نص الآية ١:٣", "Sahih International 1:3, on Mercy and guidance.", "Tafseer"),
                texts(row(read, R.id.list, 1)));
        adapter.getFilter().filter("");
        idle(0);
        assertEquals(4, adapter.getItemCount());
    }
}
