import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RefusalTest
{
	@Test
	public void withoutSensorApiTheMidletIsDestroyed() throws Exception
	{
		Emulator.start(false);
		// Destroyed once, with nothing set up after: the emulator is left with no current MIDlet
		// (setup that went on would call destroyApp again, which brings up the emulator's launcher).
		assertNull(Emulator.midlet());
	}
}
