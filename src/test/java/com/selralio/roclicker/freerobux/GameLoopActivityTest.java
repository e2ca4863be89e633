/*
 * Drives GameLoopActivity the way a player would, under Robolectric. Each test marks a game as
 * saved so that MainActivity starts the game loop, seeds values in the game's preferences file,
 * and then taps boxes by dispatching a down event at their centres. Taps change the state at once,
 * but the loop thread sets the flags and the HUD on its own schedule, so checks of those wait for
 * them. After each test the loop is paused if it is still running, so its thread ends.
 */
package com.selralio.roclicker.freerobux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import unnamed.GameView;
import unnamed.HitBox;

@RunWith(RobolectricTestRunner.class)
public class GameLoopActivityTest {
    private ActivityController<GameLoopActivity> controller;
    private SharedPreferences save;

    @Before
    public void setUp() {
        // Gives every media source a 1000 ms length and no prepare delay, so the music and click
        // players can be created under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        save = RuntimeEnvironment.getApplication().getSharedPreferences("com.selralio.roclicker.freerobux", Context.MODE_PRIVATE);
        save.edit().putBoolean("initialized", true).commit();
    }

    @After
    public void stopLoop() {
        // Tests that pause themselves have already stopped the loop; skipping them avoids a second
        // pause.
        if (controller != null && controller.get().gameView.running) {
            controller.pause();
        }
    }

    /** Starts the game as the launcher does once a game is saved. */
    private GameView launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = Robolectric.buildActivity(GameLoopActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Runs the posted main-thread work, so the view is laid out and the hit boxes have bounds
        // before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().gameView;
    }

    private void saveCurrency(double current, double total) {
        save.edit().putLong("currentCurrency", Double.doubleToRawLongBits(current))
                .putLong("totalCurrency", Double.doubleToRawLongBits(total)).commit();
    }

    private void tap(HitBox thing) {
        controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                thing.bounds.centerX(), thing.bounds.centerY(), 0));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls every 10 ms for up to five seconds and fails with "timed out" once that time has
        // passed.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void loopRedrawsAndHitBoxEarnsClickValueTimesMultiplier() {
        // With multiplier 3, one tap earns 0.02 × 3 = 0.06 into both current and total.
        save.edit().putInt("multiplier", 3).commit();
        GameView view = launch();
        assertTrue(view.thread.isAlive());
        assertTrue(view.getWidth() > 0 && view.hitBox.bounds.width() > 0);

        tap(view.hitBox);

        assertEquals(1, view.state.clicks);
        assertEquals(0.06, view.state.currentCurrency, 1e-9);
        assertEquals(0.06, view.state.totalCurrency, 1e-9);
        waitFor(() -> view.hud.contains("Currency 0.06  Total 0.06\nClicks 1  Level 0\nClick value 0.02  Multiplier x3"));
    }

    @Test
    public void unlockedUpgradeDoublesClickValueOnce() {
        // A total of 5 meets the starting unlockValue of 5, so the loop raises the level to 1: A
        // unlocks, while B needs level 2.
        saveCurrency(5, 5);
        GameView view = launch();
        waitFor(() -> !view.upgradeA.locked && view.upgradeA.available);
        assertTrue(view.upgradeB.locked);

        tap(view.upgradeA);

        assertEquals(0.04, view.state.clickValue, 1e-9);
        assertEquals(1, view.state.upgradeValue, 0);
        assertFalse(view.upgradeA.available);
        assertTrue(view.hud.contains("Click value 0.04"));

        tap(view.upgradeA);
        assertEquals(0.04, view.state.clickValue, 1e-9);
    }

    @Test
    public void tapElsewhereBuysNextAffordableItemAtItsLevelCost() {
        // 0.1 is exactly Food's first cost, so a tap on the Hut box buys Food: currency falls to
        // 0, the label shows the next cost 0.50, and the multiplier becomes 1 + 1 = 2.
        saveCurrency(0.1, 0.1);
        GameView view = launch();
        waitFor(() -> view.foodItem.available);

        tap(view.hutItem);

        assertEquals(0, view.state.currentCurrency, 1e-9);
        assertEquals(1, view.state.foodLevel);
        assertEquals(1, view.foodItem.amount);
        assertEquals("Food 1: 0.50", view.foodItem.label);
        assertEquals(2, view.state.multiplier);

        tap(view.hutItem);

        assertEquals(1, view.state.foodLevel);
        assertEquals(0, view.state.waterLevel);
        assertEquals(0, view.state.currentCurrency, 1e-9);
    }

    @Test
    public void fourthLevelMaxesItemAndPassesOnToTheNext() {
        // Food at level 3 costs 5, which leaves 0.5 out of 5.5. Level 4 maxes it and makes the
        // multiplier 1 + 4 = 5, and the next tap buys Water's first level for the remaining 0.5.
        save.edit().putInt("foodlvl", 3).commit();
        saveCurrency(5.5, 5.5);
        GameView view = launch();
        assertEquals("Food 3: 5.00", view.foodItem.label);
        waitFor(() -> view.foodItem.available);

        tap(view.foodItem);

        assertTrue(view.foodItem.maxed);
        assertEquals("Food 4: MAX", view.foodItem.label);
        assertEquals(5, view.state.multiplier);
        assertEquals(0.5, view.state.currentCurrency, 1e-9);

        tap(view.foodItem);

        assertEquals(4, view.state.foodLevel);
        assertEquals(1, view.state.waterLevel);
        assertEquals(0, view.state.currentCurrency, 1e-9);
    }

    @Test
    public void levelRisesEachTimeTotalReachesUnlockValue() {
        // 4.99 is just below 5; one tap of 0.02 brings the total to 5.01, which raises the level
        // to 1 and unlockValue to 50.
        saveCurrency(4.99, 4.99);
        GameView view = launch();
        waitFor(() -> view.foodItem.available);
        assertEquals(0, view.state.level);
        assertTrue(view.upgradeA.locked);

        tap(view.hitBox);

        waitFor(() -> view.state.level == 1 && !view.upgradeA.locked);
        assertEquals(50, view.state.unlockValue, 0);
        assertTrue(view.upgradeB.locked);
    }

    @Test
    public void gameRestoredWithoutLauncherStillSavesOnPause() {
        // With no music player and no launcher intent, pause still saves the game and stops the
        // loop.
        MainActivity.musicPlayer = null;
        controller = Robolectric.buildActivity(GameLoopActivity.class).setup();

        controller.pause().resume().pause();

        assertTrue(save.getBoolean("initialized", false));
        assertFalse(controller.get().gameView.running);
    }

    @Test
    public void pauseSavesAndNextLaunchRestoresEverything() {
        saveCurrency(5, 5);
        GameView view = launch();
        waitFor(() -> view.upgradeA.available && !view.upgradeA.locked);
        tap(view.upgradeA);
        tap(view.foodItem);
        // A doubles the click value to 0.04 and Food costs 0.1, giving current 4.9 and multiplier
        // 2, so this tap adds 0.04 × 2 = 0.08: 4.98 current and 5.08 total.
        tap(view.hitBox);

        controller.pause();

        assertTrue(save.getBoolean("initialized", false));
        assertFalse(MainActivity.musicPlayer.isPlaying());
        GameView restored = launch();
        assertEquals(4.98, restored.state.currentCurrency, 1e-9);
        assertEquals(5.08, restored.state.totalCurrency, 1e-9);
        assertEquals(1, restored.state.clicks);
        assertEquals(0.04, restored.state.clickValue, 1e-9);
        assertEquals(1, restored.state.foodLevel);
        assertEquals(1, restored.foodItem.amount);
        assertEquals("Food 1: 0.50", restored.foodItem.label);
        assertEquals(2, restored.state.multiplier);
        assertEquals(1, restored.state.level);
        waitFor(() -> restored.foodItem.available);
        // Level 1 and upgradeValue 1 come back, so A is spent and B still waits for level 2.
        assertFalse(restored.upgradeA.available);
        assertTrue(restored.upgradeB.locked);
    }
}
