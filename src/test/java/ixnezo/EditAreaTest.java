/*
 * Drives EditArea through its mouse handlers and its process, save, load and reset methods, then
 * reads its image grid, indexed [x][y], to check each action. Screen points map to cells by
 * dividing by 8, since a 512x256 area covers a 64x32 image: (20, 12) lands on [2][1]. setUp pairs
 * each area with a SettingsPanel, which the colour-picking test needs.
 */
package ixnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EditAreaTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Transparent black is what an unpainted or cleared cell holds; Color.equals compares alpha
	 * too, so opaque black would not match.
	 */
	static final Color CLEAR = new Color(0, 0, 0, 0);

	EditArea ea;
	SettingsPanel sp;

	@Before
	public void setUp() {
		// joined as Launcher joins them
		ea = new EditArea();
		sp = new SettingsPanel(ea);
	}

	// A mouse event at screen point (x, y) with the given button
	MouseEvent mouse(int id, int x, int y, int button) {
		// Only the press event names a button and drags pass NOBUTTON, so the area has to remember
		// the button from the press.
		return new MouseEvent(ea, id, 0, 0, x, y, 1, false, button);
	}

	@Test
	public void leftPressAndDragPaint() {
		ea.setColor(Color.RED);
		ea.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 20, 12, MouseEvent.BUTTON1));
		ea.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 100, 250, MouseEvent.NOBUTTON));
		assertEquals(Color.RED, ea.image[2][1]);
		assertEquals(Color.RED, ea.image[12][31]);
		// The neighbour [3][1] must stay clear, so a press paints one 8x8 block, not a wider
		// brush.
		assertEquals(CLEAR, ea.image[3][1]);
	}

	@Test
	public void rightPressAndDragClear() {
		ea.setColor(Color.RED);
		// (0, 0) and (8, 0) fill cells [0][0] and [1][0], which the right-button drag then clears.
		ea.process(new Point(0, 0));
		ea.process(new Point(8, 0));
		ea.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 0, 0, MouseEvent.BUTTON3));
		ea.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 8, 0, MouseEvent.NOBUTTON));
		assertEquals(CLEAR, ea.image[0][0]);
		assertEquals(CLEAR, ea.image[1][0]);
	}

	@Test
	public void middlePressPicksColorIntoChooser() {
		ea.setColor(Color.GREEN);
		ea.process(new Point(40, 40));
		ea.setColor(Color.BLACK);
		// The drawing colour is now black, so getting green back shows it came from the cell under
		// the pointer.
		ea.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 40, 40, MouseEvent.BUTTON2));
		assertEquals(Color.GREEN, ea.getColor());
		assertEquals(Color.GREEN, sp.col.getColor());
	}

	@Test
	public void saveThenLoadGivesSamePixels() throws Exception {
		ea.setColor(new Color(10, 20, 30));
		ea.process(new Point(511, 255));
		File file = tmp.newFile("skin.png");
		assertTrue(ea.saveImage(file));
		BufferedImage saved = ImageIO.read(file);
		assertEquals(64, saved.getWidth());
		assertEquals(32, saved.getHeight());

		EditArea other = new EditArea();
		assertTrue(other.loadImage(file));
		assertEquals(new Color(10, 20, 30), other.image[63][31]);
		// Unpainted cells must come back with alpha 0 after the PNG round trip.
		assertEquals(0, other.image[0][0].getAlpha());
	}

	@Test(timeout = 20000)
	public void loadRefusesOtherSizeAndNonImage() throws Exception {
		File file = tmp.newFile("big.png");
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", file);
		File text = tmp.newFile("notes.txt");
		Files.write(text.toPath(), "not an image".getBytes("UTF-8"));
		ea.setColor(Color.RED);
		ea.process(new Point(0, 0));
		assertFalse(ea.loadImage(file));
		assertFalse(ea.loadImage(text));
		assertEquals(Color.RED, ea.image[0][0]);
	}

	@Test
	public void resetAsksForRepaint() {
		final int[] repaints = { 0 };
		EditArea area = new EditArea() {
			@Override
			public void repaint() {
				repaints[0]++;
			}
		};
		area.process(new Point(0, 0));
		// Reset to zero after process, which may repaint, so that only the repaints caused by
		// reset are counted.
		repaints[0] = 0;
		area.reset();
		assertEquals(1, repaints[0]);
		assertEquals(CLEAR, area.image[0][0]);
	}
}
