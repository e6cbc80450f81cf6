// Stand-in for the phone's sensor API (JSR-256): one accelerometer, fed from standard input.
package javax.microedition.sensor;

public class SensorManager
{
	private static final String URL = "sensor:acceleration;contextType=user";

	/**
	 * In JSR-256 a null quantity or context type matches any sensor, but here it finds none.
	 */
	public static SensorInfo[] findSensors(String quantity, String contextType)
	{
		if (!"acceleration".equals(quantity) || !"user".equals(contextType))
			return new SensorInfo[0];
		final ChannelInfo[] channels = { channel("axis_x"), channel("axis_y"), channel("axis_z") };
		return new SensorInfo[] { new SensorInfo()
		{
			public String getUrl()
			{
				return URL;
			}

			public ChannelInfo[] getChannelInfos()
			{
				return channels;
			}
		} };
	}

	private static ChannelInfo channel(final String name)
	{
		return new ChannelInfo()
		{
			public String getName()
			{
				return name;
			}

			public int getDataType()
			{
				return 2; // int
			}
		};
	}
}
