/*
 * Holds the engine name and a three-part version number in mutable static fields, and prints them
 * to standard output.
 */
package game.config;

public class dVersion {
	public static String ENGINE_NAME = "Engine Of \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
	public static int verMajor = 1;
	public static int verMinor = 0;
	public static int verMicro = 0;
	
	public static final void showVersion() {
		System.out.println("<<< " + dVersion.ENGINE_NAME + " >>>");
		// With the default field values this prints v1.0.0.
		System.out.println("\tCurrent Version: v"+dVersion.verMajor+"."+dVersion.verMinor+"."+dVersion.verMicro);
	}
}
