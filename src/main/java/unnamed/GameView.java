/*
 * Two threads share this view's GameState, the flags on the upgrade and shop boxes, and the hud
 * string: the loop thread writes them, and the UI thread reads them in onDraw. onSizeChanged lays
 * everything out as fractions of the view's size: the round click target, a row of four upgrade
 * boxes, and a two-by-two grid of shop items. onDraw then colours each box from its flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Locale;

/**
 * The game screen. It is the Runnable of the loop thread that GameLoopActivity starts on resume and
 * stops on pause: each step updates the state, rebuilds the HUD and redraws. It consumes no touch,
 * so taps reach GameLoopActivity.onTouchEvent in this view's coordinates.
 */
public class GameView extends View implements Runnable {
    private static final long FRAME_MILLIS = 30;

    /**
     * Volatile, so a false written by another thread is seen at the loop's next check, which ends
     * the loop after the current step.
     */
    public volatile boolean running;
    public Thread thread;
    public final GameState state = new GameState(this);
    public final HitBox hitBox = new HitBox("Click");
    public final Upgrade upgradeA = new Upgrade("A x2", 1, state);
    public final Upgrade upgradeB = new Upgrade("B x2", 2, state);
    public final Upgrade upgradeC = new Upgrade("C x2", 3, state);
    public final Upgrade upgradeD = new Upgrade("D x2", 4, state);
    public final ShopItem foodItem = new ShopItem("Food", state.foodCosts);
    public final ShopItem waterItem = new ShopItem("Water", state.waterCosts);
    public final ShopItem hutItem = new ShopItem("Hut", state.hutCosts);
    public final ShopItem wheelItem = new ShopItem("Wheel", state.wheelCosts);
    /** The HUD's lines, rebuilt by refreshHud. */
    public volatile String hud;

    private final Upgrade[] upgrades = {upgradeA, upgradeB, upgradeC, upgradeD};
    private final ShopItem[] items = {foodItem, waterItem, hutItem, wheelItem};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GameView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        // Fills hud before the first frame, because onDraw splits it and would fail on null.
        refreshHud();
    }

    @Override
    public void run() {
        // Update runs before the text rebuild and the redraw, so each frame shows the flags and
        // numbers of the same step; postInvalidate is used because this is not the UI thread.
        while (running) {
            update();
            refreshHud();
            postInvalidate();
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Raises the level for each time the total currency has reached unlockValue, then sets the
     * upgrades' and shop items' flags from the state.
     */
    private void update() {
        // A loop rather than a single test, so a large total climbs several levels in one step:
        // total 60 with unlockValue 5 gives level 1 and 50, then level 2 and 500.
        while (state.totalCurrency >= state.unlockValue) {
            state.level++;
            state.unlockValue *= 10;
        }
        for (Upgrade upgrade : upgrades) {
            upgrade.locked = state.level < upgrade.number;
            // Only the upgrade numbered upgradeValue + 1 is available, so with upgradeValue 0 that
            // is A; the exact compare of the double relies on upgradeValue holding whole numbers,
            // which onPressed's step of one keeps.
            upgrade.available = state.upgradeValue == upgrade.number - 1;
        }
        for (ShopItem item : items) {
            // maxed is tested first, so costs[item.level] is never read once the level has reached
            // the array length of four.
            item.available = !item.maxed && state.currentCurrency >= item.costs[item.level];
        }
    }

    public void refreshHud() {
        hud = String.format(Locale.US, "Currency %.2f  Total %.2f\nClicks %d  Level %d\nClick value %.2f  Multiplier x%d",
                state.currentCurrency, state.totalCurrency, state.clicks, state.level, state.clickValue, state.multiplier);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The target is a square whose side is the smaller of half the width and 30% of the
        // height, centred across and 35% down: w 1000, h 2000 gives side 500 and bounds 250, 450,
        // 750, 950.
        float side = Math.min(w * 0.5f, h * 0.3f);
        hitBox.bounds.set((w - side) / 2, h * 0.35f - side / 2, (w + side) / 2, h * 0.35f + side / 2);
        for (int i = 0; i < upgrades.length; i++) {
            cell(upgrades[i].bounds, w, i, 4, h * 0.55f, h * 0.65f);
        }
        for (int i = 0; i < items.length; i++) {
            cell(items[i].bounds, w, i % 2, 2, h * (i < 2 ? 0.7f : 0.84f), h * (i < 2 ? 0.82f : 0.96f));
        }
        paint.setTextSize(w / 22f);
    }

    private static void cell(RectF bounds, int width, int column, int columns, float top, float bottom) {
        float pad = width / 40f;
        // columns + 1 gaps of width/40 surround the cells: width 1000 with four columns gives pad
        // 25 and cell 218.75, and column 2 starts at 25 + 2 × 243.75 = 512.5.
        float cellWidth = (width - pad * (columns + 1)) / columns;
        float left = pad + column * (cellWidth + pad);
        bounds.set(left, top, left + cellWidth, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        float lineHeight = paint.getTextSize() * 1.4f;
        String[] lines = hud.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], getWidth() / 2f, lineHeight * (i + 1), paint);
        }

        paint.setColor(0xFFFF8A65);
        canvas.drawOval(hitBox.bounds, paint);
        drawLabel(canvas, hitBox);
        for (Upgrade upgrade : upgrades) {
            // used: blue, ready: green, locked or waiting for the one before: grey
            int color = state.upgradeValue >= upgrade.number ? 0xFF90CAF9
                    : upgrade.available && !upgrade.locked ? 0xFF81C784 : 0xFFBDBDBD;
            drawBox(canvas, upgrade, color);
        }
        for (ShopItem item : items) {
            // maxed: amber, affordable: green, not affordable: red
            drawBox(canvas, item, item.maxed ? 0xFFFFD54F : item.available ? 0xFFA5D6A7 : 0xFFEF9A9A);
        }
    }

    private void drawBox(Canvas canvas, HitBox thing, int color) {
        paint.setColor(color);
        canvas.drawRect(thing.bounds, paint);
        drawLabel(canvas, thing);
    }

    private void drawLabel(Canvas canvas, HitBox thing) {
        paint.setColor(Color.BLACK);
        // Ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the text is centred: ascent -40 and descent 10 give y = centerY + 15.
        float y = thing.bounds.centerY() - (paint.ascent() + paint.descent()) / 2;
        canvas.drawText(thing.label, thing.bounds.centerX(), y, paint);
    }
}
