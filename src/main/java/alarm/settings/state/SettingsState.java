package alarm.settings.state;

/**
 * Which settings section a dialog shows, and which screen the service notification opens.
 */
public class SettingsState {

    /** 1-8: which settings section a dialog shows. */
    public static int dialogType;

    /** 0: the service notification opens MainActivity, 1: SettingActivity. */
    public static int notificationTarget;
}
