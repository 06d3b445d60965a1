// Stand-in for the game client: draws its children as lines of text inside its border, then clears them.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        int lineHeight = graphics.getFontMetrics().getHeight();
        Dimension size = new Dimension(preferredSize.width,
                Math.max(preferredSize.height, border.y + children.size() * lineHeight + border.height));
        graphics.setColor(new Color(40, 40, 40, 200));
        graphics.fillRect(0, 0, size.width, size.height);

        int baseline = border.y;
        for (LayoutableRenderableEntity child : children) {
            baseline += lineHeight;
            child.render(graphics, border.x, baseline, size.width - border.x - border.width);
        }
        // The children are cleared here on each render, while in RuneLite the panel keeps them and
        // OverlayPanel clears them afterwards.
        children.clear();
        return size;
    }
}
