/*
 * Satisfies the analytics contract with no effect: every event, recharge, purchase, item and
 * reward method has an empty body, and getConfigParams ignores both of its arguments, so routing
 * analytics here records nothing.
 */
package com.drateno.gsdk.analytics;

import android.app.Activity;

import java.util.Map;

public class YgAnalyticsAdapterFacebook extends YgAnalyticsAdapterBase{

	@Override
	public void customEvent(final String pEventName, final Map<String, Object> pParameter) {

	}

	@Override
	public void rechargeGamecoin(final Double pPaymentAmount, final Double pGamecoinAmount,
			final int pRechargeAmount) {

	}

	@Override
	public void rechargeGamecoinRequest(final String pOrder, final String pItem, final Double pAmount,
			final String pCurrencyType, final Double pGamecoinAmount, final String pPayment) {

	}

	@Override
	public void rechargeGamecoin(final String pOrder) {

	}

	@Override
	public void rechargeGameItem(final Double pPaymentAmount, final String pProductName,
			final int pProductCount, final Double pPaymentEx, final int pPaymentType) {

	}

	@Override
	public void onPurchanseGmaecoin(final String pItem, final int pAmount, final Double pPrice) {

	}

	@Override
	public void onUseItem(final String pItem, final int pAmount, final Double pPrice) {

	}

	@Override
	public void gameReward(final Double pAmount, final int pReason) {

	}

	@Override
	public void gameReward(final Double pAmount, final String pReason) {
		
	}

	@Override
	public String getConfigParams(final Activity pActivity, final String pKey) {
		// No remote configuration is read, so callers get an empty string rather than null for any
		// key, and string methods on the result do not fail.
		return "";
	}
}
