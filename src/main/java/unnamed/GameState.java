package unnamed;

import android.view.MotionEvent;

/**
 * The game's values, which GameLoopActivity saves on pause and reads back on resume, and the rules
 * that work the shop items' amounts, labels and the multiplier out of them.
 */
public class GameState {
    public int level;
    public int clicks;
    public double clickValue = 0.02;
    public double currentCurrency;
    public double totalCurrency;
    public int foodLevel;
    public int waterLevel;
    public int hutLevel;
    public int wheelLevel;
    public double unlockValue = 5;
    public int multiplier = 1;
    /** How many upgrades have been applied, in order A to D. */
    public double upgradeValue;

    public final double[] foodCosts = {0.1, 0.5, 2, 5};
    public final double[] waterCosts = {0.5, 2, 5, 10};
    public final double[] hutCosts = {2, 5, 10, 25};
    public final double[] wheelCosts = {10, 25, 50, 100};

    private final GameView view;

    public GameState(GameView view) {
        this.view = view;
    }

    public boolean isTouching(MotionEvent event, HitBox thing) {
        return thing.bounds.contains(event.getX(), event.getY());
    }

    public double getCurrentCurrency() {
        return Math.round(currentCurrency * 100) / 100.0;
    }

    public double getTotalCurrency() {
        return Math.round(totalCurrency * 100) / 100.0;
    }

    /**
     * Goes on from the rounded values that pause has just saved.
     */
    public void flush() {
        currentCurrency = getCurrentCurrency();
        totalCurrency = getTotalCurrency();
    }

    public void recalculate() {
        multiplier = 1 + view.foodItem.amount + view.waterItem.amount + view.hutItem.amount + view.wheelItem.amount;
    }

    public void refreshFood() {
        refresh(view.foodItem, foodLevel);
    }

    public void refreshWater() {
        refresh(view.waterItem, waterLevel);
    }

    public void refreshHut() {
        refresh(view.hutItem, hutLevel);
    }

    public void refreshWheel() {
        refresh(view.wheelItem, wheelLevel);
    }

    private void refresh(ShopItem item, int itemLevel) {
        item.level = itemLevel;
        item.maxed = itemLevel >= item.costs.length;
        item.updateLabel();
    }
}
