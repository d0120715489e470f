package com.brimero.curiousblackcat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import com.brimero.engine.entity.sprite.Sprite;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (README): does the system's part in Robolectric, the app's Android host here. It
 * opens the landing screen, binds the wallpaper as Android would, lets it run and prints what it
 * shows. Not a test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    @Test
    public void start() {
        // Each sound reports 500 ms and prepares with no delay. A source with no info could not be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        AppRedirection landing = Robolectric.setupActivity(AppRedirection.class);
        System.out.println("Landing screen: " + ((TextView) landing.findViewById(R.id.simpletext)).getText());

        // setupService runs onCreate, then the engine is made visible as the system would.
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        // Frames run on the main looper, so five seconds of its clock drive the wallpaper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        System.out.println("Status.mStatus: " + Status.mStatus);
        System.out.println("Theme shown: " + shown(LiveWallpaper.mHead.spriteHead));
        System.out.println("Background shown: " + shown(LiveWallpaper.mBackground.BGsprite));
        System.out.println("Fireflies visible: " + WallpaperHost.visibleFireflies()
                + ", bokeh visible: " + WallpaperHost.visibleBokeh());
    }

    /**
     * Index of the first visible sprite, or -1 when none is.
     */
    private static int shown(Sprite[] sprites) {
        for (int i = 0; i < sprites.length; i++)
            if (sprites[i].isVisible())
                return i;
        return -1;
    }
}
