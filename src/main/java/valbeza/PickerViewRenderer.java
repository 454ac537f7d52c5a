/*
 * Java peer for a managed view renderer that overrides nothing in Java. Loading the class
 * registers it with an empty method table. Each constructor builds the base view, then activates
 * the managed renderer with the same arguments when the instance is exactly PickerViewRenderer.
 * The reference list holds objects the runtime attaches to this peer.
 */
package valbeza;

public class PickerViewRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer
{
	/**
	 * No method entries, since the class declares no native methods to bind.
	 */
	public static final String __md_methods;
	static {
		// Registers this peer with its managed type; it overrides no methods.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.ViewRenderers.PickerViewRenderer, TranscendentApp.Droid", PickerViewRenderer.class, __md_methods);
	}


	public PickerViewRenderer (android.content.Context context)
	{
		super (context);
		// Exact-class check keeps a subclass from being activated under this managed type.
		if (getClass () == PickerViewRenderer.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.PickerViewRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public PickerViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PickerViewRenderer.class) {
			// Two type names separated by a colon, in the order of the arguments context and
			// attrs.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.PickerViewRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public PickerViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == PickerViewRenderer.class) {
			// The Int32 entry corresponds to defStyleAttr, the last argument.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.PickerViewRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Allocated lazily; clearing empties it but leaves the list in place.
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
