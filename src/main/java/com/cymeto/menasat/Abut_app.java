/*
 * Shows the installed version on the about screen, and makes its back row act like the system
 * back.
 */
package com.cymeto.menasat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About the app: its name and version.
 */
public class Abut_app extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abut_app);
        TextView version = findViewById(R.id.version);
        try {
            // The version comes from the package's own info. If the lookup fails, the label keeps
            // its layout text and the stack trace is only logged.
            version.setText("الإصدار " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
