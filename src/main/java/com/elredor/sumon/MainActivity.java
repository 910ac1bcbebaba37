/*
 * Launcher activity that creates the engine's NativeApplication in onCreate and passes pause,
 * resume and stop to it after the framework's own handling.
 */
package com.elredor.sumon;

import android.app.Activity;
import android.os.Bundle;

import com.elredor.core.framework.NativeApplication;

/**
 * The launcher activity: hands itself to {@link NativeApplication} and forwards its lifecycle.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NativeApplication.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// getInstance() is non-null here only because onCreate has already called init.
		NativeApplication.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NativeApplication.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		NativeApplication.getInstance().onStop();
	}
}
