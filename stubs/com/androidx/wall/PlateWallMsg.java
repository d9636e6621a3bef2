// Stand-in for PlateWallMsg of the wallpaper SDK (com.androidx, not served): the EventBus message
// with its int type, read by the method 궤() (the name the callers use; sources are UTF-8).
package com.androidx.wall;

public class PlateWallMsg {
    private final int type;

    public PlateWallMsg(int type) {
        this.type = type;
    }

    public int 궤() {
        return type;
    }
}
