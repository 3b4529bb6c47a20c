/*
 * Runs a selection screen where the user picks one of three tracks and one of nine subjects, then
 * opens the lessons screen with those choices. The level key kissm comes from the launching
 * intent. It decides the Arabic subject titles and the level label, and for some subjects it also
 * decides which subject key is chosen. Three string fields hold the shared state: kissm is fixed
 * at creation, masslak is set by the track buttons, and madat is set by the subject buttons and
 * reset by every track change. Each track or subject click repaints every background and check
 * icon of its group, so only the tapped item looks selected. The go button shows an interstitial
 * through AdsManger and starts Drouss with the three values only from that ad's callback.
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

public class College_neveau extends AppCompatActivity {


    Globalv globalv;
    /**
     * Track buttons: massar_3am, massar_dawli and massar_assil are looked up by the ids premie,
     * colleg and lyci. The go button launches the lessons screen.
     */
    LinearLayout massar_3am, homme, massar_dawli, massar_assil, go, premier_4_6;
    TextView maslak, mostawa;
    /**
     * Selection state. kissm is the level key from the intent, and masslak is one of general,
     * dawli or assil. madat is the subject key built from the tapped row and, for p3, p6 and p7,
     * also from kissm and masslak. All three are sent to Drouss.
     */
    String kissm, madat, masslak;
    /**
     * Nine subject rows. true_pN is the check icon of row pN and titleN is its label.
     */
    LinearLayout p1, p2, p3, p4, p5, p6, p7, p8, p9;
    /**
     * Check icons of the three track buttons, in the order general, dawli, assil, as painted by
     * the three massar methods.
     */
    ImageView true1, true2, true3;
    ImageView true_p1, true_p2, true_p3, true_p4, true_p5, true_p6, true_p7, true_p8, true_p9;
    TextView m3am_text, dwli_text, title1, title2, title3, title4, title5, title6, title7, title8, title9;

    public AdView adView;
    View admob_banner_Continer;
    /**
     * Ad helper. It fills the banner container in onCreate and gates the go button behind an
     * interstitial.
     */
    public AdsManger adsManager;
    ImageView downlead;
    EditText editTextrecersh;
    ImageView btn_reserch;
    String pub_admob,Admob_Banner;
    int active_inter_admob;
    int inter_admob_con = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chose_massar layout must contain every id looked up below. A missing id leaves a
        // null field, and the later setText, setImageResource or setOnClickListener call on it
        // throws NullPointerException.
        setContentView(R.layout.chose_massar);

        // The cast throws ClassCastException unless the running application object is a Globalv.
        globalv = (Globalv) getApplication();
        massar_3am = findViewById(R.id.premie);
        homme = findViewById(R.id.homme);
        go = findViewById(R.id.go);
        premier_4_6 = findViewById(R.id.premier_4_6);
        massar_dawli = findViewById(R.id.colleg);
        massar_assil = findViewById(R.id.lyci);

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
        m3am_text = findViewById(R.id.m3am_text);
        maslak = findViewById(R.id.maslak);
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
        // The banner container is only a local, because it is needed solely to hand to AdsManger.
        RelativeLayout lay_continer_rel = findViewById(R.id.banner);


        adsManager=new AdsManger(this);
        // The banner is requested before the intent is read, so it is placed whatever level key
        // arrives.
        adsManager.ShowBannerGlobal(lay_continer_rel);


        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with at least a kissm extra; otherwise the next line throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        // If the key is absent, kissm becomes the text null. Then none of the contains checks
        // match: the titles keep their layout text, mostawa is left unchanged, and p3, p6 and p7
        // take their non-college_1 branches.
        kissm = extras.getString("kissm", "null");
        // Any key containing college, such as college_2, gets the middle-school subject titles
        // here. Keys containing premier are labelled at the end of onCreate instead.
        if (kissm.contains("college")) {
            title1.setText("اللغة العربية");
            title2.setText("اللغة الفرنسية");
            title3.setText("الرياضيات");
            title4.setText("الاجتماعيات");
            title5.setText("ت-الإسلامية");
            title6.setText("العلوم");
            title7.setText("الفزياء-ك");
            title8.setText("المعلوميات");
            title9.setText("التربية الأسرية");
         }

        // Default selection: general track, first subject
        masslak = "general";
        madat = "AR_general";
        // Paints the general track and row p1 as selected, so the highlight matches the masslak
        // and madat just set. mostawarefrech then writes the level labels from kissm.
        massar_3am_1();
        mostawarefrech();

        LinearLayout back = findViewById(R.id.back);
        // Back goes through the overridden onBackPressed, which just finishes this activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout compt = findViewById(R.id.compt);
        // Opens Updat_portfile without passing any extras.
        compt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cont = new Intent(College_neveau.this, Updat_portfile.class);
                startActivity(cont);
            }
        });
        LinearLayout no_ads = findViewById(R.id.no_ads);
        // Opens Not_Ads without passing any extras.
        no_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cont = new Intent(College_neveau.this, Not_Ads.class);
                startActivity(cont);
            }
        });
        // Each track handler resets madat to AR_general because its massar method moves the
        // subject highlight back to p1. Without the reset, go would send a subject that no longer
        // looks selected.
        massar_3am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                madat = "AR_general";
                masslak = "general";
                massar_3am_1();
                mostawarefrech();
            }
        });
        // Choosing dawli changes the keys that p3, p6 and p7 produce later, for example MATH_dawli
        // in place of MATH_general when kissm contains college_1.
        massar_dawli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                madat = "AR_general";
                masslak = "dawli";
                massar_dawli_2();
                mostawarefrech();
            }
        });
        // Stores assil as the track. The subject handlers test general first and then assil, and
        // any other value, in practice dawli, falls to their else branch.
        massar_assil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                madat = "AR_general";
                masslak = "assil";
                massar_assil_3();
                mostawarefrech();
            }
        });
        // Each subject handler sets madat from the tapped row and then repaints all nine rows. For
        // p1 every branch gives AR_general, so the track has no effect on this row.
        p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masslak.contains("general")) {
                    madat = "AR_general";

                } else if (masslak.contains("assil")) {
                    madat = "AR_general";

                } else {
                    madat = "AR_general";


                }

                // The repaint gives the tapped row btn_backgrawnd and ic_all_true, and every other
                // row change_btn_backgrawnd_full and true_cat, so exactly one row looks selected
                // after each tap. Adding a tenth row would mean adding it to all nine handlers and
                // to the three massar methods.
                true_p9.setImageResource(R.drawable.true_cat);
                true_p8.setImageResource(R.drawable.true_cat);
                true_p7.setImageResource(R.drawable.true_cat);
                true_p6.setImageResource(R.drawable.true_cat);
                true_p5.setImageResource(R.drawable.true_cat);
                true_p4.setImageResource(R.drawable.true_cat);
                true_p3.setImageResource(R.drawable.true_cat);
                true_p2.setImageResource(R.drawable.true_cat);
                true_p1.setImageResource(R.drawable.ic_all_true);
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
        // Every track gives FR_general for p2.
        p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masslak.contains("general")) {
                    madat = "FR_general";

                } else if (masslak.contains("assil")) {
                    madat = "FR_general";

                } else {
                    madat = "FR_general";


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
        // p3 depends on level and track. kissm containing college_1 with the dawli track gives
        // MATH_dawli. Every other combination, such as college_2 with dawli or college_1 with
        // general, gives MATH_general.
        p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kissm.contains("college_1")) {
                    if (masslak.contains("general")) {
                        madat = "MATH_general";

                    } else if (masslak.contains("assil")) {
                        madat = "MATH_general";

                    } else {
                        madat = "MATH_dawli";


                    }

                } else {
                    // Any level not containing college_1 takes this branch, including the text
                    // null from a missing extra.
                    if (masslak.contains("general")) {
                        madat = "MATH_general";

                    } else if (masslak.contains("assil")) {
                        madat = "MATH_general";

                    } else {
                        madat = "MATH_general";

                    }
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
        // p4 yields HG_general on every track.
        p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masslak.contains("general")) {
                    madat = "HG_general";

                } else if (masslak.contains("assil")) {
                    madat = "HG_general";

                } else {
                    madat = "HG_general";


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
        // p5 yields IS_general on every track.
        p5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masslak.contains("general")) {
                    madat = "IS_general";

                } else if (masslak.contains("assil")) {
                    madat = "IS_general";

                } else {
                    madat = "IS_general";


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
        // p6 follows the p3 pattern: only college_1 with the dawli track gives SIENCE_dawli, and
        // any other case gives SIENCE_general.
        p6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kissm.contains("college_1")) {
                    if (masslak.contains("general")) {
                        madat = "SIENCE_general";

                    } else if (masslak.contains("assil")) {
                        madat = "SIENCE_general";

                    } else {
                        madat = "SIENCE_dawli";

                    }

                } else {
                    if (masslak.contains("general")) {
                        madat = "SIENCE_general";

                    } else if (masslak.contains("assil")) {
                        madat = "SIENCE_general";

                    } else {
                        madat = "SIENCE_general";

                    }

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

        // p7 has its own table. For college_1 every track gives FIZIK_dawli. For any other level,
        // the general track gives FIZIK_dawli while assil and dawli give FIZIK_general; for
        // example, college_2 on dawli sends FIZIK_general.
        p7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kissm.contains("college_1")) {
                    if (masslak.contains("general")) {
                        madat = "FIZIK_dawli";

                    } else if (masslak.contains("assil")) {
                        madat = "FIZIK_dawli";

                    } else {
                        madat = "FIZIK_dawli";


                    }

                } else {
                    if (masslak.contains("general")) {
                        madat = "FIZIK_dawli";

                    } else if (masslak.contains("assil")) {
                        madat = "FIZIK_general";

                    } else {
                        madat = "FIZIK_general";
                    }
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
        // p8 yields INFO_general on every track.
        p8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masslak.contains("general")) {
                    madat = "INFO_general";

                } else if (masslak.contains("assil")) {
                    madat = "INFO_general";

                } else {
                    madat = "INFO_general";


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
        // p9 yields TARBIYA-ASSARIYA_general on every track. The key keeps its hyphen, so any
        // comparison against madat must use that exact text.
        p9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masslak.contains("general")) {
                    madat = "TARBIYA-ASSARIYA_general";

                } else if (masslak.contains("assil")) {
                    madat = "TARBIYA-ASSARIYA_general";

                } else {
                    madat = "TARBIYA-ASSARIYA_general";


                }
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


        // Navigation happens only inside onAdfinished; the tap itself starts nothing but the ad
        // flow.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the lessons screen once the interstitial is done
                adsManager.showinterGlobal(new AdsManger.AdFinished() {
                    @Override
                    public void onAdfinished() {
                        // The fields are read when the callback runs, not when go was tapped, so
                        // the extras carry whatever selection is current at that moment. The track
                        // goes under the key masslik, spelled differently from the field masslak.
                        Intent cont = new Intent(College_neveau.this, Drouss.class);
                        cont.putExtra("kissm", kissm);
                        cont.putExtra("madat", madat);
                        cont.putExtra("masslik", masslak);
                        // startActivity keeps this screen on the back stack, so returning from
                        // Drouss shows the same selection.
                        startActivity(cont);
                    }
                });
            }
        });


        // Keys containing premier get primary-level titles. No listener reads the titles, so
        // setting them after the listeners changes nothing about selection. mostawarefrech has no
        // premier branch, so for these keys mostawa keeps its layout text while maslak still gets
        // the fixed label written there.
        if (kissm.contains("premier")) {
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
     * Marks the general track selected (true1 and massar_3am) and resets the subject rows to p1,
     * matching the AR_general that every caller sets alongside. The three massar methods differ
     * only in which track view they highlight.
     */
    private void massar_3am_1() {
        true1.setImageResource(R.drawable.ic_all_true);
        true2.setImageResource(R.drawable.true_cat);
        true3.setImageResource(R.drawable.true_cat);
        massar_3am.setBackgroundResource(R.drawable.btn_backgrawnd);
        massar_assil.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);
        massar_dawli.setBackgroundResource(R.drawable.change_btn_backgrawnd_full);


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
     * Same as massar_3am_1 but highlights the dawli track (true2 and massar_dawli). The reset of
     * the subject rows to p1 is identical.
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
     * Highlights the assil track (true3 and massar_assil) and resets the subject rows to p1, like
     * the other two massar methods.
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
     * Writes a fixed stage label to maslak and a year label to mostawa based on kissm. The checks
     * run college_1, then college_2, then college_3, and any other key leaves mostawa unchanged.
     * It depends only on kissm, so each call after a track change rewrites the same text.
     */
    private void mostawarefrech() {
        maslak.setText("إعدادي");
        if (kissm.contains("college_1")) {
            mostawa.setText("م.الأولى إعدادي");
        } else if (kissm.contains("college_2")) {
            mostawa.setText("م.الثانية إعدادي");
        } else if (kissm.contains("college_3")) {
            mostawa.setText("م.الثالثة إعدادي");
        }

    }

    /**
     * Finishes the activity directly without calling the superclass method, so the back button and
     * the back row both just close this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
