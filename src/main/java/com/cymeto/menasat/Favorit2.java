/*
 * Lists the lessons saved as favorites and lets the user open or delete them. Favorites live in
 * the "PREFERENCES_NAME" preferences as two Gson-encoded string arrays: titles under "title_fav"
 * and links under "urls", paired by index. fatchjson decodes both, fills the title/url/description
 * lists that back CustomAdapter_json, and wires a tap to an interstitial followed by LucturVideo,
 * and the second click type to a delete dialog. Deleting rewrites both arrays and calls fatchjson
 * again, while swipe-to-refresh recreates the whole activity.
 */
package com.cymeto.menasat;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymeto.menasat.ADS.AdsManger;

import java.util.ArrayList;
import java.util.HashMap;

public class Favorit2 extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Cursor resultCursor;
    private CustomAdapter_json customAdapter;
    RelativeLayout relatBanner;
    EditText editText;
    ArrayList<HashMap<String, String>> listRow;
    /**
     * Preference keys. Each value is a JSON array of strings written by Gson, and the two arrays
     * must stay the same length with matching order.
     */
    String WEB_LINKS = "urls", WEB_TITLE = "title_fav";
    ArrayList<String> title=new ArrayList<>();
    ArrayList<String> url=new ArrayList<>();
    ArrayList<String> description=new ArrayList<>();
    private static final String TAG = "Favorit2";
    private static final String PREFERENCES_FAV = "PREFERENCES_NAME";
    TextView errore;
    AdsManger admobads;
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Set to "fav" before fatchjson builds the adapter; onBackPressed puts it back to "list".
        CustomAdapter_json.inactivity="fav";
        relatBanner = findViewById(R.id.banner);
        admobads=new AdsManger(this);
        admobads.ShowBannerGlobal(relatBanner);

        LinearLayout back;
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        final LinearLayout compt = findViewById(R.id.compt);
        compt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Favorit2.this,Updat_portfile.class);
                startActivity(intent);
            }
        });

        LinearLayout no_ads = findViewById(R.id.no_ads);
        no_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(Favorit2.this,Not_Ads.class);
                startActivity(intent);
            }
        });
        // Called with an empty filter, and every string contains "", so every saved title is
        // listed.
        fatchjson("");
        // recreate() runs onCreate again, so a refresh rereads the preferences from scratch.
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh_webview);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Favorit2.this.recreate();
            }
        });


    }
    /**
     * Rebuilds the list from preferences on each call, keeping titles that contain s. The three
     * lists are cleared first, so repeated calls, such as the one after a delete, don't append
     * duplicates.
     */
    public void fatchjson(String s) {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        title.clear();
        url.clear();
        description.clear();

        String title_fav = null, links = null;
        // load favorites
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_FAV, MODE_PRIVATE);
        title_fav = prefs.getString(WEB_TITLE, null);
        links = prefs.getString(WEB_LINKS, null);
        listRow = new ArrayList<HashMap<String, String>>();
        // Null means nothing was ever saved, and a stored "[]" means every entry was deleted. Both
        // hide the banner and show a message, but only null skips the decoding below.
        if(title_fav == null){
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "لا توجد عناوين غي المفضلة", Snackbar.LENGTH_LONG);
            snackbar.show();
            relatBanner.setVisibility(View.GONE);
        }else if(title_fav.contains("[]")){
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "المفضلة فارغة", Snackbar.LENGTH_LONG);
            snackbar.show();
            relatBanner.setVisibility(View.GONE);
        }
        if (title_fav != null) {
            Gson gson = new Gson();
            ArrayList<String> Title = gson.fromJson(title_fav, new TypeToken<ArrayList<String>>(){}.getType());
            // links is decoded into Url, which is read at the same index as Title, so it must hold
            // at least as many entries.
            ArrayList<String> Url = gson.fromJson(links, new TypeToken<ArrayList<String>>(){}.getType());
            for (int i=0; i<Title.size();i++){
                HashMap<String, String> row = new HashMap<String, String>();
                // listRow only takes non-empty titles, but the filter check below is separate;
                // with s empty, an empty title still reaches the adapter.
                if(Title.get(i).length() != 0) {
                    row.put( WEB_TITLE, Title.get(i));
                    row.put( WEB_LINKS, Url.get(i));
                    listRow.add(row);
                }
                // keep only titles that contain the filter text
                if(Title.get(i).contains(s)){
                    title.add(Title.get(i));
                    url.add(Url.get(i));
                    // Each row gets the fixed description "des", since only titles and links are
                    // stored.
                    description.add("des");
                }

            }
            // When no saved title passes the filter, the banner is hidden along with the empty
            // list.
            if(title.isEmpty()){
                relatBanner.setVisibility(View.GONE);
            }
            customAdapter=new CustomAdapter_json(Favorit2.this,title,url,description);
            recyclerView.setAdapter(customAdapter);
            customAdapter.OnRecyclerViewClickListener(new CustomAdapter_json.OnRecyclerViewClickListener() {
                @Override
                public void OnItemClick(final int position) {

                    // A tap runs the interstitial and only then opens the video; the stored url is
                    // passed as is, without the trailing "/" that Drouss appends.
                    admobads.showinterGlobal(new AdsManger.AdFinished() {
                        @Override
                        public void onAdfinished() {
                            Intent intent=new Intent(getApplicationContext(),LucturVideo.class);
                            intent.putExtra("Title",title.get(position));
                            intent.putExtra("url", url.get(position));
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void OnItemClick2(int position) {
                    // The second click type opens the delete confirmation for that row.
                    dialog(position);
                }
            });

        }
    }
    @Override
    public void onBackPressed() {
         // The shared adapter flag is reset to "list" after finish(), so Drouss's mode holds when
         // the user returns there.
         finish();
        CustomAdapter_json.inactivity="list";
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reuses the dialog_costum layout as a delete confirmation: the rating bar is hidden and the
     * nointernet image shows a delete icon. It is not cancelable, so only its two buttons close
     * it.
     */
    public void dialog(final int position) {
        final Dialog dialog = new Dialog(Favorit2.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_costum);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setVisibility(View.GONE);
        TextView textView_Title= dialog.findViewById(R.id.textView_Title);
        textView_Title.setText("هل فعلا تريد حذف العنوان");

        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("أنت على وشك حذف هذا العنوان من القائمة");

        ImageView nointernet = dialog.findViewById(R.id.nointernet);
        nointernet.setVisibility(View.VISIBLE);
        nointernet.setImageResource(R.drawable.ic_delete);

        Button dialog_cancel = dialog.findViewById(R.id.cancel);
        dialog_cancel.setText("ليس الآن");
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button dialog_exite = dialog.findViewById(R.id.exit);
        dialog_exite.setText("متأكد ");
        dialog_exite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The arrays are reread from preferences rather than taken from the displayed
                // lists, so the delete applies to the stored state even when the list is filtered.
                String title_fav = null, links = null;
                SharedPreferences prefs = getSharedPreferences(PREFERENCES_FAV, MODE_PRIVATE);
                title_fav = prefs.getString( WEB_TITLE, null);
                links = prefs.getString(WEB_LINKS, null);
                if (title_fav != null && links != null) {
                    Gson gson = new Gson();
                    ArrayList<String> Title = gson.fromJson(title_fav, new TypeToken<ArrayList<String>>(){}.getType());
                    ArrayList<String> Url = gson.fromJson(links, new TypeToken<ArrayList<String>>(){}.getType());
                    // remove the selected entry from the saved lists: the first index that holds
                    // both its title and its link, so the two lists stay paired

                    for (int i = 0; i < Title.size(); i++) {
                        // For example, stored titles [A, B, A] with links [x, y, z]: deleting the
                        // displayed row (A, z) skips index 0 because x differs from z, and removes
                        // index 2.
                        if (Title.get(i).equals(title.get(position)) && Url.get(i).equals(url.get(position))) {
                            Title.remove(i);
                            Url.remove(i);
                            break;
                        }
                    }
                    // apply() updates the in-memory preferences at once, so the fatchjson call
                    // below already reads the shortened arrays.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString( WEB_TITLE, new Gson().toJson(Title));
                    editor.putString( WEB_LINKS, new Gson().toJson(Url));
                    editor.apply();

                    fatchjson("");
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "تم حذف العنوان بنجاح", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    // title_fav still holds the string read before the delete. The refreshed state
                    // is handled by fatchjson above, which sees "[]" once the last entry is gone.
                    if(title_fav == null){
                        Snackbar snackbar1 = Snackbar.make(findViewById(android.R.id.content), "لا توجد عناوين غي المفضلة", Snackbar.LENGTH_LONG);
                        snackbar1.show();
                        relatBanner.setVisibility(View.GONE);
                    }else if(title_fav.contains("[]")){
                        Snackbar snackbar1 = Snackbar.make(findViewById(android.R.id.content), "المفضلة فارغة", Snackbar.LENGTH_LONG);
                        snackbar1.show();
                        relatBanner.setVisibility(View.GONE);
                    }
                }
            }
        });
        dialog.show();
    }
}
