package ixnezo;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class EditArea extends JComponent implements MouseMotionListener, MouseListener, KeyListener {

	// Background image
	Image background;
	
	// Color to paint with
	Color color = Color.BLACK;
	
	// Pixel colors
	Color[][] image = new Color[64][32];
	
	// Screen pixels per image pixel
	double propX, propY;
	
	// Used to keep button state when we drag the mouse
	int holding;
	
	// Alpha value (0.0f - 1.0f) for background
	float bgalpha = 0.75f;
	
	// Color chooser
	JColorChooser col = null;
	public EditArea() {	
		// initialize image
		reset();
		
		// Load background
		background = Toolkit.getDefaultToolkit().createImage(getClass().getResource("background.png"));
		while (background.getWidth(this) == -1) { }
		
		// size the component to the background
		setPreferredSize(new Dimension(background.getWidth(this), background.getHeight(this)));
		
		// scale from image pixels to screen pixels (integer division)
		propX = background.getWidth(this) / image.length;
		propY = background.getHeight(this) / image[0].length;
		
		// Input listeners
		setFocusable(true);
		addMouseMotionListener(this);
		addMouseListener(this);
		addKeyListener(this);
	}
	
	public void setColorFromPoint(Point p) {
		int x = (int) (p.x / propX);
		int y = (int) (p.y / propY);
		
		if ((x < 0) || (x > image.length - 1) || (y < 0) || (y > image[x].length - 1))
			return;

		setColor(image[x][y]);
		if (col != null)
			col.setColor(image[x][y]);
	}
	
	// Color chooser to set when clicking to select color
	public void setColorChooser(JColorChooser col) {
		this.col = col;
	}
	
	// paint a pixel
	public void process(Point p) {
		// Map the mouse position to image coordinates
		int x = (int) (p.x / propX);
		int y = (int) (p.y / propY);
		
		// safety value checking
		if ((x < 0) || (x > image.length - 1) || (y < 0) || (y > image[x].length - 1))
			return;
		
		image[x][y] = color;
		repaint();
	}
	
	// clear a pixel
	public void clear(Point p) {
		int x = (int) (p.x / propX);
		int y = (int) (p.y / propY);
		
		if ((x < 0) || (x > image.length - 1) || (y < 0) || (y > image[x].length - 1))
			return;
		
		image[x][y] = new Color(0, 0, 0, 0);
		
		repaint();
	}
	
	@Override
	public void paint(Graphics g) {
		// Paint background color
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, getSize().width, getSize().height);
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, background.getWidth(this), background.getHeight(this));
		
		// The background
		if (bgalpha != 0) {
			Graphics2D g2d = ((Graphics2D)(g)); 
			Composite temp = g2d.getComposite();
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, bgalpha));
			g2d.drawImage(background, 0, 0, this);
			g2d.setComposite(temp);
		}
		
		// All pixels
		for (int x = 0; x < image.length; x++) {
			for (int y = 0; y < image[x].length; y++) {
				if (image[x][y].getTransparency() > 0) {
					g.setColor(image[x][y]);
					g.fillRect((int)(x * propX), (int)(y * propY), (int)(propX), (int)(propY));
				}
			}
		}
	}
	
	// Set the image to pure transparency
	public void reset() {
		for (int x = 0; x < image.length; x++) {
			for (int y = 0; y < image[x].length; y++) {
				image[x][y] = new Color(0, 0, 0, 0);
			}
		}
		repaint();
	}
	
	// Save an image to a file
	public boolean saveImage(File file) {
		try {
			return ImageIO.write(renderImage(), "png", file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return false;
	}
	
	// Load an image from a file
	public boolean loadImage(File file) {
		try {
			Image load = Toolkit.getDefaultToolkit().createImage(file.toURI().toURL());
			// wait for the size, unless the file can't be decoded
			while ((load.getWidth(this) == -1) && ((checkImage(load, this) & ERROR) == 0)) { }
			
			if ((load.getWidth(this) != 64) || (load.getHeight(this) != 32)) 
				return false;
			
			int[] pixels = new int[64 * 32];
			PixelGrabber grabber = new PixelGrabber(load, 0, 0, 64, 32, pixels, 0, 64);
			
			grabber.grabPixels(0);
			
			reset();
			
			for (int i = 0; i < pixels.length; i++) {
				int yy = i / 64;
				System.out.println((i - (yy * 64)) + ";" + yy + ": " + pixels[i]);
				image[i - (yy * 64)][yy] = new Color(pixels[i], true);
			}
			
			
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return false;
	}
	
	// Return image as a row-major array of int colors for the preview
	public int[] getImageAsSingleArray() {
		int[] ret = new int[image.length * image[0].length];
		
		for (int x = 0; x < image.length; x++)
			for (int y = 0; y < image[x].length; y++)
				ret[x + (y * image.length)] = image[x][y].getRGB();
		
		return ret;
	}
	
	public BufferedImage renderImage() {
		// 64x32 TYPE_INT_ARGB
		BufferedImage save = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
		
		// Paint pixels
		Graphics2D g = save.createGraphics();
		
		for (int x = 0; x < image.length; x++) {
			for (int y = 0; y < image[x].length; y++) {
				g.setColor(image[x][y]);
				g.fillRect(x, y, 1, 1);
			}
		}

		return save;
	}
	
	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
	
	// Set alpha value (0.0f - 1.0f)
	public void setAlpha(float alpha) {
		bgalpha = alpha;
		repaint();
	}
	
	public void mouseClicked(MouseEvent e) { }

	// Left button paints, right button clears, middle button picks the color
	public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1)
			process(e.getPoint());
		else if (e.getButton() == MouseEvent.BUTTON3)
			clear(e.getPoint());
		else if (e.getButton() == MouseEvent.BUTTON2)
			setColorFromPoint(e.getPoint());
		
		holding = e.getButton();
	}

	public void mouseReleased(MouseEvent e) {
		holding = -1;
	}

	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }

	// Keep painting or clearing while dragging, see mousePressed(...)
	public void mouseDragged(MouseEvent e) {
		if (holding == MouseEvent.BUTTON1)
			process(e.getPoint());
		else if (holding == MouseEvent.BUTTON3)
			clear(e.getPoint());
	}

	public void mouseMoved(MouseEvent e) { }

	public void keyTyped(KeyEvent e) { }

	// Shortcuts: Ctrl+S save, Ctrl+L load, Ctrl+P preview, Ctrl+N new image
	public void keyPressed(KeyEvent e) {
		if ((e.isControlDown()) && (e.getKeyCode() == KeyEvent.VK_S)) {
			JFileChooser fc = new JFileChooser();
			
			if (fc.showSaveDialog(fc) != JFileChooser.APPROVE_OPTION)
				return;
			
			File file = fc.getSelectedFile();
			
			if ((file.canWrite()) && (JOptionPane.showConfirmDialog(this, "The file exists. Overwrite?") != JOptionPane.OK_OPTION))
				return;
			
			if ((file.exists()) && (!file.canWrite())) {
				JOptionPane.showMessageDialog(this, "The file already exists and can not be overwritten.");
				return;
			}
			
			if (saveImage(file))
				JOptionPane.showMessageDialog(this, "File saved successfully!");
			else
				JOptionPane.showMessageDialog(this, "The file couldn't be saved.");
		} else if ((e.isControlDown()) && (e.getKeyCode() == KeyEvent.VK_L)) {
			JFileChooser fc = new JFileChooser();
			
			if (fc.showOpenDialog(fc) != JFileChooser.APPROVE_OPTION)
				return;
			
			File file = fc.getSelectedFile();
			
			if (!file.exists()) {
				JOptionPane.showMessageDialog(this, "The file doesn't exist.");
				return;
			}
			
			if (!file.canRead()) {
				JOptionPane.showMessageDialog(this, "The file exist but isn't readable.");
				return;
			}
			
			if (!loadImage(file))
				JOptionPane.showMessageDialog(this, "The file couldn't be loaded. It must be a 64x32 image.");
		} else if ((e.isControlDown()) && (e.getKeyCode() == KeyEvent.VK_P)) {
			new PreviewPane(this);
		} else if ((e.isControlDown()) && (e.getKeyCode() == KeyEvent.VK_N)) {
			if (JOptionPane.showConfirmDialog(this, "Are you sure you want to create a new image. All unsaved changes will be lost!") == JOptionPane.OK_OPTION)
				reset();
		}
	}

	public void keyReleased(KeyEvent e) { }
}
