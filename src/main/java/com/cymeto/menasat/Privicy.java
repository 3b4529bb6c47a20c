/*
 * Shows the privacy page bundled with the app in a WebView, with an on-screen back control that
 * acts like the system back button.
 */
package com.cymeto.menasat;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Privicy extends AppCompatActivity {
    WebView prvicy;
    LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privicy_policy);
        prvicy = findViewById(R.id.web_privicy);
        back = findViewById(R.id.back);
        prvicy.loadUrl("file:///android_asset/privicy.html");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onBackPressed();
            }
        });
    }

    /**
     * Only delegates to the default behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
