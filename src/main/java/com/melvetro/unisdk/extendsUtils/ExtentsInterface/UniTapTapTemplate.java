/*
 * Abstract base pairing the no-op common hooks with its marker interface.
 */
package com.melvetro.unisdk.extendsUtils.ExtentsInterface;

public abstract class UniTapTapTemplate extends  UniCommonExtendsTemplate implements IUniTapTapTemplate  {
}
