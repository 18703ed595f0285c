/*
 * Default sub-channel id is an empty string unless a subclass overrides it.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

public abstract class UniQuantityTemplate extends UniCommonExtendsTemplate implements IUniQuantityTemplate {
    @Override
    public String getSubChannelId() {
        return "";
    }
}
