// Stand-in for the preview library's viewer: it draws the texture flat,
// renders no model and opens no URL.
package net.minecraft.skintest;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import net.minecraft.skintest.gfx.Bitmap;
import net.minecraft.skintest.math.Zombie;

public class ModelPreview extends Canvas {
	// Model holding the texture
	private Zombie zombie = new Zombie();
	
	// Screen pixels per texture pixel
	private int size;
	
	public ModelPreview(int scale, String textureUrl) {
		size = scale * 4;
		setPreferredSize(new Dimension(Bitmap.WIDTH * size, Bitmap.HEIGHT * size));
	}
	
	public void start() {
		repaint();
	}
	
	@Override
	public void paint(Graphics g) {
		int[] pixels = zombie.texture.pixels;
		for (int i = 0; i < pixels.length; i++) {
			g.setColor(new Color(pixels[i], true));
			g.fillRect((i % Bitmap.WIDTH) * size, (i / Bitmap.WIDTH) * size, size, size);
		}
	}
}
