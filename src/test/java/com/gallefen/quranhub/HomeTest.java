/*
 * Taps each home screen button and checks what it starts. Read Quran and Search also show a
 * loading popup and dim mainFrame's foreground to alpha 200 until the popup closes two seconds
 * later; the logo sends a view intent, and About us opens Contact.
 */
package com.gallefen.quranhub;

import static com.gallefen.quranhub.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final MainActivity home = start(MainActivity.class, null);

    /**
     * Taps a button and returns the class name of the screen it started, removing that intent from
     * the queue.
     */
    private String opened(int button) {
        tap(home, button);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void readQuranAndSearchDimTheScreenUnderTheLoadingPopupAndOpenTheirScreens() {
        for (int button : new int[] {R.id.readQuran, R.id.search}) {
            String screen = opened(button);
            assertEquals(button == R.id.readQuran ? SurahSelection.class.getName() : Search.class.getName(), screen);
            PopupWindow loading = popup();
            assertTrue(loading.isShowing());
            assertEquals(200, alpha(home, R.id.mainFrame));
            idle(2000);
            assertFalse(loading.isShowing());
            assertEquals(0, alpha(home, R.id.mainFrame));
        }
    }

    @Test
    public void compareAndTheLogoOpenTheirTargets() {
        assertEquals(Compare.class.getName(), opened(R.id.compareTool));
        tap(home, R.id.quranhublogo);
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://youtu.be/1WezvYfyMTg", video.getDataString());
    }

    @Test
    public void aboutUsOpensContactWithItsText() {
        tap(home, R.id.aboutus);
        Contact contact = follow(home, Contact.class);
        // Contact shows exactly two texts, the app name and then the about string.
        assertEquals(Arrays.asList(contact.getString(R.string.app_name), contact.getString(R.string.app_about)),
                texts(contact.findViewById(android.R.id.content)));
    }
}
