/*
 * Serializable city record: a primitive ID that defaults to 0, plus code and name strings.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class CityEntity implements Serializable {

    public int ID;

    public String Code;


    public String Name;

}
