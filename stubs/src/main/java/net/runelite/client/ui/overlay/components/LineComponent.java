// Stand-in for the game client: a panel line, its left text at the left edge and its right text at the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public void render(Graphics2D graphics, int x, int baseline, int width) {
        String shownRight = Objects.toString(right, "");
        // The text is always white, while RuneLite's line has left and right colours that default
        // to white.
        graphics.setColor(Color.WHITE);
        graphics.drawString(Objects.toString(left, ""), x, baseline);
        graphics.drawString(shownRight, x + width - graphics.getFontMetrics().stringWidth(shownRight), baseline);
    }
}
