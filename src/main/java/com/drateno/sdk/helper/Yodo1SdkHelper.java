/*
 * Static bridge between the game's native code and Android services. Lifecycle calls fan out to
 * the global SDK and the ad helper, and activity results also go to the Google and Facebook
 * helpers. Public static methods let native code drive sign-in, leaderboards, achievements, cloud
 * saves, billing, video ads, sharing and dialogs. Methods declared native are implemented outside
 * Java; getCurrentScore is read from there. onCreate stores the activity and GL surface view in
 * static fields that the dialog, share and network methods read later, so it must run before them.
 */
package com.drateno.sdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;

import com.drateno.analytics.Analytics;
import com.drateno.gsdk.Yodo1GlobalSDK;
import com.drateno.gsdk.utility.YLog;

import java.util.HashMap;
import java.util.Map;

public class Yodo1SdkHelper {

    private static String TAG = Yodo1SdkHelper.class.getSimpleName();
    /**
     * Set in onCreate and read by the dialog, share and network methods below; it stays null until
     * onCreate runs.
     */
    private static Activity activity = null;
    /**
     * GL surface whose queueEvent is used to run native popup callbacks on the render thread.
     */
    private static GLSurfaceView view = null;

    public static String PurchaseData = "";
    public static String DataSignature = "";

    /**
     * Holds the last SKU passed to purchaseSku; nothing here clears it after the purchase ends.
     */
    public static String currentSku = "";

    /**
     * The global SDK is initialised and its payment channel set before the Google, ad and Facebook
     * helpers are initialised. Only the Facebook helper receives the saved instance state.
     */
    public static void onCreate(final Activity activity,Bundle savedInstanceState, GLSurfaceView view) {
        Yodo1SdkHelper.activity = activity;
        Yodo1SdkHelper.view = view;
        Yodo1GlobalSDK.init(activity);//Init Yodo1GlobalSDK
        Yodo1GlobalSDK.setPaymentChannel(3200);
        YLog.setLogOn(false);
        //Google
        GoogleHelper.getInstance().init(activity,view);
        //Adv
        AdvHelper.getInstance().init(activity,view);
        //Facebook
        FacebookHelper.getInstance().init( activity, view, savedInstanceState);
        Analytics.activity = activity;
    }

    /**
     * Each lifecycle method forwards to the global SDK first and then to the ad helper. The Google
     * and Facebook helpers get no lifecycle calls here.
     */
    public static void onStart(final Activity activity) {
        Yodo1GlobalSDK.onStart(activity);
        AdvHelper.getInstance().onStart(activity);
    }

    public static void onStop(final Activity activity) {
        Yodo1GlobalSDK.onStop(activity);
        AdvHelper.getInstance().onStop(activity);
    }

    public static void onPause(final Activity activity) {
        Yodo1GlobalSDK.onPause(activity);
        AdvHelper.getInstance().onPause(activity);
    }

    public static void onResume(final Activity activity) {
        Yodo1GlobalSDK.onResume(activity);
        AdvHelper.getInstance().onResume(activity);
    }

    public static void onDestroy(final Activity activity) {
        Yodo1GlobalSDK.destroy(activity);
        AdvHelper.getInstance().onDestroy(activity);
    }

    /**
     * Returns true if the back press was consumed. The || short-circuits, so the ad helper is
     * asked only when the global SDK did not consume it.
     */
    public static boolean onBackPressed() {
        //在进行Yodo1SDK退出界面调用
        return Yodo1GlobalSDK.onBackPressed() || AdvHelper.getInstance().onBackPressed();
    }

    /**
     * Every result is forwarded to all three handlers whatever the request code.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Yodo1GlobalSDK.onActivityResult(activity,requestCode,resultCode,data);
        GoogleHelper.getInstance().onActivityResult(requestCode,resultCode,data);
        FacebookHelper.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    public static boolean isGooglePlayServicesAvailable() {
        return GoogleHelper.getInstance().isGooglePlayServicesAvailable();
    }

    /**
     * 是否还可以购买道具
     */
    public static boolean purchaseAvailable() {
        return GoogleHelper.getInstance().purchaseAvailable();
    }

    /**
     * Google登录
     */
    public static void loginInGoogle() {
        GoogleHelper.getInstance().connect();
    }

    //判断是否已经登录Google
    public static boolean isSignInGoolgle() {
        return GoogleHelper.getInstance().isConnected();
    }

    //注销Google登录
    public static void signOutGoogle() {
        GoogleHelper.getInstance().disconnect();
    }

    //展示google排行榜
    public static void showGoogleLeaderboard() {
        GoogleHelper.getInstance().openLeaderboards();
    }
    public static native long getCurrentScore();
    /**
     * 提交当前分数到排行榜
     */
    public static void submitScoreAndShowLeaderboard() {
        // Reads the score from native code on the calling thread and only submits it; opening the
        // leaderboard is left to showGoogleLeaderboard.
        long currentscore = getCurrentScore();
        GoogleHelper.getInstance().submitScore(currentscore);
    }

    //展示Google成就列表
    public static void showGoogleAchievements() {
        GoogleHelper.getInstance().openAchievements();
    }

    /**
     * 解锁google 成就
     * @param achievementNumber 成就编号 1-6
     */
    public static void unlockGoogleAchievement(int achievementNumber) {
        //解锁对应的AchievementId
        String achievementName="";
        // Maps the number 1-6 to an achievement name, then maps that name to its id. Any number
        // outside 1-6 finds no map entry, so null is passed to unlockAchievement.
        switch (achievementNumber) {
            case 1 :
                achievementName="first bucket of gold";
                break;
            case 2 :
                achievementName="Lucky box";
                break;
            case 3 :
                achievementName="zillionaire";
                break;
            case 4 :
                achievementName="Mega mode";
                break;
            case 5 :
                achievementName="Lucky dog";
                break;
            case 6 :
                achievementName="Watch out";
                break;
            default:
                break;
        }
        // The name-to-id map is rebuilt on every call.
        Map<String,String>achievementIds=new HashMap<String,String>();
        achievementIds.put("first bucket of gold", "CgkImsyPre8fEAIQBw");
        achievementIds.put("Lucky box", "CgkImsyPre8fEAIQCA");
        achievementIds.put("zillionaire", "CgkImsyPre8fEAIQCQ");
        achievementIds.put("Mega mode", "CgkImsyPre8fEAIQCg");
        achievementIds.put("Lucky dog", "CgkImsyPre8fEAIQCw");
        achievementIds.put("Watch out", "CgkImsyPre8fEAIQDA");

        GoogleHelper.getInstance().unlockAchievement(achievementIds.get(achievementName));
    }

    /**
     * 保存云存储
     */
    public static void saveToCloud(String filename, String data) {
        GoogleHelper.getInstance().saveToCloud(filename, data);
    }

    /**
     * 加载云存储
     */
    public static void loadFromCloud(String filename) {
        GoogleHelper.getInstance().loadFromCloud(filename);
    }

    public static native void googleConnectFinish();

    public static native boolean nativeLoadFromCloud();

    public static native void nativeLoadFromCloudCallback(String filename, String data);

    public static void showAlert(final String title, final String content, final String buttonText) {
        // Starts a worker thread that calls MyUtils.showAlert, which in turn posts the dialog to
        // the UI thread, so this method returns at once. It uses the activity stored by onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyUtils.showAlert(activity, title, content, buttonText);
            }
        }).start();
    }

    /**初始化Google购买数据*/
    public static void initGoogleInBilling() {
        GoogleHelper.getInstance().requestProductsData();
    }

    /**获取Google的套餐价格*/
    public static String getPriceBySku(final String key) {
        YLog.d(TAG, "getPriceBySku");
        String result = GoogleHelper.getInstance().getPriceBySku(key);
        // An empty price is logged as "is null", but the value itself is returned unchanged.
        YLog.d(TAG, "get price : " + ("".equals(result) ? "is null" : result));
        return result;
    }

    /**
     * 购买套餐
     *
     * @param key 产品id
     */
    public static void purchaseSku(final String key) {
        // The SKU is recorded before the purchase flow starts, so currentSku names it while the
        // flow runs.
        currentSku = key;
        GoogleHelper.getInstance().purchase(key);
    }

    public static native void purchaseSuccess(final String sku);
    public static native void purchaseFailed(final String sku);

    /**
     * 是否已经购买
     * sku:产品id
     * */
    public static boolean isHasPurchased(final String sku) {
        return GoogleHelper.getInstance().isHasPurchased(sku);
    }

    public static void restorePurchase() {
       GoogleHelper.getInstance().restorePurchase();
    }

    public static native void restorePurchaseFinish();
    public static native void restorePurchaseSuccess(final String sku);
    public static native void restorePurchaseFailed();

    /**
     * Check whether Fyber video ads are available to be played.
     */
    public static void checkFyberCanPlayAd() {
       AdvHelper.getInstance().checkFyberCanPlayAd();
    }

    public static native void nativePlayFyberAd(int state,int coins);

    /**
     *	Play Fyber video ads.
     */
    public static void playFyberAd(int coins) {
        AdvHelper.getInstance().playFyberAd(coins);
    }

    public static boolean isReadyFyberAd() {
        return AdvHelper.getInstance().isReadyFyberAd();
    }

    /**
     *	Play Chartboost video ads.
     */
    public static void playCharboost() {
        AdvHelper.getInstance().playCharboost();
    }

    public static void gamePauseChartboostAd() {
        AdvHelper.getInstance().gamePauseChartboostAd();
    }

    public static boolean canFreeCoins() {
        return AdvHelper.getInstance().canFreeCoins();
    }

    public static native boolean homekeypausegame();
    public static native void homekeyresumegame();

    public static void shareByFacebook() {
        // The score is read from native code on the calling thread and built into the share text.
        // The share call itself is posted to the main looper of the activity stored by onCreate.
        long currentscore = getCurrentScore();
        String name = "I just got " + currentscore +
                " score in an awesome game of MegaJump2 on Android. Catch me if you can!";

        Runnable run = new Runnable() {
            @Override
            public void run() {
                FacebookHelper.getInstance().facebookShare(name, "By Example Studio",
                        "The view from up here is great! Come jump today - it's free!",
                        "https://play.google.com/store/apps/details?id=com.yodo1tier1.megajump2",
                        "https://lh4.ggpht.com/2rwM64LtKD13nlLXlnGDvV-A7v2XlS9UMxLQURw8GXaIaHOEqasZn6juN86TfDfYeNkC=h150-rwu");
            }
        };
        Handler uiHandler = new Handler(activity.getMainLooper());
        uiHandler.post(run);
    }

    public static native boolean status();
    public static native void killThread();

    public static native String getVideoTime();
    public static native void setVideoTime(String time);
    public static boolean isNetworkAvailable() {
        // Delegates to MyUtils using the activity stored by onCreate.
        return MyUtils.isNetworkAvailable(activity);
    }

    public static native void nativeShowPopupDialog(int clickButton);

    /**
     * Enter  请求评分的GUI
     */
    public static void showRateDialog() {

        // Rate opens the Play Store review page and passes 1 to setNotRateAnymore, "No,thanks"
        // passes 0, and "Not Now" does nothing. These callbacks run on the UI thread and call
        // native code directly, whereas showOkCancelPopup queues its calls onto the GL thread.
        String title = "Love this game?";
        String message = "Please take a moment to rate it.\nThank you for your support!";
        String positiveButtonStr = "Rate";
        String neutralButtonStr = "Not Now";
        String negativeButtonStr = "No,thanks";
        MyUtils.showAlert(activity, title, message, positiveButtonStr, neutralButtonStr, negativeButtonStr, new AlertListener() {
            @Override
            public void alertCallback(AlertListener.State state) {
                if (state == AlertListener.State.PositiveButton) {
                    //去google play之后调用setNotRateAnymore
                    GoogleHelper.getInstance().openReviewPageInPlayStore();
                    Yodo1SdkHelper.setNotRateAnymore(1);
                } else if (state == AlertListener.State.NeutralButton) {
                } else if (state == AlertListener.State.NegativeButton) {
                    Yodo1SdkHelper.setNotRateAnymore(0);
                }
            }
        });
    }

    public static native void setNotRateAnymore(int value);

    public static void showPopup(String title,String message){
        // One OK button with no listener, so the game is not told when the button is tapped.
        MyUtils.showAlert(activity, title, message, "OK");
    }

    public static void showOkCancelPopup(String title,String message){

        // The neutral label is null, so only OK and Cancel appear. OK sends 1 and Cancel sends 0
        // to nativeShowPopupDialog, each queued through the stored view so the native call runs on
        // the render thread. Dismissing the dialog with Back sends nothing.
        MyUtils.showAlert(activity, title, message, "OK", null, "Cancel", new AlertListener() {
            @Override
            public void alertCallback(AlertListener.State state) {
                if (state == AlertListener.State.PositiveButton) {
                    view.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            nativeShowPopupDialog(1);
                        }
                    });
                } else if (state == AlertListener.State.NegativeButton) {
                    view.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            nativeShowPopupDialog(0);
                        }
                    });
                }
            }
        });

    }
}
