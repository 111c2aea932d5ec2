/*
 * Launches the main screen once and prints each displayed row title to standard output; it asserts
 * nothing. The loop counts laid-out child views, not adapter items, so it prints only the rows the
 * layout created.
 */
package com.belvetix.smoothiesDrinkRecipe;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity as the host does and prints the title of each
 * row the list shows. Plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvItems);
        for (int row = 0; row < list.getChildCount(); row++) {
            System.out.println(((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText());
        }
    }
}
