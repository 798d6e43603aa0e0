/*
 * A mutable holder for one purchase: order, product, price, quantity, player and server details.
 * The setters fill it field by field, and only productId has a getter.
 */
package com.talveto.component.pay;

/**
 * 支付所需的信息.
 *
 */
public class PayInfo {
	private String tradeId;
	private String productId;
	private String productName;
	/**
	 * Stored as a double, so an amount such as 0.1 is kept only as its nearest binary value.
	 */
	private double price;
	/**
	 * Any int is accepted, since no setter checks its range.
	 */
	private int count;
	private String uid;
	private int roleLevel;
	private double roleBalance;
	private String serverId;
	/**
	 * A free-form string whose format is not checked here.
	 */
	private String extension;

	public String getProductId() {
		return productId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleBalance(double roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
