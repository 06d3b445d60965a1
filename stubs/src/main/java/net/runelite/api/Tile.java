// Stand-in for the game client: one tile of the scene, with what lies on it.
package net.runelite.api;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Tile {
    private final WorldPoint location;

    public Tile(WorldPoint location) {
        this.location = location;
    }

    /**
     * RuneLite's array may hold null entries; this one holds only objects on the tile.
     */
    public GameObject[] getGameObjects() {
        return Static.getClient().objects.stream()
                .filter(o -> o instanceof GameObject && o.getWorldLocation().equals(location))
                .toArray(GameObject[]::new);
    }

    public List<TileItem> getGroundItems() {
        return Static.getClient().groundItems.stream()
                .filter(i -> i.location.equals(location))
                .collect(Collectors.toList());
    }
}
