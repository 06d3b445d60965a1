// Stand-in for the scripting API on the game client: looks up the world's tile objects, nearest by tile distance.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(hasId(ids));
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return getNearest(Players.getLocal().getWorldLocation(), filter);
    }

    public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter) {
        return Static.getClient().objects.stream()
                .filter(filter)
                .min(Comparator.comparingInt(o -> o.getWorldLocation().distanceTo(from)))
                .orElse(null);
    }

    public static List<TileObject> getAll(int... ids) {
        return Static.getClient().objects.stream().filter(hasId(ids)).collect(Collectors.toList());
    }

    public static TileObject getFirstAt(WorldPoint at, Predicate<TileObject> filter) {
        return Static.getClient().objects.stream()
                .filter(o -> o.getWorldLocation().equals(at))
                .filter(filter)
                .findFirst()
                .orElse(null);
    }

    private static Predicate<TileObject> hasId(int... ids) {
        return o -> IntStream.of(ids).anyMatch(id -> id == o.getId());
    }
}
