/*
 * Plain mutable holder for one store product. Callers fill it through the setters, and a list of
 * them reaches the game through InAppPurchaseListener.productRequestCallback.
 */
package com.drateno.gsdk.payment;

/**
 * One store product: the game's id, the store's id and what the store says of it.
 */
public class ProductData {
	/**
	 * Each field keeps its Java default until its setter runs: null for the strings, 0.0 for price
	 * and 0 for amount. A half-filled product therefore still answers every getter without
	 * throwing.
	 */
	private String producrtId;
	private String marketId;
	/**
	 * The text form of the price is stored apart from the numeric price and its currency. The
	 * setters do not keep the two in step.
	 */
	private String priceDisplay;
	private double price;
	private String currency;
	private String title;
	private String description;
	private int amount;

	public String getProducrtId() {
		return producrtId;
	}

	public void setProducrtId(String producrtId) {
		this.producrtId = producrtId;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getPriceDisplay() {
		return priceDisplay;
	}

	public void setPriceDisplay(String priceDisplay) {
		this.priceDisplay = priceDisplay;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
