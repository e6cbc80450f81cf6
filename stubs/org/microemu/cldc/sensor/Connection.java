// Stand-in for the phone's sensor API (JSR-256): MicroEmulator opens "sensor:" URLs through this
// class. Each line of standard input holding three integers "x y z" is one accelerometer reading.
package org.microemu.cldc.sensor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorManager;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, SensorConnection
{
	private volatile boolean closed;

	public javax.microedition.io.Connection open(String name) throws IOException
	{
		return new Connection();
	}

	/** Delivers each reading as it is read, whatever the buffer size. */
	public void setDataListener(final DataListener listener, int bufferSize)
	{
		// JSR-256 throws NullPointerException for a null listener and IllegalArgumentException for
		// a buffer size below 1; this stub checks neither.
		final ChannelInfo[] channels = SensorManager.findSensors("acceleration", "user")[0].getChannelInfos();
		Thread reader = new Thread("sensor input")
		{
			public void run()
			{
				try
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
					String line;
					while (!closed && (line = in.readLine()) != null)
					{
						Data[] data = read(line, channels);
						if (data == null)
							System.err.println("sensor: skipped \"" + line + "\", not three integers x y z");
						else if (!closed)
							listener.dataReceived(Connection.this, data, true);
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public void close()
	{
		closed = true;
	}

	private static Data[] read(String line, ChannelInfo[] channels)
	{
		String[] words = line.trim().split("\\s+");
		if (words.length != channels.length)
			return null;
		Data[] data = new Data[words.length];
		for (int i = 0; i < words.length; i++)
		{
			final ChannelInfo channel = channels[i];
			final int value;
			try
			{
				value = Integer.parseInt(words[i]);
			}
			catch (NumberFormatException e)
			{
				return null;
			}
			data[i] = new Data()
			{
				public ChannelInfo getChannelInfo()
				{
					return channel;
				}

				public int[] getIntValues()
				{
					return new int[] { value };
				}
			};
		}
		return data;
	}
}
