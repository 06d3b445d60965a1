// Stand-in for the scripting API on the game client: the local player of the stand-in's world.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return Static.getClient().player;
    }
}
