/*
 * Robolectric tests of RomListActivity, driven by the helpers of MainActivityTest: the screen is
 * opened with or without a picked device, filtered by typing and tapped to check the view intent
 * it starts. ALL_ROMS is the four ROM names of res/raw/roms.json in file order, which the list
 * shows whenever the search text is empty.
 */
package com.torlalix.miuirom.Activity;

import static com.torlalix.miuirom.Activity.MainActivityTest.filterOnly;
import static com.torlalix.miuirom.Activity.MainActivityTest.shownNames;
import static com.torlalix.miuirom.Activity.MainActivityTest.tap;
import static com.torlalix.miuirom.Activity.MainActivityTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import com.torlalix.miuirom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RomListActivityTest {

    private static final List<String> ALL_ROMS = Arrays.asList("MIUI 12 Global", "LineageOS 18.1", "Pixel Experience", "crDroid 7");

    @Test
    public void openedForAPickedDeviceShowsItsRoms() {
        Intent picked = tap(Robolectric.setupActivity(MainActivity.class), 0);
        // The intent from the device tap carries EXTRA_DEVICE_NAME, so onCreate puts "Redmi Note
        // 8" in the search field and the filter keeps that device's two ROMs.
        Activity activity = Robolectric.buildActivity(RomListActivity.class, picked).setup().get();
        assertEquals("Redmi Note 8", ((SearchView) activity.findViewById(R.id.searchView)).getQuery().toString());
        assertEquals(Arrays.asList("MIUI 12 Global", "LineageOS 18.1"), shownNames(activity));
        type(activity, "");
        assertEquals(ALL_ROMS, shownNames(activity));
    }

    @Test
    public void searchMatchesDeviceOrRomName() {
        // Started with no extra, the search text stays empty and all four ROMs show.
        Activity activity = Robolectric.setupActivity(RomListActivity.class);
        assertEquals(ALL_ROMS, shownNames(activity));
        // Upper-case "LINEAGE" still finds "LineageOS 18.1", as the filter ignores case.
        type(activity, "LINEAGE");
        assertEquals(Arrays.asList("LineageOS 18.1"), shownNames(activity));
        // "mi 9" is in no ROM name, so crDroid 7 is kept through its device name.
        type(activity, "mi 9");
        assertEquals(Arrays.asList("crDroid 7"), shownNames(activity));
    }

    @Test
    public void tappingARomOpensItsDownloadUrl() {
        Activity activity = Robolectric.setupActivity(RomListActivity.class);
        filterOnly(activity, "lineage"); //the rows still show every ROM until the results are published
        // Row 3 still shows crDroid 7, the last of ALL_ROMS, so its URL is the one opened, not a
        // row from the unpublished "lineage" result.
        assertEquals("https://example.com/roms/mi_9/crdroid_7.zip", tap(activity, 3).getDataString());
        type(activity, "pixel");
        Intent opened = tap(activity, 0);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/roms/mi_note_10/pixel_experience.zip", opened.getDataString());
    }
}
