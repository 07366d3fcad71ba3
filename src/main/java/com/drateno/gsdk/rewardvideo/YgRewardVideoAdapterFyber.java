/*
 * Adapts Fyber rewarded video to the SDK's request-then-show contract. requestRewardVideo asks
 * Fyber for an ad and keeps the returned Intent in mIntent when one is available, clears it on
 * error or no-ad, and reports each outcome to the caller's listener. showRewardVideo launches that
 * Intent for a result with a request code picked by getRequestCode and remembers its listener.
 * When the result comes back, onActivityResult maps the ENGAGEMENT_STATUS extra of an OK
 * rewarded-video result to a finish, no-finish or error event. Fyber itself is started on each
 * onResume with key values from Yodo1KeyManager.
 */
package com.drateno.gsdk.rewardvideo;

import android.app.Activity;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.utils.FyberLogger;
import com.drateno.gsdk.YgOnActivityResultListener;
import com.drateno.gsdk.Yodo1KeyManager;
import com.drateno.gsdk.utility.YLog;

public class YgRewardVideoAdapterFyber extends YgRewardVideoAdapterBase implements YgOnActivityResultListener{
	private static final String TAG = "Yodo1GlobalSDK";

	/**
	 * Intent of the last available ad; it stays null until an ad is reported available and is
	 * reset to null when a request errors or finds no ad, so showRewardVideo does nothing in those
	 * cases.
	 */
	private Intent mIntent;
	RewardVideoListener callbackListener;
	
	/**
	 * Request codes handed to startActivityForResult; onActivityResult matches only
	 * REWARDED_VIDEO_REQUEST_CODE, so results for the other two formats raise no event.
	 */
	protected static final int INTERSTITIAL_REQUEST_CODE = 8792;
	protected static final int OFFERWALL_REQUEST_CODE = 8795;
	protected static final int REWARDED_VIDEO_REQUEST_CODE = 8796;

	@Override
	public void init(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
		try {
			// Runs on every resume, so Fyber is started again each time the activity returns; a
			// RuntimeException from the start is logged at debug level and swallowed.
			Fyber.with(Yodo1KeyManager.fyber_app_id, activity).withSecurityToken(Yodo1KeyManager.fyber_security_token).start();
		} catch (RuntimeException e) {
            YLog.d(TAG, e.getLocalizedMessage());
		}
	}

	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void destroy(Activity activity) {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
		// Results other than RESULT_OK, such as a cancelled activity, reach no listener at all.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REWARDED_VIDEO_REQUEST_CODE:
				// The status string picks the event: CLOSE_FINISHED gives VIDEO_FINISH,
				// CLOSE_ABORTED gives VIDEO_NOFINISH, ERROR gives ERROR, and any other value
				// raises nothing.
				String engagementStatus  = data.getStringExtra("ENGAGEMENT_STATUS");
				if(engagementStatus.equals("CLOSE_FINISHED")){
					// callbackListener is the listener given to the most recent showRewardVideo
					// call, not the one given to the request.
					callbackListener.onCallbackEvent(RewardVideoManager.RewardVideoEvent.VIDEO_FINISH, "The video has finished after completing");
					FyberLogger.i(TAG, "The video has finished after completing. The user will be rewarded.");
				}else if(engagementStatus.equals("CLOSE_ABORTED")){
					callbackListener.onCallbackEvent(RewardVideoManager.RewardVideoEvent.VIDEO_NOFINISH, "The video has finished before completing");
					FyberLogger.i(TAG, "The video has finished before completing. The user might have aborted it, either explicitly (by tapping the close button) or implicitly (by switching to another app) or it was interrupted by an asynchronous event like an incoming phone call.");
				}else if(engagementStatus.equals("ERROR")){
					callbackListener.onCallbackEvent(RewardVideoManager.RewardVideoEvent.ERROR, "The video was interrupted or failed to play due to an error");
					FyberLogger.i(TAG, "The video was interrupted or failed to play due to an error.");
				}
				break;

			default:
				break;
			}

		}

	}
	@Override
	public void requestRewardVideo(Activity activity,final RewardVideoListener listener) 
	{
		YLog.i(TAG, "YgRewardVideoAdapterFyber.requestRewardVideo()");
        // Each call builds a new requester; its three callbacks report to this call's listener and
        // set mIntent, which showRewardVideo later reads.
        RewardedVideoRequester.create(new RequestCallback() {
            @Override
            public void onRequestError(RequestError requestError) {
            	mIntent = null;
            	listener.onCallbackEvent(RewardVideoManager.RewardVideoEvent.ERROR,"onSPBrandEngageError : " + requestError.getDescription());
            	YLog.d(TAG, "something went wrong with the request: " + requestError.getDescription());
            }

            @Override
            public void onAdAvailable(Intent intent) {
            	YLog.d(TAG, "ads available =======");
                mIntent = intent;
                listener.onCallbackEvent(RewardVideoManager.RewardVideoEvent.VIDEO_AVAILABLE,"onSPBrandEngageOffersAvailable");
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
            	mIntent = null;
            	listener.onCallbackEvent(RewardVideoManager.RewardVideoEvent.NO_VIDEO,"onSPBrandEngageOffersNotAvailable");
            	YLog.d(TAG, "No ads available for the ad format: " + adFormat);
            }
        }).request(activity);
	}

	@Override
	public void showRewardVideo(Activity activity,RewardVideoListener listener) {
		// With no stored ad Intent the call returns without starting anything and without any
		// listener event.
		if(mIntent != null){
			YLog.i(TAG, "YgRewardVideoAdapterFyber.showRewardVideo()");
			callbackListener=listener;
			// The format read back from the Intent selects the request code; a rewarded video
			// gives 8796, the one code onActivityResult handles.
			AdFormat adFormat = AdFormat.fromIntent(mIntent);
			activity.startActivityForResult(mIntent, getRequestCode(adFormat));
		}
	}

	/**
	 * Maps an ad format to its request code; any format other than offer wall, rewarded video or
	 * interstitial yields -1.
	 */
	public int getRequestCode(AdFormat adFormat) {
        int requestCode;
        switch (adFormat) {
            case OFFER_WALL:
                requestCode = OFFERWALL_REQUEST_CODE;
                break;

            case REWARDED_VIDEO:
                requestCode = REWARDED_VIDEO_REQUEST_CODE;
                break;

            case INTERSTITIAL:
                requestCode = INTERSTITIAL_REQUEST_CODE;
                break;

            default:
                requestCode = -1;
                break;
        }
        return requestCode;
    }


}
