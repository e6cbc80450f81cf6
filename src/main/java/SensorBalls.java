/*
 * Runs the ball animation and drives it from an accelerometer through the Mobile Sensor API.
 * startApp ends the MIDlet unless the sensor API is present and each acceleration sensor found has
 * three integer channels, whose names it records. A separate thread then opens the sensor
 * connection and registers this object as its listener. Each batch of readings is matched to the
 * recorded names, and the first two values go to the canvas as x and y acceleration.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class SensorBalls extends MIDlet implements Runnable, DataListener
{	
	private BallCanvas ballCanvas;
	/**
	 * Latest reading per channel, in the same order as channelNames.
	 */
	private int[] channelValues = new int[3]; 
	private String[] channelNames = new String[3];
	private SensorConnection connection;
	private String sensorUrl;
	
	public void startApp()
	{
		if ( System.getProperty("microedition.sensor.version") == null )
		{
			destroyApp(true); // Sensor API not implemented
			return;
		}
		try
		{
			ballCanvas = new BallCanvas();
			Display.getDisplay(this).setCurrent( ballCanvas );
			// With several sensors the loop keeps the URL of the last one.
			SensorInfo[] sensors = SensorManager.findSensors("acceleration", "user");	
			for (int i=0; i<sensors.length; i++)
			{
				SensorInfo sensor = sensors[i];
				sensorUrl = sensor.getUrl();
				ChannelInfo[] channels;
				if ( (channels = sensor.getChannelInfos()).length != 3)
				{
					destroyApp(true); // need exactly three acceleration channels
					return;
				}
				else
				{
					for (int j=0; j<channels.length; j++)
					{
						ChannelInfo channel = channels[j];
						channelNames[j] = channel.getName();
						switch (channel.getDataType())
		                {
						case ChannelInfo.TYPE_DOUBLE:
							destroyApp(true); // only integer channels are read
							return;
						case ChannelInfo.TYPE_OBJECT:
							destroyApp(true); // only integer channels are read
							return;
						}
					}
				}
			}
			// If no sensor is found, the canvas still animates but its acceleration stays at zero.
			if (sensorUrl != null)
				new Thread(this).start();
		}
		catch (IOException e)
		{
			destroyApp(true);
		}
	}
	
	public void pauseApp()
	{
		
	}
	
	/**
	 * Closes the sensor connection if one was opened, then tells the platform the MIDlet has
	 * finished.
	 */
	public void destroyApp(boolean unconditional)
	{
		try
		{
			if (connection != null)
				connection.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		notifyDestroyed();
	}
	
	public void run()
	{
		try
		{
			if (connection != null)
				connection.close();
			// The listener uses a buffer size of 1, so dataReceived reads only the first value of
			// each Data.
			connection = (SensorConnection)Connector.open(sensorUrl);
			connection.setDataListener(this, 1);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void dataReceived(SensorConnection conn, Data[] values, boolean valid)
	{
		for (int i=0; i<values.length; i++)
		{
			// Readings are matched by channel name, not by their position in values; a name that
			// matches none of them is ignored.
			if (values[i].getChannelInfo().getName().compareTo(channelNames[0]) == 0)
				channelValues[0] = values[i].getIntValues()[0];
			else if (values[i].getChannelInfo().getName().compareTo(channelNames[1]) == 0)
				channelValues[1] = values[i].getIntValues()[0];
			else if (values[i].getChannelInfo().getName().compareTo(channelNames[2]) == 0)
				channelValues[2] = values[i].getIntValues()[0];
		}
		// Only the first two channels reach the canvas. For example, readings 500 and -200 become
		// accelX -0.05 and accelY -0.02 in setAcceleration.
		ballCanvas.setAcceleration(channelValues[0], channelValues[1]);
	}
}
