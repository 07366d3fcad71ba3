/*
 * Looks up purchase codes and event codes in two static tables and forwards each matching row to
 * Facebook app events and Umeng game analytics. Purchases go from trackRevenueEventAll through
 * getRevenueInfo, which matches revenue column 4, to trackRevenueEvent with the price in cents.
 * Screen, upgrade and score events go from trackCustomEvent(int) through getEventInfo, which
 * matches event column 8, to the eight-argument trackCustomEvent. Each public entry ends in a
 * bitmask check, and only the Facebook and Umeng bits have branches here. Every logging call hands
 * the shared static activity to the SDKs.
 */
package com.drateno.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.game.UMGameAgent;
import com.drateno.sdk.helper.Yodo1SdkHelper;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Holds only static state and methods, so every caller shares the same activity and the same two
 * tables.
 */
public class Analytics {

	/**
	 * Each flag is a separate bit, so flags combine with | into one mask. For example, 2 | 4 gives
	 * 6, which selects Facebook and Umeng; the dispatch methods test each bit with &.
	 */
	public static final int TRACK_UPSIGHT = 1;
	public static final int TRACK_FACEBOOK = 2;
	public static final int TRACK_UMENG = 4;
	public static final int TRACK_ADJUST = 1 << 3;
	public static final int TRACK_MAT = 1 << 4;
	public static final int TRACK_FLURRY = 1 << 5;

	/**
	 * Each Facebook logger and Umeng call receives this activity, so it should be assigned before
	 * any tracking method runs.
	 */
	public static Activity activity = null;

	/**
	 * 参数说明：<br>
	 * 0、英文描述；<br>
	 * 1、Adjust 短代码；<br>
	 * 2、Upsight 名称 ；<br>
	 * 3、金额 ；<br>
	 * 4、内购码；<br>
	 */
		public static final String revenue[][] = new String[][]{
				new String[]{"m_small_pile_of_gems", "gmvw9t", "t_small_pile_of_gems", "103", "0"},//小增长，mPurchaseCode = 0;
				new String[]{"m_pile_of_gems", "vvxatz", "t_pile_of_gems", "194", "1"},//中增长，mPurchaseCode = 1;
				new String[]{"m_bag_of_gems", "oafx2x", "t_bag_of_gems", "297", "2"},//大增长，mPurchaseCode = 2;
				new String[]{"m_box_of_gems", "kx6m9p", "t_box_of_gems", "490", "3"},//超大增长，mPurchaseCode = 3;
				new String[]{"m_barrel_of_gems", "ey0xrk", "t_barrel_of_gems", "1006", "4"},//巨大增长，mPurchaseCode = 4;
				new String[]{"m_chest_of_gems", "hdp70p", "t_chest_of_gems", "2038", "5"},//超巨大增长，mPurchaseCode = 5;
				new String[]{"m_cart_of_gems", "8nep8j", "t_cart_of_gems", "5134", "6"},//赚钱工厂，mPurchaseCode = 6;
				new String[]{"m_bunch_of_coins", "5g70k2", "t_bunch_of_coins", "194", "7"},//金银岛袖珍版，mPurchaseCode = 7;
				new String[]{"m_stack_of_coins", "5y07a7", "t_stack_of_coins", "490", "8"},//金银岛轻便版，mPurchaseCode = 8;
				new String[]{"m_pile_of_coin", "nbbplb", "t_pile_of_coin", "877", "9"},//金银岛豪华航海版，mPurchaseCode = 9;
				new String[]{"m_vault_of_coins", "69713w", "t_vault_of_coins", "2619", "10"},//金银岛终极珍藏版，mPurchaseCode = 10;
				new String[]{"m_adventure_kit", "wguzst", "t_adventure_kit", "103", "103"},//探险包，mPurchaseCode = 103;
				new String[]{"m_coin_doubler", "579wd3", "t_coin_doubler", "490", "104"}, //金币翻倍包，mPurchaseCode = 104;

		};

	// Facebook | Umeng
	static Integer track = TRACK_FACEBOOK | TRACK_UMENG;

	/**
	 * Row layout: 0 is the title sent to both services, 3 is the service bitmask, 4 is the event
	 * type, 5 is the event id, 6 and 7 are a parameter name and value, and 8 is the boxed event
	 * code that getEventInfo matches. Every row stores track, which was 6 when this table was
	 * built. Because Integer is immutable, reassigning track afterwards leaves these rows
	 * unchanged.
	 */
	public static final Object[][] event = new Object[][]{
			new Object[]{"c_small_pile_of_gems", "", "", track, "revenue", "paid_clicks", " ", "", 11},//	小 click
			new Object[]{"c_pile_of_gems", "", "", track, "revenue", "paid_clicks", "", "", 12},//	中“pile of gems”
			new Object[]{"c_bag_of_gems", "", "", track, "revenue", "paid_clicks", "", "", 13},//	大“a bag of gems”
			new Object[]{"c_box_of_gems", "", "", track, "revenue", "paid_clicks", "", "", 14},//	巨“a box of gems”
			new Object[]{"c_barrel_of_gems", "", "", track, "revenue", "paid_clicks", "", "", 15},//	超巨“a barrel of gems”
			new Object[]{"c_chest_of_gems", "", "", track, "revenue", "paid_clicks", "", "", 16},//	“handfuls of gems”
			new Object[]{"c_cart_of_gems", "", "", track, "revenue", "paid_clicks", "", "", 17},//	“expand business”
			new Object[]{"c_bunch_of_coins", "", "", track, "revenue", "paid_clicks", "", "", 18},//	coins -a bunch of coins(胖头鱼)
			new Object[]{"c_stack_of_coins", "", "", track, "revenue", "paid_clicks", "", "", 19},//	coins -a stack of coins（金银岛）
			new Object[]{"c_pile_of_coin", "", "", track, "revenue", "paid_clicks", "", "", 20},//	coins -a pile of coins（金尔）
			new Object[]{"c_vault_of_coins", "", "", track, "revenue", "paid_clicks", "", "", 21},//	coins-a vault coins（黄金宝）
			new Object[]{"c_adventure_kit", "", "", track, "revenue", "paid_clicks", "", "", 105},//	Adventure Kit bundle/“motherlode”
			new Object[]{"c_coin_doubler", "", "", track, "revenue", "paid_clicks", "", "", 106},//	Coin Doubler

			new Object[]{"t_sheild", "", "", track, "events", "upgrade", "", "", 22},//	"Shield"(护盾), PurchaseCode = 22
			new Object[]{"t_charge", "", "", track, "events", "upgrade", "", "", 23},//	"Charge"(无敌), PurchaseCode = 23

			new Object[]{"char_ponpon", "", "", track, "events", "character", "", "", 35},//	“Ponpon”,//選擇角色//人物
			new Object[]{"char_bluto", "", "", track, "events", "character", "", "", 36},//	“Bluto”,//Blue
			new Object[]{"char_rosie", "", "", track, "events", "character", "", "", 37},//	“Rosie”,//Green
			new Object[]{"char_penny", "", "", track, "events", "character", "", "", 38},//	“Penny”,//Pink
			new Object[]{"char_pepper", "", "", track, "events", "character", "", "", 39},//	“Pepper”
			new Object[]{"char_dizzy", "", "", track, "events", "character", "", "", 40},//	“Dizzy”
			new Object[]{"char_foxworthy", "", "", track, "events", "character", "", "", 41},//	“Foxworthy”
			new Object[]{"char_rolf", "", "", track, "events", "character", "", "", 42},//	“Rolf”


			new Object[]{"g_1-99_points", "", "", track, "events", "get_score", "", "", 43},//	“1-99 points”,//1-99资金
			new Object[]{"g_100-199_points", "", "", track, "events", "get_score", "", "", 44},//	“100-199 points”,//100-199资金
			new Object[]{"g_200-299_points", "", "", track, "events", "get_score", "", "", 45},//	“200-299 points”,//200-299资金
			new Object[]{"g_300-399_points", "", "", track, "events", "get_score", "", "", 46},//	“300-399 points”,//300-399资金
			new Object[]{"g_400-499_points", "", "", track, "events", "get_score", "", "", 47},    //	“400-499 points”,//400-499资金
			new Object[]{"g_500-599_points", "", "", track, "events", "get_score", "", "", 48},//	“500-599 points”,//500-599资金
			new Object[]{"g_600-699_points", "", "", track, "events", "get_score", "", "", 49},//	“600-699 points”,//600-699资金
			new Object[]{"g_700-799_points", "", "", track, "events", "get_score", "", "", 50},//	“700-799 points”,//700-799资金
			new Object[]{"g_800-899_points", "", "", track, "events", "get_score", "", "", 51},//	“800-899 points”,//800-899资金
			new Object[]{"g_900-999_points", "", "", track, "events", "get_score", "", "", 52},//	“900-999 points”,//900-999资金
			new Object[]{"g_above1000_points", "", "", track, "events", "get_score", "", "", 53},//	“above1000 points”,//1000+资金


			new Object[]{"earn_1-49_coins", "", "", track, "events", "get_coin", "", "", 54},//	“1-49 Coins”
			new Object[]{"earn_50-99_coins", "", "", track, "events", "get_coin", "", "", 55},//	“50-99 Coins”
			new Object[]{"earn_100-149_coins", "", "", track, "events", "get_coin", "", "", 56},//	“100-149 Coins”
			new Object[]{"earn_150-199_coins", "", "", track, "events", "get_coin", "", "", 57},    //	“150-199 Coins”
			new Object[]{"earn_200-249_coins", "", "", track, "events", "get_coin", "", "", 58},//	“200-249 Coins”
			new Object[]{"earn_250-299_coins", "", "", track, "events", "get_coin", "", "", 59},//	“250-299 Coins”
			new Object[]{"earn_300-399_coins", "", "", track, "events", "get_coin", "", "", 60},//	“300-399 Coins”
			new Object[]{"earn_400-499_coins", "", "", track, "events", "get_coin", "", "", 61},//	“400-499 Coins”
			new Object[]{"earn_above500_coins", "", "", track, "events", "get_coin", "", "", 62},//	“above500 Coins”

			new Object[]{"i_homepage", "", "", track, "events", "interface", "", "", 63},//	首页
			new Object[]{"i_setting", "", "", track, "events", "interface", "", "", 64},//	设置
			new Object[]{"i_setting_help", "", "", track, "events", "interface", "", "", 65},//	帮助（使用说明）
			new Object[]{"i_setting_about", "", "", track, "events", "interface", "", "", 66},//	关于（介绍作者）

			new Object[]{"i_boosts", "", "", track, "events", "interface", "", "", 67},//	"Boosts",//初期界面
			new Object[]{"i_upgrade", "", "", track, "events", "interface", "", "", 68},//	"Upgrades" ,//初期界面
			new Object[]{"i_monsters", "", "", track, "events", "interface", "", "", 69},//	"Monsters" ,//初期界面
			new Object[]{"i_game_playing", "", "", track, "events", "interface", "", "", 70},//	"PLAYING GAME" ,//共用游戏画面(角色设定遊戲)
			new Object[]{"i_game_pause", "", "", track, "events", "interface", "", "", 71},//	"GAME PAUSED" ,//共用游戏画面(遊戲暂停)
			new Object[]{"i_game_settlement", "", "", track, "events", "interface", "", "", 72},//	"Game Settlement" ,//game over

			new Object[]{"u_magent_1", "", "", track, "events", "upgrade", "", "", 73},//	"Magnet 1" ,//游戏购买升级:磁铁
			new Object[]{"u_magent_2", "", "", track, "events", "upgrade", "", "", 74},//	"Magnet 2" ,//游戏购买升级:磁铁
			new Object[]{"u_magent_3", "", "", track, "events", "upgrade", "", "", 75},//	"Magnet 3" ,//游戏购买升级:磁铁
			new Object[]{"u_magent_4", "", "", track, "events", "upgrade", "", "", 76},//	"Magnet 4" ,//游戏购买升级:磁铁
			new Object[]{"u_magent_5", "", "", track, "events", "upgrade", "", "", 77},//	"Magnet 5" ,//游戏购买升级:磁铁
			new Object[]{"u_magent_6", "", "", track, "events", "upgrade", "", "", 78},//	"Magnet 6" ,//游戏购买升级:磁铁
			new Object[]{"u_bigger_1", "", "", track, "events", "upgrade", "", "", 79},//	"Bigger 1" ,//游戏购买升级:变大
			new Object[]{"u_bigger_2", "", "", track, "events", "upgrade", "", "", 80},//	"Bigger 2" ,//游戏购买升级:变大
			new Object[]{"u_bigger_3", "", "", track, "events", "upgrade", "", "", 81},//	"Bigger 3" ,//游戏购买升级:变大
			new Object[]{"u_bigger_4", "", "", track, "events", "upgrade", "", "", 82},//	"Bigger 4" ,//游戏购买升级:变大
			new Object[]{"u_bigger_5", "", "", track, "events", "upgrade", "", "", 83},//	"Bigger 5" ,//游戏购买升级:变大
			new Object[]{"u_bigger_6", "", "", track, "events", "upgrade", "", "", 84},//	"Bigger 6" ,//游戏购买升级:变大
			new Object[]{"u_invincible_1", "", "", track, "events", "upgrade", "", "", 85},//	"Invincible 1" ,//游戏购买升级:无敌
			new Object[]{"u_invincible_2", "", "", track, "events", "upgrade", "", "", 86},//	"Invincible 2" ,//游戏购买升级:无敌
			new Object[]{"u_invincible_3", "", "", track, "events", "upgrade", "", "", 87},//	"Invincible 3" ,//游戏购买升级:无敌
			new Object[]{"u_invincible_4", "", "", track, "events", "upgrade", "", "", 88},//	"Invincible 4" ,//游戏购买升级:无敌
			new Object[]{"u_invincible_5", "", "", track, "events", "upgrade", "", "", 89},//	"Invincible 5" ,//游戏购买升级:无敌
			new Object[]{"u_invincible_6", "", "", track, "events", "upgrade", "", "", 90},//	"Invincible 6" ,//游戏购买升级:无敌
			new Object[]{"u_2times_1", "", "", track, "events", "upgrade", "", "", 91},//	"2times 1" ,//游戏购买升级:二倍
			new Object[]{"u_2times_2", "", "", track, "events", "upgrade", "", "", 92},//	"2times 2" ,//游戏购买升级:二倍
			new Object[]{"u_2times_3", "", "", track, "events", "upgrade", "", "", 93},//	"2times 3" ,//游戏购买升级:二倍
			new Object[]{"u_2times_4", "", "", track, "events", "upgrade", "", "", 94},//	"2times 4" ,//游戏购买升级:二倍
			new Object[]{"u_2times_5", "", "", track, "events", "upgrade", "", "", 95},//	"2times 5" ,//游戏购买升级:二倍
			new Object[]{"u_2times_6", "", "", track, "events", "upgrade", "", "", 96},//	"2times 6" ,//游戏购买升级:二倍
			new Object[]{"u_megamode_1", "", "", track, "events", "upgrade", "", "", 97},//	"Mega-Mode 1" ,//游戏购买升级:大招
			new Object[]{"u_megamode_2", "", "", track, "events", "upgrade", "", "", 98},//	"Mega-Mode 2" ,//游戏购买升级:大招
			new Object[]{"u_megamode_3", "", "", track, "events", "upgrade", "", "", 99},//	"Mega-Mode 3" ,//游戏购买升级:大招
			new Object[]{"u_megamode_4", "", "", track, "events", "upgrade", "", "", 100},//	"Mega-Mode 4" ,//游戏购买升级:大招
			new Object[]{"u_megamode_5", "", "", track, "events", "upgrade", "", "", 101},//	"Mega-Mode 5" ,//游戏购买升级:大招
			new Object[]{"u_megamode_6", "", "", track, "events", "upgrade", "", "", 102}//	"Mega-Mode 6",//游戏购买升级:大招
	};

	/**
	 * Only read through UT, which is built once when the class initialises.
	 */
	static int UpsightTrack = TRACK_UPSIGHT;
	/**
	 * Fixed at class initialisation as the string "1", so a later change to UpsightTrack does not
	 * update it.
	 */
	static String UT = String.valueOf(UpsightTrack);

	/**
	 * Written into the Facebook purchase bundle as the content type.
	 */
	private static String REVENUE_TYPE = "revenue";
	/**
	 * Also passed to Currency.getInstance, which throws IllegalArgumentException if the value is
	 * not an ISO 4217 code.
	 */
	private static String REVENUE_CURRENCY = "USD";

	private static String MATPurchase = "purchase";
	private static String CURRENCY = "USD";

	/**
	 * Uses mask 31, which is 1+2+4+8+16. Bits 2 and 4 are set, so both Facebook and Umeng receive
	 * the purchase.
	 */
	public static final void trackRevenueEvent(String FBTitle, String EventTokenTitle, Integer Revenue,
	                                           String InAppPurchaseData, String IAPdataSignature) {
		trackRevenueEvent(FBTitle, EventTokenTitle, Revenue, InAppPurchaseData, IAPdataSignature,
				31);
	}

	/**
	 * Revenue is unboxed when handed to the float and double helpers, so a null Revenue throws
	 * NullPointerException before anything is logged.
	 */
	public static final void trackRevenueEvent(String FBTitle, String EventTokenTitle, Integer Revenue,
	                                           String InAppPurchaseData, String IAPdataSignature, int Track) {

		// The test passes when this bit is present in the mask. For example, 31 & 2 is 2, so
		// Facebook is called, while 1 & 2 is 0, so it is not.
		if ((Track & TRACK_FACEBOOK) == TRACK_FACEBOOK) {
			Analytics.trackFacebookRevenueEvent(FBTitle, Revenue);

		}

		// Checked independently of the Facebook test, so a mask with both bits logs the same
		// purchase twice, once per service.
		if ((Track & TRACK_UMENG) == TRACK_UMENG) {
			Analytics.trackUmengRevenueEvent(FBTitle, Revenue);

		}

	}

	/**
	 * Takes the amount in cents as a float and divides by 100f. For example, 103 becomes about
	 * 1.03, logged as USD along with the content id and type.
	 */
	private static void trackFacebookRevenueEvent(String ID, float Revenue) {
		final Bundle trackBundle = new Bundle();
		trackBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, REVENUE_TYPE);
		trackBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, ID);
		trackBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, REVENUE_CURRENCY);
		// A new logger is created on every call rather than kept in a field.
		AppEventsLogger logger = AppEventsLogger.newLogger(activity);
		// price is in cents, converted to dollars
		logger.logPurchase(BigDecimal.valueOf(Revenue / 100f), Currency.getInstance(REVENUE_CURRENCY), trackBundle);
	}

	/**
	 * Umeng receives the untouched cent value cast to int. For example, a price of 103 is sent as
	 * 103, not 1.03.
	 */
	private static void trackUmengRevenueEvent(String Title, double Revenue) {
		UMGameAgent.onEvent(activity, Title, (int) Revenue);
	}

	/**
	 * Defaults to mask 63, with all six flag bits set, so both the Facebook and Umeng branches
	 * below run.
	 */
	public static void trackCustomEvent(String FBTitle, String EventTokenTitle, String UpsightTitle,
	                                    String EventType, String EventID, String Param, String ParamValue) {
		trackCustomEvent(FBTitle, EventTokenTitle, UpsightTitle, 63, EventType, EventID,
				Param, ParamValue);
	}

	/**
	 * Both services receive FBTitle as the event name: Facebook as a plain logged event, and Umeng
	 * as an event with no value.
	 */
	public static void trackCustomEvent(String FBTitle, String EventTokenTitle, String UpsightTitle,
	                                    int Track, String EventType, String EventID, String Param, String ParamValue) {
		if ((Track & TRACK_FACEBOOK) == TRACK_FACEBOOK) {
			Analytics.trackFacebookCustomEvent(FBTitle);

		}

		if ((Track & TRACK_UMENG) == TRACK_UMENG) {
			Analytics.trackUmengCustomEvent(FBTitle);

		}
	}

	private static void trackFacebookCustomEvent(String title) {
		AppEventsLogger logger = AppEventsLogger.newLogger(activity);
		logger.logEvent(title);
	}

	private static void trackUmengCustomEvent(String title) {
		UMGameAgent.onEvent(activity, title);

	}

	/**
	 * Scans the rows in table order and returns the first whose column 4 equals PurchaseCode. For
	 * example, 7 finds the coin row priced 194, and 103 finds the row at index 11, not index 103.
	 * Returns null when no row matches.
	 */
	public static String[] getRevenueInfo(int PurchaseCode) {
		String arr[] = null;
		for (String d[] : revenue) {
			// Parses the code again on every row of each lookup; a non-numeric value in column 4
			// would throw NumberFormatException.
			int code = Integer.parseInt(d[4]);
			if (PurchaseCode == code) {
				// Returns the table's own row array, so a caller that writes into the result
				// changes the table itself.
				arr = d;
				break;
			}
		}
		return arr;
	}

	/**
	 * purchaseCode is from revenue column 4, not a position in the array. An unknown code is
	 * ignored without logging.
	 */
	public static void trackRevenueEventAll(int purchaseCode) {

		// A null result skips all logging, so an unknown code has no effect.
		String info[] = Analytics.getRevenueInfo(purchaseCode);
		if (info != null) {

			// Column 3 is the price in cents. For example, code 0 gives 103, which Facebook logs
			// as about 1.03 USD and Umeng receives as 103.
			int priceInCents = Integer.parseInt(info[3]);

			// Column 0 becomes the event title for both services. The purchase data and signature
			// are read from the SDK helper's static fields at call time.
			Analytics.trackRevenueEvent(info[0], info[1], priceInCents, Yodo1SdkHelper.PurchaseData,
					Yodo1SdkHelper.DataSignature);

			// The mask is UT parsed back into an int, so it follows UpsightTrack as it stood at
			// class initialisation. Column 2 is passed as the third title.
			Analytics.trackCustomEvent("", "", info[2], Integer.valueOf(UT).intValue(), "revenue",
					"in_pocket", "times", "");
		}
	}

	/**
	 * Works like getRevenueInfo but matches the boxed code in column 8. For example, 22 returns
	 * the "t_sheild" row and 106 returns the coin doubler click row; an unknown code returns null.
	 */
	public static Object[] getEventInfo(int EventCode) {
		Object arr[] = null;
		for (Object d[] : event) {
			// The cast and unboxing rely on column 8 holding an Integer in every row; any other
			// type would throw ClassCastException.
			int code = (Integer) d[8];
			if (EventCode == code) {
				arr = d;
				break;
			}
		}
		return arr;
	}

	/**
	 * Logs a table event by its code. An unknown code is ignored, and a known one is sent with the
	 * mask stored in its row.
	 */
	public static void trackCustomEvent(int eventCode) {
		Object info[] = Analytics.getEventInfo(eventCode);
		if (info != null) {
			// Column 0 is passed as both the Facebook title and the third title, and column 3 is
			// unboxed into the Track mask. With the stored value 6, both the Facebook and Umeng
			// branches run.
			Analytics.trackCustomEvent((String) info[0], (String) info[1], (String) info[0],
					(Integer) info[3], (String) info[4], (String) info[5], (String) info[6],
					(String) info[7]);
		}
	}

}
