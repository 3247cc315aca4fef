/*
 * Shows a 3D preview of the skin by loading an external jar through a URLClassLoader and driving
 * its classes only through reflection. If the jar is missing, getJar first asks for a download
 * location and writes the bytes to it. The constructor builds the preview canvas, waits for its
 * model's texture object, overwrites that texture's pixels with the edit area's colors, then shows
 * it in a frame and starts it. Any failure is printed and reported in a dialog.
 */
package ixnezo;

import java.awt.Canvas;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PreviewPane {
	// Preview library location and class names
	private static final String JARDOWNLOADURL = "https://minecraft.net/skin/skintest2.jar";
	private static final String MODELPREVIEW = "net.minecraft.skintest.ModelPreview";
	private static final String ZOMBIE = "net.minecraft.skintest.math.Zombie";
	private static final String BITMAP = "net.minecraft.skintest.gfx.Bitmap";

	// Edit area used to fetch colors
	EditArea ea;
	
	/**
	 * A relative path, so the jar is looked up and saved in the process's working directory.
	 */
	File jar = new File("skintest2.jar");
	
	@SuppressWarnings("unchecked")
	public PreviewPane(EditArea ea) {
		this.ea = ea;
		
		// A failed download is only reported by getJar, so the class loading below then fails and
		// ends in the catch.
		if (!jar.exists())
			getJar();
		
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() });
			
			Class modelPreview = loader.loadClass(MODELPREVIEW);
			Class zombie = loader.loadClass(ZOMBIE);
			Class bitmap = loader.loadClass(BITMAP);
			
			// Relies on the first constructor returned by reflection taking an int and a String,
			// in that order.
			Canvas modelPreviewObj = (Canvas) modelPreview.getConstructors()[0].newInstance(2, "http://www.minecraft.net/img/char.png");
			
			Field zombieField = modelPreview.getDeclaredField("zombie");
			zombieField.setAccessible(true);
			Object zombieObj = zombieField.get(modelPreviewObj);
			
			Field bitmapField = zombie.getDeclaredField("texture");
			
			// wait until the model's texture has been created
			Object bitmapObj;
			// Spins on this thread with no timeout until the field is no longer null.
			while ((bitmapObj = bitmapField.get(zombieObj)) == null) { }
			
			Method bitMapSetPixels = bitmap.getDeclaredMethod("setPixels", int[].class);
			bitMapSetPixels.setAccessible(true);
			
			// Passes 64 * 32 = 2048 ARGB ints from Color.getRGB, indexed x + y * 64.
			bitMapSetPixels.invoke(bitmapObj, ea.getImageAsSingleArray());
			
			JFrame frame = new JFrame("Preview window - by: Notch");
			frame.add(modelPreviewObj);
			frame.setResizable(false);
			frame.pack();
			frame.setVisible(true);
			
			Method start = modelPreview.getDeclaredMethod("start");
			start.invoke(modelPreviewObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(ea, "Random error doing stuff you would't understand. Preview broken (possible invalid download, try deleting " + jar + "!");
		}
	}
	
	private void getJar() {
		try {
			// If the dialog is cancelled, loc is null, new URL throws and the failure message is
			// shown.
			String loc = JOptionPane.showInputDialog(ea, "The preview library doesn't exist! Please select the URL to download it:", JARDOWNLOADURL);
			
			URL url = new URL(loc);
	
			BufferedInputStream stream = new BufferedInputStream(url.openStream());

			// The whole download is held in memory before the file is opened, so a read failure
			// leaves no file behind.
			Vector<Integer> data = new Vector<Integer>();
			
			while (true) {
				int cur = stream.read();
				if (cur == -1)
					break;
				
				data.add(cur);
			}
			
			stream.close();
			
			BufferedOutputStream file = new BufferedOutputStream(new FileOutputStream(jar));
			
			for (int i = 0; i < data.size(); i++)
				file.write(data.get(i));
			
			file.close();
			
			JOptionPane.showMessageDialog(ea, "Preview functionallity downloaded successfully!");
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(ea, "Failed to download preview functionallity!\n\nTry downloading \"" + jar + "\" manually!"); 
		}
	}
}
