/*
 * Holds one ROM build: its name, target device, OS version, kernel, UI skin, thumbnail URL and
 * download URL. The ROM list adapter shows the ROM name and loads the thumbnail at 400 by 200
 * pixels. Its search keeps a ROM when the query appears, ignoring case, in either the device name
 * or the ROM name.
 */
package com.torlalix.miuirom.Item;

public class ROMItem {
    private String ROMName, deviceName, OSVersion, kernel, UISkin, romImageUrl; //6 strings
    /**
     * The download URL is set only in the constructor and has no setter, unlike the other six
     * fields.
     */
    private final String ROMDownloadUrl;

    public ROMItem(String ROMName, String deviceName, String OSVersion, String kernel, String UISkin, String romImageUrl, String ROMDownloadUrl) { //constructor
        this.ROMName = ROMName;
        this.deviceName = deviceName;
        this.OSVersion = OSVersion;
        this.kernel = kernel;
        this.UISkin = UISkin;
        this.romImageUrl = romImageUrl;
        this.ROMDownloadUrl = ROMDownloadUrl;
    }

    public String getROMName() {
        return ROMName;
    }

    public void setROMName(String ROMName) {
        this.ROMName = ROMName;
    }

    /**
     * The ROM search lowercases both this and the ROM name, so neither may be null while
     * filtering.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getKernel() {
        return kernel;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public String getUISkin() {
        return UISkin;
    }

    public void setUISkin(String UISkin) {
        this.UISkin = UISkin;
    }

    public String getRomImageUrl() { return romImageUrl; }

    public void setRomImageUrl(String romImageUrl) {
        this.romImageUrl = romImageUrl;
    }

    public String getROMDownloadUrl() { return ROMDownloadUrl; }
}
