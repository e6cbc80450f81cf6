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
		int red = 0, green = 1, blue = 2, alpha = 3;
		double[] color = new double[4];
		// Each step is added before storing, so entry 0 is one step past the first stop and the
		// last filled entry reaches the final stop.
		color[red] = channel(stops[0], 'r');
		color[green] = channel(stops[0], 'g');
		color[blue] = channel(stops[0], 'b');
		color[alpha] = channel(stops[0], 'a');
		int entry = 0;
		gradient = new int[ max ];
		for (int i=0; i<stopCount-1; i++)
		{
			int startColor = stops[i];
			int endColor = stops[i+1];
			double[] step = new double[4];
			step[red] = (channel(endColor, 'r')-channel(startColor, 'r')) / (double)section;
			step[green] = (channel(endColor, 'g')-channel(startColor, 'g')) / (double)section;
			step[blue] = (channel(endColor, 'b')-channel(startColor, 'b')) / (double)section;
			step[alpha] = (channel(endColor, 'a')-channel(startColor, 'a')) / (double)section;
			for (int j=0; j<section; j++)
			{
				color[red] += step[red];
				color[green] += step[green];
				color[blue] += step[blue];
				color[alpha] += step[alpha];
				if ( color[red] > 255) color[red] = 255;
				if ( color[green] > 255) color[green] = 255;
				if ( color[blue] > 255) color[blue] = 255;
				if ( color[alpha] > 255) color[alpha] = 255;
				int a = (int)round( color[alpha] );
				int r = (int)round( color[red] );
				int g = (int)round( color[green] );
				int b = (int)round( color[blue] );
				// + binds tighter than <<, so this packs a, r, g and b from the top byte down.
				gradient[entry] = (((((a << 8) + r << 8) + g << 8) + b) );
				entry++;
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
            return rgb >>> 24;
        if (c == 'r')
            return (rgb >> 16) & 0xff;
        if (c == 'g')
            return (rgb >> 8) & 0xff;
        if (c == 'b')
            return rgb & 0xff;
        return rgb;
    }

	private static long round( double d )
	{
		// Rounds halves up: 2.5 becomes 3 and -2.5 becomes -2.
		return (long) Math.floor( d+0.5 );
	}

}
