/*
 * Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.BitmapDescriptor: it
 * holds the hue of a default marker instead of an image.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    /** Stand-in only (no SDK member): the hue given to BitmapDescriptorFactory.defaultMarker. */
    public float getHue() {
        return hue;
    }
}
