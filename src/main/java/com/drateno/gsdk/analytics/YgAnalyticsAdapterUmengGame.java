/*
 * Forwards analytics calls to the Umeng game agent and reads remote settings through Umeng's
 * online config agent. Recharges map to pay, gamecoin purchases to buy, item use to use, and
 * rewards with a numeric reason to bonus. The order request, the order-only recharge and the
 * reward with a string reason do nothing. Custom events need the SDK's current activity to obtain
 * an application context.
 */
package com.drateno.gsdk.analytics;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.drateno.gsdk.Yodo1GlobalSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class YgAnalyticsAdapterUmengGame extends YgAnalyticsAdapterBase{
	
	@Override
	public void customEvent(final String pEventName, final Map<String, Object> pParameter) {
		Context context = Yodo1GlobalSDK.currentActivity.getApplicationContext();
		// Null and empty maps both take the path without parameters. Otherwise each value becomes
		// its String.valueOf text, so {"level": 3} is sent as {"level": "3"} and a null value is
		// sent as "null".
		if(pParameter != null && pParameter.size() > 0) {
			Map<String, String> stringParams = new HashMap<String, String>();
			Set<String> keys = pParameter.keySet();
	        for(String key:keys) {
	        	stringParams.put(key, String.valueOf(pParameter.get(key)));
	        }
	        UMGameAgent.onEvent(context, pEventName, stringParams);
		}
		else {
			UMGameAgent.onEvent(context, pEventName);
		}
	}

	@Override
	public void rechargeGamecoin(final Double pPaymentAmount, final Double pGamecoinAmount,
			final int pRechargeAmount) {
		UMGameAgent.pay(pPaymentAmount, pGamecoinAmount, pRechargeAmount);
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
		UMGameAgent.pay(pPaymentAmount, pProductName, pProductCount, pPaymentEx, pPaymentType);
	}

	@Override
	public void onPurchanseGmaecoin(final String pItem, final int pAmount, final Double pPrice) {
		UMGameAgent.buy(pItem, pAmount, pPrice);
	}

	@Override
	public void onUseItem(final String pItem, final int pAmount, final Double pPrice) {
		UMGameAgent.use(pItem, pAmount, pPrice);
	}

	@Override
	public void gameReward(final Double pAmount, final int pReason) {
		UMGameAgent.bonus(pAmount, pReason);
	}

	@Override
	public void gameReward(final Double pAmount, final String pReason) {
		
	}

	@Override
	public String getConfigParams(final Activity pActivity, final String pKey) {
		// Passes the activity and key straight through, so the result is whatever the online
		// config agent holds for that key.
		return OnlineConfigAgent.getInstance().getConfigParams(pActivity, pKey);
	}
}
