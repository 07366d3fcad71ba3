package com.drateno.gsdk.rewardvideo;

/**
 * Told of each outcome of a reward-video request or show.
 */
public interface RewardVideoListener {
	public void onCallbackEvent(RewardVideoManager.RewardVideoEvent rewardVideoState, String tips);
}
