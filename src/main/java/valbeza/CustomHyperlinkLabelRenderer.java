/*
 * Java peer for a managed label renderer with no Java-side overrides. Its static block only
 * registers the class with an empty method table. The three constructors mirror the base view
 * constructors, then activate the managed object when the instance is exactly this class. The
 * reference list keeps objects handed over by the runtime alive until cleared.
 */
package valbeza;

public class CustomHyperlinkLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty table: no native methods are declared below, so there is nothing to bind beyond the
	 * type itself.
	 */
	public static final String __md_methods;
	static {
		// Registers this peer with its managed type; it overrides no methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.ViewRenderers.CustomHyperlinkLabelRenderer, TranscendentApp.Droid", CustomHyperlinkLabelRenderer.class, __md_methods);
	}


	public CustomHyperlinkLabelRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomHyperlinkLabelRenderer.class) {
			// The single type name matches the one-element argument array holding context.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.CustomHyperlinkLabelRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public CustomHyperlinkLabelRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomHyperlinkLabelRenderer.class) {
			// Base construction finishes first, so the managed object is activated on a fully
			// built view.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.CustomHyperlinkLabelRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CustomHyperlinkLabelRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomHyperlinkLabelRenderer.class) {
			// Argument order must match the colon-separated type list: Context, IAttributeSet,
			// Int32.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.CustomHyperlinkLabelRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Created on demand; monodroidClearReferences empties it without discarding it.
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
