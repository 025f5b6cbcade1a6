/*
 * Extends BaseEntity with a public list of NatureEntity items.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NatureListEntity extends BaseEntity implements Serializable {

    public ArrayList<NatureEntity> Data;

}
