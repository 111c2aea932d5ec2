/*
 * Checks the helper directly against the application context. It covers copying the bundled
 * database, favourite flags, lookup by id, neighbour ids in both list modes, and the closing of
 * handles. Each test calls createDatabase itself first, because the table reads as empty until the
 * copy is made.
 */
package com.belvetix.smoothiesDrinkRecipe.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.belvetix.smoothiesDrinkRecipe.interfaces.Extras;
import com.belvetix.smoothiesDrinkRecipe.models.ItemDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private DataBaseHelper db;

    @Before
    public void setUp() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void createDatabaseCopiesTheAssetOnlyWhenTheFileIsMissing() {
        assertEquals(0, db.getCount());
        db.createDatabase();
        assertEquals(6, db.getCount());
        assertEquals("Strawberry Banana Smoothie", db.getAllRecords().get(0).getTitle());

        db.updateFavourite("2", true);
        // A second call keeps the favourite set on recipe 2, so the existing file is not
        // overwritten.
        db.createDatabase();
        assertEquals(1, db.getAllFavouritesRecords().size());

        db.closeDataBase();
        // Deleting after closing forces a fresh copy, and in it every favourite is cleared.
        db.db_delete();
        db.createDatabase();
        assertEquals(6, db.getCount());
        assertTrue(db.getAllFavouritesRecords().isEmpty());
    }

    @Test
    public void favouritesListOnlyTheMarkedRecipes() {
        db.createDatabase();
        db.updateFavourite("3", true);
        db.updateFavourite("5", true);
        // Unsetting recipe 5 leaves only recipe 3, Mango Lassi.
        db.updateFavourite("5", false);
        ArrayList<ItemDetails> favourites = db.getAllFavouritesRecords();
        assertEquals(1, favourites.size());
        assertEquals("Mango Lassi Smoothie", favourites.get(0).getTitle());
        assertTrue(favourites.get(0).isFavorite());
        assertFalse(db.getRecordUsingid("5").isFavorite());
    }

    @Test
    public void getRecordUsingidGivesTheRecipeOrAnEmptyItem() {
        db.createDatabase();
        ItemDetails item = db.getRecordUsingid("4");
        assertEquals("Blueberry Oat Smoothie", item.getTitle());
        assertTrue(item.getDescription().startsWith("Ingredients:"));
        // An unknown id returns an item with a null id rather than null.
        assertNull(db.getRecordUsingid("99").getId());
    }

    @Test
    public void nextAndPreviousIdsInBothModes() {
        db.createDatabase();
        db.updateFavourite("2", true);
        db.updateFavourite("5", true);
        // All-list neighbours follow ids. Favourite-list neighbours skip to the next marked id,
        // e.g. from 2 to 5 past 3 and 4. Either end gives 0.
        assertEquals(2, db.getNextItemId(Extras.ALL_LIST, 1));
        assertEquals(5, db.getNextItemId(Extras.FAVOURITE_LIST, 2));
        assertEquals(0, db.getNextItemId(Extras.ALL_LIST, 6));
        assertEquals(0, db.getNextItemId(Extras.FAVOURITE_LIST, 5));
        assertEquals(4, db.getPrevItemId(Extras.ALL_LIST, 5));
        assertEquals(2, db.getPrevItemId(Extras.FAVOURITE_LIST, 5));
        assertEquals(0, db.getPrevItemId(Extras.ALL_LIST, 1));
        assertEquals(0, db.getPrevItemId(Extras.FAVOURITE_LIST, 2));
    }

    @Test
    public void eachQueryClosesTheHandleItReplaces() throws Exception {
        db.createDatabase();
        // Opens a first handle so the loop has one to check.
        db.getCount();
        // The handle is a static field, read with a null target before each job. Each job must
        // leave that earlier handle closed.
        Field handle = DataBaseHelper.class.getDeclaredField("db");
        handle.setAccessible(true);
        Runnable[] jobs = {db::getAllRecords, () -> db.updateFavourite("1", true),
                () -> db.getRecordUsingid("1"), db::getAllFavouritesRecords};
        for (Runnable job : jobs) {
            SQLiteDatabase replaced = (SQLiteDatabase) handle.get(null);
            job.run();
            assertFalse(replaced.isOpen());
        }
    }
}
