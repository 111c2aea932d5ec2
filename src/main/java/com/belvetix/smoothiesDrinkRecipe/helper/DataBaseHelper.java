/*
 * Maps rows of the valentine table into ItemDetails models and writes the favourite flag back as
 * the text "0" or "1". On read, any value other than "0" counts as favourite. createDatabase must
 * run first so the file exists. Most query methods then call openDatabase, but getNextItemId
 * relies on a handle opened earlier. Record ids are strings in the models, and the navigation
 * methods compare and return them as integers.
 */
package com.belvetix.smoothiesDrinkRecipe.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetix.smoothiesDrinkRecipe.interfaces.Extras;
import com.belvetix.smoothiesDrinkRecipe.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Works on a prebuilt "recipe.db" copied from assets into the databases folder, not on a schema
 * built in onCreate. Queries open the file by absolute path through openDatabase, which keeps the
 * last handle in the static db field and closes the one it replaces.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "recipe.db";
    public static final int DATABASE_VERSION = 1;
    /**
     * Holds the databases folder path with a trailing slash, so DATABASE_PATH + DATABASE_NAME is
     * the full file path. The check, copy, delete and open steps all use that path.
     */
    public final String DATABASE_PATH;

    //database fields
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESCRIPTION = "valentinedesc";
    public static final String ISFAVOURITE = "isfavourite";

    /**
     * Being static, this handle is shared by every helper instance. Opening through any instance
     * closes the handle another instance opened.
     */
    private static SQLiteDatabase db;
    private Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        this.DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    //========Method for Connect DB ===========
    public void createDatabase() {
        // Only the file's existence is checked, so a failed copy deletes its partial file and the
        // next call copies again.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Lets SQLiteOpenHelper create the databases folder and an empty file, so
            // FileOutputStream has a folder to write into. close then releases that handle before
            // the file is overwritten.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                db_delete();
                // An Error, not an Exception, so callers that catch Exception will not stop it.
                throw new Error("Error copying database");
            }
        }
    }

    //checks data base exists or not
    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();

        } catch (SQLiteException e) {

        }
        return checkDB;
    }

    //copy data base to database folder
    public void copyDataBase() throws IOException {

        // Path to the just created empty db
        String outFileName = DATABASE_PATH + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // The asset has the same name as the target file.
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at the end of the stream, which ends the loop. For example, a
            // 2500-byte asset is written in chunks of 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        } finally {
            //Close the streams, also when the copy fails
            myInput.close();
            myOutput.flush();
            myOutput.close();
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "beer_recipes");
        onCreate(db);

    }

    public int getCount() {
        int dblength = 0;
        try {
            openDatabase();


            String query = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = db.rawQuery(query, null);
            // Counts every row. Any failure is printed and gives 0, so 0 can mean an empty table
            // or an error.
            dblength = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dblength;
    }

    /**
     * Called by createDatabase after a failed copy, so the next check sees no file.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        String path = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        // Opens by path with read-write access, which updateFavourite needs. This bypasses
        // SQLiteOpenHelper, so onCreate and onUpgrade never run for this handle.
        db = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        // Also closes the helper's own handle, such as the one getPrevItemId opens.
        super.close();
    }

    public ArrayList<ItemDetails> getAllRecords() {
        ArrayList<ItemDetails> arrModel;
        openDatabase();


        String query = "SELECT * FROM " + TABLE_NAME;
        Cursor c = db.rawQuery(query, null);

        arrModel = new ArrayList<ItemDetails>();

        // Each row is read once by the do-while after moveToFirst. An empty table returns an empty
        // list, not null.
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemDetails model = new ItemDetails();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    // "0" gives false and any other text gives true, for example "1" reads as
                    // favourite.
                    model.setFavorite(!(c.getString(c.getColumnIndex(ISFAVOURITE))
                            .equals("0")));
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();

        return arrModel;

    }

    public void updateFavourite(String id, Boolean favourite) {
        System.out.println("update id:" + id + "\t Val:" + favourite);

        openDatabase();

        ContentValues cv = new ContentValues();
        if (favourite)
            cv.put(ISFAVOURITE, "1");
        else
            cv.put(ISFAVOURITE, "0");

        // Bound as a parameter and matched on the id column. If no row has this id, nothing
        // changes.
        db.update(TABLE_NAME, cv, _ID + " = ?", new String[]{id});
    }


    public ItemDetails getRecordUsingid(String id) {
        openDatabase();


        Cursor c = db.query(TABLE_NAME, null, _ID + " = ?",
                new String[]{id}, null, null, null);
        // When no row matches, the model is returned with no fields set. If several rows matched,
        // the last one read would win.
        ItemDetails model = new ItemDetails();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    model.setFavorite(!(c.getString(c.getColumnIndex(ISFAVOURITE))
                            .equals("0")));

                } while (c.moveToNext());
            }
        }
        c.close();

        return model;
    }


    public ArrayList<ItemDetails> getAllFavouritesRecords() {

        openDatabase();

        // Matches the value updateFavourite writes for true.
        String[] params = {"1"};
        Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ",
                params, null, null, null);

        ArrayList<ItemDetails> arrModel = new ArrayList<>();

        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemDetails model = new ItemDetails();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    model.setFavorite(!(c.getString(c.getColumnIndex(ISFAVOURITE))
                            .equals("0")));
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();

        return arrModel;

    }

    /**
     * Needs the static db already opened by another method. Gives the id of the first row SQLite
     * returns above currentId, or 0 if there is none. Extras.FAVOURITE_LIST limits this to
     * favourites.
     */
    public int getNextItemId(int selection, int currentId) {
        // 0 means no next row, so callers must not treat 0 as a real id.
        int nextId = 0;
        String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > "
                + String.valueOf(currentId);

        if (selection == Extras.FAVOURITE_LIST) {
            selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE
                    + " = 1 and " + _ID + " > " + String.valueOf(currentId);
        }
        System.out.println("cId:" + currentId + "\t Sid:" + selectNextId);
        Cursor cursor = db.rawQuery(selectNextId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The id text is parsed to int. For example, with currentId 5 and ids 3, 6 and 9, the
            // row with id 6 qualifies, and so does 9.
            nextId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return nextId;
    }


    /**
     * Sorts ids in descending order so the first row is the largest id below currentId. For
     * example, with currentId 6 and ids 3, 5 and 9, it returns 5. It returns 0 if there is none,
     * and with FAVOURITE_LIST it looks only at favourites.
     */
    public int getPrevItemId(int selection, int currentId) {
        int prevId = 0;
        String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < "
                + String.valueOf(currentId) + " order by " + _ID + " desc";

        if (selection == Extras.FAVOURITE_LIST) {
            selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE
                    + " = 1 and " + _ID + " < " + String.valueOf(currentId) + " order by " + _ID + " desc";
        }
        // This local handle hides the static field and comes from SQLiteOpenHelper, so this method
        // works without an earlier openDatabase call.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectPrevId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            prevId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return prevId;
    }

}
