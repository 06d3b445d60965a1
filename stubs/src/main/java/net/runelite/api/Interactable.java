// Stand-in for the game client: what its objects, NPCs and items share here (a name, actions, interact); not a client type.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public abstract class Interactable {
    private final String name;
    protected final List<String> actions;

    protected Interactable(String name, String... actions) {
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public String getName() {
        return name;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    /**
     * Only records the action on the client; nothing reaches a game.
     */
    public void interact(String action) {
        Static.getClient().record("interact", this, action);
    }

    @Override
    public String toString() {
        return name;
    }
}
