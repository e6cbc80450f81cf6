import java.io.IOException;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas whose own thread moves the balls and repaints about every 5 ms.
 */
public final class BallCanvas extends Canvas implements Runnable
{	
	/** Ball sizes */
	private int[] diameters;
	/** Ball's starting and ending colors */
	private int[] colorA, colorB;
	/** Screen width and height */
	private int width, height;
	/** Font image for digital clock overlay */
	private Image digits;
	/** Ball positions */
	private double[] posX, posY;
	/** Velocity */
	private double[] velX, velY;
	/** Acceleration */
	private double accelX, accelY; 
	/** How many balls? */
	private int ballCount;
	
	/** The background color and alpha channel value */
	private int bgColor, bgAlpha;

	private PixelBuffer digitSheet;
	
	public BallCanvas() throws IOException
	{
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		digits = Image.createImage("/num.png");
		// The unshifted sheet is kept, so each hue shift starts from the original colors instead
		// of compounding.
		digitSheet = new PixelBuffer(digits);
		randomizeDigits();
		bgColor = GraphicsUtil.randomColor(0, 255);
		bgAlpha = GraphicsUtil.randomInt(250);
		initBalls();
		new Thread(this).start();
	}
	
	public final void run()
	{
		while (true)
		{		
			// Randomly change colors, sizes or the background
			int randRoll = GraphicsUtil.randomInt(250);
			// The roll is in 0..249, so each case has a 1 in 250 chance per frame.
			switch (randRoll)
			{
			case 2: // Random background
				bgColor = GraphicsUtil.randomColor(0, 255);
				break;
			case 19: // Accent the time
				randomizeDigits();
				break;
			case 32: // Let flicker the background color
				bgAlpha = GraphicsUtil.randomInt(250);
				break;
			case 67: // Change one ball's color
			case 128: // Change one ball's color
			case 177: // Change one ball's color
			case 223: // Change one ball's color
				randomizeColors( GraphicsUtil.randomInt(ballCount) );
				break;
			case 240: // larger blebs
				resizeBall( GraphicsUtil.randomInt(ballCount), +5);
				break;
			case 242: // smaller blebs
				resizeBall( GraphicsUtil.randomInt(ballCount), -5);
				break;
			}
			for (int i=0; i<ballCount; i++)
			{
				// apply scaled acceleration, then damping
				velY[i] += accelY * 9.82;
				velX[i] += accelX * 9.82;
				velY[i] -= ( velY[i] * 0.01 );
				velX[i] -= ( velX[i] * 0.01 );
				// y-axis processing
				// hit top edge
				if ( posY[i] + velY[i] < 0 )
				{
					// A bounce reverses direction and keeps 85% of the speed: 10 becomes -8.5.
					velY[i] = -( velY[i] - (velY[i] * 0.15) );
					posY[i] = 0.0;
				}
				// hit bottom edge
				else if ( posY[i] + velY[i] > height - diameters[i] )
				{
					velY[i] = -( velY[i] - (velY[i] * 0.15) );
					posY[i] = height - diameters[i];
				}
				// didn't hit anything
				else
					posY[i] += velY[i];
				
				// x-axis processing
				// hit left wall
				if ( posX[i] + velX[i] < 0 )
				{
					velX[i] = -( velX[i] - (velX[i] * 0.15) );
					posX[i] = 0.0;
				}
				// hit right wall
				else if ( posX[i] + velX[i] >= width - diameters[i] )
				{
					velX[i] = -( velX[i] - (velX[i] * 0.15) );
					posX[i] = width - diameters[i];
				}
				// didn't hit anything
				else
					posX[i] += velX[i];
			}
			repaint();
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
	
	public final void paint(Graphics g)
	{
		setFullScreenMode(true);
		// The size is refreshed from the clip on every paint, so the physics uses the last painted
		// size.
		width = g.getClipWidth();
		height = g.getClipHeight();
		// translucent background
		GraphicsUtil.drawTranslucentRect( g, width, height, bgAlpha, bgColor );
		for (int i=0; i<ballCount; i++)
			GraphicsUtil.drawGradientBall(g, colorA[i], colorB[i], (int) posX[i], (int) posY[i], diameters[i]);
		// Draw the time in the middle of the screen
		int x = (width/2)-(16*4);
		int y = (height/2)-23/2;
		// These offsets correspond to the font sprite sheet: 16 pixels per digit, colon at 160
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		// Source x is digit*16. The hour 14 reads cells at x 16 and 64, and hour - hour/10*10 is
		// the ones digit.
		g.drawRegion(digits, hour / 10 << 4, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
		x += 16;
		g.drawRegion(digits, hour - hour / 10 * 10 << 4, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
		x += 16;
		g.drawRegion(digits, 160, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
		x += 16;
		int minute = now.get(Calendar.MINUTE);
		g.drawRegion(digits, minute / 10 << 4, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
		x += 16;
		g.drawRegion(digits, minute - minute / 10 * 10 << 4, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
		// seconds follow after a gap
		x += 32;
		int second = now.get(Calendar.SECOND);
		g.drawRegion(digits, second / 10 << 4, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
		x += 16;
		g.drawRegion(digits, second - second / 10 * 10 << 4, 0, 16, 23, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final void setAcceleration(int xAccel, int yAccel)
	{
		accelY = (double) yAccel / 10000;
		// x is negated, so a positive xAccel pushes the balls left. A reading of 5000 becomes 0.5,
		// or 4.91 per frame after scaling.
		accelX = -( (double) xAccel / 10000);
	}
	
	private void initBalls()
	{
		// Between 3 and 8 balls.
		ballCount = GraphicsUtil.randomInt(6) + 3;
		diameters = new int[ballCount];
		posX = new double[ballCount];
		posY = new double[ballCount];
		velX = new double[ballCount];
		velY = new double[ballCount];
		colorA = new int[ballCount];
		colorB = new int[ballCount];
		for (int i=0; i<ballCount; i++)
		{
			// Diameters fall in 6..85.
			diameters[i] = GraphicsUtil.randomInt(80)+6;
			// only place them on the screen
			posX[i] = GraphicsUtil.randomInt(width-diameters[i]*2)+diameters[i];
			posY[i] = GraphicsUtil.randomInt(height-diameters[i]*2)+diameters[i];
			randomizeColors(i);
			velX[i] = velY[i] = 0;
		}
	}

	private void randomizeColors(int index)
	{
		colorA[index] = GraphicsUtil.randomColor(0, 200);
		colorB[index] = GraphicsUtil.randomColor(0, 200);
	}
	
	private void resizeBall(int index, int amount)
	{
		// Clamps to 10..90, so a diameter under 10 from initBalls rises to at least 10 on its first
		// resize.
		diameters[index] += amount;
		while ( diameters[index] < 10 )
			diameters[index]++;
		while ( diameters[index] > 90 )
			diameters[index]--;
	}
	
	/**	Shifts the hue of the digit images by a random amount */
	private void randomizeDigits()
	{
		// Shifts by 0..249 degrees, always from the original sheet.
		digits = digitSheet.toImage( digitSheet.shiftHue( GraphicsUtil.randomInt(250) ) );
	}

}
