// Stand-in for the game client: the colour the plug-in's overlay title takes.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme {
    public static final Color BRAND_YELLOW = new Color(230, 180, 30);

    private ColorScheme() {
    }
}
