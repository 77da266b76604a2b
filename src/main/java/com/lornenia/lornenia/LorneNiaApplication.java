/*
 * Application class that sets up Realm's default configuration and Firebase topic subscriptions
 * once when the process starts. It also holds static helpers shared across the app: placing a
 * phone call, checking connectivity, string preferences stored under Utils.PREF_NAME, and one
 * shared loading dialog.
 */
package com.lornenia.lornenia;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class LorneNiaApplication extends Application {

    /**
     * Holds the dialog from the latest showLoading call; hideLoading dismisses only this one.
     */
    public static ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before setDefaultConfiguration and before any default Realm instance
        // is opened.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());

        FirebaseMessaging.getInstance().subscribeToTopic("allDevicesv3.2");

        FirebaseMessaging.getInstance().subscribeToTopic("allDevices");


    }

    /**
     * The call starts only if CALL_PHONE is already granted; otherwise the method returns without
     * asking for the permission.
     */
    public static void makeCall(Context context, String mobNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobNumber));
        int permissionCheck = ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.CALL_PHONE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(callIntent);
        }
    }


    /**
     * True only when there is an active network that also reports it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static void putPref(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(Utils.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously, blocking the caller until the write finishes.
        editor.commit();
    }

    public static String getPref(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(Utils.PREF_NAME, MODE_PRIVATE);
        // A missing key returns Utils.PREF_DEFAULT_VALUE rather than null.
        return settings.getString(key, Utils.PREF_DEFAULT_VALUE);
    }

    /**
     * The context has to be able to host a dialog, such as an Activity.
     */
    public static void showLoading(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            progressDialog.show();
        }
    }

    public static void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
