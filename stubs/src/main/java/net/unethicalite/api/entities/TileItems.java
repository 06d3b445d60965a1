// Stand-in for the scripting API on the game client: the world's ground items around a tile.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileItems {
    private TileItems() {
    }

    public static List<TileItem> getSurrounding(WorldPoint center, int radius, int... ids) {
        return Static.getClient().groundItems.stream()
                .filter(i -> i.location.distanceTo(center) <= radius && IntStream.of(ids).anyMatch(id -> id == i.getId()))
                .collect(Collectors.toList());
    }
}
