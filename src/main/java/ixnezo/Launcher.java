package ixnezo;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

// Launcher class
public class Launcher {
	// Entry point
	public static void main(String[] args) {
		// a window to place stuff (in this case our panels and etc.)
		JFrame frame = new JFrame("Skin Editor (a2) - by SkinAuthor");
		JPanel pane = new JPanel();
		
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(pane);
		pane.setLayout(new BorderLayout());
		
		// Paint area
		EditArea ea = new EditArea();
		
		// Add paint area and inspector to our window
		pane.add(ea, BorderLayout.WEST);
		SettingsPanel sp = new SettingsPanel(ea);
		sp.addKeyListener(ea);
		frame.addKeyListener(ea);
		pane.addKeyListener(ea);
		pane.add(sp, BorderLayout.EAST);
		
		// Show the frame
		frame.pack();
		frame.setVisible(true);
	}
}
