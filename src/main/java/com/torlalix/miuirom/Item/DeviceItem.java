/*
 * Holds one device entry: a name, a thumbnail URL and a flag, each of which its setter can
 * replace. The device list adapter shows the name, loads the URL into the row image and matches
 * searches against the name.
 */
package com.torlalix.miuirom.Item;

public class DeviceItem { //Device instance, 2 strings and a boolean

    private String deviceName;
    private String deviceImageUrl;
    private boolean isRom;

    public DeviceItem(String deviceName, String deviceImageUrl, boolean isRom) { //constructor
        this.deviceName = deviceName;
        this.deviceImageUrl = deviceImageUrl;
        this.isRom = isRom;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public boolean isRom() {
        return isRom;
    }

    public void setRom(boolean rom) {
        isRom = rom;
    }

    public void setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
    }

    /**
     * Searching lowercases this value without a null check, so the name must not be null.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
