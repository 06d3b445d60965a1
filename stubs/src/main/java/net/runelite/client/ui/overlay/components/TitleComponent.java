// Stand-in for the game client: a panel's title, centred in its colour.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final Color color;
    private final String text;

    @Override
    public void render(Graphics2D graphics, int x, int baseline, int width) {
        String shown = Objects.toString(text, "");
        // The colour is null unless set here, while RuneLite's title defaults to white.
        graphics.setColor(color);
        graphics.drawString(shown, x + (width - graphics.getFontMetrics().stringWidth(shown)) / 2, baseline);
    }
}
