/*
 * Adapter whose only active call is revenueTracking, which hands the price to Adjust.trackRevenue.
 * Every other analytics hook, including both gameReward overloads, has an empty body, and
 * getConfigParams returns null. No state is kept, so calls can come in any order.
 */
package com.drateno.gsdk.analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import java.util.Map;

public class YgAnalyticsAdapterAdjust extends YgAnalyticsAdapterBase {

	public YgAnalyticsAdapterAdjust() {
	}

	@Override
	public void customEvent(String eventName, Map<String, Object> params) {

	}

	@Override
	public void rechargeGamecoin(Double pPaymentAmount, Double pGamecoinAmount, int pRechargeAmount) {
	}

	@Override
	public void rechargeGamecoinRequest(String pOrder, String pItem, Double pAmount,
			String pCurrencyType, Double pGamecoinAmount, String pPayment) {
	}

	@Override
	public void rechargeGamecoin(String pOrder) {
	}

	@Override
	public void rechargeGameItem(Double pPaymentAmount, String pProductName, int pProductCount,
			Double pPaymentEx, int pPaymentType) {
	}

	@Override
	public void onPurchanseGmaecoin(String pItem, int pAmount, Double pPrice) {
	}

	@Override
	public void onUseItem(String pItem, int pAmount, Double pPrice) {
	}

	@Override
	public void gameReward(Double pAmount, int pReason) {
	}

	@Override
	public void gameReward(Double pAmount, String pReason) {
	}

	/**
	 * Only price reaches Adjust; params is never read, so product, currency and quantity are not
	 * reported here.
	 */
	public void revenueTracking(Double price, Map<String, String> params) {
		Adjust.trackRevenue(price);
	}

	@Override
	public String getConfigParams(Activity activity, String paramsKey) {

		return null;

	}

}
