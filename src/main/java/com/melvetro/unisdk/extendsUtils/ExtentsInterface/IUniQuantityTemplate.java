/*
 * Common hook contract plus a getter for a sub-channel id string.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

public interface   IUniQuantityTemplate extends IUniCommonExtendsTemplate {
    String getSubChannelId();
}
