// Stand-in for the game client: the area a game object covers, here its own tile.
package net.runelite.api.coords;

public class WorldArea {
    private final WorldPoint tile;

    public WorldArea(WorldPoint tile) {
        this.tile = tile;
    }

    public boolean contains(WorldPoint point) {
        return tile.equals(point);
    }
}
