// Stand-in for the game client: a tile of the world, equal by value.
package net.runelite.api.coords;

import net.runelite.api.Player;

public record WorldPoint(int x, int y, int plane) {
    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    /** Tiles apart along the longer axis; unreachable on another plane. */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Player player) {
        return distanceTo(player.getWorldLocation());
    }

    public float distanceToHypotenuse(WorldPoint other) {
        return (float) Math.hypot(other.x - x, other.y - y);
    }
}
