/*
 * Callback through which finished network requests hand their result message back.
 */
package com.fenvatix.net.callback_interface;

public interface MessageListener{
	/**
	 * @param padMessage	消息结构体
	 */
	public void updataMessage(PadMessage padMessage);	
}
