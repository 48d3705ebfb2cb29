// Stand-in for the Cocos2d-x script bridge: no script engine here; it logs each script and keeps them in order.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    /** What the game was told, oldest first. */
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Records the script; evaluates nothing.
     */
    public static void evalString(String script) {
        Log.i("JsBridge", script);
        scripts.add(script);
    }
}
