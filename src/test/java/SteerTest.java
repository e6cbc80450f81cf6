import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SteerTest
{
	@Test
	public void readingsPullTheBallsToTheEdges() throws Exception
	{
		Emulator.start(true);
		Object canvas = Emulator.ballCanvas();
		Emulator.send("0 8000 0");
		assertTrue("every ball on the bottom edge", resting(canvas, "posY", "height"));
		// x is negated: a positive x reading pulls to the left.
		Emulator.send("8000 0 0");
		assertTrue("every ball on the left edge", resting(canvas, "posX", null));
	}

	/** Waits for every ball to touch the near edge, or the far one less its size. */
	private static boolean resting(Object canvas, String position, String farEdge) throws Exception
	{
		for (int tries = 0; tries < 200; tries++)
		{
			double[] positions = (double[]) Emulator.field(canvas, position);
			int[] diameters = (int[]) Emulator.field(canvas, "diameters");
			boolean all = true;
			for (int i = 0; i < positions.length; i++)
			{
				int edge = farEdge == null ? 0 : ((Integer) Emulator.field(canvas, farEdge)).intValue() - diameters[i];
				all &= positions[i] == edge;
			}
			if (all)
				return true;
			Thread.sleep(50);
		}
		return false;
	}
}
