/*
 * Drives the app's activities and dialogs under Robolectric: the landing screen, the Settings
 * preference screen and the dialogs it opens. It checks what each writes into the Settings
 * statics, the shared preferences file and the running wallpaper. Started intents are taken one at
 * a time from the application's queue through WallpaperHost.nextStarted. Clicks go through
 * WallpaperHost.click, which performs the preference's click on the screen. Tests that check
 * sprites build a WallpaperHost first, so LiveWallpaper's static components exist.
 */
package com.brimero.curiousblackcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void landingScreenOpensWallpaperPreviewOrSettingsAndCloses() {
        AppRedirection landing = Robolectric.setupActivity(AppRedirection.class);
        assertTrue(((TextView) landing.findViewById(R.id.simpletext)).getText().toString()
                .startsWith("Thank you for installing 'Curious Black Cat' live wallpaper!"));
        // button1 must start the system live wallpaper chooser with this app's wallpaper component
        // preselected, then finish the landing screen.
        landing.findViewById(R.id.button1).performClick();
        // getNextStartedActivity removes the intent it returns, so successive calls read launches
        // in the order they happened.
        Intent preview = WallpaperHost.nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(landing, LiveWallpaper.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(landing.isFinishing());

        // A fresh landing screen, since the first one is already finishing.
        landing = Robolectric.setupActivity(AppRedirection.class);
        landing.findViewById(R.id.button2).performClick();
        assertEquals(Settings.class.getName(), WallpaperHost.nextStarted().getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void settingsOpenOnTheWallpaperFileAndMirrorChanges() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // These preferences mirror no value in this test, so only their presence is checked.
        for (String key : new String[] {"checkBoxTheme0", "checkBoxTheme1", "checkBoxTheme2", "cbp_share",
                "aboutapofiss", "soundInfo", "checkBoxSettingsInfo", "pref_main_ad"})
            assertNotNull(key, settings.findPreference(key));
        // One click each; the assertion below expects all four flags off afterwards, so each
        // starts checked.
        WallpaperHost.click(settings, "checkboxBokehs");
        WallpaperHost.click(settings, "checkboxFF");
        WallpaperHost.click(settings, "checkboxTouch");
        WallpaperHost.click(settings, "checkboxSoundB");
        String[][] lists = {{"bokehCount", "7"}, {"bokehSpeed", "60"}, {"listFirefliesCount", "45"},
                {"listFirefliesSpeed", "15"}, {"bg_list", "3"}, {"lp_buttons", "450"}};
        // ListPreference values are strings. The test expects them parsed into the int statics
        // checked below.
        for (String[] list : lists)
            ((ListPreference) settings.findPreference(list[0])).setValue(list[1]);

        assertFalse(Settings.mBokeh || Settings.mFireFlies || Settings.mTouch || Settings.mSound);
        assertEquals(7, Settings.mBokehCount);
        assertEquals(60, Settings.mBokehSpeed);
        assertEquals(45, Settings.mFireFliesCount);
        assertEquals(15, Settings.mFireFliesSpeed);
        assertEquals(3, Settings.mCurBackGround);
        assertEquals(450, Settings.mButtonPlacement);
        // The list keeps its own string under its preference key, separate from the int stored
        // under sBokehCount.
        assertEquals("7", WallpaperHost.stored().getString("bokehCount", null));
    }

    @Test
    public void themeCheckboxesActAsOneChoiceAndForceABackground() {
        // Set before the screen opens, because the static may hold a theme left over from an
        // earlier test.
        Settings.mCurTheme = 0;
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Each pair is a theme and the background it forces: 1 gives 2, 2 gives 1, 0 gives 0.
        // Starting away from theme 0 makes the first click a real change.
        int[][] themeToBackground = {{1, 2}, {2, 1}, {0, 0}};
        for (int[] pair : themeToBackground) {
            WallpaperHost.click(settings, "checkBoxTheme" + pair[0]);
            assertEquals(pair[0], Settings.mCurTheme);
            assertEquals(pair[1], Settings.mCurBackGround);
            // Only the clicked theme box may stay checked, so the three act as one choice.
            for (int theme = 0; theme < 3; theme++)
                assertEquals(theme == pair[0],
                        ((CheckBoxPreference) settings.findPreference("checkBoxTheme" + theme)).isChecked());
        }
    }

    @Test
    public void shareAboutAndInfoDialogs() {
        new WallpaperHost();
        Settings settings = Robolectric.setupActivity(Settings.class);
        WallpaperHost.click(settings, "cbp_share");
        Intent chooser = WallpaperHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.brimero.curiousblackcat"));

        WallpaperHost.click(settings, "aboutapofiss");
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("app version 1.1.9", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        // The dialog's image button must start an intent whose data is the web address checked
        // next.
        about.findViewById(R.id.ImageButton01).performClick();
        assertEquals("http://www.youtube.com/user/samplestudio", WallpaperHost.nextStarted().getDataString());

        WallpaperHost.click(settings, "soundInfo");
        // The sound info must open a new dialog, not leave the about dialog as the latest one.
        assertNotSame(about, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The dialog's checkbox is expected to reflect this flag when it opens, and clicking it
        // must write the change back.
        Settings.mSettingsShortcut = true;
        WallpaperHost.click(settings, "checkBoxSettingsInfo");
        CheckBox shortcut = ShadowDialog.getLatestDialog().findViewById(R.id.checkbox012);
        assertTrue(shortcut.isChecked());
        shortcut.performClick();
        assertFalse(Settings.mSettingsShortcut);
    }

    @Test
    public void sisterAppEntryIsRemovedOnceThatAppIsInstalled() {
        PackageInfo sister = new PackageInfo();
        sister.packageName = "com.brimero.wildstripes";
        // The package is installed on Robolectric's package manager before Settings opens, so the
        // entry is gone at creation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sister);
        assertNull(Robolectric.setupActivity(Settings.class).findPreference("pref_main_ad"));
    }

    @Test
    public void leavingSettingsSavesEveryValueAndReappliesItToTheWallpaper() {
        new WallpaperHost();
        // The controller is kept so that pause can be driven later in the test.
        ActivityController<Settings> screen = Robolectric.buildActivity(Settings.class).setup();
        Settings settings = screen.get();
        WallpaperHost.click(settings, "checkBoxTheme2");
        WallpaperHost.click(settings, "checkboxFF");
        ((ListPreference) settings.findPreference("bokehCount")).setValue("7");
        // Set directly, so the test shows that pause persists whatever the static holds.
        Settings.mSettingsShortcut = false;
        // Pause is where every value is written to the file and applied to the running wallpaper.
        screen.pause();

        assertEquals(2, WallpaperHost.stored().getInt("sCurTheme", -1));
        // Theme 2 forces background 1, the same pairing as in the theme checkbox test.
        assertEquals(1, WallpaperHost.stored().getInt("sCurBackGround", -1));
        assertEquals(7, WallpaperHost.stored().getInt("sBokehCount", -1));
        assertFalse(WallpaperHost.stored().getBoolean("sFireFlies", true));
        assertFalse(WallpaperHost.stored().getBoolean("sSettingsShortcut", true));
        assertEquals(119, WallpaperHost.stored().getInt("sCurAppVersion", -1));
        assertTrue(LiveWallpaper.mHead.spriteHead[2].isVisible());
        assertFalse(LiveWallpaper.mHead.spriteHead[0].isVisible());
        assertTrue(LiveWallpaper.mBackground.BGsprite[1].isVisible());
        assertEquals(7, WallpaperHost.visibleBokeh());
        assertEquals(0, WallpaperHost.visibleFireflies());
        // With the shortcut off, the gear button sprite must be hidden.
        assertFalse(WallpaperHost.<ButtonSprite>field(LiveWallpaper.mSceneButtons, "mSpriteSettingsButton").isVisible());
    }
}
