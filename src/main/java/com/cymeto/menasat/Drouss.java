/*
 * Shows the lesson list for one subject at one school level. onCreate reads kissm, madat and
 * masslik from the launching intent's extras and turns them into Arabic header labels. It then
 * loads the asset JSON chosen by kissm and reads the array stored under the madat key. Each
 * entry's title, url and description go into three parallel lists, which back CustomAdapter_json.
 * Tapping a row opens a chooser dialog whose two lecture options both run an AdsManger
 * interstitial and, once it finishes, start LucturVideo with that row's title and url.
 */
package com.cymeto.menasat;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.cymeto.menasat.ADS.AdsManger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Drouss extends AppCompatActivity {
    Globalv globalv;
    TextView title1, title2, title3, maslak, mostawa, mataty;
    String kissm, madat, masslak, dossier, Admob_Banner;
    int inter_admob_con = 0;
    int active_inter_admob;
    View admob_banner_Continer;
    public AdsManger adsManager;
    public AdView adView;
    private DownloadManager mDownloadManager;
    private TextView tv_download_destination;
    private TextView tv_download_status;
    private long downloadReference = 0L;
    private String destFolder = null;
    private String fileName = "video.mp4";
    /**
     * Parallel lists filled from the JSON array: index i in each belongs to the same lesson, and
     * the click handlers read them by adapter position.
     */
    ArrayList<String> title=new ArrayList<>();
    ArrayList<String> url=new ArrayList<>();
    ArrayList<String> description=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drouss);
        globalv = (Globalv) getApplication();
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);

        maslak = findViewById(R.id.maslak);

        mostawa = findViewById(R.id.mostawa);
        mataty = findViewById(R.id.mataty) ;


        // getExtras() must return a bundle, so this activity has to be started with extras; a
        // missing key falls back to the text "null", which matches no label check below, and the
        // asset lookup then finds no array under it.
        kissm = getIntent().getExtras().getString("kissm", "null");
        madat = getIntent().getExtras().getString("madat", "null");
        // The extra is read under the key "masslik", spelled differently from the field it fills.
        masslak = getIntent().getExtras().getString("masslik", "null");
        RelativeLayout bannerView = findViewById(R.id.banner);
        adsManager = new AdsManger(this);
        adsManager.ShowBannerGlobal(bannerView);


        /// madat
        if(madat.contains("AR_")){
            // The subject label is picked by substring of madat, and the first check that matches
            // wins in this else-if chain; e.g. a madat of "FR_2" fails the "AR_" test and gets the
            // French label.
            mataty.setText("اللغة العربية");
        }else if(madat.contains("FR_")){
            mataty.setText("اللغة الفرنسية");
        }else if(madat.contains("MATH_")){
            mataty.setText("الرياضيات");
        }else if(madat.contains("HG_")){
            mataty.setText("الاجتماعيات");
        }else if(madat.contains("IS_")){
            mataty.setText("التربية الإسلامية");
        }else if(madat.contains("NACHAT_")){
            mataty.setText("النشاط العلمي");
        }else if(madat.contains("AMAZIGH_")){
            mataty.setText("الأمازيغية");
        }else if(madat.contains("MWATANA_")){
            mataty.setText("التربية على المواطنة");
        }else if(madat.contains("QOURAN_")){
            mataty.setText("القرآن الكريم");
        }else if(madat.contains("SIENCE_")){
            mataty.setText("علوم الحياة والأرض");
        }else if(madat.contains("FIZIK_")){
            mataty.setText("الفزياء والكيمياء");
        }else if(madat.contains("INFO_")){
            mataty.setText("المعلوميات");
        }else if(madat.contains("TARBIYA-ASSARIYA")){
            mataty.setText("التربية الأسرية");
        }else if(madat.contains("FALSSAFA_")){
            mataty.setText("الفلسفة");
        }else if (madat.contains("EN_")) {
            mataty.setText("الإنجليزية");
        }

        /// mostawa

        if(kissm.contains("premier_1")){
            // The level label is picked by substring of kissm, e.g. "college_2" sets the college_2
            // label; a kissm that matches no key leaves the text from the layout.
            mostawa.setText("م.الأول ابتدائي");
        }else if(kissm.contains("premier_2")){
            mostawa.setText("م.الثاني ابتدائي");
        }else if(kissm.contains("premier_3")){
            mostawa.setText("م.الثالث ابتدائي");
        }else if(kissm.contains("premier_4")){
            mostawa.setText("م.الرابع ابتدائي");
        }else if(kissm.contains("premier_5")){
            mostawa.setText("م.الخامس ابتدائي");
        }else if(kissm.contains("premier_6")){
            mostawa.setText("م.السادس ابتدائي");
        } if(kissm.contains("college_1")){
            mostawa.setText("م.الأولى إعدادي");
        }else if(kissm.contains("college_2")){
            mostawa.setText("م.الثانية إعدادي");
        }else if(kissm.contains("college_3")){
            mostawa.setText("م.الثالثة إعدادي");
        }

        if(kissm.contains("lyci_1")){
            mostawa.setText("الجذع المشترك");
        }else if(kissm.contains("lyci_2")){
            mostawa.setText("الأولى باك");
        }else if(kissm.contains("lyci_3")){
            mostawa.setText("الثانية باك");
        }
        ///// masslak
        if(masslak.contains("general")){
            // The track label comes from the masslik extra, with the same substring matching;
            // values like "general" or "science" each set one fixed label.
            maslak.setText("عـــام");
        }else if(masslak.contains("assil")){
            maslak.setText("أصيل");
        }else if(masslak.contains("dawli")){
            maslak.setText("دولي");
        }else if(masslak.contains("lettres")){
            maslak.setText("آداب");
        }else if(masslak.contains("science")){
            maslak.setText("علوم");
        }


        // Static flag shared with Favorit2, which sets it to "fav" and resets it to "list" when
        // leaving; here it is set before the adapter below is built.
        CustomAdapter_json.inactivity="list";
        LinearLayout back;
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the overridden onBackPressed, which only finishes this activity.
                onBackPressed();

            }
        });

        final LinearLayout compt = findViewById(R.id.compt);
        compt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Drouss.this,Updat_portfile.class);
                startActivity(intent);
            }
        });

        LinearLayout no_ads = findViewById(R.id.no_ads);
        no_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(Drouss.this,Not_Ads.class);
                startActivity(intent);
            }
        });

        // The list is made visible and given a vertical LinearLayoutManager before the adapter is
        // attached.
        final RecyclerView recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);


        try {
            // loadJSONFromAsset returns "{}" when the asset can't be opened, so getJSONArray
            // throws and the catch leaves all three lists empty; the adapter is still built, with
            // zero rows. An entry missing a key also throws, so the loop ends at that entry.
            JSONObject jsonObject=new JSONObject(loadJSONFromAsset());
            JSONArray jsonArray=jsonObject.getJSONArray(madat);
            for (int i=0; i < jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                title.add(obj.getString("title"));
                url.add(obj.getString("url"));
                description.add(obj.getString("description"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter gets the activity and the three lists; the click handlers below read the
        // same lists by position.
        final CustomAdapter_json customAdapter=new CustomAdapter_json(Drouss.this,title,url,description);
        recyclerView.setAdapter(customAdapter);

        customAdapter.OnRecyclerViewClickListener(new CustomAdapter_json.OnRecyclerViewClickListener() {
            @Override
            public void OnItemClick(int position) {

                // A new dialog is built on every row click, with its title bar removed and a
                // transparent window background so the layout's own shape shows.
                final Dialog dialog = new Dialog(Drouss.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.chose_lucture);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                LinearLayout exit = dialog.findViewById(R.id.exit);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                LinearLayout simple_lucture = dialog.findViewById(R.id.simple_lucture);
                simple_lucture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // This option dismisses the dialog first, then waits for the interstitial
                        // callback. Every "." is removed from the title, e.g. "1.2 Intro" becomes
                        // "12 Intro", and a "/" is appended to the url.
                        adsManager.showinterGlobal(new AdsManger.AdFinished() {
                            @Override
                            public void onAdfinished() {
                                Intent intent = new Intent(v.getContext(), LucturVideo.class);
                                intent.putExtra("Title", title.get(position).replace(".", ""));
                                intent.putExtra("url", url.get(position) + "/");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                });

                LinearLayout  free_lucture = dialog.findViewById(R.id.free_lucture);
                free_lucture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other option, the dialog stays open until onAdfinished
                        // dismisses it, and the title is passed unchanged; the url still gets a
                        // trailing "/".
                        adsManager.showinterGlobal(new AdsManger.AdFinished() {
                            @Override
                            public void onAdfinished() {
                                Intent intent = new Intent(v.getContext(), LucturVideo.class);
                                intent.putExtra("Title", title.get(position));
                                intent.putExtra("url", url.get(position) + "/");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                });
                dialog.show();
            }

            @Override
            public void OnItemClick2(int position) {

            }
        });
    }
    /**
     * Builds the asset path from kissm. Anything without "premier" or "college" falls into lyci/,
     * so "college_2" opens "college/college_2.json". Returns an empty object on IOException, so a
     * level with no asset lists no lessons.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            // The folder is chosen by substring: kissm containing "premier" maps to premier/,
            // "college" to college/, anything else to lyci/.
            if(kissm.contains("premier")){
                dossier="premier/";
            } else if(kissm.contains("college")){
                dossier="college/";
            }else {
                dossier="lyci/";
            }
            InputStream is = getAssets().open(dossier+kissm+".json");

            // The buffer is sized from available() and filled by a single read() call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8 into the JSON text that onCreate parses.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return "{}";
        }
        return json;
    }
    @Override
    public void onBackPressed() {
        // Back only closes this screen and returns to whatever activity started it.
        finish();
    }
}
