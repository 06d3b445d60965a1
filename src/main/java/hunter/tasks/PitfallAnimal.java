/*
 * Maps each pitfall choice to the NPC name to hunt, the name of the item it drops and, for the
 * kyatt only, a rectangular hunting area. The other two carry a null area, so callers of getArea
 * must handle null.
 */
package hunter.tasks;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

public enum PitfallAnimal {
    SPINED_LARUPIA("Spined larupia", "Raw larupia", null),
    HORNED_GRAAHK("Horned graahk", "Raw graahk", null),
    SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", "Raw kyatt",
            new RectangularArea(new WorldPoint(2696, 3763, 0), new WorldPoint(2730, 3800, 0)));

    private final String npcName;
    private final String dropName;
    private final RectangularArea area;

    PitfallAnimal(String npcName, String dropName, RectangularArea area) {
        this.npcName = npcName;
        this.dropName = dropName;
        this.area = area;
    }

    public String getNpcName() {
        return npcName;
    }

    public String getDropName() {
        return dropName;
    }

    public RectangularArea getArea() {
        return area;
    }
}
