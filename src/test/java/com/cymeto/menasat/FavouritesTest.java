/*
 * Checks the favourites kept as two JSON arrays in the PREFERENCES_NAME preferences: "title_fav"
 * for titles and "urls" for links, paired by index. LucturVideo's heart adds or removes the open
 * lesson. Favorit2 lists the pairs in fav mode, opens a lesson when a row is tapped, and deletes a
 * pair after a confirm dialog. The tests also check that pairs stay aligned by position when
 * titles are empty or repeated, and that leaving the list restores CustomAdapter_json's shared
 * list mode.
 */
package com.cymeto.menasat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FavouritesTest extends ScreenTestBase {

    /**
     * The same preferences file the screens write, read here to check the stored arrays.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
    }

    @Test
    public void theFavouriteToggleSavesAndRemovesTheLesson() {
        LucturVideo video = open(LucturVideo.class, lesson("1 Lesson", "a-1/"));
        // Before saving the icon is ic_favorite_0; saving switches it to ic_favorite_1.
        assertEquals(R.drawable.ic_favorite_0, drawable(video, R.id.fav_image));
        click(video, R.id.fav);
        // The first save writes one-element arrays under both keys.
        assertEquals("[\"a-1/\"]", prefs(video).getString("urls", null));
        assertEquals("[\"1 Lesson\"]", prefs(video).getString("title_fav", null));
        assertEquals(R.drawable.ic_favorite_1, drawable(video, R.id.fav_image));
        assertEquals("تمت إضافة العنوان الى المفضلة", snackbar(video));
        // The snackbar's action opens the favourites list.
        video.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(Favorit2.class.getName(), next(video).getComponent().getClassName());

        // A new screen for the same lesson finds it saved; tapping again removes it and leaves an
        // empty url array.
        LucturVideo again = open(LucturVideo.class, lesson("1 Lesson", "a-1/"));
        assertEquals(R.drawable.ic_favorite_1, drawable(again, R.id.fav_image));
        click(again, R.id.fav);
        assertEquals("[]", prefs(again).getString("urls", null));
        assertEquals(R.drawable.ic_favorite_0, drawable(again, R.id.fav_image));
        assertEquals("تم حذف العنوان من المفضلة", snackbar(again));
    }

    @Test
    public void favouritesListOpensAndDeletesSavedLessons() {
        click(open(LucturVideo.class, lesson("1 Lesson", "a-1/")), R.id.fav);
        click(open(LucturVideo.class, lesson("2 Lesson", "b-2/")), R.id.fav);
        Favorit2 favourites = open(Favorit2.class, new Intent());
        // Rows follow save order, and in fav mode each row shows its delete icon.
        View second = row(favourites, R.id.recyclerView, 1);
        assertEquals("2 Lesson", ((TextView) second.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.delete).getVisibility());

        // A row tap opens LucturVideo with the pair at that position passed as Title and url.
        second.performClick();
        idle();
        Intent opened = next(favourites);
        assertEquals(LucturVideo.class.getName(), opened.getComponent().getClassName());
        assertEquals("2 Lesson", opened.getStringExtra("Title"));
        assertEquals("b-2/", opened.getStringExtra("url"));

        row(favourites, R.id.recyclerView, 0).findViewById(R.id.delete).performClick();
        // Delete waits for the dialog; its exit button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        idle();
        // Removing row 0 drops its pair from both arrays and from the adapter, and the remaining
        // lesson moves up to row 0.
        assertEquals("[\"b-2/\"]", prefs(favourites).getString("urls", null));
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("2 Lesson", ((TextView) row(favourites, R.id.recyclerView, 0).findViewById(R.id.title)).getText().toString());

        row(favourites, R.id.recyclerView, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        idle();
        // Deleting the last pair leaves empty arrays, and a new list screen reports that it is
        // empty.
        assertEquals("[]", prefs(favourites).getString("title_fav", null));
        assertEquals("المفضلة فارغة", snackbar(open(Favorit2.class, new Intent())));
    }

    @Test
    public void savedPairsStayTogetherWithEmptyOrRepeatedTitles() {
        // The titles include an empty entry and a repeated "A", the cases where matching by title
        // would pick the wrong pair.
        prefs(RuntimeEnvironment.getApplication()).edit()
                .putString("title_fav", "[\"A\",\"\",\"A\"]").putString("urls", "[\"1/\",\"2/\",\"3/\"]").apply();
        Favorit2 favourites = open(Favorit2.class, new Intent());
        assertEquals(3, ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With entries present, the banner container is visible.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.banner).getVisibility());

        // Deleting row 2 must remove the third pair. Matching on the title "A" would hit index 0
        // and leave ["","A"] with mismatched urls; the expected ["A",""] and ["1/","2/"] show that
        // removal goes by position.
        row(favourites, R.id.recyclerView, 2).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        idle();
        assertEquals("[\"A\",\"\"]", prefs(favourites).getString("title_fav", null));
        assertEquals("[\"1/\",\"2/\"]", prefs(favourites).getString("urls", null));
    }

    @Test
    public void withNothingSavedFavouritesSaysSo() {
        Favorit2 favourites = open(Favorit2.class, new Intent());
        // With no saved arrays, the list reports that nothing is saved.
        assertEquals("لا توجد عناوين غي المفضلة", snackbar(favourites));
        favourites.onBackPressed();
        // Back restores the shared mode to "list", so other lists no longer show delete icons.
        assertEquals("list", CustomAdapter_json.inactivity);
        assertTrue(favourites.isFinishing());
    }
}
