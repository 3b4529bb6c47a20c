/*
 * Robolectric tests of the lesson screen, LucturVideo, each opened on the same title and url
 * through lesson(). They cover its counters, the choice between the direct video and the second
 * server's web player, the order of back-button steps, comments by signed-in users and guests,
 * likes, shares, downloads and the menu. Each test relies on ScreenTestBase having cleared the
 * database and sign-in and pointed the proxy at a closed port. Unless a test swaps the proxy, the
 * server check therefore fails and the web player is used.
 */
package com.cymeto.menasat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeto.menasat.ADS.AdsManger;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.net.InetSocketAddress;

public class LessonTest extends ScreenTestBase {
    /**
     * Used both as the Title extra and as the key under Activity_Luctur and Comment_post, so the
     * counts asserted below are those stored for this title.
     */
    static final String TITLE = "1 Lesson";
    /**
     * Lesson path appended to both video bases; it is the url Drouss passes for the first
     * college_1 MATH_dawli lesson in LevelsTest.
     */
    static final String URL = "college_1-MATH_dawli-1/";
    /**
     * Base of the second server, shared by the web player's source and the download request.
     */
    static final String SERVER2 = "https://gfs-education.um6p.ma/v2/learningAssets/360/";

    /**
     * Builds a new activity each call, so calling it again is a second visit to the same lesson.
     */
    static LucturVideo lesson() {
        return open(LucturVideo.class, lesson(TITLE, URL));
    }

    @Test
    public void aLessonShowsItsTitleAndCountsItsViews() {
        LucturVideo video = lesson();
        assertEquals(TITLE, text(video, R.id.titlecours));
        // The view total is shown abbreviated in thousands, while the raw count stays in the
        // database.
        assertEquals("1.29k", text(video, R.id.total_vu));
        assertEquals("121", text(video, R.id.text_total_sherd));
        assertEquals("75", text(video, R.id.text_total_lik));
        // A second opening before the stored total is read; the test expects that total to be
        // 1291.
        lesson();
        assertEquals(Integer.valueOf(1291), read("Activity_Luctur/" + TITLE + "/total_view").getValue(Integer.class));

        // a closed lesson screen follows the lesson no more
        ActivityController<LucturVideo> closed = Robolectric.buildActivity(LucturVideo.class, lesson(TITLE, URL)).setup();
        idle();
        closed.destroy();
        // Both writes land after destroy; a screen still listening would show 500 shares and gain
        // a comment row.
        FirebaseDatabase.getInstance().getReference().child("Activity_Luctur/" + TITLE + "/total_sherd").setValue(500);
        FirebaseDatabase.getInstance().getReference().child("Comment_post/" + TITLE + "/-1").setValue(new Comment("c", "u", "", "n", "-1"));
        // Delivers those writes before the labels and the list are checked.
        idle();
        assertEquals("121", text(closed.get(), R.id.text_total_sherd));
        assertEquals("0", text(closed.get(), R.id.text_total_comment));
        assertEquals(0, ((RecyclerView) closed.get().findViewById(R.id.rv_comment)).getAdapter().getItemCount());
    }

    @Test
    public void whenTheServerCheckFailsTheSecondServerPlaysInTheWebView() {
        // No proxy is swapped here, so the server check goes to the closed port set by
        // ScreenTestBase, fails, and the lesson falls back to the web player.
        LucturVideo video = lesson();
        WebView web = video.findViewById(R.id.webview_video);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.videoView).getVisibility());
        // The loaded HTML must embed the second server's address plus the lesson path as its
        // source.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("src=\"" + SERVER2 + URL + "\""));
    }

    @Test
    public void whenTheServerAnswersTheVideoPlaysAndQualitySwitches() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers every path with status 200
        // and no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Every http and https request now reaches this server as its proxy, so the server
            // check succeeds whatever host it names.
            proxy(server.getAddress().getPort());
            LucturVideo video = lesson();
            VideoView player = video.findViewById(R.id.videoView);
            // Playback starts on the 240 stream of the first server.
            assertEquals("http://video.men.gov.ma/download/" + URL + "240", shadowOf(player).getVideoURIString());
            assertEquals(View.GONE, video.findViewById(R.id.webview_video).getVisibility());
            // hd_btn opens the quality layout and hd720 picks the 720 stream, after which the
            // layout hides again.
            click(video, R.id.hd_btn);
            click(video, R.id.hd720);
            assertEquals("http://video.men.gov.ma/download/" + URL + "720", shadowOf(player).getVideoURIString());
            assertEquals(View.GONE, video.findViewById(R.id.hd_layout).getVisibility());
        } finally {
            // Stops the server even when an assertion fails; the proxy properties are set again by
            // the next test's freshApp.
            server.stop(0);
        }
    }

    @Test
    public void backClosesCommentsThenLeavesLandscapeThenFinishes() {
        LucturVideo video = lesson();
        // Back is handled in steps: the open comment panel first, then landscape, and only then
        // does the activity finish.
        click(video, R.id.comment);
        assertEquals(View.VISIBLE, video.findViewById(R.id.commentaire_layout_recycle).getVisibility());
        video.onBackPressed();
        assertEquals(View.GONE, video.findViewById(R.id.commentaire_layout_recycle).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.action).getVisibility());

        click(video, R.id.full);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        // Requesting an orientation does not change the configuration here, so the landscape
        // qualifier is set by hand for the back handler to see a landscape screen.
        RuntimeEnvironment.setQualifiers("+land");
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(View.VISIBLE, video.findViewById(R.id.full).getVisibility());
        assertFalse(video.isFinishing());
        // With the configuration back in portrait, the next back press has nothing left to undo
        // and finishes.
        RuntimeEnvironment.setQualifiers("+port");
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /**
     * Types the text and taps send; the outcome depends on sign-in, network state and whether the
     * text is empty.
     */
    static void comment(Activity video, String content) {
        ((EditText) video.findViewById(R.id.post_detail_comment)).setText(content);
        click(video, R.id.post_detail_add_comment_btn);
    }

    @Test
    public void aSignedInUserPostsAndDeletesAComment() {
        // The uid becomes the number's digits, 212600000004, which is why the name is stored under
        // that key.
        signIn("+212600000004");
        FirebaseDatabase.getInstance().getReference().child("users/212600000004/name").setValue("Amina");
        // Constructed and idled only after the sign-in and the name write, and before the screen
        // opens; the posted row is expected to show that name.
        new AdsManger(RuntimeEnvironment.getApplication());
        idle();
        LucturVideo video = lesson();
        click(video, R.id.comment);
        comment(video, "شكرا");
        // One posted comment moves the count from 0 to 1, and the field is emptied after sending.
        assertEquals("1", text(video, R.id.text_total_comment));
        View row = row(video, R.id.rv_comment, 0);
        assertEquals("Amina", ((TextView) row.findViewById(R.id.comment_username)).getText().toString());
        assertEquals("شكرا", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("", ((EditText) video.findViewById(R.id.post_detail_comment)).getText().toString());

        // The delete button opens a confirmation dialog; its exit button confirms, and idle() lets
        // the removal reach the count, the list and the snackbar.
        row.findViewById(R.id.comment_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit).performClick();
        idle();
        assertEquals("0", text(video, R.id.text_total_comment));
        assertEquals(0, ((RecyclerView) video.findViewById(R.id.rv_comment)).getAdapter().getItemCount());
        assertEquals("تم حذف تعليقك بنجاح", snackbar(video));
    }

    @Test
    public void aGuestChoosesThenPostsAndTheCommentFollowsASignIn() {
        LucturVideo video = lesson();
        // With no one signed in, sending opens a choice dialog instead of posting; its cancel
        // button posts the comment as a guest.
        comment(video, "سؤال");
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.cancel).performClick();
        idle();
        View row = row(video, R.id.rv_comment, 0);
        assertEquals("زائر غير مسجل", ((TextView) row.findViewById(R.id.comment_username)).getText().toString());
        // A guest gets the placeholder image beside the field and on the row, and the row has no
        // delete button.
        assertEquals(R.drawable.add_image, drawable(video, R.id.post_detail_currentuser_img));
        assertEquals(R.drawable.add_image, shadowOf(((ImageView) row.findViewById(R.id.comment_user_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.comment_delete).getVisibility());

        // After a sign-in on the same device, a new screen shows the delete button on that first
        // row.
        signIn("+212600000005");
        LucturVideo signedIn = lesson();
        assertEquals(View.VISIBLE, row(signedIn, R.id.rv_comment, 0).findViewById(R.id.comment_delete).getVisibility());
    }

    @Test
    public void anEmptyOrOfflineCommentIsRefused() {
        LucturVideo video = lesson();
        // Empty text sets an error on the field rather than posting.
        comment(video, "");
        assertEquals("خانة التعليق فارغة", ((EditText) video.findViewById(R.id.post_detail_comment)).getError().toString());

        // With no active network, the send stops at a snackbar; read then confirms nothing was
        // stored under the title.
        shadowOf((android.net.ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        comment(video, "سؤال");
        assertEquals("تحتاج الى تفعيل الانترنيت", snackbar(video));
        assertFalse(read("Comment_post/" + TITLE).exists());
    }

    @Test
    public void aLikeCountsUpThenDown() {
        LucturVideo video = lesson();
        assertEquals("سجل إعجابك بهذا الدرس", text(video, R.id.like_text));
        // A like adds one, 75 to 76, and the label counts 75 others; a second tap takes it back to
        // 75 and changes the label and icon.
        click(video, R.id.likee);
        assertEquals("76", text(video, R.id.text_total_lik));
        assertEquals("أنت و 75 من الأشخاص الآخرين", text(video, R.id.like_text));
        assertEquals(R.drawable.ic_like_true, drawable(video, R.id.like));
        click(video, R.id.likee);
        assertEquals("75", text(video, R.id.text_total_lik));
        assertEquals("75 إعجاب", text(video, R.id.like_text));
        assertEquals(R.drawable.ic_like_false, drawable(video, R.id.like));

        // The guest likes again, leaving 76, then a different user likes: 76 + 1 = 77, with 76
        // others in the label, so each user's like counts separately.
        click(video, R.id.likee);
        signIn("+212600000007");
        LucturVideo other = lesson();
        click(other, R.id.likee);
        assertEquals("77", text(other, R.id.text_total_lik));
        assertEquals("أنت و 76 من الأشخاص الآخرين", text(other, R.id.like_text));
    }

    @Test
    public void aShareOpensTheChooserAndCounts() throws Exception {
        // An activity accepting text/plain ACTION_SEND, registered so the chooser has a share
        // target.
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sharer, filter);
        LucturVideo video = lesson();
        click(video, R.id.sherd);
        // The share is wrapped in a chooser whose inner SEND intent carries text containing the
        // title; the share count goes from 121 to 122.
        Intent chooser = next(video);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(TITLE));
        assertEquals("122", text(video, R.id.text_total_sherd));
    }

    @Test
    public void aDownloadIsQueuedAfterThePermissionAndASecondTapCancelsIt() {
        LucturVideo video = lesson();
        // Without WRITE_EXTERNAL_STORAGE granted, the tap ends in a snackbar and nothing is
        // queued.
        click(video, R.id.download);
        assertEquals("يجب الموافقة لكي يتم حفظ الملف", snackbar(video));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) video.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission, one request is queued for the second server's url, since the server
        // check failed, saved as the title plus .mp4 in the Vedio_Telmid_tice folder.
        click(video, R.id.download);
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(SERVER2 + URL, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Vedio_Telmid_tice/" + TITLE + ".mp4"));
        // While queued the icon becomes a close icon; a second tap removes the request and
        // restores the download icon.
        assertEquals(R.drawable.ic_close, drawable(video, R.id.image_dwl));
        click(video, R.id.download);
        assertEquals(0, downloads.getRequestCount());
        assertEquals(R.drawable.ic_download, drawable(video, R.id.image_dwl));
    }

    @Test
    public void theMenuOpensItsScreens() {
        LucturVideo video = lesson();
        // Buttons and screens are paired by index; the menu is opened once and each tap must start
        // the screen at the same index.
        int[] buttons = {R.id.pryvice, R.id.btn_activity_fav, R.id.abut_app, R.id.login};
        Class<?>[] screens = {Privicy.class, Favorit2.class, Abut_app.class, LoginActivity_phone.class};
        click(video, R.id.menu);
        assertEquals(View.VISIBLE, video.findViewById(R.id.menu_layout).getVisibility());
        for (int i = 0; i < buttons.length; i++) {
            click(video, buttons[i]);
            assertEquals(screens[i].getName(), next(video).getComponent().getClassName());
        }
        // ask_video starts a chooser whose inner intent uses the mailto scheme.
        click(video, R.id.ask_video);
        Intent mail = next(video).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());

        // Privicy and Abut_app are opened directly to check their content: the bundled privacy
        // page and the version label.
        Privicy privacy = open(Privicy.class, new Intent());
        assertEquals("file:///android_asset/privicy.html", shadowOf((WebView) privacy.findViewById(R.id.web_privicy)).getLastLoadedUrl());
        assertEquals("الإصدار 1.0", text(open(Abut_app.class, new Intent()), R.id.version));

        // Once signed in, the login button carries a sign-out label, and tapping it leaves no uid.
        signIn("+212600000006");
        LucturVideo signedIn = lesson();
        assertEquals("خروج", text(signedIn, R.id.login));
        click(signedIn, R.id.login);
        assertNull(FirebaseAuth.getInstance().getUid());
    }
}
