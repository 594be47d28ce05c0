// Stand-in for the Baidu map SDK (not served by any registry): something shown on the map; in
// this stand-in a marker, drawn by MapView as a dot with its title.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    final LatLng position;
    final String title;

    Overlay(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }
}
