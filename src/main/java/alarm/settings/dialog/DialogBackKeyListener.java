/*
 * Closes the owner's dialog when the back key is released and consumes that event by returning
 * true; other keys and other actions return false, so normal key handling goes on.
 */
package alarm.settings.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    public final SettingsDialog owner;

    public DialogBackKeyListener(SettingsDialog owner)
    {
        this.owner = owner;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            owner.getDialog().dismiss();
            return true;
        }
        return false;
    }
}
