// Stand-in for the scripting API on the game client: a tile of the stand-in's world.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public final class Tiles {
    private Tiles() {
    }

    public static Tile getAt(WorldPoint location) {
        return new Tile(location);
    }
}
