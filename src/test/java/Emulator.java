/*
 * Boots SensorBalls in the headless emulator and feeds it readings through a pipe that stands in
 * for standard input. start must run first, because send writes to the pipe that start creates.
 * ballCanvas polls until the canvas is shown, and field lets tests read private state by
 * reflection.
 */
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts SensorBalls in MicroEmulator's headless host, one per test JVM, with readings on its standard input. */
final class Emulator
{
	private static PipedOutputStream input;

	static void start(boolean sensorApi) throws IOException
	{
		// System.in is swapped before the MIDlet starts, so any reader that later wraps System.in
		// gets the pipe.
		input = new PipedOutputStream();
		System.setIn(new PipedInputStream(input));
		// The property is cleared rather than left alone, so a value from an earlier start does
		// not carry over.
		if (sensorApi)
			System.setProperty("microedition.sensor.version", "1.0");
		else
			System.clearProperty("microedition.sensor.version");
		Headless.main(new String[] { "SensorBalls" });
	}

	static void send(String reading) throws IOException
	{
		// The newline ends the line that a line-based reader waits for, and flush makes it
		// available at once.
		input.write((reading + "\n").getBytes());
		input.flush();
	}

	static MIDlet midlet()
	{
		return MIDletBridge.getCurrentMIDlet();
	}

	/** The MIDlet's current screen, once it is a BallCanvas. */
	static Displayable ballCanvas() throws Exception
	{
		// Up to 200 tries 50 ms apart, about 10 seconds, before the test fails.
		for (int i = 0; i < 200; i++)
		{
			Displayable current = midlet() == null ? null : Display.getDisplay(midlet()).getCurrent();
			if (current != null && current.getClass().getName().equals("BallCanvas"))
				return current;
			Thread.sleep(50);
		}
		throw new AssertionError("no BallCanvas shown");
	}

	static Object field(Object target, String name) throws Exception
	{
		// getDeclaredField searches only the object's own class, not its superclasses.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}
}
