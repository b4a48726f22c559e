package com.fenvatix.ui.gif;

/** How a GIF is shown while it decodes: frame by frame, first frame first, or when all are ready. */
public enum GifImageType {
	WAIT_FINISH, SYNC_DECODER, COVER
}
