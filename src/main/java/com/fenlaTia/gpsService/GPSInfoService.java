/*
 * Bound Android service that gets the device position from the map SDK's location client, caches
 * it in millionths of a degree, and turns coordinates into addresses through a network lookup or
 * the SDK's reverse geocoder. Clients bind via connect, and getLocation answers from the cache
 * while queueing callers in CallbackDispatcher until a fix arrives. Results reach callers through
 * tasks posted to mainHandler, and each task checks the shared destroyed flag first; the position
 * is saved on release and reloaded on init.
 */
package com.fenlaTia.gpsService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.app.baseStruct.MyService;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;

import java.util.ArrayList;

public class GPSInfoService extends MyService {
	private LocationClient locationClient;
	private LocationListener locationListener = new LocationListener();
	GeoCoder geoCoder = null;
	private boolean initialized;
	/**
	 * Cached position in millionths of a degree, so 39.5° is held as 39500000; it stays zero until
	 * a fix or a saved value arrives.
	 */
	private int latitudeE6;
	private int longitudeE6;
	/**
	 * Set by each fix callback; while it is null, getLocation queues callers and saveLocation
	 * writes nothing.
	 */
	private BDLocation lastLocation;
	private boolean locating = false;
	private UserNetHandler netHelper;
	private CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
	private Handler callbackHandler = new CallbackHandler(this);
	private Handler mainHandler = new MainHandler(this);
	GeocodeListener geocodeListener;
	/**
	 * Checked by every posted delivery task; only the first-time branch of initLocation clears it
	 * again.
	 */
	boolean destroyed;

	public static ServiceConnection connect(Context context, ServiceReadyListener serviceReadyListener) {
		ServiceConnector conn = new ServiceConnector(serviceReadyListener);
		Intent intent = new Intent(context, GPSInfoService.class);
		context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		return conn;
	}

	static class ServiceConnector implements ServiceConnection {
		private ServiceReadyListener readyListener;
		private GPSInfoService service;

		public ServiceConnector(ServiceReadyListener listener) {
			this.readyListener = listener;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder iBinder) {
			MyBinder binder = (MyBinder) iBinder;
			service = (GPSInfoService) binder.getService();
			if (this.readyListener != null) {
				this.readyListener.onMyGPSInfoService(service);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	}

	public interface ServiceReadyListener {
		void onMyGPSInfoService(GPSInfoService service);
	}

	@Override
	public void onCreate() {
		initLocation();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		initLocation();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		initLocation();
		return super.onBind(arg0);
	}

	/**
	 * Overrides the Context method, so it runs when this service unbinds a connection itself; it
	 * flags destruction and stops locating before unbinding.
	 */
	@Override
	public void unbindService(ServiceConnection conn) {
		destroyed = true;
		stopLocating();
		super.unbindService(conn);
	}

	/**
	 * Creates and configures the location client with GPS on and bd09ll coordinates, then restores
	 * the saved position. It creates the geocoder and its single GeocodeListener only when none
	 * exists, so pending geocode callbacks survive.
	 */
	private void initLocation() {
		MyApplication.getApplication().initMbMapManger();
		if(initialized && geoCoder != null){
			
		}else{
			destroyed = false;
			locationClient = new LocationClient(MyApplication.getApplication()); // 声明LocationClient类
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			
			locationClient.setLocOption(option);
			
			loadSavedLocation();
			
			if(geoCoder == null){
				geoCoder = GeoCoder.newInstance(); 
				geocodeListener = new GeocodeListener();
				geoCoder.setOnGetGeoCodeResultListener(geocodeListener);
			}
			
			initialized = true;
		}
	}
	

	/**
	 * The locating flag is set only when the client exists and neither start nor requestLocation
	 * throws, so after a failed attempt the next getLocation can retry.
	 */
	private void requestLocation() {
		if (locating) {
			return;
		}
		boolean fail = false;
		try {
			if (null == locationClient) {
				fail = true;
			}
			else {
				if (!locationClient.isStarted()) {
					locationClient.start();
				}
				locationClient.requestLocation();
			}
		} catch (Exception ignored) {
			fail = true;
		} finally {
			if (!fail) {
				locating = true;
			}
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	private class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			if(isDestroy()){
				return;
			}

			// Each fix stops the client, so one request yields one update; a null location is
			// recorded but leaves the coordinates unchanged.
			lastLocation = location;
			stopLocating();
			if (null != location) {
				SettingStore.getInstance().setTime(System.currentTimeMillis());
				latitudeE6 = toE6(location.getLatitude());
				longitudeE6 = toE6(location.getLongitude());
				RequestSigner.getClientInfo().setLocation(longitudeE6,
						latitudeE6);
				if (callbackDispatcher != null)
					callbackDispatcher.run();
				System.out.println("latitude==" + latitudeE6);
				System.out.println("longitude==" + longitudeE6);
			}
		}
	};

	/**
	 * Answers at once with the cached coordinates; with no fix yet the callback is also queued and
	 * called again later. A new request is made when no fix exists or the stored time is over
	 * 120000 ms old, so a three-minute-old fix triggers one.
	 */
	public void getLocation(LocationCallback callback) {
		long time = SettingStore.getInstance().getTime();
		notifyLocation(callback);
		if (lastLocation == null)
			callbackDispatcher.addCallback(callback);

		if (lastLocation == null
				|| (System.currentTimeMillis() - time) > 2 * 60 * 1000) {
			requestLocation();
		}
	}

	/**
	 * Off the main thread this posts a LocationDeliveryTask, which calls back into this method on
	 * the main looper and delivers directly from there.
	 */
	final void notifyLocation(LocationCallback callback) {
		if (callback != null) {
			if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
				mainHandler.post(new LocationDeliveryTask(this, callback));
			} else
				callback.onLocation(latitudeE6, longitudeE6);
		}
	}

	private void stopLocating() {
		if (locating) {
			locationClient.stop();
			locating = false;
		}
	}

	private class CallbackDispatcher implements Runnable {
		private ArrayList<LocationCallback> callbacks = new ArrayList<LocationCallback>();

		public void addCallback(LocationCallback callback) {
			synchronized (callbacks) {
				callbacks.add(callback);
			}
		}

		@Override
		public void run() {
			if (!destroyed)
				dispatch();
		}

		/**
		 * Copies and clears the list under the lock and notifies outside it, so a callback that
		 * calls getLocation again can queue itself for the next fix without deadlock.
		 */
		private void dispatch() {
			ArrayList<LocationCallback> notify = null;
			synchronized (callbacks) {
				if (callbacks == null || callbacks.size() < 1)
					return;
				notify = new ArrayList<GPSInfoService.LocationCallback>(callbacks);
				callbacks.clear();
			}

			for (LocationCallback callback : notify)
				notifyLocation(callback);
			notify.clear();
		}
	}

	public interface LocationCallback {
		void onLocation(int latitudeE6, int longitudeE6);
	}

	public interface ReverseGeocodeCallback {
		void onNoAddress();

		void onAddress(AddressComponent address);
	}

	private void deliverAddress(ReverseGeocodeCallback callback,
			AddressComponent address) {
		mainHandler.post(new AddressDeliveryTask(this, callback, address));
	}

	/**
	 * Converts micro-degrees to degrees, so 39500000 becomes 39.5, and makes the callback the
	 * listener's only pending reverse callback, replacing any earlier one. onNoAddress fires right
	 * after the request is sent; the address comes later through deliverAddress.
	 */
	public void reverseGeocode(int latitudeE6, int longitudeE6,
			ReverseGeocodeCallback callback) {
		if (callback != null) {

			LatLng geoPoint = new LatLng(latitudeE6 / 1E6, longitudeE6 / 1E6);
			
			if (this.geocodeListener != null)
			{
				this.geocodeListener.setReverseCallback(callback, geoPoint);
			}

			if (this.geoCoder == null) {
				this.initLocation();
			}

			if (geoCoder != null) {
				ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
				geoCodeOption.location(geoPoint);
				geoCoder.reverseGeoCode(geoCodeOption);
				if (callback != null) {
					callback.onNoAddress();
				}
			}
		}
	}

	public interface AddressCallback {
		void onAddressResult(String address);
	}

	public interface CodesCallback {
		void setCodesList(ArrayList<String> codes);
	}

	/**
	 * Tries the network lookup first; the tag array lets CallbackHandler reach both the caller's
	 * callback and a GeocodeTask fallback. Coordinates are sent as decimal strings of the
	 * integers, e.g. "39500000".
	 */
	public void fetchAddress(int latitudeE6, int longitudeE6,
			AddressCallback callback) {
		if (callback != null) {
			
			if (null == this.netHelper)
			{
				this.netHelper = new UserNetHandler(getNetControl());
			}
			Runnable task = new GeocodeTask(this, latitudeE6, longitudeE6, callback);
			netHelper.requestAddress(callbackHandler, new Object[] { callback, task },
					new StringBuilder().append(latitudeE6).toString(),
					new StringBuilder().append(longitudeE6).toString());
		}
	}

	/**
	 * Parses the "lat,lon" string from saveLocation, e.g. "39500000,116250000"; an empty value, a
	 * part count other than two or a parse error keeps the current values, though a bad longitude
	 * still leaves the parsed latitude.
	 */
	public void loadSavedLocation() {
		SettingStore store = SettingStore.getInstance();
		String location = store.getBdLocation();
		
		if(!TextUtils.isEmpty(location))
		{
			String[] cor = location.split(",");
			if(cor != null && cor.length == 2)
			{
				try{
					latitudeE6 = Integer.parseInt(cor[0]);
					longitudeE6 = Integer.parseInt(cor[1]);
				}
				catch(Exception e){
				}
			}
		}
	}
	
	public void fetchCodes(int latitudeE6, int longitudeE6, CodesCallback callback) {
		if (callback != null)
			reverseGeocode(latitudeE6, longitudeE6, new CodesCallbackAdapter(this, callback));
	}
	
	/**
	 * Finds the first row of type "3" named after the city, then the first row of type "4" whose
	 * parent_id is that city's code and whose name is the district. Returns [cityName, cityCode,
	 * districtCode], or null when either lookup finds nothing; a null name is searched as an empty
	 * string.
	 */
	ArrayList<String> queryCodes(String city, String district) {
		
		ArrayList<String> codes = null;
	
		String selection = "type=? AND name=?";
		String[] parameters = new String[] { "3", 
				!TextUtils.isEmpty(city) ? city : "" };
		ArrayList<CityBean> list = CityProvider.query(getContentResolver(),
				selection, parameters);
		
		if(list == null || list.size() < 1)
			return codes;
		
		CityBean cityBean = list.get(0);
		
		String cityCode = cityBean.code;
		String cityName = cityBean.name;
					
		selection = "type=? AND parent_id=? AND name=?";
		parameters = new String[] { "4", 
				cityCode,
				!TextUtils.isEmpty(district) ? district : "" };
		
		list = CityProvider.query(getContentResolver(),
				selection, parameters);
		
		if(list == null || list.size() < 1)
			return codes;
		
		CityBean districtBean = list.get(0);
		codes = new ArrayList<String>();
		codes.add(cityName);
		codes.add(cityCode);
		codes.add(districtBean.code);
		
		return codes;
	}

	
	/**
	 * Scales and truncates toward zero, so 39.5 gives 39500000 and -12.25 gives -12250000; a null
	 * argument fails on unboxing.
	 */
	public int toE6(Double degree){
		return (int)(degree * 1E6);
	}
	
	/**
	 * Drops any queued dispatcher run, destroys the geocoder, stops locating and saves the
	 * position before flagging destruction; after that, posted delivery tasks do nothing.
	 */
	@Override
	public void onReleaseSource() {
		mainHandler.removeCallbacks(this.callbackDispatcher);
		if(this.geoCoder != null)
		this.geoCoder.destroy();
				
		this.stopLocating();
				
		this.saveLocation();
		
		this.destroyed = true;
	}
	
	private void saveLocation() {
		if(lastLocation!=null){
			
			StringBuffer buffer = new StringBuffer();
			buffer.append(latitudeE6).append(",").append(longitudeE6);
			
			String savedLocation = buffer.toString();		
			SettingStore.getInstance().setBdLocation(savedLocation);
		}
	}

	
	/**
	 * Sole result listener of the geocoder. It holds one reverse callback and one address
	 * callback, so only the latest request of each kind is answered, and each is cleared after one
	 * delivery.
	 */
	public class GeocodeListener implements OnGetGeoCoderResultListener
	{
		private ReverseGeocodeCallback pendingCallback;
		AddressCallback addressCallback;
		private LatLng location;
		public void setReverseCallback(ReverseGeocodeCallback callback, LatLng location)
		{
			pendingCallback = callback;
			this.location = location;
		}
		
		public void setAddressCallback(AddressCallback callback, LatLng location)
		{
			this.addressCallback = callback;
			this.location = location;
		}

		GPSInfoService getService()
		{
			return GPSInfoService.this;
		}
		
		/**
		 * Shows the address as a toast and posts it to the address callback on the main thread; it
		 * does nothing unless a fetchAddress fallback is waiting.
		 */
		private void showAddress(String address)
		{
			if(null != this.addressCallback)
			{
				Toast.makeText(MyApplication.getApplication(), address, Toast.LENGTH_LONG).show();
				mainHandler.post(new AddressListenerTask(this, address));
			}
		}
		
		@Override
		public void onGetGeoCodeResult(GeoCodeResult arg0) {
			if(arg0 == null || arg0.error != SearchResult.ERRORNO.NO_ERROR)
			{
				Toast.makeText(MyApplication.getApplication(), "百度地图检索结果错误", Toast.LENGTH_LONG).show();
			}
			else
			{
				String strInfo = String.format("纬度：%f 经度：%f",
						arg0.getLocation().latitude, arg0.getLocation().longitude);
			}
			
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
			// An error only shows a toast, so pending callbacks stay registered until a later
			// successful result arrives or a newer request replaces them.
			if(arg0 == null || arg0.error != SearchResult.ERRORNO.NO_ERROR)
			{
				Toast.makeText(MyApplication.getApplication(), "百度地图检索结果错误", Toast.LENGTH_LONG).show();
			}
			else{
				String address = arg0.getAddress();
				showAddress(address);
				if (pendingCallback != null) {
					AddressComponent component = arg0.getAddressDetail();
					deliverAddress(pendingCallback, component);
					pendingCallback = null;
				}
			}
			
		}	
	}
}
