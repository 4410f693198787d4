// Stand-in for React Native 0.20.1's com.facebook.react.ReactRootView. The served one renders the views that the JS
// bundle describes, and that JS can't run on the JVM (see ReactInstanceManager beside this file). This class has the
// same name, so it shadows the served one. It is an empty FrameLayout: startReactApplication starts the instance
// manager's (module-only) context, as the real one does. It loads and draws nothing.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      Bundle launchOptions) {
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
    }
}
