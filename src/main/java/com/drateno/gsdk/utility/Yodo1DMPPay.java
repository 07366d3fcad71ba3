/*
 * Immutable record of one recharge. The constructor sets all seven fields and only getters follow,
 * so the values handed in cannot be replaced after construction.
 */
package com.drateno.gsdk.utility;

/**
 * One recharge as the analytics plugins are told of it.
 */
public class Yodo1DMPPay {
	private String orderId;
	private String productName;
	/**
	 * productPrice and coin are boxed Doubles and may be null. Unboxing either into a double
	 * throws NullPointerException.
	 */
	private Double productPrice;
	private String currencyType;
	private Double coin;
	private String channelDescription;
	private int payChannel;

	public Yodo1DMPPay(String orderId, String productName, Double productPrice, String currencyType,
			Double coin, String channelDescription, int payChannel) {
		this.orderId = orderId;
		this.productName = productName;
		this.productPrice = productPrice;
		this.currencyType = currencyType;
		this.coin = coin;
		this.channelDescription = channelDescription;
		this.payChannel = payChannel;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductName() {
		return productName;
	}

	public Double getProductPrice() {
		return productPrice;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public Double getCoin() {
		return coin;
	}

	public String getChannelDescription() {
		return channelDescription;
	}

	public int getPayChannel() {
		return payChannel;
	}
}
