// Stand-in for Qt's QtActivity, the host class that loads the app's native library; Qt is not here.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.os.Bundle;

/**
 * Loads the satipapp native library and then does plain Activity creation, unlike Qt's QtActivity,
 * which also starts Qt.
 */
public class QtActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        System.loadLibrary("satipapp");
        super.onCreate(savedInstanceState);
    }
}
