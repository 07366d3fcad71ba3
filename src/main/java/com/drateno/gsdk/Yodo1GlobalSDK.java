/*
 * Static entry point that forwards host-activity callbacks to YgLifeCycelManager, passes game and
 * payment analytics to every plugin whose analytics adapter exists and whose feature 4 is
 * supported, and runs reward-video requests. A reward-video request fills up to four slots with
 * plugins named by config values read through the UmengGame plugin and asks each one for a video.
 * The static fields rewardVideoAdapter, videoAvailableIndex and isRequesting are shared between
 * the request, its callbacks and showRewardVideo. showRewardVideo works only after a request's
 * listener has reported a video, and a 15-second handler message reopens requests.
 */
package com.drateno.gsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drateno.gsdk.analytics.YgAnalyticsAdapterBase;
import com.drateno.gsdk.basic.YgBasicAdapterBase;
import com.drateno.gsdk.plugin.YgPlugin;
import com.drateno.gsdk.plugin.YgPluginAdapterBase;
import com.drateno.gsdk.plugin.YgPluginManager;
import com.drateno.gsdk.rewardvideo.RewardVideoListener;
import com.drateno.gsdk.rewardvideo.RewardVideoManager;
import com.drateno.gsdk.rewardvideo.YgRewardVideoAdapterBase;
import com.drateno.gsdk.utility.YLog;
import com.drateno.gsdk.utility.Yodo1DMPPay;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Yodo1GlobalSDK {
	/**
	 * Message code on which the handler clears isRequesting.
	 */
	final static int RESETREQUEST = 1;
	private static final String TAG = Yodo1GlobalSDK.class.getSimpleName();
	/**
	 * Per-slot adapters of the latest request; each request replaces the whole array, and a slot
	 * is set to null when its adapter reports NO_VIDEO or ERROR.
	 */
	private static YgRewardVideoAdapterBase[] rewardVideoAdapter;
	/**
	 * While true, requestRewardVideo only logs and returns without calling its listener.
	 */
	private static boolean isRequesting = false;
	public static Activity currentActivity = null;
	private static int paymentChannel = 3200;
	/**
	 * Slot count; slot i reads config keys built from i+1, so the keys run from 1 to 4.
	 */
	private static int SupportRewardVideoCount = 4;
	/**
	 * Slot of the first adapter to report a non-failure event, or -1 while none has;
	 * showRewardVideo indexes with it.
	 */
	private static int videoAvailableIndex = -1;
	/**
	 * new Handler() binds to the Looper of the thread that first initializes this class, so that
	 * thread must have one.
	 */
	private static Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == RESETREQUEST)
			{
				isRequesting = false;
			}
		}	
	};

	/**
	 * Each plugin's basic adapter is initialised first, then the lifecycle listeners; null
	 * adapters are logged and skipped.
	 */
	public static void init(Activity activity){
		YLog.setLogOn(true);
		YLog.d(TAG, "init");

		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgBasicAdapterBase basicFeature = plugin.getBasicAdapter();
				if(basicFeature != null){
					basicFeature.init(activity);
				}else{
					YLog.e(TAG, "basic feature adapter is null");
				}
			}
		}else{
			YLog.e(TAG, "plugin adapter is null");
		}
		YgLifeCycelManager.getInstance().nofityInit(activity);
	}
	
	public static void setPaymentChannel(int payChannel){
		paymentChannel = payChannel;
	}
	
	public static int getPaymentChannel(){
		return paymentChannel;
	}

	public static void destroy(Activity activity) {
		YgLifeCycelManager.getInstance().nofityDestroy(activity);
	}

	public static void onResume(Activity activity) {
		// Stored before the listeners run, so they already see the resumed activity in
		// currentActivity.
		currentActivity = activity;
		YgLifeCycelManager.getInstance().nofityOnResume(activity);

	}

	public static void onPause(Activity activity) {
		YgLifeCycelManager.getInstance().nofityOnPause(activity);
	}

	public static void onStart(Activity activity){
		YgLifeCycelManager.getInstance().nofityOnStart(activity);
	}

	public static void onStop(Activity activity){
		YgLifeCycelManager.getInstance().nofityOnStop(activity);
	}

	public static boolean onBackPressed() {
		return YgLifeCycelManager.getInstance().nofityOnBackPressed();
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		YgLifeCycelManager.getInstance().nofityOnActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Returns the package's versionName, or null when the lookup fails; reward-video config keys
	 * end with this value.
	 */
	public static String getVersionCode(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		String versionCode = null;
		try {
			versionCode = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 查询包是否支持
	 */
	public static boolean isSupportPlugin(Activity activity, String pluginName) {
		return YgPluginManager.getInstance().isSupportPlugin(pluginName);
	}

	/**
	 * Plugins without feature 4 or without an analytics adapter are only logged; if the plugin
	 * list is null, the event is dropped.
	 */
	public static void customEvent(String event, Map<String, Object> params) {
		YLog.d(TAG, "customEvent : " + event);

		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					analyticsFeature.customEvent(event, params);
				}else{
					YLog.d(TAG, "plugin " + plugin.getPluginName() +" not support "+YgPlugin.featureName(4));
				}
			}
		}else{
			YLog.e(TAG, "plugin adapter is null");
		}
	}

	/**
	 * No log is written for skipped plugins or a null list, unlike customEvent.
	 */
	public static void onRechargeRequest(Yodo1DMPPay payInfo) {
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					analyticsFeature.rechargeGamecoinRequest(payInfo.getOrderId(), payInfo.getProductName(), payInfo.getProductPrice(),
							payInfo.getCurrencyType(), payInfo.getCoin(), payInfo.getChannelDescription());
				}
			}
		}
	}

	public static void onRechargeSuccess(Yodo1DMPPay payInfo){
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					// Only these two plugin ids record a recharge, with different overloads: 6400
					// gets price, coin and pay channel, and 819200 gets only the order id.
					if(plugin.getPluginId() == 6400){
						analyticsFeature.rechargeGamecoin(Double.valueOf(payInfo.getProductPrice()), Double.valueOf(payInfo.getCoin()), payInfo.getPayChannel());
					}else if(plugin.getPluginId() == 819200){
						analyticsFeature.rechargeGamecoin(payInfo.getOrderId());
					}
				}
			}
		}
	}

	public static void onRechargeItemSuccess(Double price, String string, int itemCount, Double goodsCoinCount, int payType) {
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					// Only plugin id 6400 records item recharges; other analytics plugins skip
					// them.
					if(plugin.getPluginId() == 6400){
						analyticsFeature.rechargeGameItem(price, string, itemCount, goodsCoinCount, payType);
					}
				}
			}
		}
	}

	public static void onPurchanseGmaecoin(String itemName, int count, Double priceInCoin) {
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					analyticsFeature.onPurchanseGmaecoin(itemName, count, priceInCoin);
				}
			}
		}
	}

	public static void onUseItem(String itemId, int itemNum, Double goodsCoinCost) {
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					analyticsFeature.onUseItem(itemId, itemNum, goodsCoinCost);
				}
			}
		}
	}

	public static void onGameReward(Double goodsCoinAmount, int channelId, String itemId) {
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		if(plugList != null){
			for(YgPluginAdapterBase plugin : plugList){
				YgAnalyticsAdapterBase analyticsFeature = plugin.getAnalyticsAdapter();
				if(plugin.isSupportFeature(4) && analyticsFeature != null){
					// Same split as recharges: 6400 receives the channel id and 819200 the item
					// id.
					if(plugin.getPluginId() == 6400){
						analyticsFeature.gameReward(goodsCoinAmount, channelId);
					}else if(plugin.getPluginId() == 819200){
						analyticsFeature.gameReward(goodsCoinAmount, itemId);
					}
				}
			}
		}
	}

	public static String getConfigParams_Umeng(Activity activity, String key)
	{
		// Stays null when UmengGame is not supported or lacks feature 4 or an analytics adapter.
		String keyValue = null;
		if(isSupportPlugin(activity, "UmengGame")){

			// Looked up only after isSupportPlugin has confirmed the same name.
			YgPluginAdapterBase umengAdapterBase = YgPluginManager.getInstance().getPluginAdapter("UmengGame");
			YgAnalyticsAdapterBase umeng = umengAdapterBase.getAnalyticsAdapter();
			if(umengAdapterBase.isSupportFeature(4) && umeng != null){
				keyValue = umeng.getConfigParams(activity, key);
			}else{
				YLog.d(TAG, "plugin " + umengAdapterBase.getPluginName() +" not support "+YgPlugin.featureName(4));
			}
		}
		YLog.d(TAG, "getConfigParams : " + key + " = " + keyValue);
		return keyValue;
	}
	
	//---------------------------激励视频-----------------------------
	public static void requestRewardVideo(Activity activity, final RewardVideoListener listener) {
		// For each slot, reads a plugin name and an on/off value from config, then requests a
		// video from every matching plugin; the caller's listener hears either the first success
		// or a single failure once every slot has failed.
		List<YgPluginAdapterBase> plugList = YgPluginManager.getInstance().getPluginAdapterList();
		// A call made while a request is open, or within 15 seconds of the last one, is ignored.
		if(!isRequesting){
			videoAvailableIndex = -1;
			String[] videoPlugin = new String[SupportRewardVideoCount];
			String[] videoOpen 		 = new String[SupportRewardVideoCount];
			// A fresh array per call; callbacks from older requests compare their captured array
			// with this one and stop.
			rewardVideoAdapter = new YgRewardVideoAdapterBase[SupportRewardVideoCount];
			final YgRewardVideoAdapterBase[] requested = rewardVideoAdapter;
			for (int i = 0; i < videoPlugin.length; i++) {				
				// With versionName "1.2", slot 0 reads key "1_PlayIndex1.2"; its value X then
				// gives the switch key "XOnOff1.2".
				videoPlugin[i] = getConfigParams_Umeng(activity, (i+1)+"_PlayIndex"+getVersionCode(activity));
				videoOpen[i] = getConfigParams_Umeng(activity, videoPlugin[i]+"OnOff"+getVersionCode(activity));
				YLog.i(TAG, "requestAd["+i+"] is "+videoPlugin[i]);
				if(plugList != null){
					for(YgPluginAdapterBase plugin : plugList){
						YgRewardVideoAdapterBase rewardVideoFeature = plugin.getYgRewardVideoAdapterBase();
						if(plugin.isSupportFeature(64) && rewardVideoFeature != null){
							// A plugin fills slot i when its name ends with the configured value,
							// that value is a supported plugin, and the switch value does not end
							// in "0"; if several plugins match, each is asked and the last stays
							// in the slot.
							if(videoPlugin[i] != null && plugin.getPluginName().endsWith(videoPlugin[i]) && isSupportPlugin(activity, videoPlugin[i]) && !videoOpen[i].endsWith("0"))
								{
									rewardVideoAdapter[i] = rewardVideoFeature;
									final int slot = i;
									// Set only once some adapter is actually asked, so a request
									// with no matching plugin leaves requests open.
									isRequesting = true;
									rewardVideoAdapter[i].requestRewardVideo(activity, new RewardVideoListener() {
									
									@Override
									public void onCallbackEvent(RewardVideoManager.RewardVideoEvent rewardVideoState, String tips) {

										// A request that a newer one replaced is no longer heard.
										if (requested != rewardVideoAdapter) return;
										if (rewardVideoState.equals(RewardVideoManager.RewardVideoEvent.NO_VIDEO) || rewardVideoState.equals(RewardVideoManager.RewardVideoEvent.ERROR)) {
											YLog.e(TAG, rewardVideoAdapter[slot].getClass().getName()+" noVideo");
											// Slots that were never filled are already null, so
											// with adapters only in slots 0 and 2, the second
											// failure brings the null count to 4 and triggers the
											// report.
											rewardVideoAdapter[slot] = null;
											// The failure reaches the caller once every requested
											// slot has failed; until then the request is in flight.
											if (Collections.frequency(Arrays.asList(rewardVideoAdapter), null) == SupportRewardVideoCount) {
												listener.onCallbackEvent(rewardVideoState, tips);
												YLog.e(TAG,"there is no videos");
												isRequesting = false;
											}
										}else if (videoAvailableIndex == -1) {
											// Only the first slot that answers with a video is kept.
											listener.onCallbackEvent(rewardVideoState, tips);
											// Later successes from other slots see this index and
											// are not passed on.
											videoAvailableIndex = slot;
											isRequesting = false;
											YLog.i(TAG, rewardVideoAdapter[slot].getClass().getName()+" hasVideo");
										}
									}
								});
							}
						}
					}
				}else{
					YLog.e(TAG, "plugin adapter is null");
				}
				// True only when a slot's callback ran synchronously inside its request and
				// reported a video, so later slots are not requested.
				if (i == videoAvailableIndex) {
					YLog.i(TAG, "videoAvailableIndex==="+videoAvailableIndex);
					break;
				}
			}
			// Cancels any pending reset, then clears isRequesting 15 × 1000 = 15000 ms from now
			// even if no callback arrives.
			resetRequest();
		}else{
			YLog.i(TAG, "is Already request");
		}
		
		
	}
	
	public static void showRewardVideo(Activity activity, final RewardVideoListener listener) {
		
		// Call only after a request's listener received a non-failure event; before that the array
		// is unset or the index is -1, and this line throws.
		Log.i(TAG, rewardVideoAdapter[videoAvailableIndex].getClass().getName()+".showRewardVideo()");
		rewardVideoAdapter[videoAvailableIndex].showRewardVideo(activity, listener);
	}

	
	private static void resetRequest(){
		mHandler.removeMessages(RESETREQUEST);
		Message msg = mHandler.obtainMessage(RESETREQUEST);
		mHandler.sendMessageDelayed(msg, 15*1000);
	}
	

}
