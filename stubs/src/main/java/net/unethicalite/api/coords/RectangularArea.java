// Stand-in for the scripting API on the game client: the tiles between two corners, on the first corner's plane.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RectangularArea {
    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;
    private final int plane;

    public RectangularArea(WorldPoint first, WorldPoint second) {
        minX = Math.min(first.x(), second.x());
        minY = Math.min(first.y(), second.y());
        maxX = Math.max(first.x(), second.x());
        maxY = Math.max(first.y(), second.y());
        plane = first.plane();
    }

    public WorldPoint getCenter() {
        return new WorldPoint((minX + maxX) / 2, (minY + maxY) / 2, plane);
    }

    public boolean contains(WorldPoint point) {
        return point.plane() == plane && point.x() >= minX && point.x() <= maxX && point.y() >= minY && point.y() <= maxY;
    }
}
