/*
 * Holds a copy of an image's ARGB pixels and makes hue-shifted copies of them. The constructor
 * reads the image row by row into one array. shiftHue writes into a new array, so the stored
 * pixels never change and every shift starts from the original colors. toImage turns such an array
 * back into an image of the same size.
 */
import javax.microedition.lcdui.Image;

public final class PixelBuffer
{
	/**
	 * Row-major ARGB values: pixel (x, y) sits at index y*width + x.
	 */
	private int[] pixels;
	private int width;
	private int height;
	
	public PixelBuffer(Image image)
	{
		width = image.getWidth();
		height = image.getHeight();
		pixels = new int[width*height];
		int[] row = new int[width];
		for (int i=0; i<height; i++)
		{
			// Reads one row at a time into a reused buffer, then copies that row to its offset in
			// pixels.
			image.getRGB(row, 0, width, 0, i, width, 1);
			System.arraycopy(row, 0, pixels, i*width, row.length);
		}
	}

	/**
	 * Expects width*height ARGB values, such as the result of shiftHue; the true flag keeps each
	 * pixel's alpha.
	 */
	public final Image toImage(int[] pixelData)
	{
		return Image.createRGBImage(pixelData, width, height, true);
	}

    /**
     * Returns a copy of the pixels with the hue of each pixel shifted
     * by the given number of degrees. Alpha is kept.
     *
     * @return The shifted ARGB pixels.
     */
    public final int[] shiftHue ( int deg )
    {
    	float[] hsb = null;
    	int[] buf = new int[ pixels.length ];
    	int argb;
    	int red, grn, blu;
    	int alp;
    	for ( int i=0; i<pixels.length; i++ )
    	{
    		alp = pixels[i] >>> 24;
    		red = (pixels[i] >> 16) & 0xff;
    		grn = (pixels[i] >> 8) & 0xff;
    		blu = pixels[i] & 0xff;
    		/*
    		 * RGB to HSB conversion
    		 */
    		float hue, saturation, brightness;
    		// Allocated on the first pixel and reused for all the others.
    		if (hsb == null)
    			hsb = new float[3];
    		float var_R, var_G, var_B;
    		float var_Min, var_Max, del_Max;
    		hue = saturation = brightness = 0.0f;
    		var_R = ( red / 255.0f );
    		var_G = ( grn / 255.0f );
    		var_B = ( blu / 255.0f );
    		var_Min = var_R > var_G ? var_G : var_R;
    		var_Min = var_B < var_Min ? var_B : var_Min;
    		var_Max=var_R > var_G ? var_R : var_G;
    		var_Max=var_B > var_Max ? var_B : var_Max;
    		if ( var_Max == var_Min ) hue = 0.0f;
    		// Hue is in degrees and depends on which channel is largest; pure red (255, 0, 0)
    		// gives hue 0, saturation 1 and brightness 1.
    		if ((var_Max == var_R) && (var_G >= var_B))
    			hue = 60 * ((var_G - var_B) / (var_Max - var_Min));
    		if ((var_Max == var_R) && (var_G < var_B))
    			hue = 60 * ((var_G - var_B) / (var_Max - var_Min)) + 360;
    		if ( var_Max == var_G )
    			hue = 120 + 60 * ((var_B - var_R) / (var_Max - var_Min));
    		if ( var_Max == var_B )
    			hue = 240 + 60 * ((var_R - var_G) / (var_Max - var_Min));
    		if ( var_Max == 0 ) saturation = 0;
    		else saturation = 1 - (var_Min / var_Max);
    		brightness = var_Max;
    		hsb[0] = hue; hsb[1] = saturation; hsb[2] = brightness;
    		// Adding deg can push hue past 360; the sector index below wraps it with % 6. With deg
    		// 120, pure red becomes hue 120 and var_i 2, giving (0, 255, 0).
    		hsb[0] = hsb[0] + deg;
    		/*
    		 * HSB back to RGB conversion
    		 */
    		red = grn = blu = 0;
    		float h = hsb[0];
    		float s = hsb[1];
    		float v = hsb[2];
    		float r, g, b;
    		r = g = b = 0.0f;
    		// Grey, black and white have zero saturation and take the brightness for all three
    		// channels, so the hue shift leaves them unchanged.
    		if ( s == 0.0f )
    		{
    			r = g = b = v;
    		}
    		else
    		{
    			float var_h = h / 60;
    			// var_i picks one of six 60-degree sectors; var_2 and var_3 fall or rise with the
    			// position inside that sector.
    			int var_i = (int)( var_h % 6 );
    			float var_1 = v * ( 1.0f - s );
    			float var_2 = v * ( 1.0f - (var_h - (float)(Math.floor( h / 60 ))) * s );
    			float var_3 = v * ( 1.0f - (1.0f - (var_h - (float)(Math.floor( h / 60 )))) * s );
    			switch( var_i )
    			{
    				case 0  : r = v; g = var_3; b = var_1; break;
    				case 1  : r = var_2; g = v; b = var_1; break;
    				case 2  : r = var_1; g = v; b = var_3; break;
    				case 3  : r = var_1; g = var_2; b = v; break;
    				case 4  : r = var_3; g = var_1; b = v; break;
    				case 5  : r = v; g = var_1; b = var_2; break;
    			}
    		}
    		// The cast truncates, so a channel of 0.999 becomes 254.
    		red = (int) ( 255.0f * r );
    		grn = (int) ( 255.0f * g );
    		blu = (int) ( 255.0f * b );
    		// Repacks the channels as 0xAARRGGBB, keeping the pixel's original alpha.
    		argb = red; argb <<= 8; argb += grn; argb <<= 8; argb += blu;
    		argb += (alp << 24);
    		buf[i] = argb;
    	}

    	return buf;
    }

}
