/*
 * Checks that destroyApp stops readings from reaching the canvas. A first reading must arrive, and
 * a later one must not.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void destroyAppStopsTheReadings() throws Exception
	{
		Emulator.start(true);
		Object canvas = Emulator.ballCanvas();
		Emulator.send("0 8000 0");
		// 8000 on y is expected to arrive as 0.8, a scale of 10000 per unit.
		for (int tries = 0; tries < 200 && accel(canvas, "accelY") == 0; tries++)
			Thread.sleep(50);
		assertEquals(0.8, accel(canvas, "accelY"), 1e-9);
		MIDletBridge.getMIDletAccess(Emulator.midlet()).destroyApp(true);
		Emulator.send("8000 0 0");
		// accelX still at 0 after half a second shows that the later reading was dropped.
		Thread.sleep(500);
		assertEquals(0.0, accel(canvas, "accelX"), 0);
	}

	private static double accel(Object canvas, String name) throws Exception
	{
		return ((Double) Emulator.field(canvas, name)).doubleValue();
	}
}
