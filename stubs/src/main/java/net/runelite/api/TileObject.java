// Stand-in for the game client: an object on a tile of the scene.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public abstract class TileObject extends Interactable {
    private final int id;
    private final WorldPoint location;

    protected TileObject(int id, String name, WorldPoint location, String... actions) {
        super(name, actions);
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    /** The stand-in's scene starts at world 0,0, so scene coordinates are world coordinates. */
    public LocalPoint getLocalLocation() {
        return new LocalPoint(location.x(), location.y());
    }

    public int distanceTo(Player player) {
        return location.distanceTo(player.getWorldLocation());
    }

    @Override
    public String toString() {
        return super.toString() + " " + id + " at " + location;
    }
}
