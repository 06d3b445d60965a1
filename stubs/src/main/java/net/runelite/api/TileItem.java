// Stand-in for the game client: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem {
    private final int id;
    public final WorldPoint location;

    public TileItem(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    /**
     * Only records the call; unethicalite sends the action to the game instead.
     */
    public void interact(String action) {
        Static.getClient().record("interact", this, action);
    }

    @Override
    public String toString() {
        return "ground item " + id + " at " + location;
    }
}
