// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here. It keeps the
// running activity for getContext() and shows a plain placeholder instead of the game's view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		FrameLayout placeholder = new FrameLayout(this);
		placeholder.setBackgroundColor(Color.BLACK);
		setContentView(placeholder);
	}
}
