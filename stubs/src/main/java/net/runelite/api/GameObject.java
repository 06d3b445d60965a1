// Stand-in for the game client: a game object, one tile in size, facing its orientation (0 south, 512 west, 1024 north, 1536 east).
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    private final int orientation;

    public GameObject(int id, String name, WorldPoint location, int orientation, String... actions) {
        super(id, name, location, actions);
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation());
    }
}
