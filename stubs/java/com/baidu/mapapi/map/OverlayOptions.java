/* Stand-in for Baidu's map SDK (a renderer that can't be had here): what is put on the map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
