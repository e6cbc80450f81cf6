// Stand-in for the phone's sensor API (JSR-256): receives the readings of a SensorConnection.
package javax.microedition.sensor;

public interface DataListener
{
	void dataReceived(SensorConnection sensor, Data[] data, boolean valid);
}
