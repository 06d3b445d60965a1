// Stand-in for the game client: the world the player is logged in to.
package net.runelite.api;

public class World {
    public boolean allPk;

    public boolean isAllPkWorld() {
        return allPk;
    }
}
