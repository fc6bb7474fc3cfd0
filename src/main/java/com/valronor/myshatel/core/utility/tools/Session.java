/*
 * Stores login credentials, a registration id and a login flag in the app's default
 * SharedPreferences, and copies the credentials into ApplicationData's static Username and
 * Password whenever they are read. Every method uses the static mContext, so it must be set before
 * the first call. Writes use commit, which saves synchronously before returning.
 */
package com.Valronor.myshatel.core.utility.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerMiniInfo;

public class Session {

		public static Context mContext;
		public static boolean flag = true;
		public static CustomerMiniInfo customerMiniInfo;
		public static String messageNotification="";
		/**
		 * Returns the stored username, or "" when none is saved. It also overwrites
		 * ApplicationData's credentials with the stored pair, using "" for missing values where
		 * getIsLogin uses null.
		 */
		public static String getUserName() {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			String username=shared.getString("Myshatel_Username", "");
			String password=shared.getString("Myshatel_Password", "");
			ApplicationData.Username=username;
			ApplicationData.Password=password;
			return username;
		}
		public static void setUserName(String UserName,String Password) {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor edit =shared.edit();
			edit.putString("Myshatel_Username", UserName);
			edit.putString("Myshatel_Password", Password);
			edit.commit();
		}
		
		public static void setRegId(String RegId) {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor edit =shared.edit();
			edit.putString("RegId", RegId);
			edit.commit();
		}
		
		/**
		 * Clears every key in the default preferences, so RegId and IsLogin are removed as well as
		 * the credentials.
		 */
		public static void logOut() {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor edit =shared.edit();
			edit.clear().commit();	
			
		}
		public static boolean getIsLogin() {	
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor edit =shared.edit();
			String islogin  = shared.getString("IsLogin", "");
			ApplicationData.Username = shared.getString("Myshatel_Username", null);
			ApplicationData.Password = shared.getString("Myshatel_Password", null);
			// True only when both credential keys exist and IsLogin is not exactly "false". A
			// missing IsLogin reads as "", so it counts as logged in. For example, after
			// setUserName("a","b") alone this is true, after setIsLogin("false") it is false, and
			// after logOut it is false.
			boolean result=ApplicationData.Username != null && ApplicationData.Password != null && !islogin.equals("false") ? true : false;
			return result;
		}
		public static String isDiffrentRegId() {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor edit =shared.edit();
			String OldRegId = shared.getString("RegId",null);
			return OldRegId;
		}
		
		public static void setIsLogin(String value) {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor edit =shared.edit();
			edit.putString("IsLogin", value);
			edit.commit();
		}

}
