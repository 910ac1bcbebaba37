package com.elredor.core.framework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.util.HashMap;

/**
 * Owns progress dialogs keyed by int id. Every dialog is created and changed inside a Runnable
 * passed to the activity's runOnUiThread, so the map is only written from the UI thread. Calls
 * made off that thread are queued in order, so an update posted after newProgressDialog finds the
 * dialog the creator added.
 */
public class NativeProgressDialogManager {
	
	/**
	 * Builds one dialog on the UI thread and stores it under the id that newProgressDialog has
	 * already returned to the caller.
	 */
	private class ProgressDialogCreator implements Runnable {
		
		private int				id				= 0;
		// Taken when the creation is queued, since end may clear the manager's activity first.
		private Activity		activity		= NativeProgressDialogManager.this.activity;
		
		
		public ProgressDialogCreator(int id) {
			this.id = id;
		}
	
		
		public void run () {			
	        /*
	         * Create a new progress dialog and add it to the progress dialogs
	         * hash map. Then setup the progress dialog for the requested
	         * id. Set it as determinate progress, horizontal progress
	         * style, with 100 max and 0 current progress and make it
	         * non cancelable.
	         */
	        ProgressDialog progressDialog = new ProgressDialog(activity) {
	        	
	        	// Each time the dialog window regains focus, the application scheduler is resumed.
	        	@Override
	        	public void onWindowFocusChanged (boolean hasFocus) {
	        		super.onWindowFocusChanged(hasFocus);
	        		if(hasFocus) {
	        			NativeApplication.getInstance().getScheduler().onResume();
	        		}
	        	}	        	
	        };
	        progressDialog.setCancelable(false);
	        progressDialog.setIndeterminate(false);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        progressDialog.setMax(100);
	        progressDialog.setProgress(0);
	        progressDialogs.put(this.id, progressDialog);			
		}
	}
	
	

	/**
	 * A unique id per progress dialog.
	 */
	private int								id					= 0;
	
	/*
	 * A map of IDs to progress dialogs
	 */
	private HashMap<Integer, ProgressDialog>	progressDialogs	= new HashMap<Integer, ProgressDialog>();
	
	private Activity						activity			= null;

	/**
	 * Whether this instance has been initialized or not.
	 */
	private boolean							initialized			= false;
	
	
	/**
	 * Obtains and sets the activity referenced object, among some other
	 * needed structures. Notice that if an exception is thrown, then nothing
	 * is set. It should be set using the same {@link Activity} that wants to
	 * create the {@link ProgressDialog}. This object doesn't take
	 * responsibility of releasing the {@link Activity} object, you have to
	 * release it yourself.
	 * 
	 * @param activity
	 *            The non-null {@link Activity} to retreive some references
	 *            from.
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
	 * Disposes all used objects by this native progress dialog manager and
	 * sets them to null. Nothing should be done to the manager until an
	 * initialization has been performed again.
	 */
	public void end() {
		if (!this.initialized) {
			throw new IllegalStateException("Trying to end a non initialized " + this.getClass().getName() + " instance.");
		}
		
        // Release allocated progress dialogs on the UI thread, after the creators queued before
        // this call, so that the map holds every dialog handed out.
        activity.runOnUiThread(new Runnable() {
        	public void run () {
		        Integer[] ids = new Integer[progressDialogs.size()];
		        // Ids are copied to an array first, since entries are removed in the loop.
		        ids = progressDialogs.keySet().toArray(ids);
		        
		        for (int id : ids) {
		        	progressDialogs.remove(id).dismiss();
		        }
        	}
        });
        
        // Cleared only after the release is posted, since posting needs activity. The id counter
        // is not reset, so ids handed out before end are not reused.
        this.activity = null;
        this.initialized = false;
	}
	
	/**
	 * Whether the native progress dialog manager has been initialized of not.
	 * 
	 * @return Whether the native progress dialog manager has been initialized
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
	 * A new progress dialog for the {@link Activity} that was specified
	 * using the {@link #init(Activity)} method or using the
	 * {@link #setActivity(Activity)} method.
	 * 
	 * @return The managed progress dialog
	 *         id. Always different from a previous returned value by
	 *         this method.
	 */
	public int newProgressDialog () {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		
		// Pre-increment makes the first id 1, so 0 never names a dialog.
		++this.id;
		
		// Called off the UI thread, this only queues the creation, and the id is returned before
		// the dialog exists.
		activity.runOnUiThread(new ProgressDialogCreator(this.id));
						
		return this.id;
	}
	
	/**
	 * Releases a progress dialog for the given id.
	 * 
	 * @param id
	 *            The id of the progress dialog to release.
	 */
	public void releaseProgressDialog (final int id) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the progress dialog for the requested id, dismiss it,
                // and remove it from the hash map.
                ProgressDialog progressDialog = progressDialogs.get(id);
                if(progressDialog != null) {
                	progressDialog.dismiss();
                	progressDialogs.remove(id);
                }
			}
		});
	}


	/**
	 * Sets the maximum progress value for the progress dialog with the given
	 * id.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 * @param max
	 *            The new maximum progress value.
	 */
	public void setMax (final int id, final int max) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the requested progress dialog and set its maximum
                // progress value.
                ProgressDialog progressDialog = progressDialogs.get(id);
                if(progressDialog != null) {
                	progressDialog.setMax(max);
                }
			}
		});
	}		

	/**
	 * Sets the progress for the progress dialog with the given id.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 * @param progress
	 *            The new progress value.
	 */
	public void setProgress (final int id, final int progress) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the requested progress dialog and set its progress
                // value.
                ProgressDialog progressDialog = progressDialogs.get(id);
                
                // Unknown or already released ids are ignored, here and in each call below that
                // checks for null.
                if(progressDialog != null) {
                	progressDialog.setProgress(progress);
                }
			}
		});
	}

	/**
	 * Increments the progress bar for the progress dialog with the given id by
	 * the specified amount. The new progress will be the current progress plus
	 * the provided increment.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 * @param increment
	 *            The value to add to the current progress.
	 */
	public void incrementProgress (final int id, final int increment) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
	                // Get the requested progress dialog and increment its
	                // progress by the specified amount.
	                ProgressDialog progressDialog = progressDialogs.get(id);
	                
	                if(progressDialog != null) {
	                	progressDialog.incrementProgressBy(increment);
	                }
			}
		});
	}
	
	/**
	 * Shows the progress dialog with the given id, if present. Otherwise, does
	 * nothing.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 */
	public void show (final int id) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
	                // Get the requested progress and attempt to show it.
	                ProgressDialog progressDialog = progressDialogs.get(id);
	                
	                if(progressDialog != null) {
	                	progressDialog.show();
	                }
			}
		});
	}

	/**
	 * Hides the progress dialog with the given id, if present. Otherwise, does
	 * nothing.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 */
	public void hide (final int id) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
	                // Get the requested progress and attempt to hide it.
	                ProgressDialog progressDialog = progressDialogs.get(id);
	                
	                if(progressDialog != null) {
	                	progressDialog.hide();
	                }
			}
		});
	}

	/**
	 * Sets whether or not a progress dialog with the given id should be
	 * indeterminate.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 * @param indeterminate
	 *            Whether or not the progress dialog should be indeterminate.
	 */
	public void setIndeterminate (final int id, final boolean indeterminate) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the request progress dialog and attempt to set its
                // indeterminate state.
                ProgressDialog progressDialog = progressDialogs.get(id);
                
                if(progressDialog != null) {
                	progressDialog.setIndeterminate(indeterminate);
                }
			}
		});
	}
	
	/**
	 * Sets the message for the progress dialog with the given id.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 * @param message
	 *            The message to set.
	 */
	public void setMessage (final int id, final String message) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the requested progress dialog and set its message.
                ProgressDialog progressDialog = progressDialogs.get(id);
                
                if(progressDialog != null) {
                	progressDialog.setMessage(message);
                }
			}
		});
	}	

	/**
	 * Sets whether a progress dialog with the given id should be cancelable.
	 * A cancel listener is also set that forwards cancel events to the
	 * native side.
	 * 
	 * @param id
	 *            The ID of the progress dialog.
	 * @param cancelable
	 *            Whether the progress dialog should be cancelable.
	 * @param callbackPtr
	 *            A pointer reference used by native code as a callback in a
	 *            native object.
	 */
	public void setCancelable (final int id, final boolean cancelable, final long callbackPtr) {
		if (!this.initialized) {
			throw new IllegalStateException("The " + this.getClass().getName() + " instance has not been initialized yet.");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run () {
                // Get the request progress dialog and attempt to set its
                // cancelable state.
                ProgressDialog progressDialog = progressDialogs.get(id);
                
                if(progressDialog != null) {
	                progressDialog.setCancelable(cancelable);
	                // A new listener replaces any earlier one, so only the latest callbackPtr is
	                // reported. It is installed even when cancelable is false. In that case the
	                // user cannot cancel, and it fires only on a cancel made in code.
	                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

						public void onCancel (DialogInterface dialog) {
								// The native callback goes through processEvent instead of running
								// on the UI thread.
								NativeApplication.getInstance().processEvent(new Runnable() {
									public void run () {
										nativeCancelCallback(callbackPtr);
									}
								});
						}
	                });
                }
			}
		});
	}

	/**
	 * The native method used as callback for when the user cancels the current
	 * progress dialog.
	 * 
	 * @param callbackPtr
	 *            The native pointer used as id by natives to identify the
	 *            progress dialog.
	 */
	private native void nativeCancelCallback (long callbackPtr);
	
}
