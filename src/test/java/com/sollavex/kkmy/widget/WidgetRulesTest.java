package com.sollavex.kkmy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.kkmy.sortlistview.FilterConditionComparator;
import com.sollavex.kkmy.sortlistview.PinyinHelper;
import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rules of the shared widgets and helpers that screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    /** The empty state takes its text from the layout attribute, and hides its picture when it is removed. */
    @Test
    public void emptyStateShowsLayoutTextAndHidesRemovedPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyDataLayout empty = new EmptyDataLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emptyText, "no orders").build());
        assertEquals("no orders", empty.getText().toString());
        assertEquals(activity.getString(R.string.widget_no_data), new EmptyDataLayout(activity).getText().toString());
        empty.setImageResource(0);
        assertEquals(View.GONE, empty.getImageView().getVisibility());
    }

    /** A grid's header takes a whole row: with two columns the first item is at position 2. */
    @Test
    public void gridHeaderTakesAWholeRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyGridView grid = new MyGridView(activity);
        grid.setNumColumns(2);
        grid.addHeaderView(new ImageView(activity));
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        assertEquals(1, grid.getHeaderViewCount());
        assertEquals("header row + two item rows", 6, grid.getAdapter().getCount());
        assertEquals("a", grid.getAdapter().getItem(2));
        assertTrue(!grid.getAdapter().isEnabled(1) && grid.getAdapter().isEnabled(4));
    }

    /** Filter names sort by pinyin initial, with names that start with no letter last. */
    @Test
    public void conditionsSortByPinyinWithOthersLast() {
        assertEquals("beijing", PinyinHelper.toPinyin("北京"));
        List<FilterCondition> list = new ArrayList<>();
        for (String[] nl : new String[][] { { "999感冒灵", "#" }, { "阿莫西林", "A" }, { "布洛芬", "B" } }) {
            FilterCondition c = new FilterCondition();
            c.setName(nl[0]);
            c.setSortLetters(nl[1]);
            list.add(c);
        }
        Collections.sort(list, new FilterConditionComparator());
        assertEquals("阿莫西林", list.get(0).getName());
        assertEquals("999感冒灵", list.get(2).getName());
    }

    /** The saved password is sealed on Android 9+ and opens only with the same account. */
    @Test
    public void savedPasswordOpensOnlyWithItsAccount() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String sealed = CryptoUtils.encrypt(app, "13800000000", "secret1");
        assertNotEquals("secret1", sealed);
        assertEquals("secret1", CryptoUtils.decrypt(app, "13800000000", sealed));
        try {
            CryptoUtils.decrypt(app, "13900000000", sealed);
            fail("another account must not open it");
        } catch (Exception expected) {
            // the GCM tag does not match
        }
    }
}
