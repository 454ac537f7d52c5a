/*
 * Java peer for a managed entry renderer that adds no Java overrides of its own. Registration ties
 * the class to its managed type. Each of the three view constructors calls the matching base
 * constructor, then activates the managed object with the same arguments. refList lets the runtime
 * keep objects reachable from this peer.
 */
package valbeza;

public class BorderedEntryRenderer
	extends crc643f46942d9dd1fff9.EntryRenderer
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The table is empty because nothing is overridden here; registration still maps the class to
	 * its managed type.
	 */
	public static final String __md_methods;
	static {
		// Registers this peer with its managed type; it overrides no methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.ViewRenderers.BorderedEntryRenderer, TranscendentApp.Droid", BorderedEntryRenderer.class, __md_methods);
	}


	public BorderedEntryRenderer (android.content.Context context)
	{
		super (context);
		// Skipped for subclasses so they are not activated under this type name.
		if (getClass () == BorderedEntryRenderer.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.BorderedEntryRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public BorderedEntryRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BorderedEntryRenderer.class) {
			// Parameter type names are colon-separated and follow the order of the argument array,
			// context then attrs.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.BorderedEntryRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public BorderedEntryRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == BorderedEntryRenderer.class) {
			// Three type names for three arguments; defStyleAttr maps to Int32.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.BorderedEntryRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Stays null until monodroidAddReference first runs, and clearing keeps the list object for
	 * reuse.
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
