/*
 * Plays one lesson video and lets the viewer like, share, comment on, favourite and download it.
 * onCreate reads the title and id extras. URLExistAsyncTask then sends a HEAD request to the first
 * server: on success the VideoView streams that server plus a quality suffix, otherwise a WebView
 * plays the second server's file. View, share and like counts sit under Activity_Luctur/<title> in
 * the realtime database and change through transactions. Value listeners set up by totalview and
 * iniRvComment redraw them and are removed in onDestroy. Favourites are two parallel JSON lists in
 * shared preferences.
 */
package com.cymeto.menasat;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymeto.menasat.ADS.AdsManger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LucturVideo extends AppCompatActivity {

    /**
     * Root of the realtime database. Every path used here (Comment_post/<title>,
     * Activity_Luctur/<title>) is built from it, and iniRvComment also listens on it directly.
     */
    DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
    String uname ="";
    String uid ="";
    String uimg = "";
    /**
     * Push key made for the comment being posted. It is both the child name under
     * Comment_post/<title> and the key field given to Comment, so a later delete by that key
     * removes the same child.
     */
    String key;
     TextView lik_text,titlecours,masslak,metirere,mostawa2,text_total_lik,text_total_comment,text_total_sherd,total_vu;
     ProgressBar progerss_vedio,progress_send;
   /**
    * Lesson title, used as the database child name for counters and comments and as the download
    * file name. It is static, so every instance of this class shares one value; onCreate,
    * totalview and the like handler each set it from the intent.
    */
   static public String Title;
    VideoView videoView;
    MediaController mediaController;
     ImageView like_img,image_dwl;
    CoordinatorLayout coordinatorLayout;
     LinearLayout menu,like,commente,shered,action,download,comment_bottom_lyout,favorit,partage,video,commentaire_layout,back,comment;
    ConstraintLayout menu_layout;
    CommentAdapter commentAdapter;
    RecyclerView RvComment;
    CircleImageView imgCurrentUser;
    EditText editTextComment;
    WebView video_webview;
    ImageView btnAddComment;
    List<Comment> listComment;
    Button full,hd_btn,retryFromConnected;
    LinearLayout hd_layout;
    FirebaseAuth auth;
    View admob_banner_Continer;
    public static final String PREFERENCES = "PREFERENCES_NAME";
    String Admob_Banner;
    public AdView adView;
    Globalv globalv;

    /**
     * Gate for the guest prompt before posting: while it is 0, a guest with no uid sees the
     * login-or-continue dialog instead of posting straight away.
     */
    int dialogcomment=0;
    /**
     * Quality suffix appended to current_page_url. It starts at 240 and each quality button
     * replaces it; 720, for example, gives the address ending in the id followed by 720.
     */
    String hd="240";
    /**
     * Offset in milliseconds passed to seekTo when the video is prepared. At 0 the video plays;
     * any other value leaves it paused at that point.
     */
    private  int position =0;
    String internet ="0";
    String start="",result_internet = "";
    /**
     * Shared-preference keys of the two favourites lists: lesson ids under WEB_LINKS and titles
     * under WEB_TITLE. An id and its title are always added together and removed together.
     */
    String WEB_LINKS = "urls";
    String WEB_TITLE = "title_fav";
    FirebaseDatabase firebaseDatabase;
    /**
     * First-server address for this lesson without the quality suffix; both playback paths that
     * use it append hd.
     */
    String current_page_url;
    /**
     * Download toggle. "1" means the next tap starts a download; "0" means the next tap cancels
     * the one stored in enqueue.
     */
    String downloadState = "1";
    Integer total_comments =0;
    String usermy;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue. The second tap passes it to remove.
     */
    private long enqueue;
    URLExistAsyncTask task;
    /**
     * References and listeners are kept as fields so onDestroy can detach exactly the listeners
     * that totalview and iniRvComment registered.
     */
    DatabaseReference lucturRef, commentsRef;
    ValueEventListener lucturListener, commentsListener, commentListener;
    public AdsManger adsManager;
    /**
     * Base address of the second server. The lesson id is appended to it for fallback playback and
     * for downloads.
     */
    String server2;
    int tottal_view;
    String id;
    int inter_admob_con = 0;
    int set_one_vu;
    int active_inter_admob;



    /**
     * Builds the screen, wires every button, counts the view, starts the database listeners, then
     * probes the first server to choose the video source. The probe task starts before videoView
     * and hd_btn are looked up. Its onPostExecute runs on the main thread only after onCreate
     * returns, by which time those views are bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luctur_video);
        // The application object is cast to Globalv; the comment button reads its getInternet
        // value to decide whether to write.
        globalv = (Globalv) getApplication();

        RelativeLayout rel = findViewById(R.id.banner);
        // The banner ad goes into the banner layout. The same manager shows the interstitial
        // before the favourites screen opens from the snackbar.
        adsManager = new AdsManger(LucturVideo.this);
        adsManager.ShowBannerGlobal(rel);
        progress_send = findViewById(R.id.progress_send);
        progress_send.setVisibility(View.GONE);
        comment_bottom_lyout = findViewById(R.id.comment_bottom_lyout);
        commentaire_layout = findViewById(R.id.commentaire_layout_recycle);
        commentaire_layout.setVisibility(View.GONE);
        comment_bottom_lyout.setVisibility(View.GONE);
        RvComment = findViewById(R.id.rv_comment);
        editTextComment = findViewById(R.id.post_detail_comment);
        video_webview =  findViewById(R.id.webview_video);
        btnAddComment = findViewById(R.id.post_detail_add_comment_btn);
        imgCurrentUser = findViewById(R.id.post_detail_currentuser_img);
        text_total_lik = findViewById(R.id.text_total_lik);
        text_total_comment = findViewById(R.id.text_total_comment);
        text_total_sherd = findViewById(R.id.text_total_sherd);
        total_vu = findViewById(R.id.total_vu);

        auth = FirebaseAuth.getInstance();
        // likes are keyed by the user: the signed-in uid, or this device's id for a guest
        usermy = auth.getUid() == null ? Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) : auth.getUid();



        // Guests get a placeholder avatar; signed-in users get the image that Glide loads from
        // AdsManger.img.
        if (auth.getUid()==null){
            imgCurrentUser.setImageResource(R.drawable.add_image);
        }else {

            Glide.with(getApplication())
                    .load(AdsManger.img)
                    .into(imgCurrentUser);
        }

        // Posts the typed comment under Comment_post/<title>/<key>. Identity is rebuilt on every
        // tap, so a sign-in or sign-out since the screen opened is picked up.
        btnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adsManager = new AdsManger(getApplicationContext());

                // A guest comments with this device's ANDROID_ID as uid, a fixed guest name and a
                // drawable URI as image. iniRvComment later rewrites that uid once someone signs
                // in on the device.
                if (auth.getUid()==null){
                    String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                    uid = android_id;
                    imgCurrentUser.setImageResource(R.drawable.add_image);
                    uname = "زائر غير مسجل";
                    uimg = "drawable://" + R.drawable.add_image;

                }else {
                    uname = AdsManger.myname;
                    uimg = AdsManger.img;
                    uid = auth.getUid();
                    Glide.with(getApplication())
                            .load(uimg)
                            .into(imgCurrentUser);
                }
                final String comment_content = editTextComment.getText().toString();
                // Empty text puts an error on the field, hides the keyboard and returns before any
                // key is made or anything is written.
                if (comment_content.isEmpty()){
                    editTextComment.setError("خانة التعليق فارغة");

                    InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    return;

                }
                // push().getKey() only makes a unique, time-ordered key on the device; nothing is
                // written until setValue below.
                key = rootRef.child("Comment_post").child(Title).push().getKey();
                // When getInternet returns 0, only a snackbar is shown and the comment stays in
                // the field.
                if (globalv.getInternet()==0){
                    Snackbar.make(findViewById(android.R.id.content), "تحتاج الى تفعيل الانترنيت", Snackbar.LENGTH_LONG).show();
                }else {
                    // A guest with dialogcomment at 0 is asked first. Yes opens phone login
                    // without posting; cancel posts the comment as a guest.
                    if (auth.getUid() == null && dialogcomment==0){
                        final Dialog dialog = new Dialog(LucturVideo.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogforcomment);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        Button yes = dialog.findViewById(R.id.yes);
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(LucturVideo.this, LoginActivity_phone.class);
                                startActivity(intent);
                            }
                        });
                        Button cancel = dialog.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the write starts. The progress spinner
                                // stays visible until the write succeeds or fails.
                                dialog.dismiss();
                                progress_send.setVisibility(View.VISIBLE);
                                final Comment comment = new Comment(comment_content,uid,uimg,uname,key);
                                // On success the field is cleared; on failure a snackbar appears
                                // and the text stays so the user can send again. The list itself
                                // is redrawn by the root listener from iniRvComment, not here.
                                rootRef.child("Comment_post").child(Title).child(key).setValue(comment).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        progress_send.setVisibility(View.GONE);
                                        editTextComment.setText("");
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        progress_send.setVisibility(View.GONE);
                                        Snackbar.make(findViewById(android.R.id.content), "تعذر إرسال التعليق، حاول مرة أخرى", Snackbar.LENGTH_LONG).show();
                                    }
                                });
                                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        });
                        dialog.show();
                    }else {
                        // Signed-in users, and guests once dialogcomment is nonzero, post at once,
                        // with the same success and failure handling as the guest path.
                        final Comment comment = new Comment(comment_content,uid,uimg,uname,key);
                        rootRef.child("Comment_post").child(Title).child(key).setValue(comment).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                progress_send.setVisibility(View.GONE);
                                editTextComment.setText("");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                progress_send.setVisibility(View.GONE);
                                Snackbar.make(findViewById(android.R.id.content), "تعذر إرسال التعليق، حاول مرة أخرى", Snackbar.LENGTH_LONG).show();
                            }
                        });
                        // The keyboard is hidden as soon as the write starts, without waiting for
                        // its result.
                        InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }


            }
        });


        // Both calls register database listeners that read Title when data arrives, not at
        // registration. They therefore use the title assigned from the intent below. totalview
        // also sets Title itself before it builds its paths.
        iniRvComment();
        totalview();

        lik_text = findViewById(R.id.like_text);
        like_img = findViewById(R.id.like);
        like = findViewById(R.id.likee);
        commente = findViewById(R.id.comment);
        shered = findViewById(R.id.sherd);
        menu = findViewById(R.id.menu);
        action = findViewById(R.id.action);
        partage = findViewById(R.id.partage);
        download = findViewById(R.id.download);
        favorit = findViewById(R.id.fav);
        back = findViewById(R.id.back);
        titlecours = findViewById(R.id.titlecours);
        image_dwl = findViewById(R.id.image_dwl);
        coordinatorLayout = findViewById(R.id.main_content);


        // Second-server base. The id extra is appended to it: base plus id gives the fallback
        // stream and the download address.
        server2 ="https://gfs-education.um6p.ma/v2/learningAssets/360/";
        Bundle bundle = getIntent().getExtras();
        // The default applies only when the Title extra is absent. totalview reads the same extra
        // with getStringExtra, which has no default.
        Title = bundle.getString("Title","جاري البحث");
        // The url extra is the lesson id. Here it gets the first server's download path as a
        // prefix; the bare value kept in id serves the second server, the embedded player and
        // favourites.
        current_page_url = "http://video.men.gov.ma/download/"+getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("url");
        titlecours.setText(Title);





        // Shares a store link with the title. The share counter goes up only when some app can
        // take the intent, and that happens as the chooser opens, not when the user actually
        // sends.
        shered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.app_name)+"\n لمشاهدة درس: "+ Title +"\n حمل هذا التطبيق" +
                        "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, "مشاركة التطبيق"));
                    total_sherd();
                }
            }
        });

        // Shows or hides the comment panel and its input row together, and hides the action bar
        // while they are visible.
        commente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (commentaire_layout.getVisibility() == View.GONE){
                    commentaire_layout.setVisibility(View.VISIBLE);
                    comment_bottom_lyout.setVisibility(View.VISIBLE);
                    action.setVisibility(View.GONE);
                }else {
                    commentaire_layout.setVisibility(View.GONE);
                    comment_bottom_lyout.setVisibility(View.GONE);
                    action.setVisibility(View.VISIBLE);
                }
            }
        });

        // A download starts only when storage permission is already granted. Otherwise
        // haveStoragePermission asks for it and this tap does nothing more.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (haveStoragePermission()) {
                    dowland();
                }


            }
        });


        // The overlay menu starts hidden, and a tap anywhere on it closes it.
        menu_layout = findViewById(R.id.menu_layout);
        menu_layout.setVisibility(View.GONE);
        menu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_layout.setVisibility(View.GONE);
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu_layout.getVisibility() == View.VISIBLE){

                    menu_layout.setVisibility(View.GONE);

                }else {
                    menu_layout.setVisibility(View.VISIBLE);
                }

            }
        });

        Button ask_video = findViewById(R.id.ask_video);
        ask_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menu_layout.setVisibility(View.GONE);
                Intent send = new Intent(Intent.ACTION_VIEW);
                // The mailto URI carries the subject, body and recipient as query parameters; the
                // chooser lets the user pick the mail app.
                Uri data = Uri.parse("mailto:?subject=" + "نراسلك بخصوص فيديو :  "+getString(R.string.app_name)+"\n -"+Title + "&body=" + "السلام عليكم نراسلكم بخصوص فيديو : " + "(المرجو ذكر المستوى والمادة)" + "&to=" + "contact@mail.example");
                send.setData(data);
                startActivity(Intent.createChooser(send, "Send mail..."));

            }
        });

        Button pryvice = findViewById(R.id.pryvice);
        pryvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_layout.setVisibility(View.GONE);
                startActivity(new Intent(LucturVideo.this,Privicy.class));
            }
        });

        Button btn_activity_fav = findViewById(R.id.btn_activity_fav);
        btn_activity_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_layout.setVisibility(View.GONE);
                startActivity(new Intent(LucturVideo.this,Favorit2.class));
            }
        });

        Button abut_app = findViewById(R.id.abut_app);
        abut_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_layout.setVisibility(View.GONE);
                startActivity(new Intent(LucturVideo.this,Abut_app.class));
            }
        });
        // The label reflects the sign-in state when the screen is created. A tap opens phone login
        // for a guest or signs out the current user.
        final Button login = findViewById(R.id.login);

        if (auth.getUid()==null){

            login.setText("تسجيل");

        }else {
            login.setText("خروج");
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getUid()==null){
                    login.setText("تسجيل");
                    Intent intent = new Intent(LucturVideo.this,LoginActivity_phone.class);
                    startActivity(intent);

                }else {
                    login.setText("خروج");
                    auth.signOut();
                }

            }
        });

        // Same share text as the share button, but this one does not change total_sherd.
        partage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.app_name)+"\n لمشاهدة درس: "+ Title +"\n حمل هذا التطبيق" +
                        "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, "مشاركة التطبيق"));

                }
            }
        });
        final ImageView fav_img = findViewById(R.id.fav_image);

        // The heart is filled when this lesson's id is in the stored id list. No stored list means
        // the lesson is not a favourite.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        String links_json = sharedPreferences.getString(WEB_LINKS,null);

        if (links_json != null){
            ArrayList<String> links;
            Gson g = new Gson();
            links = g.fromJson(links_json,new TypeToken<ArrayList<String>>(){}.getType());

            if (links.contains(id)){
                fav_img.setImageResource(R.drawable.ic_favorite_1);
            }else {
                fav_img.setImageResource(R.drawable.ic_favorite_0);
            }
        }else {
            fav_img.setImageResource(R.drawable.ic_favorite_0);
        }


        // Adds or removes this lesson in favourites. Both lists are read, changed and written back
        // together with apply, so ids and titles stay in step.
        favorit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> links;
                ArrayList<String> titles;

                final SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);

                final String links_json = sharedPreferences.getString(WEB_LINKS,null);
                final String titles_json = sharedPreferences.getString(WEB_TITLE,null);
                String add_message = "تمت إضافة العنوان الى المفضلة";
                // If either list is missing, both start fresh with just this lesson, which
                // replaces whatever the other key held.
                if (links_json != null && titles_json != null){
                    Gson g = new Gson();
                    links = g.fromJson(links_json,new TypeToken<ArrayList<String>>(){}.getType());
                    titles = g.fromJson(titles_json,new TypeToken<ArrayList<String>>(){}.getType());



                    // Already a favourite: remove(Object) drops the first matching id and the
                    // first matching title.
                    if (links.contains(id)){
                        fav_img.setImageResource(R.drawable.ic_favorite_0);
                        links.remove(id);
                        titles.remove(Title);
                        add_message = "تم حذف العنوان من المفضلة";
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(WEB_LINKS,new Gson().toJson(links));
                        editor.putString(WEB_TITLE,new Gson().toJson(titles));
                        editor.apply();
                    }else {
                        fav_img.setImageResource(R.drawable.ic_favorite_1);

                        links.add(id);
                        titles.add(Title);

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(WEB_LINKS,new Gson().toJson(links));
                        editor.putString(WEB_TITLE,new Gson().toJson(titles));
                        editor.apply();
                    }
                }else {
                    links = new ArrayList<>();
                    titles = new ArrayList<>();
                    fav_img.setImageResource(R.drawable.ic_favorite_1);

                    links.add(id);
                    titles.add(Title);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(WEB_LINKS,new Gson().toJson(links));
                    editor.putString(WEB_TITLE,new Gson().toJson(titles));
                    editor.apply();
                }
                // The snackbar action shows an interstitial through adsManager. The favourites
                // screen opens only in the onAdfinished callback.
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, add_message, Snackbar.LENGTH_LONG)
                        .setAction("المفضلة", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adsManager.showinterGlobal(new AdsManger.AdFinished() {
                                    @Override
                                    public void onAdfinished() {

                                        startActivity(new Intent(LucturVideo.this,Favorit2.class));

                                    }
                                });


                            }
                        });
                snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
                snackbar.show();
            }
        });


        // Sends the on-screen back button through onBackPressed, so it closes panels and leaves
        // landscape before the screen finishes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // hasInternetAccess only checks for an active network. Whether the first server answers is
        // decided by the async HEAD probe.
        if (hasInternetAccess()){

            task = new URLExistAsyncTask();
            task.execute("http://video.men.gov.ma/");

        }else {
            Snackbar.make(findViewById(android.R.id.content),"يجب تفعيل الأنترنيت، ولو بدن رصيد ",Snackbar.LENGTH_LONG).show();
        }

        progerss_vedio = findViewById(R.id.progerss_vedio);
        hd_layout = findViewById(R.id.hd_layout);
        hd_layout.setVisibility(View.GONE);

        // Switches to landscape, hides the full-screen and action controls, and sets the VideoView
        // height to 1000 pixels. onBackPressed restores portrait and the controls.
        full = findViewById(R.id.full);

        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LucturVideo.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                full.setVisibility(View.GONE);
                action.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = 1000;
                videoView.setLayoutParams(params);
            }
        });
        videoView = findViewById(R.id.videoView);
        mediaController = new MediaController(this);
        // Once the source is ready, the spinner is hidden and playback jumps to position. At 0 it
        // keeps playing; any other value leaves it paused there.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                progerss_vedio.setVisibility(View.GONE);
                videoView.seekTo(position);
                if (position ==0){
                    videoView.start();
                }else {
                    videoView.pause();
                }

            }
        });

        // When playback ends, the spinner is hidden if it is still showing.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                if (progerss_vedio.getVisibility() == View.VISIBLE){
                    progerss_vedio.setVisibility(View.GONE);
                }

            }
        });

        // Any VideoView error abandons the VideoView. The quality button and the VideoView are
        // hidden, and the WebView loads an embedded player page for the same id.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                hd_btn.setVisibility(View.GONE);
                Uri uri = Uri.parse("http://video.men.gov.ma/download/"+id);
                videoView.setVideoURI(uri);
                Toast.makeText(LucturVideo.this,"تعذر الحصول على الفيديو من السيرفر الأول سيتم الانتقال الى سيرفر ثاني تلقائيا",Toast.LENGTH_SHORT).show();

                videoView.setVisibility(View.GONE);

                video_webview.setVisibility(View.VISIBLE);

                progerss_vedio.setVisibility(View.GONE);

                // The id goes into the iframe source, and a width and height of 100% make the
                // player fill the WebView.
                String html  = "<iframe src=\"https://player.vimeo.com/video/"+id+"\" width=\"100%\" height=\"100%\" frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe>";

                video_webview.loadData(html,"text/html","UTF-8");
                WebSettings webSettings = video_webview.getSettings();
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setJavaScriptEnabled(true);

                video_webview.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false keeps navigation inside the WebView instead of passing
                        // links to another app.
                        return false;
                    }
                });


                Toast.makeText(LucturVideo.this,"سيتم استهلاك رصيدك من الأنترنيت",Toast.LENGTH_SHORT).show();

                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener.
                return true;
            }
        });
        // Shows or hides the quality choices. The button itself becomes visible only when the
        // first server answered the probe.
        hd_btn = findViewById(R.id.hd_btn);
        hd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hd_layout.getVisibility() == View.VISIBLE){
                    hd_layout.setVisibility(View.GONE);
                }else {
                    hd_layout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Each quality button shows the spinner, stores its suffix in hd, hides the choices and
        // reloads the first server with that suffix; 360, for example, gives current_page_url
        // followed by 360. The prepared listener hides the spinner again.
        Button hd240 = findViewById(R.id.hd240);
        hd240.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progerss_vedio.setVisibility(View.VISIBLE);
                hd = "240";
                hd_layout.setVisibility(View.GONE);
                Uri uri = Uri.parse(current_page_url+hd);
                videoView.setVideoURI(uri);
                videoView.start();

            }
        });
        Button hd360 = findViewById(R.id.hd360);
        hd360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progerss_vedio.setVisibility(View.VISIBLE);
                hd = "360";
                hd_layout.setVisibility(View.GONE);
                Uri uri = Uri.parse(current_page_url+hd);
                videoView.setVideoURI(uri);
                videoView.start();

            }
        });
        Button hd540 = findViewById(R.id.hd540);
        hd540.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progerss_vedio.setVisibility(View.VISIBLE);
                hd = "540";
                hd_layout.setVisibility(View.GONE);
                Uri uri = Uri.parse(current_page_url+hd);
                videoView.setVideoURI(uri);
                videoView.start();

            }
        });
        Button hd720 = findViewById(R.id.hd720);
        hd720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progerss_vedio.setVisibility(View.VISIBLE);
                hd = "720";
                hd_layout.setVisibility(View.GONE);
                Uri uri = Uri.parse(current_page_url+hd);
                videoView.setVideoURI(uri);
                videoView.start();

            }
        });
        Button hd1080 = findViewById(R.id.hd1080);
        hd1080.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progerss_vedio.setVisibility(View.VISIBLE);

                hd = "1080";
                hd_layout.setVisibility(View.GONE);
                Uri uri = Uri.parse(current_page_url+hd);
                videoView.setVideoURI(uri);
                videoView.start();



            }
        });

    }



    /**
     * Back works one level at a time. An open comment panel closes first, then landscape returns
     * to portrait with the controls shown, and only in portrait does the screen finish.
     */
    @Override
    public void onBackPressed() {

        if (commentaire_layout.getVisibility() == View.VISIBLE){

            commentaire_layout.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
        }else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                LucturVideo.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                full.setVisibility(View.VISIBLE);
                action.setVisibility(View.VISIBLE);
            }else {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // this screen's views follow the database no more
        lucturRef.removeEventListener(lucturListener);
        // Each reference must match the one used to register, which is why these fields are
        // assigned only in totalview and iniRvComment, both called from onCreate.
        commentsRef.removeEventListener(commentsListener);
        rootRef.removeEventListener(commentListener);
        super.onDestroy();
    }

    /**
     * True while a network is connected or connecting; it says nothing about whether any server
     * answers.
     */
    public boolean hasInternetAccess()
    {
        ConnectivityManager conMgr = (ConnectivityManager)getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnectedOrConnecting()){
            return true;
        }
        return false;
    }
    /**
     * Probes a URL with a HEAD request off the main thread, then picks the video source in
     * onPostExecute on the main thread.
     */
    public class URLExistAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {


            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            // With no connected network it returns false at once, which leads to the second-server
            // path.
            if(activeNetwork != null && activeNetwork.isConnected()){

                try{
                    final URL url = new URL(params[0]);
                    final HttpURLConnection urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    // Short timeouts cap the probe at a few seconds, so a slow first server falls
                    // through to the second one quickly.
                    urlc.setConnectTimeout(2 * 1000);          // 2 seconds
                    urlc.setReadTimeout(3 * 1000);          // 3 seconds
                    urlc.setRequestMethod("HEAD");          // Use HEAD instead of GET

                    final int responseCode = urlc.getResponseCode();
                    urlc.disconnect();
                    // Success and redirect codes count as reachable: 200 or 302 gives true, while
                    // 404 or 500 gives false. Any IOException, a timeout included, also gives
                    // false.
                    return (200 <= responseCode && responseCode <= 399);
                } catch (IOException exception) {
                    return false;
                }
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean exists) {

            // Reachable: the VideoView streams current_page_url plus hd with the media controller
            // anchored to it, and the WebView is hidden.
            if (exists){

                hd_btn.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(current_page_url+hd);
                videoView.setVideoURI(uri);
                videoView.setMediaController(mediaController);
                mediaController.setAnchorView(videoView);
                videoView.requestFocus();
                videoView.start();
                // DownloadTask runs a separate GET of the same address.
                downloadContent(current_page_url+hd);
                video_webview.setVisibility(View.GONE);


            }else {
                // Unreachable: the quality button is hidden and playback moves to the WebView,
                // which plays the second server's file in an HTML5 video tag.
                hd_btn.setVisibility(View.GONE);
                Uri uri = Uri.parse(server2 + id);
                videoView.setVideoURI(uri);
                videoView.setMediaController(mediaController);
                mediaController.setAnchorView(videoView);
                videoView.requestFocus();
                videoView.start();
                downloadContent(server2 + id);
                downloadContent(server2 + id);

                videoView.setVisibility(View.GONE);

                progerss_vedio.setVisibility(View.GONE);


                // The autoplay and playsinline attributes ask the page to start at once inside the
                // WebView; the src is the second-server address built from id.
                String html  = "<video id = \"video\" preload=\"meta\" width=\"100%\" autoplay=\"autoplay\" controls=\"\" playsinline=\"\"><source type=\"video/mp4\" src=\"" + server2 + id + "\"></video>";



                // ChromeClient handles the video's full-screen request by laying the player view
                // over the whole window.
                video_webview.setWebChromeClient(new ChromeClient());
                video_webview.getSettings().setLoadsImagesAutomatically(true);
                video_webview.getSettings().setJavaScriptEnabled(true);
                video_webview.getSettings().setAllowFileAccess(true);
                video_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                video_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                video_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
                // Lets the page start playback without a tap, which the autoplay attribute needs
                // inside a WebView.
                video_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
                WebSettings webSettings = video_webview.getSettings();
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setJavaScriptEnabled(true);

                video_webview.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        return false;
                    }
                });


                video_webview.loadData(html,"text/html","utf-8");
                // Any download the page asks for goes to whichever app opens the URL with
                // ACTION_VIEW.
                video_webview.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent,
                                                String contentDisposition, String mimetype,
                                                long contentLength) {

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);

                    }
                });

            }

        }

    }



    /**
     * Runs one DownloadTask for the given address; each call starts its own request.
     */
    private void downloadContent(String myUrl){
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.execute(myUrl);
    }

    /**
     * Reads the stream line by line and joins the lines with no separator: the lines ab and cd
     * give abcd. On an IOException it returns what was read so far. The try-with-resources on the
     * existing reader closes it, and the stream with it.
     */
    public String readStream(InputStream is) {
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        String data = "";
        String line = null;
        try (br) {
            while ((line = br.readLine()) != null) {
                data = data + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Fetches an address with GET off the main thread and returns the body as text, or the
     * exception's toString when the request fails. Its pre- and post-execute callbacks are empty.
     */
    private class DownloadTask extends AsyncTask<String,Void,String> {
        @Override
        protected String doInBackground(String... strings) {

            String url = strings[0];
            String data = "";
            try {
                URL myUrl = new URL(url);

                HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(myUrl.openConnection());

                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();

                InputStream inputStream = httpURLConnection.getInputStream();
                data = readStream(inputStream);
                httpURLConnection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                data = e.toString();
            } catch (IOException e) {
                e.printStackTrace();
                data = e.toString();
            }

            return data;
        }

        @Override
        protected void onPostExecute(String s) {
        }

        @Override
        protected void onPreExecute() {
        }
    }



    /**
     * Adds one share to Activity_Luctur/<title>/total_sherd inside a transaction, so shares from
     * several devices at once are not lost. A missing counter starts at 1.
     */
    public void total_sherd(){

        id = getIntent().getStringExtra("url");
        DatabaseReference lucturActivityRef = rootRef.child("Activity_Luctur/"+ Title);
        lucturActivityRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                // On the client's first attempt mutableData can be empty even when the node
                // exists. Returning success then makes the database retry with the stored value.
                Integer sherd = mutableData.child("total_sherd").getValue(Integer.class);
                if (sherd == null) {

                    mutableData.child("total_sherd").setValue(1);

                }else {
                    mutableData.child("total_sherd").setValue(sherd + 1);
                }
                return Transaction.success(mutableData);
            }
            @Override
            public void onComplete(@Nullable DatabaseError databaseError, boolean committed,
                                   @Nullable DataSnapshot dataSnapshot) {
                System.out.println("Transaction completed");
            }
        });

    }


    /**
     * Counts this view, then keeps the on-screen share, like, view and comment counts in step with
     * the database through two value listeners.
     */
    public void totalview(){


        // Title is read again from the intent, without the bundle's default, before the paths are
        // built.
        Title = getIntent().getStringExtra("Title");
        DatabaseReference lucturActivityRef = rootRef.child("Activity_Luctur/"+ Title);
        lucturActivityRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                Integer views = mutableData.child("total_view").getValue(Integer.class);
                if (views == null) {
                    // first view: seed the counters with starting values
                    int set_one_vu = 1290;
                    int set_one_sherd = 121;
                    mutableData.child("total_view").setValue(set_one_vu);
                    mutableData.child("total_sherd").setValue(set_one_sherd);
                    mutableData.child("lik").child("total_lik").setValue(75);

                }else {
                    // An existing count goes up by one: 1290 becomes 1291.
                    mutableData.child("total_view").setValue(views + 1);
                }
                return Transaction.success(mutableData);
            }
            @Override
            public void onComplete(@Nullable DatabaseError databaseError, boolean committed,
                                   @Nullable DataSnapshot dataSnapshot) {
                System.out.println("Transaction completed");
            }
        });

        // Listens to the whole lesson activity node, so any change to views, shares or likes
        // redraws all three counts and the like text.
        lucturRef = rootRef.child("Activity_Luctur").child(Title);
        lucturListener = lucturRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                Integer lik = dataSnapshot.child("lik").child("total_lik").getValue(Integer.class);
                // This user's flag under lik/<usermy>: 1 means liked, 0 means unliked, missing
                // means never touched.
                Integer you_likes = dataSnapshot.child("lik").child(usermy).getValue(Integer.class);
                Integer sherd = dataSnapshot.child("total_sherd").getValue(Integer.class);

                if (sherd==null){

                    text_total_sherd.setText("0");

                }else {
                    text_total_sherd.setText(prettyCount(sherd));
                }
                if (lik==null){

                    text_total_lik.setText("0");

                }else {
                    text_total_lik.setText(prettyCount(lik));
                }

                // A missing flag or a zero total shows the invitation to like. Otherwise a flag of
                // 1 with total 76 reads as you and 75 others, a flag of 1 with total 1 says only
                // you like it, and a flag of 0 shows the plain total.
                if (you_likes == null || lik == 0){

                    lik_text.setText("سجل إعجابك بهذا الدرس");

                }else {

                    if (you_likes == 1 && lik > 1){
                        like_img.setImageResource(R.drawable.ic_like_true);
                        lik_text.setText("أنت و "+(lik - 1)+" من الأشخاص الآخرين");

                    }else if (you_likes == 1 && lik == 1){
                        like_img.setImageResource(R.drawable.ic_like_true);
                        lik_text.setText("أنت معجب بهذا الدرس");

                    }else {
                        like_img.setImageResource(R.drawable.ic_like_false);
                        lik_text.setText(prettyCount(lik)+" إعجاب");

                    }

                }

                // The like handler is set again on every snapshot, so each redraw replaces the
                // previous listener.
                like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        Title = getIntent().getStringExtra("Title");
                        DatabaseReference lucturActivityRef = rootRef.child("Activity_Luctur/"+ Title);
                        // Flips this user's like inside a transaction, so the total and the
                        // per-user flag change together.
                        lucturActivityRef.runTransaction(new Transaction.Handler() {
                            @Override
                            public Transaction.Result doTransaction(MutableData mutableData) {

                                Integer total_lik = mutableData.child("lik").child("total_lik").getValue(Integer.class);
                                Integer you_likes = mutableData.child("lik").child(usermy).getValue(Integer.class);

                                // First like: the flag becomes 1 and the total goes up, starting
                                // at 1 if no total exists. Trace: total 75 with no flag gives flag
                                // 1 and total 76; the next tap gives flag 0 and total 75; the one
                                // after gives flag 1 and 76 again.
                                if (you_likes == null) {

                                    mutableData.child("lik").child(usermy).setValue(1);
                                    if (total_lik == null) {
                                        mutableData.child("lik").child("total_lik").setValue(1);

                                    }else {
                                        mutableData.child("lik").child("total_lik").setValue(total_lik + 1);
                                    }

                                    // The icon change is posted with runOnUiThread. A transaction
                                    // can run more than once, and once a flag exists the value
                                    // listener redraws the icon from the committed data.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            like_img.setImageResource(R.drawable.ic_like_true);
                                        }
                                    });

                                }else{
                                    // A flag of 1 becomes 0 and the total drops by one. A flag of
                                    // 0 becomes 1 and the total rises by one. Any other stored
                                    // value is left as it is.
                                    if (you_likes == 1){

                                        mutableData.child("lik").child(usermy).setValue(0);
                                        mutableData.child("lik").child("total_lik").setValue(total_lik - 1);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                like_img.setImageResource(R.drawable.ic_like_false);
                                            }
                                        });
                                    }else {
                                        if (you_likes == 0){

                                            mutableData.child("lik").child(usermy).setValue(1);
                                            mutableData.child("lik").child("total_lik").setValue(total_lik + 1);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    like_img.setImageResource(R.drawable.ic_like_true);
                                                }
                                            });
                                        }
                                    }
                                }
                                return Transaction.success(mutableData);
                            }
                            @Override
                            public void onComplete(@Nullable DatabaseError databaseError, boolean committed,
                                                   @Nullable DataSnapshot dataSnapshot) {
                                System.out.println("Transaction completed");
                            }
                        });


                    }
                });

                // The view total goes through prettyCount, so 1291 shows as 1.29k.
                Integer total = dataSnapshot.child("total_view").getValue(Integer.class);
                total_vu.setText(prettyCount(total));

            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });
        // The comment count is the number of children under Comment_post/<title>. Zero is written
        // as plain text; other totals go through prettyCount.
        commentsRef = rootRef.child("Comment_post").child(Title);
        commentsListener = commentsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                int total = (int) dataSnapshot.getChildrenCount();
                if (total==0){

                    text_total_comment.setText("0");

                }else {
                    text_total_comment.setText(prettyCount(total));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Keeps the comment list in step with the database. On each change it also refreshes this
     * user's comments and moves guest comments made on this device to the signed-in user.
     */
    private void iniRvComment(){


        RvComment.setLayoutManager(new LinearLayoutManager(this));
        // The listener sits on the database root, so a change anywhere under it rebuilds the list
        // from Comment_post/<title>.
        commentListener = rootRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Every change builds a new list and a new adapter, in the order the children
                // arrive, which for push keys is creation order.
                listComment = new ArrayList<>();
                for (DataSnapshot snapshot :dataSnapshot.child("Comment_post").child(Title).getChildren()){
                    Comment comment = snapshot.getValue(Comment.class);

                    listComment.add(comment);

                }

                commentAdapter = new CommentAdapter(getApplicationContext(),listComment);
                RvComment.setAdapter(commentAdapter);


                // refresh name and picture on this user's comments
                rootRef.child("Comment_post").child(Title).orderByChild("uid").equalTo(auth.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // This is a single read. Each match gets two separate writes, using the
                        // AdsManger.myname and AdsManger.img values current when the snapshot
                        // arrives.
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot commentSnapshot : dataSnapshot.getChildren()) {
                                String commentKey = commentSnapshot.getKey();

                                rootRef.child("Comment_post").child(Title).child(commentKey).child("uname").setValue(AdsManger.myname);
                                rootRef.child("Comment_post").child(Title).child(commentKey).child("uimg").setValue(AdsManger.img);


                            }

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


                // This query runs whether or not anyone is signed in, but it writes only when auth
                // has a uid. The new uid comes from AdsManger.uid, not from auth.
                String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

                // move comments made as a guest on this device to the signed-in user
                rootRef.child("Comment_post").child(Title).orderByChild("uid").equalTo(android_id).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {
                            for (DataSnapshot commentSnapshot : dataSnapshot.getChildren()) {
                                String commentKey = commentSnapshot.getKey();

                                if (auth.getUid() != null){
                                    rootRef.child("Comment_post").child(Title).child(commentKey).child("uid").setValue(AdsManger.uid);

                                }

                            }

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });



                    // Tapping an item with its key opens a confirm dialog. Cancel only closes it;
                    // confirm deletes Comment_post/<title>/<key> and shows a snackbar without
                    // waiting for the delete to finish.
                    commentAdapter.OnRecyclerViewClickListener(new CommentAdapter.OnRecyclerViewClickListener() {
                        @Override
                        public void OnItemClick(final String key) {



                            final Dialog dialog = new Dialog(LucturVideo.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_costum);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);

                            ratingBar.setVisibility(View.GONE);

                            TextView textView_Title = dialog.findViewById(R.id.textView_Title);
                            textView_Title.setText("هل فعلا تريد حذف تعليقك");
                            TextView textView = dialog.findViewById(R.id.textView);
                            textView.setText("أنت على وشك حذف هذا التعليق من القائمة");
                            ImageView nointernet = dialog.findViewById(R.id.nointernet);
                            nointernet.setVisibility(View.VISIBLE);
                            nointernet.setImageResource(R.drawable.ic_delete);
                            Button cancel = dialog.findViewById(R.id.cancel);
                            cancel.setText("ليس الآن");
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            Button exit = dialog.findViewById(R.id.exit);
                            exit.setText("متأكد ");
                            exit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialog.dismiss();
                                    rootRef.child("Comment_post").child(Title).child(key).removeValue();
                                    Snackbar.make(findViewById(android.R.id.content),"تم حذف تعليقك بنجاح",Snackbar.LENGTH_LONG).show();

                                }
                            });
                            dialog.show();


                        }
                    });

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Shortens a count with a suffix per power of a thousand and two decimals. The floor of log10
     * is the digit count minus one, and dividing it by 3 picks the suffix: 1290 gives 3 and 1, so
     * 1.29k; 1234567 gives 6 and 2, so 1.23M; 999 gives 2 and 0, so the full grouped number 999 is
     * printed.
     */
    public String prettyCount(Number number) {


        // Index 0 is a blank so that suffix[base] lines up with base; with value at least 3, only
        // indices 1 to 6 are reached.
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long numValue = number.longValue();
        int value = (int) Math.floor(Math.log10(numValue));
        int base = value / 3;
        if (value >= 3 && base < suffix.length) {
            return new DecimalFormat("#0.00").format(numValue / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat().format(numValue);
        }

    }

    /**
     * Starts or cancels a download of the second-server file into a folder on external storage,
     * named after the title. The second tap cancels by the stored id.
     */
    public void dowland(){

        // The icon switches to close before the state check. Both exits that do not start a
        // download set it back to the download icon.
        image_dwl.setImageResource(R.drawable.ic_close);
        if(downloadState.contains("1")){

            File folder = new File(Environment.getExternalStorageDirectory(),"Vedio_Telmid_tice");
            File target = new File(folder, Title+".mp4");
            // Title serves as the file name, so a title holding path parts such as ../ could
            // resolve outside the folder. Such a target is refused before anything is queued.
            if (!isInsideFolder(folder, target)) {
                image_dwl.setImageResource(R.drawable.ic_download);
                return;
            }

            // The state flips only after the target is accepted, so after a refusal the next tap
            // tries again from the start.
            downloadState = "0";

            downloadManager = (DownloadManager) getApplicationContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri
                    .parse(server2+id));
            request.setTitle(Title);
            // DownloadManager writes straight to this file, and the title given to setTitle is
            // what its notification shows.
            request.setDestinationUri(Uri.fromFile(target));
            String extension = MimeTypeMap.getFileExtensionFromUrl(server2+id);
            // enqueue returns at once with an id while the system service runs the download. That
            // id is the only handle kept for cancelling.
            enqueue = downloadManager.enqueue(request);

        }else {
            // remove cancels the download by its id, deletes any file it already wrote, and resets
            // the toggle.
            image_dwl.setImageResource(R.drawable.ic_download);
            downloadState = "1";
            downloadManager.remove(enqueue);
        }
    }

    /**
     * Compares canonical paths, so ../ segments and symbolic links are resolved before the check.
     * The separator is appended so that a sibling folder whose name starts with the same text,
     * such as Vedio_Telmid_tice2, does not count as inside. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when writing to external storage is already allowed. On API 23 and up
     * without that permission, it asks with request code 1, shows a snackbar and returns false, so
     * the download button does nothing on this tap.
     */
    public  boolean haveStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error","You have permission");
                return true;
            } else {
                Log.e("Permission error","You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                Snackbar.make(findViewById(android.R.id.content), "يجب الموافقة لكي يتم حفظ الملف", Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        else { // below API 23 the permission is granted at install time
            Log.e("Permission error","You already have the permission");
            return true;
        }
    }


    /**
     * Lays the WebView's full-screen video view over the window and restores the window when it
     * ends, saving orientation and system UI flags in between.
     */
    private class ChromeClient extends WebChromeClient
    {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        ChromeClient()
        {
        }

        @Override
        public Bitmap getDefaultVideoPoster()
        {
            // No poster is supplied while no custom view is showing.
            if (mCustomView == null)
            {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the saved UI flags and orientation,
         * then tells WebView the view is hidden and drops the callback.
         */
        @Override
        public void onHideCustomView()
        {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            // The callback is told only after the view is removed, so WebView can take the video
            // back inline.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        /**
         * Shows the full-screen video view. A second request while one is already showing hides
         * the current view instead of stacking another.
         */
        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback)
        {
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The current flags and orientation are saved before they change, because
            // onHideCustomView restores from these fields.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Immersive full-screen flags hide the status and navigation bars and lay the view out
            // beneath them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
