// Stand-in for the Cocos2d-x game activity (the engine is not rebuilt): it shows nothing of its own.
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
}
