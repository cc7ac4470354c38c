// Stand-in for the client's panel parts: each draws one row of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

/**
 * The client's version renders with only the Graphics2D and returns a Dimension.
 */
public interface LayoutableRenderableEntity
{
	// draws the row at the top y of a panel this wide, and gives its height
	int render(Graphics2D graphics, int y, int width);
}
