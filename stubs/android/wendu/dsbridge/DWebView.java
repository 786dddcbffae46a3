// Stand-in for DSBridge's DWebView (DSBridge is not on Maven Central), written from this project's callers:
// the page calls bridge.call("ns.name", argJson, callback) to reach an object added under namespace ns.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "bridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * Results come back as the method's plain toString() or null, and an unknown namespace throws,
     * whereas real DSBridge answers with a JSON object holding a status code and the data.
     */
    @JavascriptInterface
    public String call(String method, String argJson, final String callback) throws Exception {
        int dot = method.lastIndexOf('.');
        Object object = objects.get(dot < 0 ? "" : method.substring(0, dot));
        Object arg = new JSONTokener(argJson).nextValue();
        for (Method m : object.getClass().getMethods()) {
            if (!m.getName().equals(method.substring(dot + 1)) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            if (m.getParameterTypes().length == 2) {
                m.invoke(object, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object value) {
                        final String js = callback + "(" + JSONObject.quote(String.valueOf(value)) + ")";
                        post(new Runnable() {
                            @Override
                            public void run() {
                                evaluateJavascript(js, null);
                            }
                        });
                    }
                });
                return null;
            }
            Object result = m.invoke(object, arg);
            return result == null ? null : result.toString();
        }
        return null;
    }
}
