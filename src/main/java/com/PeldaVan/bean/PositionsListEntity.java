/*
 * Wraps a list of PositionsEntity items on top of the fields of BaseEntity.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PositionsListEntity extends BaseEntity implements Serializable {
	public ArrayList<PositionsEntity> Data;
}
