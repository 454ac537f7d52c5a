/*
 * Plain stand-in for the generated Java peer of an outside UI framework's forms activity,
 * which no registry serves: an Activity that shows its content layout, when it has one.
 */
package crc6426126fc9ed8a1cca;

import android.app.Activity;
import android.os.Bundle;

public class MvxFormsAppCompatActivity_1 extends Activity {
    private final int contentLayoutId;

    public MvxFormsAppCompatActivity_1() {
        this(0);
    }

    public MvxFormsAppCompatActivity_1(int contentLayoutId) {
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
