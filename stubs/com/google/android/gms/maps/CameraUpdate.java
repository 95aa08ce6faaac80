// Stand-in for the maps SDK's CameraUpdate: a camera move, worked out from the camera's current position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    private final Move move;

    interface Move {
        CameraPosition apply(CameraPosition current);
    }

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition applyTo(CameraPosition current) {
        return move.apply(current);
    }
}
