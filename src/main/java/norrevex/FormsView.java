/*
 * Java activity peer for a managed view. Once the static block has registered its method table,
 * onCreate and permission results are handed unchanged to native methods implemented on the
 * managed side. The constructors activate the managed counterpart only for an exact FormsView.
 * refList keeps objects added through monodroidAddReference reachable until
 * monodroidClearReferences empties it.
 */
package norrevex;

public class FormsView
	extends crc6426126fc9ed8a1cca.MvxFormsAppCompatActivity_1
	implements
		mono.android.IGCUserPeer,
		androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
{
	/**
	 * Two entries, one per native method below, each giving the JNI signature its handler is bound
	 * to.
	 */
	public static final String __md_methods;
	static {
		// Binds the native methods below to their managed implementations.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"";
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.Views.FormsView, TranscendentApp.Droid", FormsView.class, __md_methods);
	}


	public FormsView ()
	{
		super ();
		// The exact-class test keeps subclasses from being activated as FormsView.
		if (getClass () == FormsView.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.Views.FormsView, TranscendentApp.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public FormsView (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FormsView.class) {
			// The Int32 type name tells the runtime which managed constructor receives
			// contentLayoutId.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.Views.FormsView, TranscendentApp.Droid", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		// The arrays pass through as is, so permissions and grantResults still line up index by
		// index.
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);

	/**
	 * Null until the first monodroidAddReference, which is why both reference methods test for
	 * null.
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
