package unnamed;

import android.graphics.RectF;

/**
 * A thing on the game screen: its bounds in the GameView's own coordinates and the word drawn on
 * it. GameView lays the bounds out when it learns its size.
 */
public class HitBox {
    public final RectF bounds = new RectF();
    public String label;

    public HitBox(String label) {
        this.label = label;
    }
}
