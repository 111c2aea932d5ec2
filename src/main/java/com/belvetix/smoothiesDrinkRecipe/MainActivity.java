/*
 * Prepares the recipe database and shows it as a vertical list, switching between all recipes and
 * favourites on the two buttons. Each switch builds a new adapter that carries the list mode. A
 * row tap can then tell the detail screen which list Previous and Next should walk.
 */
package com.belvetix.smoothiesDrinkRecipe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvetix.smoothiesDrinkRecipe.adapter.ItemAdapter;
import com.belvetix.smoothiesDrinkRecipe.helper.DataBaseHelper;
import com.belvetix.smoothiesDrinkRecipe.interfaces.Extras;
import com.belvetix.smoothiesDrinkRecipe.models.ItemDetails;

import java.util.ArrayList;

/**
 * Launcher: copies the recipe database on first start and lists all recipes or the favourites.
 */
public class MainActivity extends Activity {
    private DataBaseHelper db;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DataBaseHelper(this);
        // Must run before any query, because until the asset is copied the table reads as empty.
        db.createDatabase();
        recyclerView = findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showList(db.getAllRecords(), Extras.ALL_LIST);

        findViewById(R.id.btnAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(db.getAllRecords(), Extras.ALL_LIST);
            }
        });
        findViewById(R.id.btnFavourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(db.getAllFavouritesRecords(), Extras.FAVOURITE_LIST);
            }
        });
    }

    private void showList(ArrayList<ItemDetails> items, int selection) {
        // A fresh adapter replaces the old one instead of updating it. The favourites are queried
        // at each button press, so flags changed since the last switch show up.
        recyclerView.setAdapter(new ItemAdapter(this, items, selection));
    }
}
