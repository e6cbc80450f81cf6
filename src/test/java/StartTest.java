/*
 * Starts SensorBalls with the sensor API and checks that it is the running MIDlet and that its
 * canvas holds 3 to 8 balls.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startShowsBallCanvas() throws Exception
	{
		Emulator.start(true);
		assertEquals("SensorBalls", Emulator.midlet().getClass().getName());
		int balls = ((Integer) Emulator.field(Emulator.ballCanvas(), "ballCount")).intValue();
		assertEquals(true, balls >= 3 && balls <= 8);
	}
}
