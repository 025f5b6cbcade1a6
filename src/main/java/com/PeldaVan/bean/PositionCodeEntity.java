/*
 * An ID and Name pair, listed by PositionCodeListEntity and SearchClassListEntity.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class PositionCodeEntity implements Serializable {
	public int ID;
	public String Name;
}
