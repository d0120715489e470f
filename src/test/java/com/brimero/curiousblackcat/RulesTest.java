/*
 * Checks rules the wallpaper applies to its own state: stored values outside the accepted range
 * are replaced at start, double-tap timing, which preference key changes which static, how many
 * bokeh and firefly sprites are shown, and wrapping at the screen edges. Each test drives the app
 * through WallpaperHost, which resets the static components and binds a fresh engine. The tests
 * then read the static fields of Settings, Status, LiveWallpaper and the effect classes directly.
 */
package com.brimero.curiousblackcat;

import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void storedValuesOutOfRangeFallBackOnStart() {
        // Every value written here is one the test expects to be rejected at start. commit writes
        // synchronously, so the host constructor reads these values rather than older ones.
        WallpaperHost.stored().edit().putInt("sBokehCount", 31).putInt("sBokehSpeed", 14)
                .putInt("sFireFliesCount", 61).putInt("sFireFliesSpeed", 61).putInt("sCurTheme", 3)
                .putInt("sCurBackGround", 4).commit();
        // Building the host creates the service and its engine, which is when the stored values
        // are read and checked.
        new WallpaperHost();
        // The expected fallbacks are 15 for the bokeh count, 30 for both speeds and the firefly
        // count, and 0 for theme and background.
        assertEquals(15, Settings.mBokehCount);
        assertEquals(30, Settings.mBokehSpeed);
        assertEquals(30, Settings.mFireFliesCount);
        assertEquals(30, Settings.mFireFliesSpeed);
        assertEquals(0, Settings.mCurTheme);
        assertEquals(0, Settings.mCurBackGround);
        // The fallback background must also be the one actually shown, not only the value in the
        // field.
        assertTrue(LiveWallpaper.mBackground.BGsprite[0].isVisible());
    }

    @Test
    public void twoTapsMakeADoubleTapOnlyWithin500MillisecondsOfTheFirst() {
        WallpaperHost host = new WallpaperHost();
        // touch idles 33 ms after the event, so the second tap lands 33 + 267 = 300 ms after the
        // first, inside the 500 ms window.
        host.touch(ACTION_UP, 400, 750);
        host.run(267);
        host.touch(ACTION_UP, 400, 750);
        assertTrue(Status.mDoubleTap);

        // The 1000 ms gap keeps the earlier pair from counting. The next two taps are 33 + 567 =
        // 600 ms apart, so no double tap.
        host.run(1000);
        host.touch(ACTION_UP, 400, 750);
        host.run(567);
        host.touch(ACTION_UP, 400, 750);
        assertFalse(Status.mDoubleTap);
        // The third tap comes 33 + 67 = 100 ms after the second, so the second tap now acts as the
        // first of a new pair.
        host.run(67);
        host.touch(ACTION_UP, 400, 750);
        assertTrue(Status.mDoubleTap);
    }

    @Test
    public void backgroundAndButtonPlacementAreReadOnlyOnTheirOwnKey() {
        // setupActivity runs the Settings screen through its lifecycle up to resumed, so its
        // preferences can be found.
        Settings settings = Robolectric.setupActivity(Settings.class);
        ((ListPreference) settings.findPreference("bg_list")).setValue("3");
        ((ListPreference) settings.findPreference("lp_buttons")).setValue("650");
        // These differ from the list values 3 and 650 set above, so a re-read of bg_list or
        // lp_buttons during the unrelated checkbox click would show up.
        Settings.mCurBackGround = 2;
        Settings.mButtonPlacement = 50;
        WallpaperHost.click(settings, "checkboxFF");
        assertEquals(2, Settings.mCurBackGround);
        assertEquals(50, Settings.mButtonPlacement);
    }

    @Test
    public void onlyTheFirstCountOfBokehAndFirefliesShowAndNoneWhenOff() {
        new WallpaperHost();
        // The counts are set directly. RemoveUnVisible is expected to leave only the first 7 bokeh
        // and the first 15 fireflies visible.
        Settings.mBokehCount = 7;
        Settings.mFireFliesCount = 15;
        LiveWallpaper.mBokehs.RemoveUnVisible();
        LiveWallpaper.mFireFlies.RemoveUnVisible();
        assertEquals(7, WallpaperHost.visibleBokeh());
        // Index 6 is the seventh bubble, the last one that should still show.
        assertTrue(Bokehs.mBubbles[6].sprite.isVisible());
        assertEquals(15, WallpaperHost.visibleFireflies());

        // With both effects off, the counts above are expected to be ignored and nothing shown.
        Settings.mBokeh = false;
        Settings.mFireFlies = false;
        LiveWallpaper.mBokehs.RemoveUnVisible();
        LiveWallpaper.mFireFlies.RemoveUnVisible();
        assertEquals(0, WallpaperHost.visibleBokeh());
        assertEquals(0, WallpaperHost.visibleFireflies());
    }

    @Test
    public void firefliesAndBokehWrapAroundAtTheScreenEdges() {
        new WallpaperHost();
        FireFlies.FireFly falling = FireFlies.mFF[0], rising = FireFlies.mFF[1];
        // Quadrant 0 placed below the bottom and quadrant 1 placed above the top: each must wrap
        // to the opposite edge.
        falling.startQuadrant = 0;
        falling.Y = 900;
        rising.startQuadrant = 1;
        rising.Y = -100;
        Bokehs.mBubbles[0].Y = -100;
        LiveWallpaper.mFireFlies.Manage();
        LiveWallpaper.mBokehs.Manage();
        // A delta of 0 requires exact positions: -Size just above the top for the one leaving at
        // the bottom, and 800 for those leaving at the top.
        assertEquals(-falling.Size, falling.Y, 0);
        assertEquals(800, rising.Y, 0);
        assertEquals(800, Bokehs.mBubbles[0].Y, 0);
    }
}
