// Stand-in for the game client: a non-player character, which may be interacting with the player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Interactable {
    public WorldPoint location;
    public Player interacting;

    public NPC(String name, WorldPoint location, String... actions) {
        super(name, actions);
        this.location = location;
    }

    /**
     * Returns a Player here; RuneLite's getInteracting returns an Actor.
     */
    public Player getInteracting() {
        return interacting;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int distanceTo(Player player) {
        return location.distanceTo(player.getWorldLocation());
    }
}
