/*
 * Checks that the chooser colour and the slider value reach the EditArea, and that a key listener
 * added to the panel spreads through the colour chooser.
 */
package ixnezo;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SettingsPanelTest {
	EditArea ea = new EditArea();
	SettingsPanel sp = new SettingsPanel(ea);

	@Test
	public void chooserSetsPaintColorAndSliderSetsAlpha() {
		sp.col.setColor(Color.BLUE);
		assertEquals(Color.BLUE, ea.getColor());
		sp.alp.setValue(30);
		// The slider counts in hundredths, so a value of 30 gives 0.3.
		assertEquals(0.3f, ea.bgalpha, 0.0001f);
	}

	// Launcher hands the EditArea to the panel as key listener: every part of the chooser holds it, once
	@Test
	public void keyListenerReachesEveryChooserPartOnce() {
		sp.addKeyListener(ea);
		assertListenedOnce(sp.col);
	}

	void assertListenedOnce(Component c) {
		// The class name is the failure message, so a failure names the part that holds the
		// listener zero times or more than once.
		assertEquals(c.getClass().getName(), 1, Collections.frequency(Arrays.asList(c.getKeyListeners()), ea));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				assertListenedOnce(child);
	}
}
