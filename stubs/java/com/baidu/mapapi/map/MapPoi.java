/* Stand-in for Baidu's map SDK (a renderer that can't be had here): a point of interest on the map. */
package com.baidu.mapapi.map;

/**
 * Empty, unlike Baidu's MapPoi, which carries the point's name and position.
 */
public class MapPoi {
}
