/*
 * Robolectric tests that start MainActivity, type into its search field, read the laid-out rows
 * and tap them, checking the intent each tap starts. The static helpers are shared with
 * RomListActivityTest. Each helper that reads or taps the list first calls settle, so queued
 * main-thread work, filtering included, has run before the rows are looked at.
 */
package com.torlalix.miuirom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalix.miuirom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsEveryDeviceWithItsThumbnail() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // The three names come from res/raw/devices.json in file order, so reordering or adding
        // devices there changes this expected list.
        assertEquals(Arrays.asList("Redmi Note 8", "Mi Note 10", "Mi 9"), shownNames(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView thumbnail = list.getChildAt(i).findViewById(R.id.thumbnail);
            // Up to 50 rounds of 100 ms, about 5 seconds a row, each sleeping and then running the
            // main looper so the decoded image can be set; a thumbnail still empty after that
            // fails the assert below.
            for (int wait = 0; wait < 50 && thumbnail.getDrawable() == null; wait++) { //Glide decodes off the main thread
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void searchKeepsNamesContainingTheTextInAnyCase() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        type(activity, "note");
        // "note" matches "Redmi Note 8" and "Mi Note 10" though their case differs, and drops "Mi
        // 9"; the empty text below brings back all three in their first order.
        assertEquals(Arrays.asList("Redmi Note 8", "Mi Note 10"), shownNames(activity));
        type(activity, "");
        assertEquals(Arrays.asList("Redmi Note 8", "Mi Note 10", "Mi 9"), shownNames(activity));
    }

    @Test
    public void tappingADeviceOpensItsRomList() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        filterOnly(activity, "note"); //the rows still show every device until the results are published
        // Row 2 still shows Mi 9 on screen, so this checks that a tap opens the device shown, not
        // one taken from the half-run filter's two-name result.
        assertEquals("Mi 9", tap(activity, 2).getStringExtra(RomListActivity.EXTRA_DEVICE_NAME));
        Intent opened = tap(activity, 1);
        assertEquals(RomListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Mi Note 10", opened.getStringExtra(RomListActivity.EXTRA_DEVICE_NAME));
        // After "9" only Mi 9 remains, so it moves to row 0 and a tap there must open it.
        type(activity, "9");
        assertEquals("Mi 9", tap(activity, 0).getStringExtra(RomListActivity.EXTRA_DEVICE_NAME));
    }

    /**
     * Runs the main thread, which lays out the rows. Robolectric filters on it, at each change of text.
     */
    static void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the filter's first half alone, as a phone's filter thread does; Robolectric runs both at once. */
    static void filterOnly(Activity activity, String text) {
        Filter filter = ((Filterable) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getFilter();
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, text));
    }

    static void type(Activity activity, String text) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(text, false);
        settle();
    }

    static List<String> shownNames(Activity activity) {
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Names are read from each laid-out child's txtDeviceName view in screen order;
            // RomListActivityTest reads ROM names through this same id.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtDeviceName)).getText().toString());
        }
        return names;
    }

    static Intent tap(Activity activity, int row) {
        settle();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
        // The intent is removed from Robolectric's record of started activities, so with one start
        // per tap each call returns that tap's intent, and null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
