package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryActivityTest extends AppTest {

    @Test
    public void startScreenShowsOneCellPerCategory() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gridView);
        idleUntil(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(R.id.image)).getDrawable() != null);
        String[] descriptions = {"Classic cars", "Muscle cars", "Sport cars"};
        int[] counts = {2, 3, 2};
        for (int i = 0; i < 3; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(descriptions[i], ((TextView) cell.findViewById(R.id.textCategory)).getText().toString());
            assertEquals("Total: " + counts[i], ((TextView) cell.findViewById(R.id.textCountCategory)).getText().toString());
        }
        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals("Categories", title.getText().toString());
    }
}
