package com.brimero.curiousblackcat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.entity.sprite.Sprite;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Binds LiveWallpaper as Android does, then runs its frames and hands it touches. */
class WallpaperHost {

    final ServiceController<LiveWallpaper> service;
    final WallpaperService.Engine engine;

    WallpaperHost() {
        // Every sound is 10000 ms long and prepares at once, so no sound here ends by itself
        // before the asserts.
        this(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** With a media stand-in that can prepare only the sources that it gives an answer for. */
    WallpaperHost(ShadowMediaPlayer.MediaInfoProvider media) {
        ShadowMediaPlayer.setMediaInfoProvider(media);
        // The app keeps its state in statics that outlive a test: start from fresh components.
        Status.mStatus = 0;
        LiveWallpaper.mStatus = new Status();
        LiveWallpaper.mHead = new Head();
        LiveWallpaper.mBigBubbles = new BigBubble();
        LiveWallpaper.mEyes = new Eyes();
        LiveWallpaper.mEars = new Ears();
        // Frames start only after the engine is made visible; when hidden, the head stops moving.
        service = Robolectric.buildService(LiveWallpaper.class).create();
        engine = service.get().onCreateEngine();
        engine.onVisibilityChanged(true);
    }

    static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("curcatpreffile", Context.MODE_PRIVATE);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(Settings settings, String key) {
        // Clicking with the screen runs the preference's own click, so its listeners fire as on a
        // tap.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
    }

    /**
     * Reads a private field by name. T is not checked, so the caller must give the field's type.
     */
    static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    static int visibleBokeh() {
        int visible = 0;
        for (Bokehs.BubbleClass bubble : Bokehs.mBubbles)
            visible += bubble.sprite.isVisible() ? 1 : 0;
        return visible;
    }

    static int visibleFireflies() {
        int visible = 0;
        for (FireFlies.FireFly fly : FireFlies.mFF)
            visible += WallpaperHost.<Sprite>field(fly, "sprite").isVisible() ? 1 : 0;
        return visible;
    }

    void run(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One touch event, then the frame that reads it. */
    void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        // 33 ms is one frame here, so the event is read before touch returns.
        run(33);
    }

    /** A finger moving on the cat's head, one move a frame. */
    void strokeHead(long millis) {
        // x = 330 + t % 20, so t = 0, 33, 66 give 330, 343, 336: each move lands somewhere new,
        // between 330 and 349.
        for (long t = 0; t < millis; t += 33)
            touch(MotionEvent.ACTION_MOVE, 330 + t % 20, 330);
    }
}
