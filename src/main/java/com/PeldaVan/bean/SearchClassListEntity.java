/*
 * Groups three option lists on top of BaseEntity: districts, which reuse PositionCodeEntity,
 * nature, and positions.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchClassListEntity extends BaseEntity implements Serializable {
    public ArrayList<PositionCodeEntity> districts;
    public ArrayList<NatureEntity> nature;
    public ArrayList<PositionsEntity> positions;
}
