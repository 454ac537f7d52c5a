/*
 * Plain stand-in for the generated Java peer of an outside UI framework's splash screen activity,
 * which no registry serves: an Activity that shows its content layout, when it has one.
 */
package crc6426126fc9ed8a1cca;

import android.app.Activity;
import android.os.Bundle;

public class MvxFormsSplashScreenActivity_3 extends Activity {
    private final int contentLayoutId;

    public MvxFormsSplashScreenActivity_3() {
        this(0);
    }

    public MvxFormsSplashScreenActivity_3(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId);
        }
    }
}
