package com.torlalix.miuirom.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Filterable;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalix.miuirom.Adapter.DeviceItemAdapter;
import com.torlalix.miuirom.Item.DeviceItem;
import com.torlalix.miuirom.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher screen: every device of res/raw/devices.json under a search field. A tapped device
 * opens RomListActivity with its name.
 */
public class MainActivity extends Activity implements DeviceItemAdapter.DeviceAdapterListener { //Device list screen

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<DeviceItem> deviceItemList = new ArrayList<>(); //an ArrayList, as the adapter's publishResults casts to one
        try {
            JSONArray devices = readJson(this, R.raw.devices);
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                deviceItemList.add(new DeviceItem(device.getString("deviceName"), device.getString("deviceImageUrl"), device.getBoolean("isRom")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        showList(this, new DeviceItemAdapter(this, deviceItemList, this));
    }

    @Override
    public void onDeviceSelected(DeviceItem device) {
        startActivity(new Intent(this, RomListActivity.class).putExtra(RomListActivity.EXTRA_DEVICE_NAME, device.getDeviceName()));
    }

    /**
     * Shows activity_main, a search field over the adapter's rows, and sends each change of the
     * search text to the adapter's filter. Returns the search field.
     */
    static <A extends RecyclerView.Adapter<?> & Filterable> SearchView showList(Activity activity, A adapter) {
        activity.setContentView(R.layout.activity_main);
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        SearchView searchView = activity.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        return searchView;
    }

    /**
     * Reads a JSON array from a raw resource.
     */
    static JSONArray readJson(Context context, int rawId) throws JSONException {
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8")) {
            return new JSONArray(scanner.useDelimiter("\\A").next());
        }
    }
}
