// Stand-in for the client's panel lines: a text on the left and one on the right; a null text draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public int render(Graphics2D graphics, int y, int width)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String rightText = Objects.toString(right, "");
		// Both texts are always white here; the client's lines take leftColor and rightColor,
		// which are white by default.
		graphics.setColor(Color.WHITE);
		graphics.drawString(Objects.toString(left, ""), 4, y + metrics.getAscent());
		graphics.drawString(rightText, width - 4 - metrics.stringWidth(rightText), y + metrics.getAscent());
		return metrics.getHeight();
	}
}
