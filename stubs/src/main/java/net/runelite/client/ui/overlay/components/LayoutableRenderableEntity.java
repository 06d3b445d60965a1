// Stand-in for the game client: a line of a panel, drawn as text at its place in the panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    void render(Graphics2D graphics, int x, int baseline, int width);
}
