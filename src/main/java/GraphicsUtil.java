import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class GraphicsUtil
{
	private static Random random = new Random();
	
	/**
     * Draws a translucent rectangle at the origin. An alpha value of 0
     * is fully transparent.
     *
     * @param g
     * @param width
     * @param height
     * @param alpha
     * @param color
     */
    public final static void drawTranslucentRect( Graphics g,
    		int width, int height,
      int alpha,
      int color )
    {
        // Allocates width*height ints on each call, for example 76,800 for 240x320. color must
        // have a zero top byte, since alpha is ORed in.
        int[] buffer = new int[width*height];
        for (int i=0; i<buffer.length; i++)
        {
        	buffer[i] = ( alpha << 24 ) | color;
        }
        g.drawRGB( buffer, 0, width, 0, 0, width, height, true );
    }
	
	/**
	 * Draws a gradient ball, advancing through all the values from
	 * colorA to colorB linearly.
	 *
	 * This method creates a new instance of the ColorGradient class each
	 * time it's invoked.
	 *
	 * @param colorA The RGB integer value of the starting color
	 * @param colorB The RGB integer value of the ending color
	 * @param x The x position of the ball's top-left corner
	 * @param y The y position of the ball's top-left corner
	 * @param diameter The ball's size in pixels
	 */
	public final static void drawGradientBall(Graphics g,
			int colorA, int colorB,
			int x, int y,
			int diameter)
	{
		// build the gradient, steps = diameter
		ColorGradient grad = new ColorGradient();
		grad.addStop(colorA);
		grad.addStop(colorB);
		grad.buildGradient(diameter);
		// Each circle is 2 pixels narrower and shifted 1, so the circles stay centered. fillArc
		// takes the diameter as width and height, and colorAt clamps the first index, which equals
		// the gradient length.
		while (diameter > 0)
		{
			g.setColor( grad.colorAt(diameter) );
			g.fillArc(x, y, diameter, diameter, 0, 360);
			x++;
			y++;
			diameter -= 2;
		}
	}
	
	/**
	 * Delegating method, goes straight to the
	 * Random instance for an integer between 0 and max
	 *
     * @param max
	 * @return A random integer between 0 and max
	 */
	public static int randomInt(int max)
	{
		// Dropping the sign bit gives 0..max-1. max must be positive, because % 0 throws.
		return ( (random.nextInt()>>>1) % max);
	}
	
	/**
	 * Delegating method, goes straight to the
	 * Random instance to generate randomly mapped RGB values and returns
	 * an RGB integer.
	 *
	 * @param min
	 * @param max
	 * @return A random RGB in integer form
	 */
	public static int randomColor(int min, int max)
	{
		// Each channel falls in 0..max-1 and the top byte stays zero, as drawTranslucentRect
		// needs.
		int red = (random.nextInt()>>>1) % max;
		int grn = (random.nextInt()>>>1) % max;
		int blu = (random.nextInt()>>>1) % max;
		return (red << 16) | (grn << 8) | blu;
	}

}
