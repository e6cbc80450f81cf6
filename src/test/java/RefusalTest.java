import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RefusalTest
{
	@Test
	public void withoutSensorApiTheMidletIsDestroyed() throws Exception
	{
		Emulator.start(false);
		// A destroyed MIDlet hands the screen back to the emulator's launcher.
		assertEquals("org.microemu.app.launcher.Launcher", Emulator.midlet().getClass().getName());
	}
}
