/*
 * Exposes a component's context, its network and image helpers, and a hook whose onDestroyed the
 * component calls when it tears down, as MyService does.
 */
package com.fenvatix.app.baseStruct;

import android.content.Context;

import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.cache.ImageLoader;
import com.fenvatix.net.controller.NetControl;

public interface MyToolsInterface {
    public BitmapLoader getImageController(int type);

    public ImageLoader getSave_Read_Controller();

    public Context getMyContext();

    public NetControl getNetControl();

    public void setLifeCycleListenerInterface(LifeCycleListenerInterface lifeCycleListener);

    public interface LifeCycleListenerInterface {
        void onDestroyed(MyToolsInterface mtf);
    }
}
