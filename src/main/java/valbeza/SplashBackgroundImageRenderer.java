/*
 * Java peer for a managed image renderer with no Java overrides. Class loading registers it with
 * an empty method table. Each of the three constructors calls the matching base constructor and
 * then activates the managed object with identical arguments, unless a subclass is being built.
 * refList keeps objects added by the runtime reachable until monodroidClearReferences runs.
 */
package valbeza;

public class SplashBackgroundImageRenderer
	extends crc643f46942d9dd1fff9.ImageRenderer
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty because no callbacks are rerouted; the registration still links the class to its
	 * managed type.
	 */
	public static final String __md_methods;
	static {
		// Registers this peer with its managed type; it overrides no methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.ViewRenderers.SplashBackgroundImageRenderer, TranscendentApp.Droid", SplashBackgroundImageRenderer.class, __md_methods);
	}


	public SplashBackgroundImageRenderer (android.content.Context context)
	{
		super (context);
		// Activation follows base construction and happens only when getClass is exactly this
		// class.
		if (getClass () == SplashBackgroundImageRenderer.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.SplashBackgroundImageRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SplashBackgroundImageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SplashBackgroundImageRenderer.class) {
			// The type string pairs each argument with its managed type, context first, then
			// attrs.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.SplashBackgroundImageRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SplashBackgroundImageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SplashBackgroundImageRenderer.class) {
			// Three managed types for three arguments, ending with Int32 for defStyleAttr.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.SplashBackgroundImageRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Null until monodroidAddReference first adds an object, so clearing before that does nothing.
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
