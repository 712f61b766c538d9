package com.gallefen.quranhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a user does on the screens, for the tests: start, tap, wait, read. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent of the screen that this one opened last, started in turn. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(screen, intent);
    }

    /** SurahSelection, a tap on the surah and on the ayah, and the Read screen they open. */
    static Read openRead(int surah, int ayah) {
        SurahSelection selection = start(SurahSelection.class, null);
        tapItem(selection.findViewById(R.id.selectSurah), surah);
        tapItem(selection.findViewById(R.id.ayahNumbers), ayah);
        return follow(selection, Read.class);
    }

    static void tapItem(View list, int position) {
        ((ListView) list).performItemClick(null, position, position);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** A row of a RecyclerView, scrolled into sight. */
    static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static List<String> items(View list) {
        idle(0);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < ((ListView) list).getCount(); i++) {
            items.add(String.valueOf(((ListView) list).getItemAtPosition(i)));
        }
        return items;
    }

    /** The text that a TextView of the screen shows. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of a ListView's rows, as its adapter makes them. */
    static List<String> column(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /** Every text shown in a view and its children, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Taps a row's Tafseer button; the screen dims, and the tafseer popup opens 300 ms later. */
    static PopupWindow openTafseer(Activity screen, int listId, int frameId, int position) {
        row(screen, listId, position).findViewById(R.id.tafseerButton).performClick();
        assertEquals(200, alpha(screen, frameId));
        idle(300);
        return popup();
    }

    /** Done closes the tafseer popup and clears the dim. */
    static void closeTafseer(Activity screen, int frameId, PopupWindow tafseer) {
        tafseer.getContentView().findViewById(R.id.doneButton).performClick();
        assertFalse(tafseer.isShowing());
        assertEquals(0, alpha(screen, frameId));
    }

    /** The app's preferences, where the screens keep their codes. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    static int alpha(Activity screen, int frameId) {
        return ((FrameLayout) screen.findViewById(frameId)).getForeground().getAlpha();
    }

    private Screens() {
    }
}
