// Stand-in for the phone's sensor API (JSR-256): the values of one channel in one delivery.
package javax.microedition.sensor;

public interface Data
{
	ChannelInfo getChannelInfo();

	int[] getIntValues();
}
