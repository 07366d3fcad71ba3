/*
 * Connects an Android game running in a GLSurfaceView to Google Play services for sign-in,
 * leaderboards, achievements, snapshot cloud saves and in-app purchases through the InAppPurchase
 * wrapper. A lazily created singleton holds the activity, the view and one GoogleApiClient, and
 * init must run before the other methods because they rely on those fields. Billing callbacks are
 * re-posted to the GL thread with view.queueEvent before they reach the SDK helper, and the cached
 * product list they fill decides whether purchase and restore may run and supplies prices and
 * titles. Cloud saves open a named snapshot on an AsyncTask, resolve one reported conflict, then
 * write or read its bytes.
 */
package com.drateno.sdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.plus.Plus;
import com.drateno.gsdk.payment.InAppPurchase;
import com.drateno.gsdk.payment.InAppPurchaseListener;
import com.drateno.gsdk.payment.ProductData;
import com.drateno.gsdk.utility.YLog;
import com.yodo1tier1.megajump2.R;

import java.io.IOException;
import java.util.List;

/**
 * All state lives in one shared instance, so purchase mode, the product cache and the API client
 * are seen by every caller of getInstance.
 */
public class GoogleHelper {
    // android google play is not available message
	private static String NOT_SERVICE_MESSAGE = "Unable to log into your Android account: please check your login credentials";
	// request iap failed message
	private static String REQUEST_IAP_FAIL_MES = "Not connected to Internet: please check your connection"; 

    private static String TAG = GoogleHelper.class.getSimpleName();
	
	/**
	 * Created on the first getInstance call and kept for the rest of the process.
	 */
	private static GoogleHelper instance = null;
	
	private Activity activity = null;
	private GLSurfaceView view = null;
	/**
	 * Set to true by purchase and to false by restorePurchase; provideContent reads it to choose
	 * between reporting a new purchase with an alert and reporting a restored item silently.
	 */
	private boolean isPurchase = false;
	
	// google leaderboard and achievement code
	private static final int RC_CODE_LEADERBOARD = 2001;
	/**
	 * The leaderboard and achievement screens are launched with these codes so onActivityResult
	 * can recognise a sign-out done inside the Games UI and disconnect the client.
	 */
	private static final int RC_CODE_ACHIEVEMENT = 2002;
	// request code to use when launching the resolution activity
	private static final int RC_RESOLVE_ERR	= 2003;
	
	// google api connect callback
	GoogleApiClient.ConnectionCallbacks connectionListener = 
			new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnectionSuspended(int cause) {
			YLog.d(TAG, "onConnectionSuspended=" + cause);
		}
		
		@Override
		public void onConnected(Bundle connectionHint) {
			YLog.d(TAG, "onConnected=" + connectionHint);
			// connect() returns at once, and this callback is where the SDK helper learns that the
			// client is ready.
			Yodo1SdkHelper.googleConnectFinish();
		}
	};
	
	// in app purchase callback
	private List<ProductData> productsDataList = null;
	/**
	 * One listener object is attached to every InAppPurchase created below; all callbacks except
	 * the two product-request ones hand their work to the GL thread through view.queueEvent, so
	 * the SDK helper is called on the renderer thread.
	 */
	InAppPurchaseListener purchaseListener = new InAppPurchaseListener() {
		@Override
		public void transactionFailed(final String productId, final String errorMsg) {
			YLog.d(TAG, "transactionFailed : productid=" + productId+",errorMsg=" + errorMsg);
			// Failures and cancellations are both reported as purchaseFailed, so the game side
			// cannot tell them apart.
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					Yodo1SdkHelper.purchaseFailed(productId);
				}
			});
		}
		
		@Override
		public void transactionCancelled(final String productId) {
			YLog.d(TAG, "transactionCancelled : productId=" + productId);
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					Yodo1SdkHelper.purchaseFailed(productId);
				}
			});
		}
		
		@Override
		public void restorePurchaseFinished() {
			YLog.d(TAG, "restorePurchaseFinished");
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					Yodo1SdkHelper.restorePurchaseFinish();
				}
			});
		}
		
		@Override
		public void restorePurchaseFailed() {
			YLog.d(TAG, "restorePurchaseFailed");
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					Yodo1SdkHelper.restorePurchaseFailed();
				}
			});
		}

		@Override
		public void provideContent(final String productId) {
			YLog.d(TAG, "provideContent : productId=" + productId);
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					// The flag reflects whichever of purchase or restorePurchase ran last, since
					// both share this listener.
					if (isPurchase == true) {
						Yodo1SdkHelper.purchaseSuccess(productId);
						// Every purchased id except this one gets an alert; the name is the cached
						// title with the bracketed suffix in the replace call removed, so a title
						// "Gems (X)" would show "You received Gems !" if that suffix were "(X)",
						// and with no cached list the name is empty.
						if (productId.equals("com.drateno.megajump2.adventurekit") == false) {
							String productName = getPrductName(productId).replace("(MegaJump2)", "");
							MyUtils.showAlert(activity, 
									"Purchase Successful", 
									"You received " + productName + "!", 
									"OK");
						}
					} else {
						Yodo1SdkHelper.restorePurchaseSuccess(productId);
					}
				}
			});
		}
		
		@Override
		public void productRequestFailed(final String error) {
			YLog.d(TAG, "productRequestFailed : error=" + error);
			// Clearing the list makes purchaseAvailable return false, so purchase and restore show
			// the connection alert until a later request succeeds.
			productsDataList = null;
		}

		@Override
		public void productRequestCallback(List<ProductData> productsData) {
			YLog.d(TAG, "productRequestCallback : productsData=" + productsData);
			// The received list replaces any earlier one and is kept by reference.
			productsDataList = productsData;
		}
	};
	
	/**
	 * When the failure has a resolution, the resolution activity is started with RC_RESOLVE_ERR
	 * and onActivityResult reconnects on RESULT_OK; if the intent cannot be sent, a plain
	 * reconnect is tried, and failures without a resolution are only logged.
	 */
	GoogleApiClient.OnConnectionFailedListener failConnectionListener = 
			new GoogleApiClient.OnConnectionFailedListener() {
		@Override
		public void onConnectionFailed(ConnectionResult result) {
			int errorCode = result.getErrorCode();
			YLog.d(TAG, "onConnectionFailed=" + errorCodeToString(errorCode));
			if (result.hasResolution()) {
				try {
					result.startResolutionForResult(activity, RC_RESOLVE_ERR);
				} catch (IntentSender.SendIntentException e) {
					googleApiClient.connect();
				}
			}
		}
	};
	
	// google api client
	private GoogleApiClient googleApiClient = null;
	
	/**
	 * Not synchronized, so the first call is expected on one thread before others use the
	 * instance.
	 */
	public static GoogleHelper getInstance() {
		if (instance == null) {
			instance = new GoogleHelper();
		}
		return instance;
	}
	
	/**
	 * The activity and view are stored before the availability check so the error alerts can still
	 * be shown; without Play services the client stays null.
	 */
	public void init(Activity activity, GLSurfaceView view) {
		this.activity = activity;
		this.view = view;
		if (isGooglePlayServicesAvailable() == false) {
			return;
		}
		// Snapshot saves need the Drive API and app-folder scope, which are added only when
		// nativeLoadFromCloud returns true; otherwise the client carries just Plus and Games.
		if (Yodo1SdkHelper.nativeLoadFromCloud() == true) {
			googleApiClient = new GoogleApiClient.Builder(activity)
			.addConnectionCallbacks(connectionListener)
			.addOnConnectionFailedListener(failConnectionListener)
			.addApi(Plus.API)
			.addScope(Plus.SCOPE_PLUS_LOGIN)
			.addApi(Games.API)
			.addScope(Games.SCOPE_GAMES)
			.addApi(Drive.API)  
			.addScope(Drive.SCOPE_APPFOLDER)   
			.build();
		} else {
			googleApiClient = new GoogleApiClient.Builder(activity)
			.addConnectionCallbacks(connectionListener)
			.addOnConnectionFailedListener(failConnectionListener)
			.addApi(Plus.API)
			.addScope(Plus.SCOPE_PLUS_LOGIN)
			.addApi(Games.API)
			.addScope(Games.SCOPE_GAMES)
			.build();
		}
	}
	
	/**
	 * Needs Play services and a loaded product list, so requestProductsData has to have succeeded
	 * first; each gate shows its own alert and returns.
	 */
	public void purchase(String productKey) {
		if (isGooglePlayServicesAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", NOT_SERVICE_MESSAGE, "OK");
            return;
        }
		if (purchaseAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", REQUEST_IAP_FAIL_MES, "OK");
			return;
		}
		try {
			// Set before the purchase starts so that provideContent treats the delivered item as a
			// new purchase.
			isPurchase = true;
			InAppPurchase iap = new InAppPurchase();
			iap.setInAppPurchaseListener(purchaseListener);
			iap.purchase(productKey);
			YLog.d(TAG, "iap.purchase productKey=" + productKey);
		} catch (Exception e) {
        }
	}
	
	/**
	 * Answers synchronously from the wrapper and returns false when services are missing, products
	 * are not loaded, or any exception is thrown.
	 */
	public boolean isHasPurchased(String productKey) {
        if (isGooglePlayServicesAvailable() == false) {
        	return false;
        }
        if (purchaseAvailable() == false)
            return false;
        try {
            InAppPurchase iap = new InAppPurchase();
            iap.setInAppPurchaseListener(purchaseListener);
            return iap.hasPurchase(productKey);
        } catch (Exception e) {
        	return false;
        }
    }
	
	/**
	 * Uses the same two gates as purchase, but clears isPurchase so each restored item goes to
	 * restorePurchaseSuccess without an alert.
	 */
	public void restorePurchase() {
		if (isGooglePlayServicesAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", NOT_SERVICE_MESSAGE, "OK");
            return;
        }
		if (purchaseAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", REQUEST_IAP_FAIL_MES, "OK");
			return;
		}
		try {
			isPurchase = false;
			InAppPurchase iap = new InAppPurchase();
			iap.setInAppPurchaseListener(purchaseListener);
			iap.restorePurchases();
			YLog.d(TAG, "iap.restorePurchases");
		} catch (Exception e) {
        }
	}
	
	/**
	 * Has no product-list gate because it is the call that fills the list; the result arrives
	 * later in productRequestCallback or productRequestFailed.
	 */
	public void requestProductsData() {
		if (isGooglePlayServicesAvailable() == false) {
            return;
        }
		try {
			InAppPurchase iap = new InAppPurchase();
			iap.setInAppPurchaseListener(purchaseListener);
			iap.requestProductsData();
			YLog.d(TAG, "iap.requestProductsData");
		} catch (Exception e) {
        }
	}
	
	/**
	 * Scans the cached list linearly and returns the display price of the first matching id, or an
	 * empty string when nothing is cached or no id matches.
	 */
	public String getPriceBySku(String sku) {
		String priceDisplay = "";
		// product data is not loaded yet or its request failed
		if (productsDataList == null) {
			return priceDisplay;
		}
		for (int i=0; i<productsDataList.size(); i++) {
			if (sku.equals(productsDataList.get(i).getProducrtId())) {
				priceDisplay = productsDataList.get(i).getPriceDisplay();
				return priceDisplay;
			}
		}
		return priceDisplay;
	}
	
	/**
	 * Same scan as getPriceBySku but returns the title, which provideContent uses for its alert
	 * text.
	 */
	public String getPrductName(String sku) {
		String title = "";
		// product data is not loaded yet or its request failed
		if (productsDataList == null) {
			return title;
		}
		for (int i=0; i<productsDataList.size(); i++) {
			if (sku.equals(productsDataList.get(i).getProducrtId())) {
				title = productsDataList.get(i).getTitle();
				return title;
			}
		}
		return title;
	}
	
	/**
	 * Maps a ConnectionResult code to "NAME(code)", for example a NETWORK_ERROR code 7 becomes
	 * "NETWORK_ERROR(7)", and any unlisted code becomes "Unknown error code N"; used only for
	 * logging.
	 */
	public String errorCodeToString(int statusCode) {
		String ret = "Unknown error code " + statusCode;
		if (statusCode == ConnectionResult.DEVELOPER_ERROR) {
			ret = "DEVELOPER_ERROR(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.INTERNAL_ERROR) {
			ret = "INTERNAL_ERROR(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.INVALID_ACCOUNT) {
			ret = "INVALID_ACCOUNT(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.LICENSE_CHECK_FAILED) {
			ret = "LICENSE_CHECK_FAILED(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.NETWORK_ERROR) {
			ret = "NETWORK_ERROR(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.RESOLUTION_REQUIRED) {
			ret = "RESOLUTION_REQUIRED(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.SERVICE_DISABLED) {
			ret = "SERVICE_DISABLED(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.SERVICE_INVALID) {
			ret = "SERVICE_INVALID(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.SERVICE_MISSING) {
			ret = "SERVICE_MISSING(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			ret = "SERVICE_VERSION_UPDATE_REQUIRED(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.SIGN_IN_REQUIRED) {
			ret = "SIGN_IN_REQUIRED(" + statusCode + ")";
		} else if (statusCode == ConnectionResult.SUCCESS) {
			ret = "SUCCESS(" + statusCode + ")";
		}
		return ret;
	}
	
	/**
	 * Reports false without touching the client when Play services are unavailable.
	 */
	public boolean isConnected() {
		boolean isConnected = false;
		if (isGooglePlayServicesAvailable() == false) {
			return isConnected;
		}
		isConnected = googleApiClient.isConnected();
		YLog.d(TAG, "GooglePlus_IsConnected:" + isConnected);
		return isConnected;
	}
	
	/**
	 * Returns early when already connected; otherwise the outcome arrives later in onConnected or
	 * onConnectionFailed.
	 */
	public void connect() {
		if (isGooglePlayServicesAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", NOT_SERVICE_MESSAGE, "OK");
            return;
        }
		if (isConnected() == true) {
			return;
		}
		googleApiClient.connect();
		YLog.d(TAG, "googleApiClient.connect");
	}
	
	/**
	 * Shows the services alert when Play services are missing and does nothing when the client is
	 * not connected.
	 */
	public void disconnect() {	
		if (isGooglePlayServicesAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", NOT_SERVICE_MESSAGE, "OK");
            return;
        }
		// Sign-out uses the client, so it needs a connected one and has to come before disconnect.
		if (isConnected() == true) {
			Games.signOut(googleApiClient);
			googleApiClient.disconnect();
		}
		// Logged whether or not a disconnect actually happened.
		YLog.d(TAG, "googleApiClient.disconnect");
	}
	
	/**
	 * The owning activity must forward its results here for both the error resolution and the
	 * sign-out handling to work.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_RESOLVE_ERR && resultCode == Activity.RESULT_OK) {
			googleApiClient.connect();
		}
		
		// Signing out from the Games screens ends that session, so the client is disconnected to
		// match.
		if ((requestCode == RC_CODE_ACHIEVEMENT || requestCode == RC_CODE_LEADERBOARD)
				&& resultCode == GamesActivityResultCodes.RESULT_SIGN_OUT) {
			googleApiClient.disconnect();
		}
	}
	
	/**
	 * When not connected this only starts a connection and returns, so the caller has to open the
	 * screen again after onConnected.
	 */
	public void openLeaderboards() {
		if (isGooglePlayServicesAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", NOT_SERVICE_MESSAGE, "OK");
            return;
        }
		if (isConnected() == false) {
			connect();
			return;
		}
		
		// The leaderboard id is read from a string resource shared with submitScore.
		String googleLeaderboardKey = 
				activity.getString(R.string.googleLeaderboard_key);
		activity.startActivityForResult(
				Games.Leaderboards.getLeaderboardIntent(googleApiClient, googleLeaderboardKey), 
				RC_CODE_LEADERBOARD);
	}
	
	/**
	 * Unlike the open methods, this neither alerts nor connects; when offline the score is only
	 * logged and dropped.
	 */
	public void submitScore(long score) {
		if (isConnected() == false) {
			YLog.d(TAG, NOT_SERVICE_MESSAGE);
            return;
        }
		
		String googleLeaderboardKey = 
				activity.getString(R.string.googleLeaderboard_key);
		Games.Leaderboards.submitScore(googleApiClient, googleLeaderboardKey, score);
	}
	
	/**
	 * Same flow as openLeaderboards: connect and return when offline, otherwise launch the screen
	 * with its request code.
	 */
	public void openAchievements() {
		if (isGooglePlayServicesAvailable() == false) {
			MyUtils.showAlert(activity, "Error!", NOT_SERVICE_MESSAGE, "OK");
            return;
        }
		if (isConnected() == false) {
			connect();
			return;
		}
		
		activity.startActivityForResult(
				Games.Achievements.getAchievementsIntent(googleApiClient), 
				RC_CODE_ACHIEVEMENT);
	}
	
	/**
	 * Silently skipped when offline, and the unlock call is not waited on.
	 */
	public void unlockAchievement(String achievementStr) {
		if (isConnected() == false) {
			YLog.d(TAG, NOT_SERVICE_MESSAGE);
            return;
        }
		YLog.d(TAG, "GooglePlus_Achievements_UnLock:" + achievementStr);
		Games.Achievements.unlock(googleApiClient, achievementStr);
	}
	
	/**
	 * The store page address is built from this app's package name and opened with ACTION_VIEW, so
	 * any app handling that URL may show it.
	 */
	public void openReviewPageInPlayStore() {
		YLog.d(TAG, "openReviewPageInPlayStore");	 
		String address = "https://play.google.com/store/apps/details?id=" 
				+ activity.getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);  
		marketIntent.setData(Uri.parse(address));
		activity.startActivity(marketIntent);
	}
	
	// google play service is available or not?
    public boolean isGooglePlayServicesAvailable () {
    	return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) 
    			== ConnectionResult.SUCCESS;
    }
    
    /**
     * True once any product list has arrived, including an empty one, and false after a failed
     * request.
     */
    public boolean purchaseAvailable() {
		if (productsDataList == null) {
			return false;
		}
		return true;
	}
    
    /**
     * Skipped when not connected; the open call passes true so a missing snapshot is created, and
     * await blocks, which is why the work runs on an AsyncTask.
     */
    public void saveToCloud(final String fileName, final String saveString) {
		if (isConnected() == false) {
			return;
		}
		YLog.d(TAG, "Cloud save begin");
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>(){
			protected Integer doInBackground(Void... params) {
				Snapshots.OpenSnapshotResult result = Games.Snapshots.open(googleApiClient,
						fileName, true).await();
				YLog.d(TAG, "Cloud save isSuccess : " + 
						result.getStatus().isSuccess());
				if (result.getStatus().isSuccess()) {
					save(result, saveString);
				} else {
					YLog.d(TAG, "Cloud save isSuccessError : " + 
							result.getStatus().getStatusCode());
					// On a conflict the snapshot returned by open is chosen as the winner, and the
					// save is retried once on the resolved result.
					if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
						Snapshots.OpenSnapshotResult result2 = Games.Snapshots.resolveConflict(
								googleApiClient, result.getConflictId(), result.getSnapshot()).await();
		                save(result2, saveString);
					}
				}
				// The code returned is from the first open even after a conflict was resolved, and
				// onPostExecute ignores it.
				return result.getStatus().getStatusCode();
			}
			protected void onPostExecute(Integer status) {
			}			
		};
		task.execute();
	}

	/**
	 * Writes the string's bytes in the platform default charset, commits with an empty metadata
	 * change and closes; a failed result is left untouched.
	 */
	public void save(Snapshots.OpenSnapshotResult result, String saveString) {
		if (result.getStatus().isSuccess()) {
			Snapshot snapshot = result.getSnapshot();
			byte[] data = saveString.getBytes();
			YLog.d(TAG, "Cloud save string : " + new String(data));
			snapshot.getSnapshotContents().writeBytes(data);
			YLog.d(TAG, "Cloud writeBytes");
			
			SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();
			Games.Snapshots.commitAndClose(googleApiClient, snapshot, metadataChange);
		}
	}
	
	/**
	 * Same open and conflict flow as saveToCloud, but the fileName is passed on so the callback
	 * can tell which file was loaded.
	 */
	public void loadFromCloud(final String fileName) {
		if (isConnected() == false) {
			return;
		}
		YLog.d(TAG, "Cloud load begin");
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>(){
			protected Integer doInBackground(Void... params) {
				Snapshots.OpenSnapshotResult result = Games.Snapshots.open(googleApiClient,
						fileName, true).await();
				YLog.d(TAG, "Cloud load isSuccess : " + 
						result.getStatus().isSuccess());
				if (result.getStatus().isSuccess()) {
					load(result, fileName);
				} else {
					YLog.d(TAG, "Cloud load isSuccessError : " + 
							result.getStatus().getStatusCode());
					if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
						Snapshots.OpenSnapshotResult result2 = Games.Snapshots.resolveConflict(
								googleApiClient, result.getConflictId(), result.getSnapshot()).await();
		                load(result2, fileName);
					}
				}
				return result.getStatus().getStatusCode();
			}
			protected void onPostExecute(Integer status) {
			}
		};
		task.execute();
	}
	
	/**
	 * Reads the whole snapshot and passes it to nativeLoadFromCloudCallback only when it holds
	 * data; a snapshot just created by open is empty and is only logged.
	 */
	public void load(Snapshots.OpenSnapshotResult result, String fileName) {
		if (result.getStatus().isSuccess()) {
			Snapshot snapshot = result.getSnapshot();
			try {
				byte[] data = snapshot.getSnapshotContents().readFully();
				if (data != null && data.length > 0) {
					YLog.d(TAG, "Cloud load something on cloud");
					String loadString = new String(data);
					YLog.d(TAG, "Cloud load string : " + loadString);
					Yodo1SdkHelper.nativeLoadFromCloudCallback(fileName, loadString);
				} else {
					YLog.d(TAG, "Cloud load nothing on cloud");
				}
			} catch (IOException e) {
				YLog.d(TAG, "Cloud load failed, " + e);
			}
			// The snapshot was only read, so it is closed without a commit.
			Games.Snapshots.discardAndClose(googleApiClient, snapshot);
		}	
	}
}
