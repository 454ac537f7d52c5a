/*
 * Part of the Mono runtime stand-in: under Robolectric, binds DatePickerFragment's natives by
 * handing each call to Runtime.invoke.
 */
package mono.android;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import galririo.DatePickerFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = DatePickerFragment.class, isInAndroidSdk = false)
public class ShadowDatePickerFragment {
    @RealObject
    private DatePickerFragment peer;

    @Implementation
    protected Dialog n_onCreateDialog(Bundle savedInstanceState) {
        return (Dialog) Runtime.invoke(peer, DatePickerFragment.class, "n_onCreateDialog", savedInstanceState);
    }

    @Implementation
    protected void n_onCancel(DialogInterface dialog) {
        Runtime.invoke(peer, DatePickerFragment.class, "n_onCancel", dialog);
    }

    @Implementation
    protected void n_onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Runtime.invoke(peer, DatePickerFragment.class, "n_onDateSet", view, year, month, dayOfMonth);
    }
}
