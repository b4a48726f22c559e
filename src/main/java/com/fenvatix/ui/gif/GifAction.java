/*
 * Callback reporting whether a GIF parse succeeded and for which frame index.
 */
package com.fenvatix.ui.gif;

public interface GifAction
{
    public void parseOk(boolean parseStatus, int frameIndex);
}
