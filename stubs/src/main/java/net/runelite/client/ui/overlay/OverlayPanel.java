// Stand-in for the game client: an overlay drawn as a panel of lines.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;

    public void setPosition(OverlayPosition position) {
        // The position is only stored here, while RuneLite's overlay renderer places the overlay
        // by it.
        this.position = position;
    }

    public Dimension render(Graphics2D graphics) {
        return panelComponent.render(graphics);
    }
}
