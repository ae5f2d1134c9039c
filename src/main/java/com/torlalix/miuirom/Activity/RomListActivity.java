package com.torlalix.miuirom.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.SearchView;

import com.torlalix.miuirom.Adapter.ROMItemAdapter;
import com.torlalix.miuirom.Item.ROMItem;
import com.torlalix.miuirom.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Every ROM of res/raw/roms.json under a search field. Opened for a device, the field holds its
 * name, so the list shows that device's ROMs. A tapped ROM opens its download URL.
 */
public class RomListActivity extends Activity implements ROMItemAdapter.ROMAdapterListener { //ROM list screen

    public static final String EXTRA_DEVICE_NAME = "deviceName"; //the picked device's name, sent by MainActivity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ROMItem> romItemList = new ArrayList<>(); //an ArrayList, as the adapter's publishResults casts to one
        try {
            JSONArray roms = MainActivity.readJson(this, R.raw.roms);
            for (int i = 0; i < roms.length(); i++) {
                JSONObject rom = roms.getJSONObject(i);
                romItemList.add(new ROMItem(rom.getString("ROMName"), rom.getString("deviceName"), rom.getString("OSVersion"),
                        rom.getString("kernel"), rom.getString("UISkin"), rom.getString("romImageUrl"), rom.getString("ROMDownloadUrl")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SearchView searchView = MainActivity.showList(this, new ROMItemAdapter(this, romItemList, this));
        String deviceName = getIntent().getStringExtra(EXTRA_DEVICE_NAME);
        if (deviceName != null) {
            searchView.setQuery(deviceName, false); //the adapter's filter then keeps that device's ROMs
        }
    }

    @Override
    public void onROMSelected(ROMItem rom) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rom.getROMDownloadUrl()))); //open the ROM's download URL
    }
}
