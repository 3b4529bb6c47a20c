/*
 * Sends a level button to its screen according to the prefix of the button's tag, and passes the
 * full tag on as the kissm extra.
 */
package com.cymeto.menasat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: offers the twelve levels. Each button's tag is the level (kissm) that its screen reads.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Called from the layout's buttons, so the view must carry a String tag. For example,
     * "college_2" opens College_neveau with kissm "college_2". Any tag that starts with neither
     * prefix goes to Lyci_neveau.
     */
    public void openLevel(View view) {
        String kissm = (String) view.getTag();
        Intent intent;
        if (kissm.startsWith("premier")) {
            intent = new Intent(this, Premier_neveau.class);
        } else if (kissm.startsWith("college")) {
            intent = new Intent(this, College_neveau.class);
        } else {
            intent = new Intent(this, Lyci_neveau.class);
        }
        intent.putExtra("kissm", kissm);
        startActivity(intent);
    }
}
