/*
 * Constructing one makes sure the shared NextGen event dispatcher exists.
 */
package app.main;

public class SdkBootstrap {
	public SdkBootstrap() {
		NextGen.getReporter();
	}
}
