package unnamed;

import java.util.Locale;

/**
 * A shop item with four levels; level n costs costs[n]. The state's refresh copies its level in
 * and sets maxed; the loop sets available while the current currency covers the next cost.
 */
public class ShopItem extends HitBox {
    public final String name;
    public final double[] costs;
    public int level;
    public int amount;
    public boolean maxed;
    public boolean available;

    public ShopItem(String name, double[] costs) {
        super(name);
        this.name = name;
        this.costs = costs;
        updateLabel();
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void updateLabel() {
        label = name + " " + amount + ": " + (maxed ? "MAX" : String.format(Locale.US, "%.2f", costs[level]));
    }

    /**
     * Shows amount n again after a resume.
     */
    public void restoreLevel(int n) {
        setAmount(n);
        updateLabel();
    }
}
