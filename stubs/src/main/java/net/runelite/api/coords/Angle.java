// Stand-in for the game client: an orientation of 0 to 2047 (0 south, 512 west, 1024 north, 1536 east).
package net.runelite.api.coords;

public class Angle {
    private static final Direction[] QUARTERS = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};

    private final int orientation;

    public Angle(int orientation) {
        this.orientation = orientation;
    }

    public Direction getNearestDirection() {
        return QUARTERS[Math.round(orientation / 512f) & 3];
    }
}
