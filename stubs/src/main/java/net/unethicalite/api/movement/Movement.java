// Stand-in for the scripting API on the game client: walking and running; a walk is recorded, the player stays.
package net.unethicalite.api.movement;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement {
    private Movement() {
    }

    /** A new walk is worth starting while the player is not moving. */
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static void walkTo(WorldPoint destination) {
        Static.getClient().record("walk", destination, null);
    }

    public static void walkTo(WorldPoint destination, boolean run) {
        walkTo(destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().record("destination", destination, null);
    }

    public static void setDestination(int sceneX, int sceneY) {
        Static.getClient().record("destination", new LocalPoint(sceneX, sceneY), null);
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        // The toggle is only recorded and runEnabled stays as it was, while the client's toggle
        // switches run.
        Static.getClient().record("toggle run", null, null);
    }
}
