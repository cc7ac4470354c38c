// Stand-in for the client's panel titles: a centred text in a colour; a null text draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	/**
	 * This has no default, unlike the client's titles, which are white unless a colour is given.
	 */
	private final Color color;

	@Override
	public int render(Graphics2D graphics, int y, int width)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String title = Objects.toString(text, "");
		graphics.setColor(color);
		graphics.drawString(title, (width - metrics.stringWidth(title)) / 2, y + metrics.getAscent());
		return metrics.getHeight();
	}
}
