/*
 * Stores app settings in one private SharedPreferences file. Typed getters and setters use fixed
 * keys, and setOption/getOption handle any string key. A key that was never written gives a fixed
 * default: auto-update true, local notification false, first launch true, unit 1.0, unit type
 * "KB", update id 0, and null for a generic option. Most setters write with apply, which returns
 * before the write reaches disk. setFirstTimeLaunch and setDownloadUpdateId use commit, which
 * blocks until the value is written.
 */
package com.Valronor.myshatel.configModem.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Valronor.myshatel.configModem.Other.Functions;

public class SharedPref {
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    Context mContext = null;
    Functions f = new Functions();
    SharedPreferences pref;

    public SharedPref(Context mContext) {

        this.mContext = mContext;
        // Every SharedPref instance opens the same file named "MyPref", so separate instances read
        // and write the same values.
        this.pref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    }

    public void setOption(String item, String value){
        SharedPreferences.Editor  editor = pref.edit();
        editor.putString(item, value);
        editor.apply();
        f.log("item added: " + item + " " + value);
    }
    public void setAutoUpdate(boolean isStart){
        SharedPreferences.Editor  editor = pref.edit();
        editor.putBoolean("autoUpdate", isStart);
        editor.apply();
    }
    public boolean isAutoUpdate(){
        return pref.getBoolean("autoUpdate", true);
    }
    public void setLocalNotificatoinStart(boolean isStart){
        SharedPreferences.Editor  editor = pref.edit();
        editor.putBoolean("isStart", isStart);
        editor.apply();
    }
    public boolean getIsLocalNotificationStart(){
        return pref.getBoolean("isStart",false);
    }
    public void setFirstTimeLaunch(boolean isFirstTime) {

        SharedPreferences.Editor  editor = pref.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit blocks, so the flag is stored before this call returns.
        editor.commit();
    }

    public void setSettingUnit(float unit){
        SharedPreferences.Editor  editor = pref.edit();
        editor.putFloat("unit", unit);
        editor.apply();
    }
    public float getUnit(){
        return pref.getFloat("unit",(float)1.0);
    }

    public void setSettingUnitType(String type){
        SharedPreferences.Editor  editor = pref.edit();
        editor.putString("unit_type", type);
        editor.apply();
    }
    public String getUnitType(){
        return pref.getString("unit_type","KB");
    }
    /**
     * to know which update should be updated.
     */
    public void setDownloadUpdateId(long updateId){
        SharedPreferences.Editor  editor = pref.edit();
        editor.putLong("updateId", updateId);
        editor.commit();
    }

    public long getDownloadUpdateId() {
        return pref.getLong("updateId", 0);
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);  //it will return true, if there was no such pref
    }

    public String getOption(String item){
        // Returns null for any key never set through setOption, so callers must handle null.
        return pref.getString(item,null);
    }
}
