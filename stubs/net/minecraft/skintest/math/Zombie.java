// Stand-in for the preview library's model: it only holds its texture.
package net.minecraft.skintest.math;

import net.minecraft.skintest.gfx.Bitmap;

public class Zombie {
	public Bitmap texture = new Bitmap();
}
