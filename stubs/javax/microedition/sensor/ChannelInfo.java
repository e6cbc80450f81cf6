// Stand-in for the phone's sensor API (JSR-256): one channel of a sensor.
package javax.microedition.sensor;

public interface ChannelInfo
{
	String getName();

	/** 1 for double, 2 for int and 4 for object values. */
	int getDataType();
}
