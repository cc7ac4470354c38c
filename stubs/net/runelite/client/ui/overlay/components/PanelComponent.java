// Stand-in for the client's panels: a box of rows, one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	/**
	 * Unlike RuneLite's panel, this has no border inset, gap between children, wrapping or
	 * horizontal orientation.
	 */
	public Dimension render(Graphics2D graphics)
	{
		int height = 4 + children.size() * graphics.getFontMetrics().getHeight();
		graphics.setColor(new Color(70, 61, 50, 220));
		graphics.fillRect(0, 0, preferredSize.width, Math.max(height, preferredSize.height));
		int y = 2;
		for (LayoutableRenderableEntity child : children)
		{
			y += child.render(graphics, y, preferredSize.width);
		}
		return new Dimension(preferredSize.width, Math.max(y + 2, preferredSize.height));
	}
}
