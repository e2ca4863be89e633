/*
 * Chooses at launch where to send the user, then finishes itself. When the app runs under its own
 * package name and a second package looked up by id is installed, it opens MainActivity2.
 * Otherwise it starts a looping static music player and opens the title screen on first run, or
 * GameLoopActivity once the "initialized" key exists; after the title screen returns,
 * onActivityResult launches the game loop.
 */
package com.selralio.roclicker.freerobux;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Set only in onCreate; true only when the package name matches and the package lookup
     * succeeds.
     */
    public boolean robloxInstalled;
    public static MediaPlayer musicPlayer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        if (getApplication().getPackageName().equals("com.selralio.roclicker.freerobux")) {
            PackageManager manager = this.getPackageManager();
            boolean isInstalled = false;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line means it is installed.
                manager.getPackageInfo("com.roblox.client", PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            }
            catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
            robloxInstalled = isInstalled;
        }
        else {
            // Running under a different package name
            robloxInstalled = false;
        }

        if (robloxInstalled) {
            Intent intent = new Intent(this, MainActivity2.class);
            startActivity(intent);
        }
        else {
            // The static player is started here and looped; GameLoopActivity pauses it in onPause
            // and starts it again in onResume. A player left from an earlier start is released.
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            // MediaPlayer.create returns a player already prepared from the raw resource, so start
            // can be called at once.
            musicPlayer = MediaPlayer.create(this, R.raw.hamsong);
            musicPlayer.start();
            musicPlayer.setLooping(true);

            final SharedPreferences sharedPref = this.getSharedPreferences("com.selralio.roclicker.freerobux", Context.MODE_PRIVATE);

            if (!sharedPref.contains("initialized")) {
                Intent i = new Intent(this, TitleScreenActivity.class);
                // Request code 1 is the value onActivityResult compares against.
                startActivityForResult(i, 1);
            }
            else {
                launchGameLoop();
            }
        }
        // Reached on every path right after a start call, so this activity does not stay on the
        // back stack.
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        launchGameLoop();

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                launchGameLoop();
            }
        }
    }

    /**
     * Launch a new GameLoopActivity instance.
     */
    public void launchGameLoop() {
        // Each call starts a new GameLoopActivity with no intent flags.
        Intent i = new Intent(this, GameLoopActivity.class);
        startActivity(i);
    }
}
