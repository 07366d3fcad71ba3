/*
 * Declares the two reward-video steps each adapter supplies, requesting and showing a video, on
 * top of the activity lifecycle hooks.
 */
package com.drateno.gsdk.rewardvideo;

import android.app.Activity;

import com.drateno.gsdk.YgActivityLifeCycle;

public abstract class YgRewardVideoAdapterBase implements YgActivityLifeCycle{
	//请求奖励视频
	public abstract void requestRewardVideo(Activity activity,RewardVideoListener listener);
	
	//显示奖励视频
	public abstract void showRewardVideo(Activity activity,RewardVideoListener listener);
	
}
