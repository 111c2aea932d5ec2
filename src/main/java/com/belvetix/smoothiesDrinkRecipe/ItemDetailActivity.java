/*
 * Shows one recipe by id and steps to its neighbour within the list chosen on the main screen. The
 * id arrives as a string extra. show() looks it up, fills the two text views and records it in
 * currentId. Both buttons read currentId, so each step starts from the recipe now on screen.
 */
package com.belvetix.smoothiesDrinkRecipe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvetix.smoothiesDrinkRecipe.helper.DataBaseHelper;
import com.belvetix.smoothiesDrinkRecipe.interfaces.Extras;
import com.belvetix.smoothiesDrinkRecipe.models.ItemDetails;

/**
 * Shows one recipe. Previous and Next step through the list the row was tapped in: all recipes,
 * or only the favourites.
 */
public class ItemDetailActivity extends Activity {
    private DataBaseHelper db;
    private int selection;
    /**
     * Numeric form of the shown id; it is the anchor for every neighbour query.
     */
    private int currentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        db = new DataBaseHelper(this);
        // A missing extra falls back to the full list.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        show(getIntent().getStringExtra(Extras.DATA));

        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(db.getPrevItemId(selection, currentId));
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(db.getNextItemId(selection, currentId));
            }
        });
    }

    // The helper gives 0 when there is no neighbour: the screen then stays on its recipe.
    private void moveTo(int id) {
        if (id != 0) {
            show(String.valueOf(id));
        }
    }

    private void show(String id) {
        ItemDetails item = db.getRecordUsingid(id);
        // Example with favourites 2 and 4: showing 2, Next gives 4; Next again gets 0, so
        // currentId stays 4.
        currentId = Integer.parseInt(id);
        ((TextView) findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tvDescription)).setText(item.getDescription());
    }
}
