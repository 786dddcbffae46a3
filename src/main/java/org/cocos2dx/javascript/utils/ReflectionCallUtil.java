/*
 * Looks up a helper class by name at run time, so the build compiles without it. Any failure in
 * the lookup or the call is only logged at info level.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.util.Log;

public class ReflectionCallUtil {
    /** Calls the Huawei union helper's static init(Activity) when that SDK is packed in; this build packs none. */
    public static void initHWUnionHelper(Activity activity) {
        try {
            // invoke(null, ...) can only reach a static method; an instance method would throw and
            // just be logged.
            Class.forName("org.cocos2dx.javascript.HWUnionHelper").getMethod("init", Activity.class).invoke(null, activity);
        } catch (Exception e) {
            Log.i("ReflectionCallUtil", "no Huawei union helper: " + e);
        }
    }
}
