/*
 * Finds the NPC nearest the local player's tile whose name contains kebbit, ignoring case; NPCs
 * without a name are skipped.
 */
package hunter.tasks;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

public final class NpcLocator {
    private NpcLocator() {
    }

    // The kebbit nearest to the player
    public static NPC findTarget() {
        return NPCs.getNearest(Players.getLocal().getWorldLocation(),
                npc -> npc.getName() != null && npc.getName().toLowerCase().contains("kebbit"));
    }
}
