/*
 * Declares the plug-in's settings in config group squirehunter, each with its default: method
 * BIRDS, no bone burying, no tick manipulation, and one spot or animal for each method that offers
 * a choice.
 */
package gg.normetro.hunter;

import hunter.tasks.ChinLocation;
import hunter.tasks.PitfallAnimal;
import hunter.tasks.SnareLocation;
import hunter.tasks.TaskType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The group name must match the one passed to setConfiguration, as the test harness and
 * ClientExample both do with squirehunter.
 */
@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config {
    @ConfigItem(keyName = "method", name = "Method", description = "How to hunt")
    default TaskType method() {
        return TaskType.BIRDS;
    }

    @ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
    default boolean buryBones() {
        return false;
    }

    @ConfigItem(keyName = "tickManipulation", name = "Tick manipulation", description = "Use items while laying box traps")
    default boolean tickManipulation() {
        return false;
    }

    @ConfigItem(keyName = "birdLocation", name = "Bird location", description = "Where to lay bird snares")
    default SnareLocation birdLocation() {
        return SnareLocation.CRIMSON_SWIFTS;
    }

    @ConfigItem(keyName = "chinLocation", name = "Chinchompa location", description = "Where to lay box traps")
    default ChinLocation chinLocation() {
        return ChinLocation.GREY_CHINCHOMPAS;
    }

    /**
     * Only SABRE_TOOTHED_KYATT carries an area; the other two animals give null from getArea.
     */
    @ConfigItem(keyName = "pitfallAnimal", name = "Pitfall animal", description = "What to catch in pitfall traps")
    default PitfallAnimal pitfallAnimal() {
        return PitfallAnimal.SPINED_LARUPIA;
    }
}
