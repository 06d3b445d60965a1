// Stand-in for the scripting API on the game client: the player's inventory; a drop is recorded, the item stays.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
    private Inventory() {
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(String... names) {
        return getFirst(hasName(names));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
    }

    public static List<Item> getAll(String... names) {
        return getAll(hasName(names));
    }

    public static void interact(Predicate<Item> filter, String action) {
        Item item = getFirst(filter);
        if (item != null) {
            item.interact(action);
        }
    }

    public static void dropAll(Predicate<Item> filter) {
        getAll(filter).forEach(item -> Static.getClient().record("drop", item, null));
    }

    private static Predicate<Item> hasName(String... names) {
        return item -> Arrays.asList(names).contains(item.getName());
    }
}
