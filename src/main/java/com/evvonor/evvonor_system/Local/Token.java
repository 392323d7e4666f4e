/*
 * Keeps session values such as the token, user and branch ids, name, phone, language, device id
 * and Bluetooth addresses. It reads and writes them under string keys through BaseSession's get,
 * is, save and clear. One shared instance is created lazily by getInstance and reused afterwards.
 * Each getter must use the same key as its setter, and unset values come back as an empty string,
 * 0 or false.
 */
package com.evvonor.evvonor_system.Local;

import android.content.Context;
import android.util.Log;

public class Token extends BaseSession {

    /**
     * Created on the first getInstance call. The Context passed then goes to BaseSession, and
     * Contexts from later calls are ignored.
     */
    private static Token instance;
    private boolean Service;
    private String SaveToken;
    private String Lanaguage;
    private String BluetoothAddress;
    private String context_phone;
    private String name;

    public String getChange_role() {
        return get("change_role", "");
    }

    public void setChange_role(String change_role) {
        save("change_role", change_role);
    }

    private String change_role;
    private int user_id;
    private int branch_id;

    public String getName() {
        return get("name", "");
    }

    public void setName(String name) {
        save("name", name);
    }

    /**
     * The method names say Context_phone, but the key stored and read is "contact_phone".
     */
    public String getContext_phone() {
        return get("contact_phone", "");
    }

    public void setContext_phone(String contact_phone) {
        save("contact_phone", contact_phone);
    }

    public int getUser_id() {
        return get("user_id", 0);
    }

    public void setUser_id(int user_id) {
        save("user_id", user_id);
    }

    public int getBranch_id() {
        return get("branch_id", 0);
    }

    public void setBranch_id(int branch_id) {
        save("branch_id", branch_id);
    }


    public static Token getInstance(Context context) {
        if (instance == null) instance = new Token(context);
        return instance;
    }

    public Token(Context context) {
        super(context);
    }

    @Override
    protected String getPreferenceName() {
        return "Token";
    }

    private String deviceID;

    public String getSaveToken() {
        return get("TokenShare", "");
    }

    public void setSaveToken(String userToken) {
        save("TokenShare", userToken);
    }

    /**
     * Clears through the static instance rather than this, so getInstance must have run first.
     */
    public void Logout() {
        instance.clear();
    }

    public boolean isService() {
        return is("Service", false);
    }

    public void setService(boolean service) {
        save("Service", service);
    }

    public void setLanaguage(String language) {
        save("Language", language);
    }

    public String getLanaguage() {
        return get("Language", "");
    }

    /**
     * Uses the key "Bluetooth", separate from "bluetoothAddress" below, so setting one never
     * changes the other.
     */
    public void setBluetooth(String address) {
        save("Bluetooth", address);
    }

    public String getBluetooth() {
        return get("Bluetooth", "");
    }

    public String getBluetoothAddress() {
        return get("bluetoothAddress", "");
    }


    public void setBluetoothAddress(String bluetoothAddress) {
        // Logs at error level. The "" + turns a null address into the text "null".
        Log.e("string ----", "" + bluetoothAddress);
        save("bluetoothAddress", bluetoothAddress);
    }


    public String getDeviceID() {
        return get("deviceID", "");
    }


    public void setDeviceID(String deviceID) {
        save("deviceID", deviceID);
    }

}
