/**
 * Very simple linear color gradient calculator. Calling addStop()
 * adds a color to the linear progression, calling buildGradient(int)
 * builds a constant size gradient providing a uniform progression from
 * colorA to colorB. The gradient is generated in terms of number of uniform
 * color steps between the colors. You can provide up to 10 colors.
 * After calling buildGradient, you call colorAt(int) and it returns a value
 * from the gradient array linearly progressed from colorA to colorB.
 */

public final class ColorGradient
{
	private int[] stops = new int[10];
	private int[] gradient;
	private int stopCount = 0;

	public ColorGradient()
	{
		stopCount = 0;
	}

	public final void addStop(int color)
	{
		if (stopCount >= 10)
			throw new IllegalArgumentException("Only 10 points allowed");
		stops[stopCount++] = color;
	}

	public final void buildGradient(int max)
	{
		// Needs at least two stops. Any remainder is left as 0: max 25 with 3 stops fills 24
		// entries and leaves index 24 at 0.
		int section = max / (stopCount-1);
		int redSum = 0, grnSum = 1, bluSum = 2, alpSum = 3;
		double[] finalColor;
		finalColor = new double[4];
		// Each step is added before storing, so entry 0 is one step past the first stop and the
		// last filled entry reaches the final stop.
		finalColor[redSum] = (double)channel(stops[0], 'r');
		finalColor[grnSum] = (double)channel(stops[0], 'g');
		finalColor[bluSum] = (double)channel(stops[0], 'b');
		finalColor[alpSum] = (double)channel(stops[0], 'a');
		int h = 0;
		gradient = new int[ max ];
		for (int i=0; i<stopCount-1; i++)
		{
			int sc = stops[i]; // end and start colors
			int ec = stops[i+1];
			double[] coefColors = new double[4];
			coefColors[redSum] = (channel(ec, 'r')-channel(sc, 'r')) / (double)section;
			coefColors[grnSum] = (channel(ec, 'g')-channel(sc, 'g')) / (double)section;
			coefColors[bluSum] = (channel(ec, 'b')-channel(sc, 'b')) / (double)section;
			coefColors[alpSum] = (channel(ec, 'a')-channel(sc, 'a')) / (double)section;
			for (int j=0; j<section; j++)
			{
				finalColor[redSum] += coefColors[redSum];
				finalColor[grnSum] += coefColors[grnSum];
				finalColor[bluSum] += coefColors[bluSum];
				finalColor[alpSum] += coefColors[alpSum];
				if ( finalColor[redSum] > 255) finalColor[redSum] = 255;
				if ( finalColor[grnSum] > 255) finalColor[grnSum] = 255;
				if ( finalColor[bluSum] > 255) finalColor[bluSum] = 255;
				if ( finalColor[alpSum] > 255) finalColor[alpSum] = 255;
				int r = 0, g=0, b=0, a=0;
				a = (int)round( finalColor[alpSum] );
				r = (int)round( finalColor[redSum] );
				g = (int)round( finalColor[grnSum] );
				b = (int)round( finalColor[bluSum] );
				// + binds tighter than <<, so this packs a, r, g and b from the top byte down.
				gradient[h] = (((((a << 8) + r << 8) + g << 8) + b) );
				h++;
			}
		}
	}

	public final int colorAt(int index)
	{
		// Indexes past the end return the last entry, so colorAt(max) is valid.
		if ( index >= gradient.length )
			index = gradient.length-1;
		return gradient[index];
	}

    private static int channel(int rgb, char c)
    {
        // The unsigned shift keeps alpha in 0..255. An unknown channel letter returns rgb
        // unchanged.
        if (c == 'a')
            return (int)(rgb >>> 24);
        if (c == 'r')
            return ((int)(rgb >> 16) & 0xff);
        if (c == 'g')
            return ((int)(rgb >> 8) & 0xff);
        if (c == 'b')
            return (int)(rgb) & 0xff;
        return rgb;
    }

	private static long round( double d )
	{
		// Rounds halves up: 2.5 becomes 3 and -2.5 becomes -2.
		return (long) Math.floor( d+0.5 );
	}

}
