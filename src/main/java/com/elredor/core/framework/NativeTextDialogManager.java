package com.elredor.core.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.elredor.core.util.Log;

import java.util.HashMap;

/**
 * Manages text input dialogs. Android only allows the UI to be changed from
 * the thread that created the UI, so all the parts of the dialogs that can
 * change are modified in the UI thread or created in it.
 */
public class NativeTextDialogManager {
	
	/**
	 * One listener serves both buttons. The which argument tells them apart, and any other value
	 * is ignored. A button click dismisses the dialog without cancelling it, so the cancel
	 * listener does not report a second time.
	 */
	private class TextDialogOnClickListener implements DialogInterface.OnClickListener {
		
		private int		id 			= 0;
		private long	jniPointer	= 0;
		
		
		public TextDialogOnClickListener(int id, long jniPointer) {
			this.id 		= id;
			this.jniPointer = jniPointer;			
		}
		
		
		public void onClick (DialogInterface dialog, int which) {
			NativeApplication application = NativeApplication.getInstance();
			
			switch(which) {
				case AlertDialog.BUTTON_NEGATIVE:
					application.processEvent(new Runnable() {
						public void run () {
							nativeTextDialogCancelClicked(jniPointer);
						}
					});					
					break;
					
				case AlertDialog.BUTTON_POSITIVE:										
					String text = "";										
					// The dialog is looked up by id at click time. If it was already released, the
					// native side receives an empty string.
					TextDialog textDialog = textDialogs.get(id);
					if(textDialog!=null) {
						text = textDialog.editText.getText().toString();
					}
									 														
					// The text is read here, on the UI thread, and a final copy is captured for
					// the event runnable.
					final String txt  = text;
							
					application.processEvent(new Runnable() {
						public void run () {
							nativeTextDialogOkClicked(jniPointer, txt);
						}
					});							
				break;					
			}			
		}		
	}
	
	
	private class TextDialogCreator implements Runnable {
		
		private int		id 				= 0;
		private long	jniPointer		= 0;
		private String	title			= null;
		private String	message 		= null;
		private String  okButtonText	= null;
		private String  cancelButtonText= null;
		private String	text			= null;
		private int		inputType		= 0;
		private int		imeOptions		= 0;
		private boolean	secureText		= false;
		
		
		public TextDialogCreator(int id, long jniPointer, String title, String message, String okButtonText, String cancelButtonText, String text, int inputType, int imeOptions, boolean secureText) {
			this.id  				= id;
			this.jniPointer 		= jniPointer;
			this.title				= title;
			this.message			= message;
			this.okButtonText		= okButtonText;
			this.cancelButtonText	= cancelButtonText;
			this.text				= text;
			this.inputType			= inputType;
			this.imeOptions			= imeOptions;
			this.secureText			= secureText;
		}
	
		
		public void run () {			
			// TextDialog builds views, so it must be constructed on the UI thread. Its constructor
			// takes the activity from NativeApplication, not the one given to init or setActivity.
			TextDialog textDialog = new TextDialog(this.id,
												   this.jniPointer,
												   this.title,
												   this.message,
												   this.okButtonText,
												   this.cancelButtonText,
												   this.text,
												   this.inputType,
												   this.imeOptions,
												   this.secureText);
			
			textDialogs.put(this.id, textDialog);
		}
	}
	
	private class TextDialog  {

		public AlertDialog	alertDialog		= null;
		public EditText		editText		= null;
		
		
		public TextDialog(int id, final long jniPointer, String title, String message, String okButtonText, String cancelButtonText, String text, int inputType, int imeOptions, boolean secureText) {					
			NativeApplication application = NativeApplication.getInstance();
			Activity activity = application.getActivity();
			
			alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setCancelable(true);
			// Back key or any other cancel reports the same native cancel as the Cancel button.
			alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					NativeApplication application = NativeApplication.getInstance();				
					application.processEvent(new Runnable() {						
						public void run () {
							nativeTextDialogCancelClicked(jniPointer);
						}
					});					
				}								
			});
			
			alertDialog.setTitle(title);		
			alertDialog.setMessage(message);        	        	
					    	    
			TextDialogOnClickListener listener = new TextDialogOnClickListener(id, jniPointer);
			
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okButtonText, listener);		
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText, listener); 

			editText = new EditText(activity);
			editText.setText(text);
			// TYPE_NULL is 0, so without secureText the given inputType is used unchanged. With
			// it, the password variation is OR'ed in: for example, TYPE_CLASS_TEXT (0x1) becomes
			// 0x81. The variation only takes effect together with a text class.
			editText.setInputType((secureText ? 
										InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_NULL) | inputType);
			
			// Asks for the soft keyboard to be shown whenever the dialog window is visible.
			alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						
			editText.setImeOptions(imeOptions);
			alertDialog.setView(editText);
		}
	}

	
	private int									id				= 0;
	
	private HashMap<Integer, TextDialog>		textDialogs		= new HashMap<Integer, TextDialog>();

	private boolean								initialized		= false;	
	private Activity							activity		= null;
		

	/**
	 * Obtains and sets the activity referenced object, among some other
	 * needed structures. Notice that if an exception is thrown, then nothing
	 * is set. It should be set using the same {@link Activity} that wants to
	 * create the text dialog. This object doesn't take responsibility of
	 * releasing the {@link Activity} object, you have to release it yourself.
	 */
	public void init(Activity activity) {
		if (this.initialized) {
			throw new IllegalStateException("Trying to initialize an already initialized " + this.getClass().getName() + " instance.");
		}
		
		if (activity == null) {
			throw new NullPointerException("The given activity cannot be null.");
		}

		this.activity = activity;
		this.initialized = true;
	}

	/**
	 * Releases all the text dialogs of this native text dialog manager.
	 * Nothing should be done to the manager until an initialization has been
	 * performed again.
	 */
	public void end() {
		if (!this.initialized) {
			throw new IllegalStateException("Trying to end a non initialized " + this.getClass().getName() + " instance.");
		}
		
        // Release allocated dialogs on the UI thread, after the creators queued before this call,
        // so that the map holds every dialog handed out.
        activity.runOnUiThread(new Runnable() {
        	public void run () {
		        Integer[] ids = new Integer[textDialogs.size()];
		        ids = textDialogs.keySet().toArray(ids);
		        
		        for (int id : ids) {
		        	releaseTextDialog(id);
		        }
        	}
        });
        
        // Unlike the progress dialog manager, activity is kept. Queued releases can still post,
        // and show, hide and release keep working after end, since they do not check initialized.
        this.initialized = false;
	}
	
	/**
	 * Whether the native text dialog manager has been initialized of not.
	 * 
	 * @return Whether the native text dialog manager has been initialized
	 *         or not.
	 */
	public boolean isInitialized () {
		return this.initialized;
	}	
	
	/**
	 * Sets the managed activity to what the given parameter references to.
	 * 
	 * @param activity
	 *            The non-null {@link Activity} to retrieve some references
	 *            from.
	 */
	public void setActivity(Activity activity) {
		if (!this.initialized) {
			throw new IllegalStateException("The instance has not been initialized yet.");
		}
		
		if (activity == null) {
			throw new NullPointerException("The given activity cannot be null.");
		}

		this.activity = activity;
	}
			
		
	/**
	 * A new text dialog for the {@link Activity} that was specified
	 * using the {@link #init(Activity)} method or using the
	 * {@link #setActivity(Activity)} method.
	 * 
	 * @return The managed text dialog id. Always different from a previous
	 *         returned value by this method.
	 */
	public int newTextDialog (final long jniPointer, final String title, final String message, final String okButtonText, final String cancelButtonText, final String text, final int inputType, final int imeOptions, final boolean secureText) {
		// There is no initialized check here. Before init, activity is null, and runOnUiThread
		// throws NullPointerException after the counter has already advanced. The first id is 1.
		++this.id;
		
		activity.runOnUiThread(new TextDialogCreator(this.id, jniPointer, title, message, okButtonText, cancelButtonText, text, inputType, imeOptions, secureText));
						
		return this.id;
	}
	
	
	/**
	 * Releases a text dialog for the given id.
	 * 
	 * @param id
	 *            The id of the text dialog to release.
	 */
    public void releaseTextDialog (final int id) {
        // Unknown or already released ids are skipped, so releasing the same id twice has no
        // further effect.
        Log.log(Log.LogLevel.IDTK_LOG_DEBUG, "Releasing the text dialog...");
		activity.runOnUiThread(new Runnable() {
			public void run () {	                
                // Get the text dialog for the requested id
                TextDialog textDialog = textDialogs.get(id);
                
                if(textDialog!=null) {
                	textDialog.alertDialog.dismiss();                
                	textDialogs.remove(id);
                }
			}
		});     
    }
	
	
	/**
	 * Shows the text dialog with the given id, if present. Otherwise, does
	 * nothing.
	 * 
	 * @param id
	 *            The ID of the text dialog.
	 */
	public void show (final int id) {
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the requested text dialog and attempt to show it.
                TextDialog textDialog = textDialogs.get(id);
                
                if(textDialog != null) {
                	textDialog.alertDialog.show();
                }
			}
		});
	}

	
	/**
	 * Hides the text dialog with the given id, if present. Otherwise, does
	 * nothing.
	 * 
	 * @param id
	 *            The ID of the text dialog.
	 */
	public void hide (final int id) {
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the requested text dialog and attempt to hide it.
                TextDialog textDialog = textDialogs.get(id);
                
                if(textDialog != null) {
                	textDialog.alertDialog.hide();
                }
			}
		});
	}
	

    private static native void nativeTextDialogCancelClicked(long jniPointer);
    
    private static native void nativeTextDialogOkClicked(long jniPointer, String text);	
}
