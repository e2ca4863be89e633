package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.selralio.roclicker.freerobux.R;

/**
 * Upgrade number n (1 to 4, A to D): locked while the level is below n, available while it is the
 * next one to apply (upgradeValue == n - 1). The loop sets both flags from the state.
 */
public class Upgrade extends HitBox {
    public final int number;
    public boolean locked = true;
    public boolean available;
    private final GameState state;

    public Upgrade(String label, int number, GameState state) {
        super(label);
        this.number = number;
        this.state = state;
    }

    public double applyTo(double clickValue) {
        return clickValue * 2;
    }

    public void onPressed() {
        state.upgradeValue++;
        available = false;
    }

    /**
     * Plays the short click sound once and releases the player when it completes.
     */
    public void playSound(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.click);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
