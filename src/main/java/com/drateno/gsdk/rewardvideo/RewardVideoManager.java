package com.drateno.gsdk.rewardvideo;

public class RewardVideoManager {
	/**
	 * A request ends in VIDEO_AVAILABLE, NO_VIDEO or ERROR; a shown video ends in VIDEO_FINISH,
	 * VIDEO_NOFINISH or ERROR.
	 */
	public enum RewardVideoEvent {
		VIDEO_AVAILABLE, NO_VIDEO, ERROR, VIDEO_FINISH, VIDEO_NOFINISH
	}
}
