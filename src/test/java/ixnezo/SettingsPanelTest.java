package ixnezo;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class SettingsPanelTest {
	EditArea ea = new EditArea();
	SettingsPanel sp = new SettingsPanel(ea);

	@Test
	public void chooserSetsPaintColorAndSliderSetsAlpha() {
		sp.col.setColor(Color.BLUE);
		assertEquals(Color.BLUE, ea.getColor());
		sp.alp.setValue(30);
		assertEquals(0.3f, ea.bgalpha, 0.0001f);
	}
}
