/*
 * Lets a signed-in user ask for ads to be turned off, and shows how far an earlier request has
 * got. onCreate binds the views and calls ads(). ads() first lets red_user_ads() switch to a
 * status view when AdsManger's static flags show a pending or finished request, then wires the
 * checkbox. Ticking the box with internet on and a Firebase user signed in reveals the name, phone
 * and send fields, and may open the phone-number hint picker, whose result onActivityResult writes
 * into the phone field. Sending opens a WhatsApp or mail message and records the request under
 * not_ads/<uid> in the Realtime Database through a transaction.
 */
package com.cymeto.menasat;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.cymeto.menasat.ADS.AdsManger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Not_Ads extends AppCompatActivity {
    AdsManger admobads;
    /**
     * Request code that ties the hint picker's result in onActivityResult back to the phone field;
     * both places that launch the picker use it.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 1;
    /**
     * Root of the Firebase Realtime Database; the send handler writes the request below its
     * not_ads child.
     */
    DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
    FirebaseAuth auth;
    EditText phone,name_ads;
    LinearLayout linearLayout;
    /**
     * Application object whose getInternet() value of 0 blocks the checkbox flow.
     */
    Globalv globalv;
    Button send_demand;
    CheckBox not_ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_ads);
        // The cast needs Globalv to be the manifest's application class, otherwise onCreate throws
        // ClassCastException.
        globalv = (Globalv) getApplicationContext();
        admobads = new AdsManger(this);
        linearLayout = findViewById(R.id.main_content);
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        auth =FirebaseAuth.getInstance();
        phone = findViewById(R.id.phone_ads);
        send_demand = findViewById(R.id.send_demand);
        name_ads = findViewById(R.id.name_ads);
        not_ads = findViewById(R.id.not_ads);
        // ads() must run after every view above is bound, since it and red_user_ads() use them
        // straight away.
        ads();

    }
    /**
     * Sets the starting form state and installs the checkbox listener; the send listener is only
     * installed once the box is clicked with internet on and a user signed in.
     */
    public void ads(){
        // Runs before the visibility calls below: for a pending or finished request it sets the
        // checkbox, button and phone to GONE, and the next lines turn the button and phone back to
        // INVISIBLE, so they stay hidden while the checkbox stays GONE and cannot be clicked.
        red_user_ads();
        // Device identifier read once here and reused both in the sent message and as a child key
        // in the stored record.
        String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        send_demand.setVisibility(View.INVISIBLE);
        phone.setVisibility(View.INVISIBLE);
        name_ads.setVisibility(View.INVISIBLE);
        not_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobads = new AdsManger(getApplicationContext());
                // 0 means no connection: the box is unticked again so the form never opens.
                if (globalv.getInternet() == 0) {
                    Snackbar.make(findViewById(android.R.id.content), "تحتاج إلى تفعيل الانترنيت ", Snackbar.LENGTH_LONG).show();
                    not_ads.setChecked(false);
                }else{
                // With no Firebase user the snackbar action opens the phone login screen and
                // unticks the box; if the action is not pressed the box stays ticked but the form
                // stays hidden.
                if (auth.getUid() == null) {
                    Snackbar.make(linearLayout, "المرجو التسجيل أولا، ثم تابع العملية", Snackbar.LENGTH_LONG)
                            .setAction("تسجيل الدخول", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Not_Ads.this,LoginActivity_phone.class));
                                    not_ads.setChecked(false);
                                }
                            }).setActionTextColor(getResources().getColor(R.color.colorYellow)).show();
                }else {
                    if (not_ads.isChecked()) {
                        send_demand.setVisibility(View.VISIBLE);
                        name_ads.setVisibility(View.VISIBLE);
                        phone.setVisibility(View.VISIBLE);
                        // onStart has already copied the signed-in user's phone number into this
                        // field, so the picker opens only when that left it empty.
                        if (phone.getText().toString().isEmpty()) {
                            HintRequest hintRequest = new HintRequest.Builder()
                                    .setPhoneNumberIdentifierSupported(true)
                                    .build();
                            CredentialsClient credentialsClient = Credentials.getClient(getApplicationContext());
                            // PendingIntent for the hint picker; the chosen number comes back
                            // through onActivityResult under CREDENTIAL_PICKER_REQUEST.
                            PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);

                            try {
                                // The hint is delivered as a PendingIntent, so it is launched
                                // through its IntentSender; a send failure is only logged and the
                                // field stays empty.
                                startIntentSenderForResult(intent.getIntentSender(), CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0, new Bundle());
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }

                        }
                        // Lets the user reopen the picker later by tapping the field while it is
                        // empty; this listener is replaced on every tick.
                        phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (phone.getText().toString().isEmpty()) {
                                    HintRequest hintRequest = new HintRequest.Builder()
                                            .setPhoneNumberIdentifierSupported(true)
                                            .build();
                                    CredentialsClient credentialsClient = Credentials.getClient(getApplicationContext());
                                    PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);

                                    try {
                                        startIntentSenderForResult(intent.getIntentSender(), CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0, new Bundle());
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });

                    } else {

                        // Unticking hides the form again, but the send listener installed below
                        // stays on the button.
                        send_demand.setVisibility(View.INVISIBLE);
                        phone.setVisibility(View.INVISIBLE);
                        name_ads.setVisibility(View.INVISIBLE);
                    }

                    // The listener is rebuilt on each checkbox click. message is built at send
                    // time, so it holds the name that is checked and stored.
                    send_demand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Message lines: greeting with the app name, the android_id, the
                            // Firebase uid, then the typed name.
                            String message = "\n" + "السلام عليكم،" +
                                    " أراسلكم بخصوص منع ظهور الإعلانات على تطبيق *" + getString(R.string.app_name) + "*" + "\n" +
                                    "وهذا رقم المُستعمِل الخاص بي : " + android_id + "\n" +
                                    auth.getUid() + "\n" +
                                    name_ads.getText().toString();

                            // Minimal input check: a name under 3 characters or a phone under 8,
                            // for example 7 digits, stops the request before anything is sent or
                            // stored.
                            if(name_ads.getText().length() < 3 || phone.getText().length() < 8){
                                Snackbar.make(findViewById(android.R.id.content), "المرجو إدخال معطيات صحيحة لكي نتواصل معكم", Snackbar.LENGTH_LONG).show();
                            }else {
                                // If either flag already equals 1, an earlier request is reported
                                // instead of sending again.
                                if (AdsManger.uid_not_ads != 1 && AdsManger.not_ads != 1) {
                                    // The package lookup picks between a WhatsApp chat and a mail
                                    // chooser; the database transaction below runs after either
                                    // branch.
                                    if (whatsappInstalledOrNot("com.whatsapp")) {
                                        // Uri.encode escapes the non-ASCII text and the newlines
                                        // so the whole message survives as the text query
                                        // parameter.
                                        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+10000000000" +
                                                "&text=" + Uri.encode(message));

                                        Intent sendIntent = new Intent("android.intent.action.VIEW", uri);
                                        sendIntent.setPackage("com.whatsapp");
                                        startActivity(sendIntent);
                                        recreate();

                                    } else {
                                        Toast.makeText(getApplicationContext(), "تطبيق الواتساب غير موجود", Toast.LENGTH_SHORT).show();
                                        Uri uri = Uri.parse("market://details?id=com.whatsapp");
                                        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        // Fallback: a mailto URI whose encoded body carries the
                                        // same message, shown through a chooser so any mail app
                                        // can take it.
                                        i.setData(Uri.parse("mailto:?subject=طلب منع الإعلانات&body=" + Uri.encode(message) + "&to=contact@mail.example"));
                                        startActivity(Intent.createChooser(i, "Send mail..."));
                                        recreate();
                                    }

                                    // Transaction on the node keyed by the current Firebase uid
                                    // under not_ads.
                                    rootRef.child("not_ads").child(auth.getUid()).runTransaction(new Transaction.Handler() {
                                        @Override
                                        public Transaction.Result doTransaction(MutableData mutableData) {
                                            // The handler may run more than once if the node
                                            // changes during the transaction; each run writes the
                                            // same fields from the current inputs, so retries give
                                            // the same record.
                                            mutableData.child("name").setValue(name_ads.getText().toString());
                                            mutableData.child("phon_not_ads").setValue(phone.getText().toString());
                                            mutableData.child("notads").setValue(1);
                                            // The device's android_id becomes a child key with
                                            // value 1 next to notads = 1.
                                            mutableData.child(android_id).setValue(1);
                                            // The request date is stored as a yyyy-MM-dd string
                                            // built with a French locale, while datae_fine starts
                                            // as an empty string.
                                            Locale locale = new Locale("fr", "fr");
                                            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", locale);
                                            date.setLenient(false);
                                            Calendar calendar = Calendar.getInstance(locale);
                                            mutableData.child("datae_demand").setValue(date.format(calendar.getTime()));
                                            mutableData.child("datae_fine").setValue("");
                                            return Transaction.success(mutableData);
                                        }

                                        @Override
                                        public void onComplete(@Nullable DatabaseError databaseError, boolean committed,
                                                               @Nullable DataSnapshot dataSnapshot) {
                                            // Called for both committed and failed outcomes;
                                            // either way a fresh AdsManger is built and the
                                            // activity is recreated, so onCreate and red_user_ads
                                            // run again.
                                            System.out.println("Transaction completed");
                                            admobads = new AdsManger(getApplicationContext());
                                            recreate();
                                        }
                                    });
                                } else {
                                    // Reached when either flag equals 1.
                                    Snackbar.make(findViewById(android.R.id.content), "لقد طلبت إلغاء الإعلانات سابقا..", Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }
                    });


                }
            }
        }
        });



    }


    /**
     * Returns true when the package manager knows the given package name and false on
     * NameNotFoundException; the argument is used as a package name.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;

        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Switches the screen to a status view based on AdsManger's static flags: both equal to 1
     * shows the in-progress message, either equal to 3 shows the finished message on green, and
     * any other pair leaves the form as it is. For example, flags 1 and 3 fail the first test and
     * pass the second.
     */
    public void red_user_ads(){
        String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        TextView titl = findViewById(R.id.messagtitl);
        TextView mesage = findViewById(R.id.message);
        if(AdsManger.uid_not_ads == 1 && AdsManger.not_ads == 1) {
            not_ads.setVisibility(View.GONE);
            send_demand.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
            titl.setText("وضعيتكم الآن..في طور التنفيذ");
            mesage.setText("شكرا على رسالتك، سوف نراسلك في أقرب وقت ممكن.");
            mesage.setBackgroundResource(R.color.dot_light_screen1);
        } else if(AdsManger.uid_not_ads == 3 || AdsManger.not_ads == 3) {
            not_ads.setVisibility(View.GONE);
            send_demand.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
            titl.setText("وضعيتكم الآن....تم التنفيذ");
            mesage.setText("لقد تم منع جميع أنواع الإعلانات على هاتفكم ");
            mesage.setBackgroundResource(R.color.green);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and each time the screen returns, so both fields are
        // refilled from the user's phone number and AdsManger.myname, replacing any edits made
        // before leaving.
        if(auth.getUid() != null )
        {
            phone.setText(auth.getCurrentUser().getPhoneNumber());
            name_ads.setText(AdsManger.myname);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ===== Google phone hint START =============================================
        switch (requestCode) {
            // Only the hint picker's request code is handled; a cancelled picker leaves the phone
            // field as it was.
            case CREDENTIAL_PICKER_REQUEST:
                // Obtain the phone number from the result
                if (resultCode == RESULT_OK) {
                    // The chosen hint comes back as a Credential whose id holds the phone number.
                    Credential credentials = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (credentials != null) {
                        //handle phone number string
                        phone.setText(credentials.getId());
                    }
                }
                break;
        }
        // ===== Google phone hint END ===============================================
    }

}
