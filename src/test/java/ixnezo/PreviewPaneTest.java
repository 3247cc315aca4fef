/*
 * Paints red into the first cell and blue into the last, then opens a PreviewPane on that area. It
 * renders the preview canvas into an offscreen ARGB image and compares the pixels.
 */
package ixnezo;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.Test;

public class PreviewPaneTest {
	// With the built stand-in as ./skintest2.jar, the preview window shows the painted pixels
	@Test(timeout = 30000)
	public void previewShowsSkin() {
		EditArea ea = new EditArea();
		ea.setColor(Color.RED);
		ea.process(new Point(0, 0));
		ea.setColor(Color.BLUE);
		ea.process(new Point(511, 255));
		new PreviewPane(ea);

		JFrame frame = null;
		// If several frames match, the last one found is the one checked.
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().startsWith("Preview window"))
				frame = (JFrame) f;
		try {
			Component canvas = frame.getContentPane().getComponent(0);
			BufferedImage shot = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB);
			canvas.paint(shot.getGraphics());
			assertEquals(Color.RED.getRGB(), shot.getRGB(0, 0));
			assertEquals(Color.BLUE.getRGB(), shot.getRGB(shot.getWidth() - 1, shot.getHeight() - 1));
			// An unpainted cell is transparent, so drawing it leaves the offscreen image's
			// zero-filled pixel at 0.
			assertEquals(0, shot.getRGB(shot.getWidth() / 2, 0));
		} finally {
			frame.dispose();
		}
	}
}
