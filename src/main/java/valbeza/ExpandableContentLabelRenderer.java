/*
 * Java peer for a managed label renderer that takes over measureAndLayout. The static block binds
 * that one method to its managed handler. Each layout pass is then routed unchanged into managed
 * code instead of the base implementation. The constructors follow the base view constructors and
 * activate the managed object only for an exact instance. refList holds references the runtime
 * adds until they are cleared.
 */
package valbeza;

public class ExpandableContentLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
	implements
		mono.android.IGCUserPeer
{
	/**
	 * One entry; the signature (IIIIII)V matches six int parameters and a void return.
	 */
	public static final String __md_methods;
	static {
		// Binds the native methods below to their managed implementations.
		__md_methods = 
			"n_measureAndLayout:(IIIIII)V:GetMeasureAndLayout_IIIIIIHandler\n" +
			"";
		// Runs at class load, so measureAndLayout is bound before any instance can be laid out.
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.ViewRenderers.ExpandableContentLabelRenderer, TranscendentApp.Droid", ExpandableContentLabelRenderer.class, __md_methods);
	}


	public ExpandableContentLabelRenderer (android.content.Context context)
	{
		super (context);
		// Subclasses skip this activation and are not created under this managed type name.
		if (getClass () == ExpandableContentLabelRenderer.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.ExpandableContentLabelRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public ExpandableContentLabelRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ExpandableContentLabelRenderer.class) {
			// The managed parameter types are listed in the same order as the argument array.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.ExpandableContentLabelRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public ExpandableContentLabelRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ExpandableContentLabelRenderer.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.ViewRenderers.ExpandableContentLabelRenderer, TranscendentApp.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	@Override
	public void measureAndLayout (int widthMeasureSpec, int heightMeasureSpec, int left, int top, int right, int bottom)
	{
		// All six values pass through unchanged, the two measure specs first, then the left, top,
		// right and bottom edges. The base measureAndLayout is not called from Java.
		n_measureAndLayout (widthMeasureSpec, heightMeasureSpec, left, top, right, bottom);
	}

	private native void n_measureAndLayout (int widthMeasureSpec, int heightMeasureSpec, int left, int top, int right, int bottom);

	/**
	 * Null until the first monodroidAddReference; both reference methods handle that state.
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
