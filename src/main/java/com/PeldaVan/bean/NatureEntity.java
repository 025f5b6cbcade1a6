/*
 * Serializable pair of a primitive ID, 0 when unset, and a name.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class NatureEntity implements Serializable {

    public int ID;

    public String Name;


}
