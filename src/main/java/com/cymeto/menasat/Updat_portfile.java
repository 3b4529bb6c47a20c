/*
 * Lets a signed-in user edit the name and picture link stored under users/<uid>. The fields are
 * filled by a one-shot read, and saving writes both values back. After saving it builds a new
 * AdsManger, so the static myname and img are read again, and then closes.
 */
package com.cymeto.menasat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeto.menasat.ADS.AdsManger;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The account: the signed-in user's name and picture link, kept under users/<uid>, where
 * AdsManger reads them. Signed out, it opens the phone sign-in instead.
 */
public class Updat_portfile extends AppCompatActivity {
    EditText name, img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = FirebaseAuth.getInstance().getUid();
        // Checked before setContentView, so a signed-out visit never shows the form: it goes
        // straight to sign-in and this screen closes.
        if (uid == null) {
            startActivity(new Intent(this, LoginActivity_phone.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_updat_portfile);
        name = findViewById(R.id.name);
        img = findViewById(R.id.img);
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child("users").child(uid);
        // Fills the fields once, when the read answers; anything typed before then is replaced.
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                name.setText(dataSnapshot.child("name").getValue(String.class));
                img.setText(dataSnapshot.child("img").getValue(String.class));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        Button save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two separate writes rather than one update; empty fields are saved as empty
                // strings.
                userRef.child("name").setValue(name.getText().toString());
                userRef.child("img").setValue(img.getText().toString());
                // The application context is not an Activity, so no interstitial is preloaded and
                // only the static profile is refreshed for other screens.
                new AdsManger(getApplicationContext());
                Toast.makeText(Updat_portfile.this, "تم الحفظ", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
