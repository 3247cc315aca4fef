// Stand-in for the preview library's bitmap: 64x32 ARGB pixels, row-major.
package net.minecraft.skintest.gfx;

public class Bitmap {
	public static final int WIDTH = 64, HEIGHT = 32;
	
	public final int[] pixels = new int[WIDTH * HEIGHT];
	
	public void setPixels(int[] pixels) {
		System.arraycopy(pixels, 0, this.pixels, 0, this.pixels.length);
	}
}
