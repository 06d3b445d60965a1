// Stand-in for the scripting API on the game client: looks up the world's NPCs, nearest by tile distance.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String... names) {
        return getNearest(Players.getLocal().getWorldLocation(), npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(WorldPoint from, Predicate<NPC> filter) {
        return Static.getClient().npcs.stream()
                .filter(filter)
                .min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(from)))
                .orElse(null);
    }
}
