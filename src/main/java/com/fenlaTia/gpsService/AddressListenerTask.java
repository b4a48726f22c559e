/*
 * Main-thread runnable that passes a formatted address string to the listener's address callback
 * once, then clears that callback so later results do not reach it.
 */
package com.fenlaTia.gpsService;

import com.fenlaTia.gpsService.GPSInfoService.GeocodeListener;

class AddressListenerTask implements Runnable {
	final GeocodeListener listener;
	final String address;
	AddressListenerTask(GeocodeListener listener, String address)
	{
		this.listener = listener;
		this.address = address;
	}

	@Override
	public void run() {
		if (!listener.getService().destroyed)
		{
			if(listener.addressCallback != null)
			{
				listener.addressCallback.onAddressResult(address);
				listener.addressCallback = null;
			}
		}
	}
}
