/*
 * Java peer for a managed dialog fragment. The static block registers the class and its method
 * table with the Mono runtime, and the constructors activate the matching managed object. Each
 * overridden callback (dialog creation, cancel, date chosen) hands its arguments straight to a
 * native method. monodroidAddReference and monodroidClearReferences keep a list of objects this
 * peer holds on the Java side.
 */
package galririo;

public class DatePickerFragment
	extends mvvmcross.platforms.android.views.fragments.MvxDialogFragment
	implements
		mono.android.IGCUserPeer,
		android.app.DatePickerDialog.OnDateSetListener
{
	/**
	 * Each line reads name, JNI signature, handler getter, separated by colons. The onDateSet line
	 * also names the interface invoker that supplies its handler. The trailing empty string just
	 * closes the concatenation after the last newline.
	 */
	public static final String __md_methods;
	static {
		// Binds the native methods below to their managed implementations.
		__md_methods = 
			"n_onCreateDialog:(Landroid/os/Bundle;)Landroid/app/Dialog;:GetOnCreateDialog_Landroid_os_Bundle_Handler\n" +
			"n_onCancel:(Landroid/content/DialogInterface;)V:GetOnCancel_Landroid_content_DialogInterface_Handler\n" +
			"n_onDateSet:(Landroid/widget/DatePicker;III)V:GetOnDateSet_Landroid_widget_DatePicker_IIIHandler:Android.App.DatePickerDialog/IOnDateSetListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		// Runs once when the class loads, so the table is registered before any constructor or
		// callback can reach a native method.
		mono.android.Runtime.register ("Mobile.TranscendentApp.Droid.Fragments.Custom.DatePickerFragment, TranscendentApp.Droid", DatePickerFragment.class, __md_methods);
	}


	public DatePickerFragment ()
	{
		super ();
		// Activation happens only for an exact DatePickerFragment, so a subclass instance is never
		// activated under this type name.
		if (getClass () == DatePickerFragment.class) {
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.Fragments.Custom.DatePickerFragment, TranscendentApp.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public DatePickerFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DatePickerFragment.class) {
			// The type string lists the managed parameter types, here one Int32, matching the
			// single element of the argument array.
			mono.android.TypeManager.Activate ("Mobile.TranscendentApp.Droid.Fragments.Custom.DatePickerFragment, TranscendentApp.Droid", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.app.Dialog onCreateDialog (android.os.Bundle savedInstanceState)
	{
		return n_onCreateDialog (savedInstanceState);
	}

	private native android.app.Dialog n_onCreateDialog (android.os.Bundle savedInstanceState);


	@Override
	public void onCancel (android.content.DialogInterface dialog)
	{
		n_onCancel (dialog);
	}

	private native void n_onCancel (android.content.DialogInterface dialog);


	@Override
	public void onDateSet (android.widget.DatePicker view, int year, int month, int dayOfMonth)
	{
		// month is forwarded unchanged, so it stays zero-based as DatePickerDialog reports it.
		n_onDateSet (view, year, month, dayOfMonth);
	}

	private native void n_onDateSet (android.widget.DatePicker view, int year, int month, int dayOfMonth);

	/**
	 * Created on the first monodroidAddReference; until then it is null, which
	 * monodroidClearReferences allows for.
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
