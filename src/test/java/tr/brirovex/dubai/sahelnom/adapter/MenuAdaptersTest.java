/*
 * Tests two menu adapters on their own, outside the screens, each hosted in a bare Activity. The
 * category adapter is fed a hand-built list of two categories and checked for its grid layout,
 * names, images, "new" badge and the values its tap callback receives. The suggestion pager
 * adapter is fed two items parsed from JSON and checked for one page's image, name, price and
 * description. Both tests set MainActivity.language first, because the adapters read that shared
 * static field to choose English ("1") or Arabic ("2") texts.
 */
package tr.brirovex.dubai.sahelnom.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static tr.brirovex.dubai.sahelnom.MenuRows.image;
import static tr.brirovex.dubai.sahelnom.MenuRows.row;
import static tr.brirovex.dubai.sahelnom.MenuRows.tap;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.activity.MainActivity;
import tr.brirovex.dubai.sahelnom.manager.api.model.CategoryData;
import tr.brirovex.dubai.sahelnom.manager.api.response.SuggestDataNew;

@RunWith(RobolectricTestRunner.class)
public class MenuAdaptersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host Activity.
     */
    private final Activity screen = Robolectric.setupActivity(Activity.class);

    /**
     * Category 22 has subcategories and is marked new, and category 21 has neither. This way one
     * grid shows both states of isHaveSub and of the badge.
     */
    private RecyclerView categoryGrid(List<String> tapped) {
        List<CategoryData> categories = new ArrayList<>();
        for (String id : new String[]{"22", "21"}) {
            CategoryData category = new CategoryData();
            category.setId(id);
            category.setEnName("Cat" + id);
            category.setArName("ar-Cat" + id);
            category.setIsHaveSub(id.equals("22") ? "1" : "0");
            category.setIsNewCategory(id.equals("22") ? "1" : "0");
            category.setImageSavedPath("/menu/cat" + id + ".png");
            categories.add(category);
        }
        CategoryAdapter adapter = new CategoryAdapter(screen, categories);
        // The callback appends id, isHaveSub and name in that order, so one tap adds exactly three
        // entries to tapped.
        adapter.setCallback((id, isHaveSub, name) -> tapped.addAll(asList(id, isHaveSub, name)));
        RecyclerView grid = new RecyclerView(screen);
        screen.setContentView(grid);
        grid.setAdapter(adapter);
        return grid;
    }

    /**
     * The single-quoted JSON parses because Gson's fromJson reads leniently. Tea's desc2 holds
     * markup and Cake's is plain text.
     */
    private View suggestPage(int position) {
        String json = "[{'enName':'Tea','arName':'ar-Tea','price':'3.00','desc2':'<b>Hot</b>','desc3':'ar-Hot','fiziksel_imagePath':'/menu/tea.png'},"
                + "{'enName':'Cake','arName':'ar-Cake','price':'5.00','desc2':'Sweet','desc3':'ar-Sweet','fiziksel_imagePath':'/menu/cake.png'}]";
        List<SuggestDataNew> suggestions = asList(new Gson().fromJson(json, SuggestDataNew[].class));
        CustomAdapterSuggest adapter = new CustomAdapterSuggest(screen, suggestions, MainActivity.language);
        assertEquals(2, adapter.getCount());
        // The object instantiateItem returns is taken to be the page view, built inside a
        // throwaway container.
        return (View) adapter.instantiateItem(new FrameLayout(screen), position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryGridAndSuggestionPagerShowTheListTheyAreGiven() throws Exception {
        // language is a static field left over from any earlier test, so it is set here before the
        // adapters read it.
        MainActivity.language = "1";
        List<String> tapped = new ArrayList<>();
        RecyclerView grid = categoryGrid(tapped);
        // The test never sets a layout manager, so the two-column grid must come from the adapter.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(asList("Cat22", "Cat21"), texts(grid, R.id.tvName));
        assertEquals("file:///menu/cat21.png", image(row(grid, 1).findViewById(R.id.image)));
        // isNewCategory "1" shows the badge and "0" hides it completely.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.layNew).getVisibility());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.layNew).getVisibility());
        tap(grid, 0);
        // Tapping row 0 reports category 22 with isHaveSub "1" and its English name.
        assertEquals(asList("22", "1", "Cat22"), tapped);

        View page = suggestPage(1);
        assertEquals("file:///menu/cake.png", image(page.findViewById(R.id.imageView)));
        assertEquals("Cake", text(page, R.id.tvProductName));
        assertEquals("5.00", text(page, R.id.tvProductPrice));
        // Page 1 is Cake, whose plain desc2 "Sweet" is expected to be shown as it is.
        assertEquals("Sweet", text(page, R.id.web));
    }

    @Test
    public void languageTwoShowsArabicNamesAndTextsWithThePriceInThePriceField() {
        MainActivity.language = "2";
        List<String> tapped = new ArrayList<>();
        RecyclerView grid = categoryGrid(tapped);
        assertEquals(asList("ar-Cat22", "ar-Cat21"), texts(grid, R.id.tvName));
        tap(grid, 1);
        // In Arabic mode the callback passes the Arabic name, while id and isHaveSub stay the
        // same.
        assertEquals(asList("21", "0", "ar-Cat21"), tapped);

        View page = suggestPage(0);
        assertEquals("ar-Tea", text(page, R.id.tvProductName));
        // The price is the same field in both languages, so "3.00" is expected unchanged.
        assertEquals("3.00", text(page, R.id.tvProductPrice));
        // Arabic mode shows desc3 in place of desc2.
        assertEquals("ar-Hot", text(page, R.id.web));
    }
}
