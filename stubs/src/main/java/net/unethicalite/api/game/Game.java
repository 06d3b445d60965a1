// Stand-in for the scripting API on the game client: the wilderness level of the stand-in's world.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Game {
    private Game() {
    }

    public static int getWildyLevel() {
        return Static.getClient().wildyLevel;
    }
}
