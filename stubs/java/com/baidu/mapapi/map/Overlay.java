// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map), something drawn on the map.
// Plain stand-in: no map is shown here; the project's callers only hold a reference.
package com.baidu.mapapi.map;

public class Overlay {
}
