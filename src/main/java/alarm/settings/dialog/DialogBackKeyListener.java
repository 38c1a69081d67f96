package alarm.settings.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    public final SettingsDialog a;

    public DialogBackKeyListener(SettingsDialog b1)
    {
        a = b1;
    }

    /**
     * Only the back key release is consumed. The press and all other keys return false and keep
     * their default handling.
     */
    public final boolean onKey(DialogInterface dialoginterface, int i1, KeyEvent event)
    {
        // back key released
        if(i1 == 4 && event.getAction() == 1)
        {
            a.getDialog().dismiss();
            return true;
        }
        return false;
    }
}
