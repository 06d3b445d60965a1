// Stand-in for the game client: the skill the plug-in reads.
package net.runelite.api;

/**
 * Only HUNTER; RuneLite's Skill declares every game skill.
 */
public enum Skill {
    HUNTER
}
