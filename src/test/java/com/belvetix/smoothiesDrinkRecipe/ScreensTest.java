/*
 * Drives the two screens under Robolectric against the bundled recipe data: six recipes, in id
 * order. Each test launches the main list and acts through view clicks. It then checks the list
 * contents, the favourite icon, the stored flag or the intent a row tap starts. Rows are reached
 * by position among laid-out children, so row n is recipe n+1 while the full list is shown.
 */
package com.belvetix.smoothiesDrinkRecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetix.smoothiesDrinkRecipe.helper.DataBaseHelper;
import com.belvetix.smoothiesDrinkRecipe.interfaces.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.rvItems);
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the test reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchListsEveryRecipe() {
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Strawberry Banana Smoothie", title(0));
    }

    @Test
    public void favouritesButtonShowsOnlyFavouritesAndAllShowsAllAgain() {
        // Row 1 is recipe 2, Green Spinach, so favourites then holds exactly that one.
        list.getChildAt(1).findViewById(R.id.llFavoriteClcik).performClick();
        click(R.id.btnFavourites);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Green Spinach Smoothie", title(0));
        click(R.id.btnAll);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void favouriteAreaFlipsIconAndStoredFlag() {
        ImageView icon = list.getChildAt(0).findViewById(R.id.ivFavorite);
        // Checks which drawable resource the icon was created from. The first tap sets the
        // favourite icon and stores true; the second restores both.
        assertEquals(R.drawable.ic_action_list_unfavourite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        list.getChildAt(0).findViewById(R.id.llFavoriteClcik).performClick();
        assertEquals(R.drawable.ic_detail_favourite_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(new DataBaseHelper(main).getRecordUsingid("1").isFavorite());
        list.getChildAt(0).findViewById(R.id.llFavoriteClcik).performClick();
        assertEquals(R.drawable.ic_action_list_unfavourite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(new DataBaseHelper(main).getRecordUsingid("1").isFavorite());
    }

    @Test
    public void rowTapOpensTheDetailWithIdAndSelection() {
        // Marks recipe 4 so the favourites list has it as its only row. The expected id is then 4,
        // not the row position.
        list.getChildAt(3).findViewById(R.id.llFavoriteClcik).performClick();
        click(R.id.btnFavourites);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra(Extras.DATA));
        // The -1 default makes the check fail if the extra is absent.
        assertEquals(Extras.FAVOURITE_LIST, started.getIntExtra(Extras.SELECTION, -1));
    }

    private ItemDetailActivity detail(String id, int selection) {
        Intent intent = new Intent(main, ItemDetailActivity.class)
                .putExtra(Extras.DATA, id).putExtra(Extras.SELECTION, selection);
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    private static String shown(ItemDetailActivity detail, int button) {
        // Zero means read the title without pressing anything.
        if (button != 0) {
            detail.findViewById(button).performClick();
        }
        return ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void detailShowsTheRecipeAndStepsThroughItsList() {
        ItemDetailActivity all = detail("1", Extras.ALL_LIST);
        assertTrue(((TextView) all.findViewById(R.id.tvDescription)).getText().toString().contains("strawberries"));
        // At recipe 1 Previous finds no neighbour, so the title stays; Next from there reaches 2.
        assertEquals("Strawberry Banana Smoothie", shown(all, R.id.btnPrevious));
        assertEquals("Green Spinach Smoothie", shown(all, R.id.btnNext));

        DataBaseHelper db = new DataBaseHelper(main);
        db.updateFavourite("2", true);
        db.updateFavourite("4", true);
        ItemDetailActivity favourites = detail("2", Extras.FAVOURITE_LIST);
        assertEquals("Green Spinach Smoothie", shown(favourites, 0));
        assertEquals("Blueberry Oat Smoothie", shown(favourites, R.id.btnNext));
        // With favourites 2 and 4, a second Next from 4 has nowhere to go and leaves the screen on
        // 4. Previous then skips 3 and goes back to 2.
        assertEquals("Blueberry Oat Smoothie", shown(favourites, R.id.btnNext));
        assertEquals("Green Spinach Smoothie", shown(favourites, R.id.btnPrevious));
    }
}
