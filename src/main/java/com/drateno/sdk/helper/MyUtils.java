/*
 * Static Android helpers used by the SDK glue: they read the app's version from the package
 * manager, build a versioned key for remote config lookups, gather a device identifier into JSON,
 * check connectivity and show dialogs. The dialog methods post their work to the activity's UI
 * thread with runOnUiThread, so they can be called from any thread. The progress dialog lives in
 * one static field, so show and dismiss calls act on the same instance. dismissProgressDialog has
 * an effect only after the runnable posted by showProgressDialog has run.
 */
package com.drateno.sdk.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.utility.YLog;

import org.json.JSONObject;

public class MyUtils {
    private static String TAG = MyUtils.class.getSimpleName();

    /**
     * Appends the app version, with dots turned to underscores, to the key before the lookup, so
     * each release reads its own entry: key "price" on version 1.2.3 becomes "price_1_2_3". If the
     * version cannot be read, the suffix is "unknown".
     */
    public static String getGameConfigFromUmeng(final Activity activity, String key){
         String ver = getVersionName(activity);
          ver = ver.replace(".", "_");
          String newkey = key+"_"+ver;
          String value = Yodo1GlobalSDK.getConfigParams_Umeng(activity,newkey);
          YLog.d(TAG,"UMGameAgent Key:" + newkey+",value:"+ value);
          // A missing entry comes back as an empty string, so callers never receive null from this
          // method.
          if(value == null)value = "";
          return value;
      }

    /**
     * Returns the installed package's version name, or "unknown" if the package manager lookup
     * throws or the package has no version name.
     */
    public static String getVersionName(Activity activity) {
        // 獲取packagemanager的實例
        String version = "unknown";
        Context ctx = activity.getApplicationContext();
        try {
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            YLog.d(TAG, "getVersion:" + packInfo.versionName);
            if (packInfo.versionName != null) version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the installed package's version code; the 28 set below is returned only when the
     * package manager lookup throws.
     */
    public static int getVersionCode(Activity activity) {
        // 獲取packagemanager的實例
        int version = 28 ;//默认版本号
        Context ctx = activity.getApplicationContext();
        try {
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            YLog.d(TAG, "VersionCode" + packInfo.versionCode);
            version = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds a JSON string with the keys "mac" and "device_id". The device id falls back in order:
     * the telephony device id, then the Wi-Fi MAC address, then the secure ANDROID_ID setting. Any
     * exception, such as a missing permission, is printed and null is returned instead of JSON.
     */
    public static String getDeviceInfo(Context context) {
        try{
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);


            if( TextUtils.isEmpty(device_id) ){
                device_id = mac;
            }

            if( TextUtils.isEmpty(device_id) ){
                device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            return json.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single-button shortcut that passes null for the other two labels and no listener, so tapping
     * the button only closes the dialog.
     */
    public static void showAlert(Activity activity, String title, String content, String buttonText) {
        YLog.d(TAG, "showAlert:" + title + "," + content + "," + buttonText);
        showAlert(activity, title, content, buttonText, null, null, null);
    }

    /**
     * Button labels that are null are left out, so the dialog shows zero to three buttons. Each
     * button that is shown reports its State to the listener when tapped, if a listener was given.
     */
    public static void showAlert(final Activity activity, final String title, final String message,
                                 final String positiveButtonStr, final String neutralButtonStr, final String negativeButtonStr, final AlertListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ContextThemeWrapper contextThemeWrapper;
                AlertDialog.Builder builder;

                contextThemeWrapper = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light);
                // On API 14 and later the builder uses the light device-default theme wrapper;
                // older devices use the activity's own theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    builder = new AlertDialog.Builder(contextThemeWrapper);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                if (title != null) {
                    builder.setTitle(title);
                }

                if (message != null) {
                    builder.setMessage(message);
                }

                if (positiveButtonStr != null) {
                    builder.setPositiveButton(positiveButtonStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.alertCallback(AlertListener.State.PositiveButton);
                            }
                        }
                    });
                }

                if (neutralButtonStr != null) {
                    builder.setNeutralButton(neutralButtonStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.alertCallback(AlertListener.State.NeutralButton);
                            }
                        }
                    });
                }

                if (negativeButtonStr != null) {
                    builder.setNegativeButton(negativeButtonStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.alertCallback(AlertListener.State.NegativeButton);
                            }
                        }
                    });
                }
                // The dialog can be dismissed with Back. No cancel listener is set, so dismissing
                // it that way sends no callback.
                builder.setCancelable(true);
                builder.show();
            }
        });
    }

    /**
     * Scans every network the connectivity service reports and returns true on the first one in
     * CONNECTED state. Each entry it checks has its state and type printed to standard output. A
     * null service or a null list yields false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One dialog shared by all calls and bound to the activity that last showed it. Later calls
     * from the same activity only change its message; another activity gets a new dialog.
     */
    private static ProgressDialog mProgressDialog = null;

    public static void showProgressDialog(final Activity activity, final String msg) {
        YLog.d(TAG, "showProgressDialog:" + msg);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                YLog.d(TAG, "showProgressDialog,run");
                // A new dialog is created when none exists or when the stored one belongs to a
                // different activity. Otherwise the same dialog is reused and only its message
                // changes.
                if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != activity) {
                    mProgressDialog = new ProgressDialog(activity);
                    mProgressDialog.setOwnerActivity(activity);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
            }
        });
    }

    /**
     * Runs on the calling thread and does nothing when no dialog exists or the dialog is already
     * hidden.
     */
    public static void dismissProgressDialog() {
        YLog.d(TAG, "dismissProgressDialog");
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
