/*
 * Marker interface adding no methods to the common hook contract.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

public interface IUniHykbTemplate extends IUniCommonExtendsTemplate {
}
