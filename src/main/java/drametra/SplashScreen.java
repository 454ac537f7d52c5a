/*
 * Splash activity peer whose lifecycle callbacks (create, start, resume, new intent, permission
 * results) all go straight to native methods. Those methods are bound to managed code when the
 * class loads. The two constructors differ only in the managed signature they ask TypeManager to
 * activate, and both skip activation for subclasses. refList holds objects the runtime adds and is
 * emptied, not dropped, on clear.
 */
package drametra;

public class SplashScreen
	extends crc6426126fc9ed8a1cca.MvxFormsSplashScreenActivity_3
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Five entries, one for each native method declared below, each pairing a JNI signature with
	 * its handler getter.
	 */
	public static final String __md_methods;
	static {
		// Binds the native methods below to their managed implementations.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"";
		// Done in the static initializer so the bindings exist before the activity's first
		// lifecycle call.
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.SplashScreen, TranscendentApp.Droid", SplashScreen.class, __md_methods);
	}


	public SplashScreen ()
	{
		super ();
		if (getClass () == SplashScreen.class) {
			// An empty type string selects the managed parameterless constructor.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.SplashScreen, TranscendentApp.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public SplashScreen (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SplashScreen.class) {
			// The argument array holds only contentLayoutId, matching the single Int32 named in
			// the type string.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.SplashScreen, TranscendentApp.Droid", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onNewIntent (android.content.Intent intent)
	{
		// Only the intent is forwarded; whatever the activity does with it is decided on the
		// managed side.
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);


	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	/**
	 * grantResults holds one result per entry in permissions, in the same order.
	 */
	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();

	/**
	 * Lazily created so peers that never receive a reference allocate no list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
