/*
 * Plain holder for the details of a purchase being started, handed to ExtendsManager.payStart
 * together with the game data. Setters store values without checks, and getters return them as
 * stored, so unset strings read back null and unset numbers read back 0. pointRate is kept as a
 * String, so any parsing of the rate is left to the code that reads it.
 */
package com.melvetro.unisdk.data;

public class PayStartData {

	/** 渠道ID*/
	private int channelId;
	/** 商品出售价格 */
	private int amount;
	/** 自定义数据 */
	private String customData;
	/** 商品ID */
	private String productId;
	/** 商品名称 */
	private String productName;
	/** 商品描述 */
	private String productDesc;
	/** 游戏虚拟货币名称，例如“金币，钻石...” */
	private String pointName;
	/** 游戏虚拟货币与现金的兑换比率*/
	private String pointRate;
	/** 订单标题 */
	private String orderTitle;

	/** 获取虚拟货币兑换比例 */
	public String getPointRate() {
		return pointRate;
	}

	/** 获取游戏虚拟货币名称 */
	public String getPointName() {
		return pointName;
	}

	/** 获取渠道ID */
	public int getChannelId() {
		return channelId;
	}

	/** 获取商品出售价格 */
	public int getAmount() {
		return amount;
	}

	/** 获取自定义数据 */
	public String getCustomData() {
		return customData;
	}

	/** 获取商品ID */
	public String getProductId() {
		return productId;
	}

	/** 获取商品名称 */
	public String getProductName() {
		return productName;
	}

	/** 获取商品描述 */
	public String getProductDesc() {
		return productDesc;
	}

	/** 获取订单标题*/
	public String getOrderTitle() {
		return orderTitle;
	}

	/** 设置虚拟货币兑换比例 */
	public void setPointRate(String pointRate) {
		this.pointRate = pointRate;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	/**
	 * amount is stored as given, with no range check or unit conversion, so whatever price unit
	 * the caller uses passes through unchanged.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}
}
