// Stand-in for the game client: an item in the inventory.
package net.runelite.api;

import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item extends Interactable {
    private final int id;

    public Item(int id, String name, String... actions) {
        super(name, actions);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    /**
     * Records the pair as one action; no game action happens.
     */
    public void useOn(Item other) {
        Static.getClient().record("use on", List.of(this, other), null);
    }
}
