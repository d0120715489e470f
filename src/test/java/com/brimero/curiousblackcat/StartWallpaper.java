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
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (README): does the system's part in Robolectric, the app's Android host here. It
 * opens the landing screen, binds the wallpaper as Android would, lets it run and prints what it
 * shows. Not a test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    @Test
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        AppRedirection landing = Robolectric.setupActivity(AppRedirection.class);
        System.out.println("Landing screen: " + ((TextView) landing.findViewById(R.id.simpletext)).getText());

        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        System.out.println("Status.mStatus: " + Status.mStatus);
        System.out.println("Theme shown: " + shown(LiveWallpaper.mHead.spriteHead));
        System.out.println("Background shown: " + shown(LiveWallpaper.mBackground.BGsprite));
        int fireflies = 0, bokeh = 0;
        for (FireFlies.FireFly fly : FireFlies.mFF)
            fireflies += ReflectionHelpers.<Sprite>getField(fly, "sprite").isVisible() ? 1 : 0;
        for (Bokehs.BubbleClass bubble : Bokehs.mFF)
            bokeh += bubble.sprite.isVisible() ? 1 : 0;
        System.out.println("Fireflies visible: " + fireflies + ", bokeh visible: " + bokeh);
    }

    private static int shown(Sprite[] sprites) {
        for (int i = 0; i < sprites.length; i++)
            if (sprites[i].isVisible())
                return i;
        return -1;
    }
}
