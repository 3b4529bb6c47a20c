/*
 * Lets the user pick one of three tracks and one of nine subjects, then opens the Drouss activity
 * with that choice. The level string arrives as the "kissm" intent extra. Together with the chosen
 * track in masslak, it decides which subject code each of the nine subject rows writes into madat.
 * Tracks and subjects are each a single-choice group: every click handler repaints all rows of its
 * group, so only the clicked row shows the selected background and check icon. Pressing go shows
 * an interstitial through the ad helper and, once the helper reports it finished, starts Drouss
 * with the level, subject code and track as extras.
 */
package com.cymeto.menasat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.cymeto.menasat.ADS.AdsManger;

/**
 * All selection state lives in the three strings kissm, masslak and madat and in the repainted
 * views. No state is written to a Bundle here, so each onCreate starts again from the letters
 * track with the first subject selected.
 */
public class Lyci_neveau extends AppCompatActivity {
    /**
     * Track rows. lrettres is bound to R.id.premie, science to R.id.colleg and massar_assil to
     * R.id.lyci. After onCreate exactly one of them has the selected background, and each track
     * handler keeps it that way.
     */
    LinearLayout lrettres , science,massar_assil;
    /**
     * The nine subject rows. Slot n pairs with titlen for its label and true_pn for its check
     * icon, and the pn click handler decides the subject code for that slot.
     */
    LinearLayout p1,p2,p3,p4,p5,p6,p7,p8,p9;
    LinearLayout premier_4_6,homme;
    LinearLayout go;
    TextView title1,title2,title3,title4,title5,title6,title7,title8,title9,dwli_text,m3am_text;
    TextView maslak , mostawa;
    /**
     * kissm is the level from the intent, masslak the track (lettres, science or assil), and madat
     * the subject code passed on to Drouss. The handlers test these with contains, so a value only
     * has to include the key word; for example lyci_2 passes the lyci check that sets the titles.
     */
    String kissm  , madat, masslak , Admob_Banner;
    public AdsManger adsManager;
    public AdView adView;
    /**
     * true1 to true3 mark the chosen track and true_p1 to true_p9 the chosen subject. The selected
     * one shows ic_all_true and the rest of its group show true_cat.
     */
    ImageView true1,true2,true3,true_p1,true_p2,true_p3,true_p4,true_p5,true_p6,true_p7,true_p8,true_p9;
    EditText editTextrecersh;
    ImageView btn_reserch,downlead;
    int active_inter_admob;
    View admob_banner_Continer;

    Globalv globalv;

    int inter_admob_con = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_massar);
        // The cast only works when the application class declared for the app is Globalv; any
        // other Application type throws ClassCastException here, before any view is bound.
        globalv= ((Globalv) getApplicationContext());

        // Every lookup comes after setContentView on chose_massar. Before that, findViewById would
        // return null and the later setText and listener calls would fail.
        lrettres = findViewById(R.id.premie);
        homme = findViewById(R.id.homme);
        go = findViewById(R.id.go);
        premier_4_6 = findViewById(R.id.premier_4_6);
        science = findViewById(R.id.colleg);
        massar_assil= findViewById(R.id.lyci);
        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);
        p3 = findViewById(R.id.p3);
        p4 = findViewById(R.id.p4);
        p5 = findViewById(R.id.p5);
        p6 = findViewById(R.id.p6);
        p7 = findViewById(R.id.p7);
        p8 = findViewById(R.id.p8);
        p9 = findViewById(R.id.p9);

        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        title4 = findViewById(R.id.title4);
        title5 = findViewById(R.id.title5);
        title6 = findViewById(R.id.title6);
        title7 = findViewById(R.id.title7);
        title8 = findViewById(R.id.title8);
        title9 = findViewById(R.id.title9);
        dwli_text = findViewById(R.id.dwli_text);
        m3am_text= findViewById(R.id.m3am_text);
        maslak= findViewById(R.id.maslak);
        mostawa = findViewById(R.id.mostawa);
        true1 = findViewById(R.id.true1);
        true2 = findViewById(R.id.true2);
        true3 = findViewById(R.id.true3);
        true_p1 = findViewById(R.id.true_p1);
        true_p2 = findViewById(R.id.true_p2);
        true_p3 = findViewById(R.id.true_p3);
        true_p4 = findViewById(R.id.true_p4);
        true_p5 = findViewById(R.id.true_p5);
        true_p6 = findViewById(R.id.true_p6);
        true_p7 = findViewById(R.id.true_p7);
        true_p8 = findViewById(R.id.true_p8);
        true_p9 = findViewById(R.id.true_p9);

        FirebaseDatabase.getInstance().getReference();

        RelativeLayout bannerlayout = findViewById(R.id.banner);
        // The ad helper is kept in a field rather than a local because the go handler reuses it
        // later for the interstitial.
        adsManager = new AdsManger(this);
        adsManager.ShowBannerGlobal(bannerlayout);

        // getExtras returns null when the launching intent carries no extras, so any caller must
        // put at least the kissm extra. If only the key is absent, the default literal "null" is
        // used, and it matches none of the lyci checks below.
        Bundle bundle = getIntent().getExtras();
        kissm = bundle.getString("kissm","null");

        // Titles are replaced only for lyci levels; any other kissm keeps the texts from the
        // layout. The order matches the handlers: title1 pairs with the AR codes, title2 with FR,
        // title3 with MATH, and so on through title9 with EN.
        if(kissm.contains("lyci")){
            title1.setText("اللغة العربية");
            title2.setText("اللغة الفرنسية");
            title3.setText("الرياضيات");
            title4.setText("الاجتماعيات");
            title5.setText("ت-الإسلامية");
            title6.setText("العلوم");
            title7.setText("الفزياء-ك");
            title8.setText("الفلسفة");
            title9.setText("اللغة الإنجليزية");
        }


        // Fixed captions set in code. They do not depend on kissm or on the selected track.
        dwli_text.setText("علوم");
        m3am_text.setText("آداب");
        // The default selection is the letters track with the first subject. masslak must be
        // non-null before any subject row is tapped, because every p handler calls
        // masslak.contains. AR_lettres is what the p1 handler would pick for lettres, so go works
        // even if the user never taps a row.
        masslak ="lettres";
        madat ="AR_lettres";
        lettres_1();
        // This must run after kissm is read, since it branches on the level.
        mostawarefrech();

        LinearLayout lblack = findViewById(R.id.back);
        // The on-screen back row goes through the overridden onBackPressed, so it behaves exactly
        // like the hardware back key.
        lblack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout lcompt = findViewById(R.id.compt);
        // Opens Updat_portfile on top of this screen. Selection state is kept because this
        // activity stays in the back stack.
        lcompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Lyci_neveau.this, Updat_portfile.class);
                startActivity(intent);
            }
        });

        LinearLayout no_ads = findViewById(R.id.no_ads);
        // Opens Not_Ads on top of this screen; the selection here is left untouched.
        no_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Lyci_neveau.this, Not_Ads.class);
                startActivity(intent);
            }
        });

        // Each track handler sets masslak and resets madat to the first-subject code for that
        // track, which is what the p1 handler would choose. It then calls a helper that moves the
        // subject highlight back to p1, so switching track always drops the earlier subject
        // choice.
        lrettres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masslak="lettres";
                madat = "AR_lettres";
                lettres_1();

            }
        });

        science.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masslak="science";
                madat ="AR_science";
                science_2();

            }
        });
        // The assil track's masslak contains neither lettres nor science. In every p handler it
        // therefore falls to the else branch, which always gives the same code as the lettres
        // track.
        massar_assil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masslak="assil";
                madat ="AR_lettres";
                massar_assil_3();
            }
        });

        // Only the science track gets AR_science; the level plays no part for this slot. The code
        // that follows rewrites all nine icons and backgrounds, which is what keeps exactly one
        // subject highlighted. The other eight handlers repeat this with their own slot marked.
        p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (masslak.contains("lettres")){
                    madat = "AR_lettres";
                }else if(masslak.contains("science")) {
                    madat = "AR_science";
                }else{
                    madat = "AR_lettres";
                }

                true_p1.setImageResource(R.drawable.ic_all_true);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.btn_backgrawnd);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For lyci_2 and lyci_3, every track maps to FR_lettres. Only other levels give
                // the science track FR_science. Example: kissm lyci_1 with masslak science yields
                // FR_science, while lyci_2 with the same track yields FR_lettres.
                if (kissm.contains("lyci_2") || kissm.contains("lyci_3")){

                    if (masslak.contains("lettres")){
                        madat = "FR_lettres";
                    }else if(masslak.contains("science")) {
                        madat = "FR_lettres";
                    }else{
                        madat = "FR_lettres";
                    }

                }else{
                    if (masslak.contains("lettres")){
                        madat = "FR_lettres";
                    } else if(masslak.contains("science")) {
                        madat = "FR_science";
                    }else{
                        madat = "FR_lettres";
                    }
                }




                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.ic_all_true);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.btn_backgrawnd);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });

        p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same level rule as the p2 handler. lyci_2 and lyci_3 always get MATH_lettres,
                // and only other levels give the science track MATH_science. Example: lyci_1 with
                // science yields MATH_science.
                if (kissm.contains("lyci_2") || kissm.contains("lyci_3")){

                    if (masslak.contains("lettres")){
                        madat = "MATH_lettres";
                    }else if(masslak.contains("science")) {
                        madat = "MATH_lettres";
                    }else{
                        madat = "MATH_lettres";
                    }

                }else{
                    if (masslak.contains("lettres")){
                        madat = "MATH_lettres";

                    } else if(masslak.contains("science")) {
                        madat = "MATH_science";
                    }else{
                        madat = "MATH_lettres";
                    }
                }


                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.ic_all_true);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.btn_backgrawnd);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });

        p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The level test is the reverse of p2's. Only lyci_3 with the science track yields
                // HG_science. Every other combination, including lyci_2 or lyci_1 with science,
                // yields HG_lettres.
                if (kissm.contains("lyci_3")){

                    if (masslak.contains("lettres")){
                        madat = "HG_lettres";
                    }else if(masslak.contains("science")) {
                        madat = "HG_science";
                    }else{
                        madat = "HG_lettres";
                    }

                }else{
                    if (masslak.contains("lettres")){
                        madat = "HG_lettres";

                    } else if(masslak.contains("science")) {
                        madat = "HG_lettres";
                    }else{
                        madat = "HG_lettres";
                    }
                }

                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.ic_all_true);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.btn_backgrawnd);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        p5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch picks IS_lettres, so this slot sends the same code for any track
                // and level.
                if (masslak.contains("lettres")){
                    madat = "IS_lettres";
                }else if(masslak.contains("science")) {
                    madat = "IS_lettres";
                }else{
                    madat = "IS_lettres";
                }

                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.ic_all_true);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.btn_backgrawnd);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        p6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Here lyci_2 and lyci_3 force the science code for every track, including lettres
                // and assil. For other levels only the science track gets SIENCE_science. Example:
                // lyci_3 with lettres yields SIENCE_science, while lyci_1 with lettres yields
                // SIENCE_lettres.
                if (kissm.contains("lyci_2") || kissm.contains("lyci_3")){

                    if (masslak.contains("lettres")){
                        madat = "SIENCE_science";
                    }else if(masslak.contains("science")) {
                        madat = "SIENCE_science";
                    }else{
                        madat = "SIENCE_science";
                    }
                }else{
                    if (masslak.contains("lettres")){
                        madat = "SIENCE_lettres";

                    } else if(masslak.contains("science")) {
                        madat = "SIENCE_science";
                    }else{
                        madat = "SIENCE_lettres";
                    }
                }



                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.ic_all_true);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.btn_backgrawnd);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });

        p7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same rule as the p6 handler. lyci_2 and lyci_3 always yield FIZIK_science, and
                // other levels give FIZIK_science only on the science track. Example: lyci_1 with
                // assil yields FIZIK_lettres.
                if (kissm.contains("lyci_2") || kissm.contains("lyci_3")){

                    if (masslak.contains("lettres")){
                        madat = "FIZIK_science";
                    }else if(masslak.contains("science")) {
                        madat = "FIZIK_science";
                    }else{
                        madat = "FIZIK_science";
                    }
                }else{
                    if (masslak.contains("lettres")){
                        madat = "FIZIK_lettres";

                    } else if(masslak.contains("science")) {
                        madat = "FIZIK_science";
                    }else{
                        madat = "FIZIK_lettres";
                    }
                }



                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.ic_all_true);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.btn_backgrawnd);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        p8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch picks FALSSAFA_lettres, whatever the track or level.
                if (masslak.contains("lettres")){
                    madat = "FALSSAFA_lettres";
                }else if(masslak.contains("science")) {
                    madat = "FALSSAFA_lettres";
                }else{
                    madat = "FALSSAFA_lettres";
                }

                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.ic_all_true);
                true_p9.setImageResource(R.drawable.true_cat);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.btn_backgrawnd);
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

            }
        });

        p9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch picks EN_lettres, whatever the track or level.
                if (masslak.contains("lettres")){
                    madat = "EN_lettres";
                }else if(masslak.contains("science")) {
                    madat = "EN_lettres";
                }else{
                    madat = "EN_lettres";
                }

                true_p1.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p9.setImageResource(R.drawable.ic_all_true);

                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p9.setBackgroundResource(R.drawable.btn_backgrawnd);
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built inside the callback, so it reads kissm, madat and masslak
                // when the ad flow ends, not when go was tapped. Navigation happens only when the
                // helper invokes onAdfinished.
                adsManager.showinterGlobal(new AdsManger.AdFinished() {
                    @Override
                    public void onAdfinished() {
                        Intent intent = new Intent(Lyci_neveau.this, Drouss.class);
                        intent.putExtra("kissm",kissm);
                        intent.putExtra("madat",madat);
                        // The track travels under the key masslik, spelled differently from the
                        // field, so code reading this intent must use that exact key.
                        intent.putExtra("masslik",masslak);
                        startActivity(intent);
                    }
                });
            }
        });

    }
    /**
     * Highlights the letters track and resets the subject group to p1, both backgrounds and icons.
     * It touches only views, so callers set masslak and madat themselves before calling it.
     */
    private void lettres_1(){

        true1.setImageResource(R.drawable.ic_all_true);
        true2.setImageResource(R.drawable.true_cat);
        true3.setImageResource(R.drawable.true_cat);

        lrettres.setBackgroundResource(R.drawable.btn_backgrawnd);
        massar_assil.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        science.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        p1.setBackgroundResource(R.drawable.btn_backgrawnd);
        p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        true_p1.setImageResource(R.drawable.ic_all_true);
        true_p2.setImageResource(R.drawable.true_cat);
        true_p3.setImageResource(R.drawable.true_cat);
        true_p4.setImageResource(R.drawable.true_cat);
        true_p5.setImageResource(R.drawable.true_cat);
        true_p6.setImageResource(R.drawable.true_cat);
        true_p7.setImageResource(R.drawable.true_cat);
        true_p8.setImageResource(R.drawable.true_cat);
        true_p9.setImageResource(R.drawable.true_cat);

    }
    /**
     * Same as lettres_1 but marks the science row and true2. It also moves the subject highlight
     * back to p1 to match the AR_science value the caller has just stored.
     */
    private void science_2(){

        true2.setImageResource(R.drawable.ic_all_true);
        true1.setImageResource(R.drawable.true_cat);
        true3.setImageResource(R.drawable.true_cat);

        science.setBackgroundResource(R.drawable.btn_backgrawnd);
        massar_assil.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        lrettres.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        p1.setBackgroundResource(R.drawable.btn_backgrawnd);
        p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        true_p1.setImageResource(R.drawable.ic_all_true);
        true_p2.setImageResource(R.drawable.true_cat);
        true_p3.setImageResource(R.drawable.true_cat);
        true_p4.setImageResource(R.drawable.true_cat);
        true_p5.setImageResource(R.drawable.true_cat);
        true_p6.setImageResource(R.drawable.true_cat);
        true_p7.setImageResource(R.drawable.true_cat);
        true_p8.setImageResource(R.drawable.true_cat);
        true_p9.setImageResource(R.drawable.true_cat);

    }
    /**
     * Same as lettres_1 but marks the massar_assil row and true3. The subject highlight returns to
     * p1, matching the AR_lettres value the caller stores for this track.
     */
    private void massar_assil_3(){

        true3.setImageResource(R.drawable.ic_all_true);
        true1.setImageResource(R.drawable.true_cat);
        true2.setImageResource(R.drawable.true_cat);

        massar_assil.setBackgroundResource(R.drawable.btn_backgrawnd);
        science.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        lrettres.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        p1.setBackgroundResource(R.drawable.btn_backgrawnd);
        p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        true_p1.setImageResource(R.drawable.ic_all_true);
        true_p2.setImageResource(R.drawable.true_cat);
        true_p3.setImageResource(R.drawable.true_cat);
        true_p4.setImageResource(R.drawable.true_cat);
        true_p5.setImageResource(R.drawable.true_cat);
        true_p6.setImageResource(R.drawable.true_cat);
        true_p7.setImageResource(R.drawable.true_cat);
        true_p8.setImageResource(R.drawable.true_cat);
        true_p9.setImageResource(R.drawable.true_cat);

    }
    /**
     * Fills the header. maslak always gets the same fixed text, and mostawa shows the year from
     * the first of lyci_1, lyci_2 or lyci_3 found in kissm. If none of them matches, mostawa keeps
     * its layout text.
     */
    private void mostawarefrech(){
        maslak.setText("الثانوي");
        if (kissm.contains("lyci_1")){
            mostawa.setText("الجذع مشترك");
        }else if (kissm.contains("lyci_2")){
            mostawa.setText("الأولى باك");
        }else if (kissm.contains("lyci_3")){
            mostawa.setText("الثانية باك");
        }
    }


    /**
     * Back, whether the hardware key or the back row, only finishes this activity and returns to
     * whatever started it. The current track and subject choice is discarded.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
