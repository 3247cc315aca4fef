/*
 * Starts the application through Launcher.main and inspects the visible frame whose title begins
 * with "Skin Editor". Its first panel must hold the EditArea and then the SettingsPanel, and the
 * paint area must ask for 512 by 256 pixels.
 */
package ixnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

public class LauncherTest {
	// Launcher opens a frame with the paint area, sized to the background, and the settings
	@Test
	public void startOpensEditorWindow() throws Exception {
		Launcher.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().startsWith("Skin Editor"))
				frame = (JFrame) f;
		try {
			JPanel pane = (JPanel) frame.getContentPane().getComponent(0);
			List<Class<?>> parts = Arrays.asList(pane.getComponent(0).getClass(), pane.getComponent(1).getClass());
			assertEquals(Arrays.asList(EditArea.class, SettingsPanel.class), parts);
			assertEquals(new Dimension(512, 256), pane.getComponent(0).getPreferredSize());
			assertTrue(frame.isShowing());
		} finally {
			// Disposed in finally so that the window closes even when an assertion fails.
			frame.dispose();
		}
	}
}
