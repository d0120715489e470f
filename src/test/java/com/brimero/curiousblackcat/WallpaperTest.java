/*
 * Runs the live wallpaper itself through WallpaperHost: starting from stored preferences, frame
 * animation, touches on the big bubble and on the cat's head, sounds that fail to prepare, the
 * popup and badge, the gear button, and hiding or destroying the engine. Time passes only when the
 * test idles the main looper, including the 33 ms after each touch, so the test chooses every
 * duration. Sounds are ShadowMediaPlayer instances, and the info provider given to the host
 * decides whether a source can be prepared.
 */
package com.brimero.curiousblackcat;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.brimero.engine.entity.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void startReadsStoredSettingsAndAppliesThem() {
        // Written before the host is built, because the wallpaper reads them when it starts.
        WallpaperHost.stored().edit().putInt("sCurTheme", 1).putInt("sCurBackGround", 3).putInt("sBokehCount", 7)
                .putBoolean("sFireFlies", false).commit();
        new WallpaperHost();
        assertEquals(4, LiveWallpaper.mScene.getLayerCount());
        assertEquals(100f, LiveWallpaper.mBigBubbles.Size, 0);
        assertNotNull(LiveWallpaper.mMySound.sound_Purr);
        assertEquals("1.1.9", LiveWallpaper.mAppVersion);
        assertTrue(LiveWallpaper.mHead.spriteHead[1].isVisible());
        // Theme 1 must switch the eye fill as well as the head.
        assertTrue(LiveWallpaper.mEyes.sprite_EyeFill[1].isVisible());
        assertFalse(LiveWallpaper.mHead.spriteHead[0].isVisible());
        assertTrue(LiveWallpaper.mBackground.BGsprite[3].isVisible());
        assertFalse(LiveWallpaper.mBackground.BGsprite[0].isVisible());
        assertEquals(7, WallpaperHost.visibleBokeh());
        assertEquals(0, WallpaperHost.visibleFireflies());
    }

    @Test
    public void framesMoveTheEffectsAndAnimateTheCat() {
        WallpaperHost host = new WallpaperHost();
        FireFlies.FireFly fly = FireFlies.mFF[0];
        // Starting positions are captured before any frame runs, to prove movement later.
        float flyY = fly.Y, bokehY = Bokehs.mBubbles[0].Y, bubbleY = LiveWallpaper.mBigBubbles.Y;
        Sprite bubble = LiveWallpaper.mBigBubbles.sprite_BigBubble;
        // lowestLid starts at 90 so that any lower rotation replaces it. The head extremes start
        // at 0 and widen from there.
        float lowestHead = 0, highestHead = 0, highestEar = 0, lowestLid = 90;
        boolean wobbled = false;
        // 300 frames of 33 ms is about 9.9 s of simulated time, within which the ear must reach 7
        // and the lid -22 at least once.
        for (int frame = 0; frame < 300; frame++) {
            host.run(33);
            lowestHead = Math.min(lowestHead, LiveWallpaper.mHead.Y);
            highestHead = Math.max(highestHead, LiveWallpaper.mHead.Y);
            highestEar = Math.max(highestEar, Math.max(LiveWallpaper.mEars.sprite_earBack[0].getRotation(),
                    LiveWallpaper.mEars.sprite_earRear[0].getRotation()));
            lowestLid = Math.min(lowestLid, LiveWallpaper.mEyes.sprite_EyeLid[0].getRotation());
            // The bubble wobbles when its drawn width differs from its nominal Size in some frame.
            wobbled |= bubble.getWidth() != LiveWallpaper.mBigBubbles.Size;
        }
        assertNotEquals(flyY, fly.Y, 0);
        assertNotEquals(bokehY, Bokehs.mBubbles[0].Y, 0);
        assertNotEquals(bubbleY, bubble.getY(), 0);
        assertTrue(wobbled);
        assertTrue(highestHead - lowestHead > 5);
        assertEquals(7f, highestEar, 0);
        assertEquals(-22f, lowestLid, 0);
    }

    @Test
    public void tappingTheBigBubblePopsItAndTheCatCoversItsHead() {
        WallpaperHost host = new WallpaperHost();
        // A tap at 73,334, where the big bubble is expected to be, needs both down and up before
        // the pop shows.
        host.touch(ACTION_DOWN, 73, 334);
        host.touch(ACTION_UP, 73, 334);
        assertTrue(LiveWallpaper.mBigBubbles.sprite_Pop.isVisible());
        boolean popSound = false;
        // sound_Pop is read by reflection; the pop sound counts as played if any one of the
        // players is playing.
        for (MediaPlayer pop : WallpaperHost.<MediaPlayer[]>field(LiveWallpaper.mMySound, "sound_Pop"))
            popSound |= pop.isPlaying();
        assertTrue(popSound);
        // Status 6 is the covering state. After 1000 ms the head has moved past X 50, and after
        // 5000 ms in all it is back at rest.
        assertEquals(6, Status.mStatus);
        host.run(1000);
        assertTrue(LiveWallpaper.mHead.X > 50);
        host.run(4000);
        assertEquals(0, Status.mStatus);
    }

    @Test
    public void soundsThatCannotBePreparedLeaveTheCatWorkingSilently() {
        // A provider that answers null lets no source prepare, so the purr player stays null while
        // the bubble still pops.
        WallpaperHost host = new WallpaperHost(source -> null);
        assertNull(LiveWallpaper.mMySound.sound_Purr);
        host.touch(ACTION_DOWN, 73, 334);
        host.touch(ACTION_UP, 73, 334);
        assertTrue(LiveWallpaper.mBigBubbles.sprite_Pop.isVisible());
        assertEquals(6, Status.mStatus);
    }

    @Test
    public void aPopWhilePurringCoversTheHeadAndStopsThePurr() {
        WallpaperHost host = new WallpaperHost();
        // About 61 moves (t from 0 to 1980 in steps of 33) start the purr first.
        host.strokeHead(2000);
        host.touch(ACTION_DOWN, 73, 334);
        // 45 moves of 33 ms, about 1.5 s, alternating y between 334 and 335 on the bubble, with no
        // up event.
        for (int frame = 0; frame < 45; frame++)
            host.touch(ACTION_MOVE, 73, 334 + frame % 2);
        assertEquals(6, Status.mStatus);
        assertFalse(LiveWallpaper.mMySound.sound_Purr.isPlaying());
    }

    @Test
    public void strokingTheHeadMakesTheCatPurrUntilSomeTimeAfter() {
        WallpaperHost host = new WallpaperHost();
        // Two seconds of stroking are enough to reach status 1 with the purr playing.
        host.strokeHead(2000);
        assertEquals(1, Status.mStatus);
        assertTrue(LiveWallpaper.mMySound.sound_Purr.isPlaying());
        // After three more seconds, the eyes must be half shut below 20 and the two ear sprites
        // must turn in opposite directions.
        host.strokeHead(3000);
        assertTrue(LiveWallpaper.mEyes.rotAngle < 20);
        assertTrue(LiveWallpaper.mEars.sprite_earBack[0].getRotation() < 0);
        assertTrue(LiveWallpaper.mEars.sprite_earRear[0].getRotation() > 0);
        boolean heartRising = false;
        for (Heart.HeatClass heart : Heart.mHeatClass) {
            // heartY is read by reflection. A heart between 0 and 220 counts as one on its way up.
            float y = WallpaperHost.<Float>field(heart, "heartY");
            heartRising |= y > 0 && y < 220;
        }
        assertTrue(heartRising);

        // The purr outlasts the stroking: still status 1 at 1 s, then status 0 with the sound
        // stopped by 5 s.
        host.run(1000);
        assertEquals(1, Status.mStatus);
        host.run(4000);
        assertEquals(0, Status.mStatus);
        assertFalse(LiveWallpaper.mMySound.sound_Purr.isPlaying());
    }

    @Test
    public void aTouchDismissesThePopupAndVersion119HidesTheBadge() {
        WallpaperHost host = new WallpaperHost();
        Sprite popup = WallpaperHost.field(LiveWallpaper.mBackground, "mSpritePopup");
        Sprite badge = WallpaperHost.field(LiveWallpaper.mBackground, "mSpriteNew");
        ButtonSprite gear = WallpaperHost.field(LiveWallpaper.mSceneButtons, "mSpriteSettingsButton");
        host.run(500);
        assertTrue(popup.isVisible());
        assertTrue(badge.isVisible());
        // A scale other than 1 shows the gear is pulsing while the badge is up.
        assertNotEquals(1f, gear.getScaleX(), 0);
        host.touch(ACTION_DOWN, 400, 750);
        assertFalse(popup.isVisible());

        // Opening and pausing Settings stores 119 as the current version, which must hide the
        // badge on the next frame and freeze the gear's scale.
        Robolectric.buildActivity(Settings.class).setup().pause();
        assertEquals(119, WallpaperHost.stored().getInt("sCurAppVersion", 0));
        host.run(33);
        assertFalse(badge.isVisible());
        float scale = gear.getScaleX();
        host.run(500);
        assertEquals(scale, gear.getScaleX(), 0);
    }

    @Test
    public void theGearOpensSettingsOnReleaseAtItsPlacementUnlessSwitchedOff() {
        WallpaperHost.stored().edit().putInt("sButtonPlacement", 450).commit();
        WallpaperHost host = new WallpaperHost();
        host.touch(ACTION_DOWN, 25, 470);
        // A press alone starts nothing; Settings opens only on release.
        assertNull(WallpaperHost.nextStarted());
        host.touch(ACTION_UP, 25, 470);
        Intent settings = WallpaperHost.nextStarted();
        assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Settings.mSettingsShortcut = false;
        // Pause persists the shortcut switched off and reapplies it, so the same press and release
        // must start nothing.
        Robolectric.buildActivity(Settings.class).setup().pause();
        host.touch(ACTION_DOWN, 25, 470);
        host.touch(ACTION_UP, 25, 470);
        assertNull(WallpaperHost.nextStarted());
    }

    @Test
    public void touchSwitchedOffLeavesTheCatAlone() {
        // With touch switched off, neither the bubble tap nor the stroking below may change
        // anything.
        WallpaperHost.stored().edit().putBoolean("sTouch", false).commit();
        WallpaperHost host = new WallpaperHost();
        host.touch(ACTION_DOWN, 73, 334);
        host.touch(ACTION_UP, 73, 334);
        host.strokeHead(2000);
        assertFalse(LiveWallpaper.mBigBubbles.sprite_Pop.isVisible());
        assertEquals(0, Status.mStatus);
    }

    @Test
    public void hidingPausesAndRewindsThePurrAndDestroyingReleasesTheSounds() {
        WallpaperHost host = new WallpaperHost();
        host.strokeHead(2000);
        MediaPlayer purr = LiveWallpaper.mMySound.sound_Purr;
        assertTrue(purr.isPlaying());
        float headY = LiveWallpaper.mHead.Y;
        // Hiding stops the frames: the head keeps its Y over 1000 ms, and the purr is paused and
        // rewound to position 0.
        host.engine.onVisibilityChanged(false);
        host.run(1000);
        assertEquals(headY, LiveWallpaper.mHead.Y, 0);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(purr).getState());
        assertEquals(0, purr.getCurrentPosition());

        // Destroying the service must release the players, which leaves them in the END state.
        host.service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(purr).getState());
    }
}
