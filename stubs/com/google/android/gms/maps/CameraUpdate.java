/*
 * Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate: the camera
 * target it moves to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
