/*
 * Stand-in for a shrunk holder of two static flags.
 */
package b.i.b;

public class f {

    /** 0: the service notification opens MainActivity, 1: SettingActivity. */
    public static int o;

    /** 1-8: which settings section a dialog shows. */
    public static int p;
}
