/*
 * An ID and Name pair with the same shape as PositionCodeEntity, but a separate type.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class PositionsEntity implements Serializable {
	public int ID;
	public String Name;
}
