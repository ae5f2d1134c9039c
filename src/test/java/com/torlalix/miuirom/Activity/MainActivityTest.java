package com.torlalix.miuirom.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsEveryDeviceWithItsThumbnail() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList("Redmi Note 8", "Mi Note 10", "Mi 9"), shownNames(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView thumbnail = list.getChildAt(i).findViewById(R.id.thumbnail);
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
        assertEquals(Arrays.asList("Redmi Note 8", "Mi Note 10"), shownNames(activity));
        type(activity, "");
        assertEquals(Arrays.asList("Redmi Note 8", "Mi Note 10", "Mi 9"), shownNames(activity));
    }

    @Test
    public void tappingADeviceOpensItsRomList() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        Intent opened = tap(activity, 1);
        assertEquals(RomListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Mi Note 10", opened.getStringExtra(RomListActivity.EXTRA_DEVICE_NAME));
        type(activity, "9");
        assertEquals("Mi 9", tap(activity, 0).getStringExtra(RomListActivity.EXTRA_DEVICE_NAME));
    }

    /**
     * Runs the search filter's thread, then the main thread, which publishes and lays out the rows.
     */
    static void settle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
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
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtDeviceName)).getText().toString());
        }
        return names;
    }

    static Intent tap(Activity activity, int row) {
        settle();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
