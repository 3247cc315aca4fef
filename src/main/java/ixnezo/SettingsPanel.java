package ixnezo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;

import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingsPanel extends JPanel implements ChangeListener {
	// Edit area used to set stuff
	EditArea ea;

	// Color chooser
	JColorChooser col;
	
	// Background alpha slider
	JSlider alp;
	
	public SettingsPanel(EditArea ea) {
		// Set editarea
		this.ea = ea;
		setLayout(new BorderLayout());
		
		// Color chooser for the paint color
		col = new JColorChooser(Color.BLACK);
		ea.setColorChooser(col);
		add(col, BorderLayout.NORTH);
		col.getSelectionModel().addChangeListener(this);
		
		// Add a slider to set the background alpha
		alp = new JSlider(0, 100);
		alp.setValue(75);
		alp.addChangeListener(this);
		add(alp, BorderLayout.SOUTH);
	}
	
	// Deal with changes (color change / alpha change)
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == col.getSelectionModel())
			ea.setColor(col.getColor());
		else if (e.getSource() == alp)
			ea.setAlpha(alp.getValue() / 100f);
	}
	
	// Add the key listener to this panel and its sub components
	@Override
	public void addKeyListener(KeyListener kl) {
		super.addKeyListener(kl); // add this guy
		
		alp.addKeyListener(kl); // and all his sub components
		addKeyListener(col, kl);
	}
	
	// Add the key listener to a component and everything inside it
	private void addKeyListener(Component c, KeyListener kl) {
		c.addKeyListener(kl);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				addKeyListener(child, kl);
	}
}
