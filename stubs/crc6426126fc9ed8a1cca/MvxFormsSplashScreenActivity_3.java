/*
 * Plain stand-in for the generated Java peer of an outside UI framework's splash screen activity,
 * which no registry serves: a forms activity that shows its content layout, when it has one.
 */
package crc6426126fc9ed8a1cca;

public class MvxFormsSplashScreenActivity_3 extends MvxFormsAppCompatActivity_1 {
    public MvxFormsSplashScreenActivity_3() {
    }

    public MvxFormsSplashScreenActivity_3(int contentLayoutId) {
        super(contentLayoutId);
    }
}
