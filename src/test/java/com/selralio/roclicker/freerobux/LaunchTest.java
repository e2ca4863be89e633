/*
 * Checks where MainActivity sends the player at launch. It goes to MainActivity2 when the client
 * package used below is installed, and to GameLoopActivity once a game is saved. Otherwise it
 * opens the title screen for request code 1 with looping music. In each case MainActivity
 * finishes, and Play on the title screen then starts the game.
 */
package com.selralio.roclicker.freerobux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        // Gives each media source a 1000 ms length, so MainActivity's music player can be created
        // and started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void installedClientOpensCalculator() {
        PackageInfo client = new PackageInfo();
        client.packageName = "com.roblox.client";
        // Installing this package name in the shadow package manager is what sends MainActivity to
        // the calculator.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(client);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(MainActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstRunPlaysMusicAndOpensTitleScreenForResult() {
        // No client and no saved game, so this takes the first-run branch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TitleScreenActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        assertTrue(MainActivity.musicPlayer.isPlaying());
        assertTrue(MainActivity.musicPlayer.isLooping());
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedGameOpensGameLoop() {
        // The saved-game flag lives in the game's own preferences file, not in romconfig.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.selralio.roclicker.freerobux", Context.MODE_PRIVATE)
                .edit().putBoolean("initialized", true).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(GameLoopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void playStartsGame() {
        TitleScreenActivity title = Robolectric.buildActivity(TitleScreenActivity.class).setup().get();

        title.findViewById(R.id.play).performClick();

        // Play sets RESULT_OK and starts the game itself, then closes the title screen.
        assertEquals(Activity.RESULT_OK, shadowOf(title).getResultCode());
        Intent next = shadowOf(title).getNextStartedActivity();
        assertEquals(GameLoopActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(title.isFinishing());
    }
}
