// Stand-in for the phone's sensor API (JSR-256): one channel of a sensor.
package javax.microedition.sensor;

public interface ChannelInfo
{
	int TYPE_DOUBLE = 1;
	int TYPE_OBJECT = 4;

	String getName();

	/** 1 for double, 2 for int and 4 for object values. */
	int getDataType();
}
