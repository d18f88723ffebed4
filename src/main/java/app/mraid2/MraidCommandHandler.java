/*
 * Contract for running named MRAID commands, checking whether each is supported, and reading its
 * values.
 */
package app.mraid2;

import java.util.HashMap;

public interface MraidCommandHandler {

	boolean handleCommand(String command, HashMap parameters);

	boolean isCommandSupported(String command);

	String getCommandValue(String command);

}
