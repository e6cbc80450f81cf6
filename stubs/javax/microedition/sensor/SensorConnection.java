// Stand-in for the phone's sensor API (JSR-256): an open sensor that delivers readings to a listener.
package javax.microedition.sensor;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection
{
	void setDataListener(DataListener listener, int bufferSize);
}
