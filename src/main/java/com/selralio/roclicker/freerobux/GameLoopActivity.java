/*
 * Hosts a GameView that runs a game loop on its own thread, and keeps that view's game state
 * between sessions in private shared preferences. onCreate builds the view. onResume reads each
 * saved value into gameView.state, syncs the four item objects to the saved levels and starts a
 * fresh loop thread. onPause clears the running flag and joins that thread before writing the same
 * values back, so the state is saved once the join has returned. onTouchEvent runs on the UI
 * thread and changes the same state: a tap on the hit box earns currency, a tap on an open upgrade
 * changes the click value, and any other touch may buy the next level of an item.
 */
package com.selralio.roclicker.freerobux;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GameView;

public class GameLoopActivity extends AppCompatActivity {


    /**
     * Created in onCreate; the lifecycle runs onCreate before onResume, onPause and any touch, so
     * every other method here can dereference it without a null check.
     */
    public GameView gameView;

    @Override
    public void onPause() {
        super.onPause();

        // Stop the game loop thread and wait for it to finish
        gameView.running = false;
        try {
            // join blocks the UI thread until the loop thread's run returns; if this thread is
            // interrupted instead, the catch only prints and the save below still goes ahead.
            gameView.thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The file name and private mode must match onResume and MainActivity, and each key
        // written here must match the key onResume reads, or that value falls back to its default.
        SharedPreferences sharedPref = gameView.getContext().getSharedPreferences("com.selralio.roclicker.freerobux", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // MainActivity only checks that this key exists; once any pause has saved, the next launch
        // skips the title screen and goes straight to this activity.
        editor.putBoolean("initialized", true);
        editor.putInt("lvl", gameView.state.level);
        editor.putInt("clicks", gameView.state.clicks);
        // SharedPreferences has no double type, so each double is stored as its raw 64-bit pattern
        // in a long and rebuilt with longBitsToDouble in onResume; 0.02 saved this way comes back
        // bit-for-bit as 0.02.
        editor.putLong("clickval", Double.doubleToRawLongBits(gameView.state.clickValue));
        // The two currency totals are read through getters here but set as plain fields in
        // onResume and onTouchEvent.
        editor.putLong("currentCurrency", Double.doubleToRawLongBits(gameView.state.getCurrentCurrency()));
        editor.putLong("totalCurrency", Double.doubleToRawLongBits(gameView.state.getTotalCurrency()));
        editor.putInt("foodlvl", gameView.state.foodLevel);
        editor.putInt("waterlvl", gameView.state.waterLevel);
        editor.putInt("hutlvl", gameView.state.hutLevel);
        editor.putInt("wheellvl", gameView.state.wheelLevel);
        editor.putLong("unlockValue", Double.doubleToRawLongBits(gameView.state.unlockValue));
        editor.putInt("multiplier", gameView.state.multiplier);
        editor.putLong("upgradeValue", Double.doubleToRawLongBits(gameView.state.upgradeValue));
        // commit writes to storage before it returns, so the values are stored before flush runs
        // and before the activity can leave the foreground.
        editor.commit();


        gameView.state.flush();
        // This is the static player MainActivity creates and starts before it launches this
        // activity; it is null when the system restores this activity without MainActivity.
        if (MainActivity.musicPlayer != null) {
            MainActivity.musicPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        // onResume follows onCreate and every onPause, so the state is reloaded from storage each
        // time the activity comes back, not only at first start.
        super.onResume();

        SharedPreferences sharedPref = gameView.getContext().getSharedPreferences("com.selralio.roclicker.freerobux", Context.MODE_PRIVATE);
        // A missing key gives the first-run value: level, clicks and item levels 0, multiplier 1,
        // and 0.0 for the currencies and upgrade value, since the 0L default decodes to 0.0.
        gameView.state.level = sharedPref.getInt("lvl", 0);
        gameView.state.clicks = sharedPref.getInt("clicks", 0);
        // The default is passed as raw bits so a missing key decodes to exactly 0.02; unlockValue
        // below uses the same pattern with 5.
        gameView.state.clickValue = Double.longBitsToDouble(sharedPref.getLong("clickval", Double.doubleToRawLongBits(0.02)));
        gameView.state.currentCurrency = Double.longBitsToDouble(sharedPref.getLong("currentCurrency", 0L));
        gameView.state.totalCurrency = Double.longBitsToDouble(sharedPref.getLong("totalCurrency", 0L));
        gameView.state.foodLevel = sharedPref.getInt("foodlvl", 0);
        gameView.state.waterLevel = sharedPref.getInt("waterlvl", 0);
        gameView.state.hutLevel = sharedPref.getInt("hutlvl", 0);
        gameView.state.wheelLevel = sharedPref.getInt("wheellvl", 0);
        gameView.state.unlockValue = Double.longBitsToDouble(sharedPref.getLong("unlockValue", Double.doubleToRawLongBits(5)));
        gameView.state.multiplier = sharedPref.getInt("multiplier", 1);
        gameView.state.upgradeValue = Double.longBitsToDouble(sharedPref.getLong("upgradeValue", 0L));

        // Each item's level is copied from the state before the state's matching refresh call
        // runs, and restoreLevel is then called with the same level once all four refreshes are
        // done.
        gameView.foodItem.level = gameView.state.foodLevel;
        gameView.state.refreshFood();
        gameView.waterItem.level = gameView.state.waterLevel;
        gameView.state.refreshWater();
        gameView.hutItem.level = gameView.state.hutLevel;
        gameView.state.refreshHut();
        gameView.wheelItem.level = gameView.state.wheelLevel;
        gameView.state.refreshWheel();

        gameView.foodItem.restoreLevel(gameView.state.foodLevel);
        gameView.waterItem.restoreLevel(gameView.state.waterLevel);
        gameView.hutItem.restoreLevel(gameView.state.hutLevel);
        gameView.wheelItem.restoreLevel(gameView.state.wheelLevel);

        // Restart the game loop thread
        gameView.running = true;
        // A Thread can be started only once, so each resume wraps the same GameView in a new
        // Thread; running is set true before start so the loop does not begin with the false left
        // by onPause.
        gameView.thread = new Thread(gameView);
        gameView.thread.start();

        // onPause paused the music, so it plays again here.
        if (MainActivity.musicPlayer != null) {
            MainActivity.musicPlayer.start();
        }
    }

    /**
     * The branches are tried in order and only the first match acts; every branch acts only on
     * ACTION_DOWN, so a move or up event over a target returns true but changes nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gameView.state.isTouching(event, this.gameView.hitBox)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each tap adds clickValue times multiplier to both currencies; with the defaults
                // 0.02 and 1, 250 taps add 5.0 before floating-point rounding.
                this.gameView.state.clicks++;
                // Purchases below subtract only from currentCurrency, so totalCurrency keeps the
                // running sum of everything earned.
                this.gameView.state.totalCurrency += this.gameView.state.clickValue * this.gameView.state.multiplier;
                this.gameView.state.currentCurrency += this.gameView.state.clickValue * this.gameView.state.multiplier;
            }
        }

        else if (this.gameView.upgradeA.available && !this.gameView.upgradeA.locked
                && this.gameView.state.isTouching(event, this.gameView.upgradeA)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // An upgrade is taken only while available and not locked; applyTo maps the old
                // click value to the new one, and onPressed, the sound and the HUD refresh follow
                // that change. The hit box is tested first, so a tap over both the hit box and an
                // upgrade counts as a click.
                this.gameView.state.clickValue = this.gameView.upgradeA.applyTo(this.gameView.state.clickValue);
                this.gameView.upgradeA.onPressed();
                this.gameView.upgradeA.playSound(this.gameView.getContext());
                this.gameView.refreshHud();
            }
        }

        else if (this.gameView.upgradeB.available && !this.gameView.upgradeB.locked
                && this.gameView.state.isTouching(event, this.gameView.upgradeB)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Same steps as upgrade A; since upgrades are tested from A to D, a tap over two
                // of them goes to the earlier one.
                this.gameView.state.clickValue = this.gameView.upgradeB.applyTo(this.gameView.state.clickValue);
                this.gameView.upgradeB.onPressed();
                this.gameView.upgradeB.playSound(this.gameView.getContext());
                this.gameView.refreshHud();
            }
        }

        else if (this.gameView.upgradeC.available && !this.gameView.upgradeC.locked
                && this.gameView.state.isTouching(event, this.gameView.upgradeC)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.gameView.state.clickValue = this.gameView.upgradeC.applyTo(this.gameView.state.clickValue);
                this.gameView.upgradeC.onPressed();
                this.gameView.upgradeC.playSound(this.gameView.getContext());
                this.gameView.refreshHud();
            }
        }

        else if (this.gameView.upgradeD.available && !this.gameView.upgradeD.locked
                && this.gameView.state.isTouching(event, this.gameView.upgradeD)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.gameView.state.clickValue = this.gameView.upgradeD.applyTo(this.gameView.state.clickValue);
                this.gameView.upgradeD.onPressed();
                this.gameView.upgradeD.playSound(this.gameView.getContext());
                this.gameView.refreshHud();
            }
        }

        else if (!this.gameView.foodItem.maxed && this.gameView.foodItem.available) {
            // This branch tests no touch area: while the food item is not maxed and is available,
            // any touch not caught above lands here, and water, hut and wheel are reached only
            // when this condition fails.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Levels 0 to 3 each buy amount level + 1; any other level matches no case, so
                // nothing is bought, yet the method still returns true.
                switch (this.gameView.state.foodLevel) {
                    case 0:
                        // The cost is foodCosts at the current level, so the array needs at least
                        // four entries; for example, with a cost of 10 and 12 on hand the buy goes
                        // through and 2 remain, while with 9 on hand nothing changes.
                        if (this.gameView.state.currentCurrency >= this.gameView.state.foodCosts[this.gameView.state.foodLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.foodCosts[this.gameView.state.foodLevel];
                            this.gameView.foodItem.setAmount(1);
                            this.gameView.foodItem.updateLabel();
                            // recalculate sees the new amount but the old foodLevel; refreshFood
                            // runs only after the increment and so sees the new level.
                            this.gameView.state.recalculate();
                            this.gameView.state.foodLevel++;
                            this.gameView.state.refreshFood();
                        }
                        break;
                    case 1:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.foodCosts[this.gameView.state.foodLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.foodCosts[this.gameView.state.foodLevel];
                            this.gameView.foodItem.setAmount(2);
                            this.gameView.foodItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.foodLevel++;
                            this.gameView.state.refreshFood();
                        }
                        break;
                    case 2:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.foodCosts[this.gameView.state.foodLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.foodCosts[this.gameView.state.foodLevel];
                            this.gameView.foodItem.setAmount(3);
                            this.gameView.foodItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.foodLevel++;
                            this.gameView.state.refreshFood();
                        }
                        break;
                    // A purchase here raises foodLevel to 4, which no case matches, so later
                    // touches routed to this branch buy nothing.
                    case 3:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.foodCosts[this.gameView.state.foodLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.foodCosts[this.gameView.state.foodLevel];
                            this.gameView.foodItem.setAmount(4);
                            this.gameView.foodItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.foodLevel++;
                            this.gameView.state.refreshFood();
                        }
                }
            }
        }

        else if (!this.gameView.waterItem.maxed && this.gameView.waterItem.available) {
            // Same purchase steps as food, keyed on waterLevel and waterCosts.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (this.gameView.state.waterLevel) {
                    case 0:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.waterCosts[this.gameView.state.waterLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.waterCosts[this.gameView.state.waterLevel];
                            this.gameView.waterItem.setAmount(1);
                            this.gameView.waterItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.waterLevel++;
                            this.gameView.state.refreshWater();
                        }
                        break;
                    case 1:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.waterCosts[this.gameView.state.waterLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.waterCosts[this.gameView.state.waterLevel];
                            this.gameView.waterItem.setAmount(2);
                            this.gameView.waterItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.waterLevel++;
                            this.gameView.state.refreshWater();
                        }
                        break;
                    case 2:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.waterCosts[this.gameView.state.waterLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.waterCosts[this.gameView.state.waterLevel];
                            this.gameView.waterItem.setAmount(3);
                            this.gameView.waterItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.waterLevel++;
                            this.gameView.state.refreshWater();
                        }
                        break;
                    case 3:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.waterCosts[this.gameView.state.waterLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.waterCosts[this.gameView.state.waterLevel];
                            this.gameView.waterItem.setAmount(4);
                            this.gameView.waterItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.waterLevel++;
                            this.gameView.state.refreshWater();
                        }
                }
            }
        }

        else if (!this.gameView.hutItem.maxed && this.gameView.hutItem.available) {
            // Same purchase steps as food, keyed on hutLevel and hutCosts; reached only when
            // neither food nor water qualifies.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (this.gameView.state.hutLevel) {
                    case 0:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.hutCosts[this.gameView.state.hutLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.hutCosts[this.gameView.state.hutLevel];
                            this.gameView.hutItem.setAmount(1);
                            this.gameView.hutItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.hutLevel++;
                            this.gameView.state.refreshHut();
                        }
                        break;
                    case 1:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.hutCosts[this.gameView.state.hutLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.hutCosts[this.gameView.state.hutLevel];
                            this.gameView.hutItem.setAmount(2);
                            this.gameView.hutItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.hutLevel++;
                            this.gameView.state.refreshHut();
                        }
                        break;
                    case 2:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.hutCosts[this.gameView.state.hutLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.hutCosts[this.gameView.state.hutLevel];
                            this.gameView.hutItem.setAmount(3);
                            this.gameView.hutItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.hutLevel++;
                            this.gameView.state.refreshHut();
                        }
                        break;
                    case 3:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.hutCosts[this.gameView.state.hutLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.hutCosts[this.gameView.state.hutLevel];
                            this.gameView.hutItem.setAmount(4);
                            this.gameView.hutItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.hutLevel++;
                            this.gameView.state.refreshHut();
                        }
                }
            }
        }

        else if (!this.gameView.wheelItem.maxed && this.gameView.wheelItem.available) {
            // Same purchase steps as food, keyed on wheelLevel and wheelCosts; this is the last
            // branch that can handle a touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (this.gameView.state.wheelLevel) {
                    case 0:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel];
                            this.gameView.wheelItem.setAmount(1);
                            this.gameView.wheelItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.wheelLevel++;
                            this.gameView.state.refreshWheel();
                        }
                        break;
                    case 1:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel];
                            this.gameView.wheelItem.setAmount(2);
                            this.gameView.wheelItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.wheelLevel++;
                            this.gameView.state.refreshWheel();
                        }
                        break;
                    case 2:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel];
                            this.gameView.wheelItem.setAmount(3);
                            this.gameView.wheelItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.wheelLevel++;
                            this.gameView.state.refreshWheel();
                        }
                        break;
                    case 3:
                        if (this.gameView.state.currentCurrency >= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel]) {
                            this.gameView.state.currentCurrency -= this.gameView.state.wheelCosts[this.gameView.state.wheelLevel];
                            this.gameView.wheelItem.setAmount(4);
                            this.gameView.wheelItem.updateLabel();
                            this.gameView.state.recalculate();
                            this.gameView.state.wheelLevel++;
                            this.gameView.state.refreshWheel();
                        }
                }
            }
        }

        else {
            // Returning false leaves the event unhandled so the default handling can run.
            return false;
        }

        // Returned for every matched branch, including touches where no purchase or upgrade went
        // through.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onResume, which needs gameView with its state, item and upgrade
        // fields already in place.
        this.gameView = new GameView(this);
        setContentView(gameView);


    }
}
