/*
 * Lets the user pick a study track and a school subject for a primary-school level passed in by
 * the caller, then opens the lesson screen with those choices once an interstitial ad has
 * finished. onCreate binds the views, reads the level string kissm from the launching Intent, and
 * keeps the current choice in two fields: masslak for the track and madat for the subject key. The
 * three track handlers and the nine subject handlers rewrite those fields and repaint the marker
 * images and backgrounds so that one track and one subject look selected. The go button passes
 * kissm, madat and masslak to Drouss when the ad manager calls back.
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
import com.cymeto.menasat.ADS.AdsManger;

/**
 * Screen for choosing a track and a subject, with all state held in instance fields; nothing is
 * read from savedInstanceState, so masslak and madat return to their defaults whenever the
 * activity is created again.
 */
public class Premier_neveau extends AppCompatActivity {

    String Admob_Banner;
    /**
     * true1 to true3 mark the selected track and true_p1 to true_p9 the selected subject: the
     * selected marker shows ic_all_true and the others show true_cat.
     */
    ImageView btn_reserch,true1,true2,true3,true_p1,true_p2,true_p3,true_p4,true_p5,true_p6,true_p7,true_p8,true_p9;
    /**
     * kissm is the level string from the Intent and is only read after onCreate; masslak holds the
     * track ("general" or "assil" in this code) and madat the subject key built as SUBJECT_track,
     * for example "MATH_assil"; go sends all three on.
     */
    String kissm,masslak,madat;
    Globalv globalv;
    /**
     * massar_3am, massar_dawli and massar_assil are the three track buttons; p1 to p9 are the nine
     * subject buttons, whose backgrounds switch between btn_backgrawnd for the chosen one and
     * change_btn_backgrawnd_full for the rest.
     */
    LinearLayout massar_3am,massar_assil,massar_dawli,premier_4_6,go,homme,p1,p2,p3,p4,p5,p6,p7,p8,p9;

    EditText editTextrecersh;
    /**
     * title1 to title9 label p1 to p9 and are relabelled at the end of onCreate according to the
     * level; maslak and mostawa show the stage and year text set by mostawarefrech, and this
     * TextView maslak is separate from the String field masslak.
     */
    TextView maslak,mostawa,title1,title2,title3,title4,title5,title6,title7,title8,title9,dwli_text,m3am_text;
    ImageView downlead;
    View admob_banner_Continer;
    int active_inter_admob,inter_admob_con=0;
    String pub_admob;
    public AdView adView;
    /**
     * Created in onCreate with this activity; the same instance places the banner and later runs
     * the interstitial that gates the go button.
     */
    public AdsManger adsManager;
    /**
     * Binds every view before anything else, because the selection helpers called further down
     * write to the track layouts, true1 to true3, true_p1 to true_p9 and p1 to p9, and would throw
     * NullPointerException on an unbound field. It then sets up the banner, reads the level,
     * applies the default general-track, first-subject selection, wires the click handlers and
     * finally relabels the subject titles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_massar);

        // Cast of the application object; it succeeds only if the manifest declares Globalv as the
        // application class, and otherwise throws ClassCastException here.
        globalv = (Globalv) getApplicationContext();
        massar_3am= findViewById(R.id.premie);
        homme= findViewById(R.id.homme);
        go= findViewById(R.id.go);
        premier_4_6= findViewById(R.id.premier_4_6);
        massar_dawli= findViewById(R.id.colleg);
        massar_assil= findViewById(R.id.lyci);
        p1= findViewById(R.id.p1);
        p2= findViewById(R.id.p2);
        p3= findViewById(R.id.p3);
        p4= findViewById(R.id.p4);
        p5= findViewById(R.id.p5);
        p6= findViewById(R.id.p6);
        p7= findViewById(R.id.p7);
        p8= findViewById(R.id.p8);
        p9= findViewById(R.id.p9);
        title1= findViewById(R.id.title1);
        title2= findViewById(R.id.title2);
        title3= findViewById(R.id.title3);
        title4= findViewById(R.id.title4);
        title5= findViewById(R.id.title5);
        title6= findViewById(R.id.title6);
        title7= findViewById(R.id.title7);
        title8= findViewById(R.id.title8);
        title9= findViewById(R.id.title9);


        dwli_text= findViewById(R.id.dwli_text);
        m3am_text= findViewById(R.id.m3am_text);

        maslak= findViewById(R.id.maslak);
        mostawa= findViewById(R.id.mostawa);

        true1= findViewById(R.id.true1);
        true2= findViewById(R.id.true2);
        true3= findViewById(R.id.true3);
        true_p1= findViewById(R.id.true_p1);
        true_p2= findViewById(R.id.true_p2);
        true_p3= findViewById(R.id.true_p3);
        true_p4= findViewById(R.id.true_p4);
        true_p5= findViewById(R.id.true_p5);
        true_p6= findViewById(R.id.true_p6);
        true_p7= findViewById(R.id.true_p7);
        true_p8= findViewById(R.id.true_p8);
        true_p9= findViewById(R.id.true_p9);
        // The banner is placed inside the RelativeLayout with id banner; AdsManger is given this
        // activity as its context.
        RelativeLayout mainContainer = findViewById(R.id.banner);
        adsManager = new AdsManger (this);
        adsManager.ShowBannerGlobal( mainContainer);

        // The dawli and assil track buttons are hidden, which leaves the general track as the one
        // the user can tap; their click handlers are still registered below.
        massar_dawli.setVisibility(View.GONE);
        massar_assil.setVisibility(View.GONE);
        // The launching Intent must carry an extras bundle; inside it, a missing "kissm" gives the
        // literal string "null", which matches none of the premier checks, so mostawa and the
        // titles keep their layout text.
        kissm=  getIntent().getExtras().getString("kissm","null");
        // These defaults match what massar_3am_1 paints next: the general track with subject p1
        // selected, and p1's key on that track is AR_general.
        masslak="general";
        madat="AR_general";
        massar_3am_1();
        mostawarefrech();

        LinearLayout back = findViewById(R.id.back);
        // The back layout closes the screen through the overridden onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout compt =  findViewById(R.id.compt);
        // Opens Updat_portfile with no extras; this activity is not finished, so it is still there
        // on return.
        compt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Premier_neveau.this, Updat_portfile.class);
                startActivity(intent);
            }
        });

        // Opens Not_Ads, also with no extras and without finishing this activity.
        LinearLayout no_ads =  findViewById(R.id.no_ads);
        no_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Premier_neveau.this, Not_Ads.class);
                startActivity(intent);
            }
        });

        // Choosing the general track again resets the subject to p1 and its key AR_general, so
        // madat stays in step with the p1 highlight that massar_3am_1 paints; mostawarefrech
        // writes the same year text as before because kissm does not change.
        massar_3am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masslak="general";
                madat="AR_general";
                massar_3am_1();
                mostawarefrech();
            }
        });
        // Only repaints the dawli track and moves the highlight back to p1 through massar_dawli_2;
        // masslak and madat keep whatever values they had before the tap.
        massar_dawli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                massar_dawli_2();
            }
        });

        // Switches to the assil track: masslak becomes "assil", so the subject handlers now build
        // *_assil keys, and madat is reset to AR_assil to match the p1 highlight that
        // massar_assil_3 restores.
        massar_assil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masslak="assil";
                madat="AR_assil";
                massar_assil_3();
                mostawarefrech();
            }
        });


        // Each of the nine subject handlers follows the same pattern: choose the key from masslak,
        // then mark only its own true_p image with ic_all_true and its own button with
        // btn_backgrawnd.
        p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any masslak other than "general" selects the assil key, so with masslak "assil"
                // this handler sets madat to AR_assil.
                if(masslak.equals("general")){
                    madat="AR_general";
                } else {
                    madat="AR_assil";
                }

                // All nine markers are rewritten on each tap instead of only the old and new ones,
                // so no record of the previous selection is needed.
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.ic_all_true);

                // Backgrounds mirror the markers: the tapped button gets btn_backgrawnd and the
                // other eight get change_btn_backgrawnd_full.
                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.btn_backgrawnd);
            }
        });

        // p2 maps to the FR key: "general" gives FR_general, anything else FR_assil.
        p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(masslak.equals("general")){
                    madat="FR_general";
                } else {
                    madat="FR_assil";
                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.ic_all_true);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.btn_backgrawnd);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p3 maps to MATH_general or MATH_assil by the same masslak test.
        p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(masslak.equals("general")){
                    madat="MATH_general";
                } else {
                    madat="MATH_assil";
                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.ic_all_true);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.btn_backgrawnd);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p4's key depends on the level as well as the track: the first three levels get
        // Comptine_general on either track, the other levels get HG_general or HG_assil.
        p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level test is a substring match on kissm, so "premier_2" takes the Comptine
                // branch and "premier_5" takes the HG branch; the same condition chooses the
                // Comptine and A.orales titles at the end of onCreate, so the label and the key
                // agree.
                if(kissm.contains("premier_1")||kissm.contains("premier_2")|kissm.contains("premier_3")) {
                    if(masslak.equals("general")){
                        madat="Comptine_general";
                    } else {
                        madat="Comptine_general";
                    }
                } else {
                    if(masslak.equals("general")){
                        madat="HG_general";
                    }else {
                        madat="HG_assil";
                    }
                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.ic_all_true);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.btn_backgrawnd);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p5 gives IS_general or IS_assil.
        p5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(masslak.equals("general")){
                    madat="IS_general";
                } else {
                    madat="IS_assil";
                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.ic_all_true);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.btn_backgrawnd);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p6 gives NACHAT_general or NACHAT_assil.
        p6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(masslak.equals("general")){
                    madat="NACHAT_general";
                } else {
                    madat="NACHAT_assil";
                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.ic_all_true);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.btn_backgrawnd);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p7 gives AMAZIGH_general or AMAZIGH_assil.
        p7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(masslak.equals("general")){
                    madat="AMAZIGH_general";
                } else {
                    madat="AMAZIGH_assil";
                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.ic_all_true);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.btn_backgrawnd);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p8 follows the same pattern as p4: levels 1 to 3 get ORAL_general on either track,
        // matching the A.orales title, and higher levels get MWATANA_general or MWATANA_assil.
        p8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kissm.contains("premier_1")||kissm.contains("premier_2")|kissm.contains("premier_3")) {
                    if (masslak.equals("general")) {
                        madat = "ORAL_general";
                    } else {
                        madat = "ORAL_general";
                    }
                } else {
                    // The else without braces covers only the MWATANA_assil assignment; the marker
                    // updates below run for every branch.
                    if(masslak.equals("general")){
                        madat="MWATANA_general";
                    } else
                        madat="MWATANA_assil";

                }
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.ic_all_true);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p8.setBackgroundResource(R.drawable.btn_backgrawnd);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // p9 gives QOURAN_general or QOURAN_assil; the else without braces covers only the next
        // assignment, so the marker and background updates run on both tracks.
        p9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(masslak.equals("general")){
                    madat="QOURAN_general";
                }else
                    madat="QOURAN_assil";

                true_p9.setImageResource(R.drawable.ic_all_true);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.true_cat);

                p9.setBackgroundResource(R.drawable.btn_backgrawnd);
                p8.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p7.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p6.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p5.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p4.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p3.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p2.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
                p1.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
            }
        });
        // Navigation waits for the ad manager: Drouss is opened only from inside onAdfinished, so
        // it opens only when showinterGlobal invokes that callback.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsManager.showinterGlobal(new AdsManger.AdFinished() {
                    @Override
                    public void onAdfinished() {
                        // kissm, madat and masslak are read when the callback runs, not when go is
                        // tapped, so Drouss receives the selection that is current at that moment.
                        Intent intent = new Intent(Premier_neveau.this,Drouss.class);
                        intent.putExtra("kissm",kissm);
                        intent.putExtra("madat",madat);
                        // The track is sent under the key "masslik", not "masslak"; a receiver
                        // must use that exact spelling to read it.
                        intent.putExtra("masslik",masslak);
                        startActivity(intent);
                    }
                });
            }
        });
        // The relabelling depends only on kissm: the first three levels change just title4 and
        // title8, any other kissm containing "premier" rewrites all nine titles in Arabic, and
        // anything else keeps the layout's text.
        if(kissm.contains("premier_1")||kissm.contains("premier_2")|kissm.contains("premier_3")) {
            title4.setText("Comptine");
            title8.setText("A.orales");

        } else if (kissm.contains("premier")) {
            title1.setText("اللغة العربية");
            title2.setText("اللغة الفرنسية");
            title3.setText("الرياضيات");
            title4.setText("الاجتماعيات");
            title5.setText("ت-الإسلامية");
            title6.setText("النشاط العلمي");
            title7.setText("الامازيغية");
            title8.setText("ت-المواطنة");
            title9.setText("القرآن الكريم");

        }
    }
    /**
     * Sets the stage label to the Arabic word for primary, then sets mostawa to the year name for
     * the first premier_N that kissm contains, checked in order from 1 to 6; if none matches,
     * mostawa keeps its current text.
     */
    private void mostawarefrech() {
        maslak.setText("ابتدائي");
        if(kissm.contains("premier_1")){
            mostawa.setText("م.الأول ابتدائي");

        }else if(kissm.contains("premier_2")){
            mostawa.setText("م.الثاني ابتدائي");
        }else if(kissm.contains("premier_3")){
            mostawa.setText("م.الثالث ابتدائي");
        }else if(kissm.contains("premier_4")){
            mostawa.setText("م.الرابع ابتدائي");

        } else if(kissm.contains("premier_5")){
            mostawa.setText("م.الخامس ابتدائي");
        } else if(kissm.contains("premier_6")){
            mostawa.setText("م.السادس ابتدائي");
        }

    }

    /**
     * Paints the general track as selected and resets the subject highlight to p1; it only touches
     * views, so callers set masslak and madat to the matching general track and AR_general key
     * themselves.
     */
    private void massar_3am_1() {
        true1.setImageResource(R.drawable.ic_all_true);
        true2.setImageResource(R.drawable.true_cat);
        true3.setImageResource(R.drawable.true_cat);
        massar_3am.setBackgroundResource(R.drawable.btn_backgrawnd);
        massar_assil.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        massar_dawli.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

        // The subject backgrounds and markers are reset to p1 so that the highlighted subject
        // matches the AR_ key the track handlers assign.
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
     * Same painting as massar_3am_1 but with the dawli track highlighted; it moves the subject
     * highlight back to p1 without changing madat.
     */
    private void massar_dawli_2() {
        true2.setImageResource(R.drawable.ic_all_true);
        true1.setImageResource(R.drawable.true_cat);
        true3.setImageResource(R.drawable.true_cat);
        massar_dawli.setBackgroundResource(R.drawable.btn_backgrawnd);
        massar_assil.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        massar_3am.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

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
     * Highlights the assil track and resets the subject highlight to p1, matching the AR_assil key
     * its caller sets just before.
     */
    private void massar_assil_3() {
        true3.setImageResource(R.drawable.ic_all_true);
        true1.setImageResource(R.drawable.true_cat);
        true2.setImageResource(R.drawable.true_cat);
        massar_assil.setBackgroundResource(R.drawable.btn_backgrawnd);
        massar_dawli.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        massar_3am.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);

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
     * Closes the activity with finish() instead of the superclass behaviour; both the system back
     * action and the back layout end up here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Adds nothing beyond the superclass; the super.onStart() call is required, as the framework
     * throws if an override of onStart skips it.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
