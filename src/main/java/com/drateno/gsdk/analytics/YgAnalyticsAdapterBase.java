/*
 * Defines the analytics contract that game code reports to: custom events with parameters,
 * gamecoin and item recharges, in-game purchases and item use, rewards, and lookups of remotely
 * configured values. Each concrete adapter either maps these calls to one analytics backend or
 * ignores them.
 */
package com.drateno.gsdk.analytics;

import android.app.Activity;

import java.util.Map;

abstract public class YgAnalyticsAdapterBase {
	/**
	 * Parameter values are typed Object, so an implementation must turn them into whatever its
	 * backend accepts.
	 */
	abstract public void customEvent(final String pEventName, final Map<String, Object> pParameter);
	
	abstract public void rechargeGamecoin(final Double pPaymentAmount, final Double pGamecoinAmount, final int pRechargeAmount);
	
	abstract public void rechargeGamecoinRequest(final String pOrder,final String pItem,final Double pAmount, final String pCurrencyType, final Double pGamecoinAmount, final String pPayment);
	
	abstract public void rechargeGamecoin(final String pOrder);
	
	abstract public void rechargeGameItem(final Double pPaymentAmount,final String pProductName,final int pProductCount,final Double pPaymentEx,final int pPaymentType);
	
	abstract public void onPurchanseGmaecoin(final String pItem,final int pAmount,final Double pPrice);
	
	abstract public void onUseItem(final String pItem,final int pAmount, final Double pPrice);
	
	abstract public void gameReward(final Double pAmount,final int pReason);

	abstract public void gameReward(final Double pAmount,final String pReason);

	abstract public String getConfigParams(final Activity pActivity, final String pKey);
}
