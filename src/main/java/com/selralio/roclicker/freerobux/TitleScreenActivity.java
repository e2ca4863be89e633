package com.selralio.roclicker.freerobux;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-run screen: shows the title and a Play button. MainActivity starts it for result 1 and
 * finishes at once, so no result reaches it; Play therefore starts GameLoopActivity itself.
 */
public class TitleScreenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_screen);

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_OK);
                startActivity(new Intent(TitleScreenActivity.this, GameLoopActivity.class));
                finish();
            }
        });
    }
}
