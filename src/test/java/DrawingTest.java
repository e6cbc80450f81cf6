/*
 * Tests two drawing helpers. A hue shift must turn colours while keeping alpha, and the image it
 * builds must read back the same pixels. A two-stop gradient must give the expected end colours
 * and must take no more than ten stops.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.Headless;

public class DrawingTest
{
	@Test
	public void hueShiftTurnsColorsAndKeepsAlpha() throws Exception
	{
		Headless.main(new String[0]); // images need the emulator's device
		int[] pixels = { 0xFFFF0000, 0x80FF0000, 0xFF808080, 0x00000000 };
		PixelBuffer buffer = new PixelBuffer(Image.createRGBImage(pixels, 2, 2, true));
		// A shift of 120 is expected to take pure red to pure green and leave the alpha byte (FF,
		// then 80) as it was.
		int[] shifted = buffer.shiftHue(120);
		assertEquals(0xFF00FF00, shifted[0]);
		assertEquals(0x8000FF00, shifted[1]);
		// Grey has no hue, so after the shift its red, green and blue bytes must still match and
		// it must stay opaque.
		int grey = shifted[2];
		assertEquals(0xFF, grey >>> 24);
		assertEquals(grey >> 16 & 0xFF, grey & 0xFF);
		assertEquals(grey >> 8 & 0xFF, grey & 0xFF);
		assertEquals(0, shifted[3]);
		int[] back = new int[4];
		buffer.toImage(shifted).getRGB(back, 0, 2, 0, 0, 2, 2);
		assertArrayEquals(shifted, back);
	}

	@Test
	public void gradientRunsFromOneStepPastTheFirstStopToTheLast()
	{
		ColorGradient gradient = new ColorGradient();
		gradient.addStop(0x000000);
		gradient.addStop(0x0000FF);
		gradient.buildGradient(5);
		// Five steps from 0 to 255 in the blue byte are 51 apart, and the first colour is expected
		// to be 51, not 0.
		assertEquals(51, gradient.colorAt(0));
		assertEquals(255, gradient.colorAt(4));
		// Index 9 lies past the five built steps, yet it is expected to give the last stop as
		// well.
		assertEquals(255, gradient.colorAt(9));
		// Two stops are already in, and eight more make ten, which must be accepted; the eleventh
		// must throw.
		for (int i = 2; i < 10; i++)
			gradient.addStop(0);
		try
		{
			gradient.addStop(0);
			fail("an 11th stop was taken");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
