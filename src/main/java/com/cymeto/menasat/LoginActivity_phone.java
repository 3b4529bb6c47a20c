/*
 * Checks the typed number and asks FirebaseAuth's phone provider to verify it. When verification
 * completes, it signs in with the credential it receives. After a successful sign-in it builds a
 * new AdsManger, so the shared static user state is read for the new account, and then closes. A
 * failed verification only shows a message and keeps the screen open.
 */
package com.cymeto.menasat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeto.menasat.ADS.AdsManger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/**
 * Signs in with a phone number through FirebaseAuth, then closes.
 */
public class LoginActivity_phone extends AppCompatActivity {
    EditText phone;
    FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        auth = FirebaseAuth.getInstance();
        phone = findViewById(R.id.phone);
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button sign_in = findViewById(R.id.sign_in);
        sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed length is checked. Fewer than 8 characters puts an error on the
                // field and sends nothing; for example, "0612" (4 characters) is refused, while a
                // full international number goes through.
                String number = phone.getText().toString().trim();
                if (number.length() < 8) {
                    phone.setError("المرجو إدخال رقم هاتف صحيح");
                    return;
                }
                // Sixty-second timeout; the screen itself is passed as the activity the
                // verification is tied to.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(number, 60, TimeUnit.SECONDS, LoginActivity_phone.this,
                        new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential credential) {
                                // Only success is handled; a failed sign-in leaves the screen open
                                // with no message.
                                auth.signInWithCredential(credential).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult authResult) {
                                        // The application context is not an Activity, so no
                                        // interstitial is preloaded and only the static user
                                        // fields are refreshed.
                                        new AdsManger(getApplicationContext());
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onVerificationFailed(FirebaseException e) {
                                Toast.makeText(LoginActivity_phone.this, "تعذر التحقق من الرقم", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
    }
}
