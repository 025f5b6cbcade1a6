/*
 * Serializable record of a primitive ID, 0 when unset, plus name and content text.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class FactoryCarRoute implements Serializable {

    public int ID;

    public String Name;

    public String Content;

}
