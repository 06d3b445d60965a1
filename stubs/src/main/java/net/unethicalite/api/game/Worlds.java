// Stand-in for the scripting API on the game client: the world the player is on.
package net.unethicalite.api.game;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds {
    private Worlds() {
    }

    public static World getCurrentWorld() {
        return Static.getClient().world;
    }
}
