// Stand-in for the game client: chat message types.
package net.runelite.api;

/**
 * RuneLite declares many more message types; only these two exist here.
 */
public enum ChatMessageType {
    PUBLICCHAT,
    GAMEMESSAGE
}
