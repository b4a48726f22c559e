/*
 * Loads images or raw bytes from local paths, content URIs or HTTP(S) URLs. The work runs on a
 * three-worker pool that takes the newest request first, backed by a shared disk cache and a small
 * in-memory bitmap cache. A submit call schedules a LoadTask, and its execute tries the local file
 * or the disk-cache file first. On a miss it starts a NetTask, whose response returns to
 * onResponse carrying a LoadRequest. Results reach the caller through notifyResult or
 * notifyParamError as a message with what 10 that holds the caller's message and a ResponseData.
 */
package com.fenvatix.net.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvatix.common.io.BitmapSampler;
import com.fenvatix.common.io.FileStore;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FixedWorkerPool;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.RequestData;
import com.fenvatix.net.http.ResponseCallback;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.net.http.Task;
import com.fenvatix.net.http.TaskQueue;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网络线程池分发图片/字节资源的下载
 * 缓存管理
 */
public class BitmapLoader implements ResponseCallback{
	/**
	 * Static, so all instances share it. The first constructor sets it to the FileStore root plus
	 * CacheFiles.cacheTempDir. Disk-cache names are this directory plus a hash and a suffix.
	 */
	public static String cacheDir;
	private Context context;
	private TaskQueue executor;
	private RecyclingLruCache<String,Bitmap> memoryCache;//图片内存缓存
	private boolean released;
	/**
	 * These mode values travel in LoadTask and LoadRequest. The two bitmap modes decode to a
	 * Bitmap, and bytesMode returns the raw file bytes. They are constants, so they can serve as
	 * case labels.
	 */
	public final int bitmapMode = 100;
	public final int bytesMode = 200;
	public final int largeBitmapMode = 500;
	public static BitmapLoader create(Context context,int loadMode){
		if(context==null){
			return null;
		}
		return new BitmapLoader(context,loadMode);
	}
	/**
	 * Directory setup and cleanup run only while cacheDir is still null, so only the first
	 * instance trims the disk cache. Each instance still gets its own pool and memory cache.
	 */
	private BitmapLoader(Context context,int loadMode){
		this.context=context;
		if(cacheDir==null){
			FileStore.getInstance();
			cacheDir =FileStore.getInstance().getRootPath()+CacheFiles.cacheTempDir;
			cleanCacheDirectories();
		}
		executor = new FixedWorkerPool(3);
		executor.setLifo(true);//切换成LIFO模式
		// Holds at most 10 bitmaps strongly. On release, clear() hands each cached bitmap to
		// BitmapRecycler.
		memoryCache = new RecyclingLruCache<String,Bitmap>(10);
		memoryCache.setRecycler(new BitmapRecycler(this));
	}

	/**
	 * Trimming and expiry walk the whole directory, so on the main thread they run on a
	 * CacheCleanThread. On any other thread they run inline, before the constructor returns.
	 */
	private void cleanCacheDirectories() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			new CacheCleanThread(this).start();
		}else{
			CacheFiles.trimCacheFiles(cacheDir);
			CacheFiles.deleteExpiredFiles(cacheDir);
		}
	}

	//加载图片 1.本地 2.网络 
	public final Task submitLoad(MessageListener callback,PadMessage message,String localPathOrUrl){
		// The returned task can be cancelled, which also cancels its download if one has started.
		LoadTask loadTask = new LoadTask(callback,message,localPathOrUrl,bitmapMode);
		executor.schedule(loadTask);
		return loadTask;
	}
	/**
	 * loadImage, requestImage and requestBitmap all forward to submitLoad unchanged.
	 */
	public final Task loadImage(MessageListener callback,PadMessage message,String localPathOrUrl){
		return submitLoad(callback,message,localPathOrUrl);
	}
	public final Task requestImage(MessageListener callback,PadMessage message,String localPathOrUrl){
		return submitLoad(callback,message,localPathOrUrl);
	}
	public final Task requestBitmap(MessageListener callback,PadMessage message,String localPathOrUrl){
		return submitLoad(callback,message,localPathOrUrl);
	}
	/**
	 * Decodes synchronously on the calling thread at 600 by 600 with auto-fix on, and never
	 * downloads. A URL is mapped to the same disk-cache name that LoadTask and onResponse use, so
	 * only an earlier download can satisfy it. Any exception gives null.
	 */
	public Bitmap loadBitmap(String path) {
		Bitmap bit;
		if(TextUtils.isEmpty(path)){
			bit = null;
		}else
		{
			if(path.startsWith("http://")||path.startsWith("https://")){
				// For example, a URL whose hashCode is -42 maps to cacheDir plus "-42dtd".
				path = cacheDir+path.hashCode()+"dtd";
			}
			try {
				LoadTask task = new LoadTask();
				bit = task.decodeBitmap(path, true, 600, 600,true);
			} catch (Exception e) {
				e.printStackTrace();
				bit = null;
			}
		}
		return bit;
	}
	//根据预定尺寸加载图片
	public final void submitLoadSized(MessageListener callback,PadMessage message,String localPathOrUrl,int reqWidth,int reqHeight){
		// Unlike submitLoad, this returns no task, so the caller cannot cancel it. A width under
		// 10 still falls back to 600.
		LoadTask loadTask = new LoadTask(callback,message,localPathOrUrl,largeBitmapMode);
		loadTask.setSize(reqWidth, reqHeight);

		executor.schedule(loadTask);
	}

	/**
	 * Saves at quality 100 to a file named from bitmap.hashCode() and returns that path. It
	 * returns null when the bitmap is null or recycled, or when the save fails.
	 */
	public String cacheBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			String dir = cacheDir + bitmap.hashCode() + "dtd";
			if (FileStore.getInstance().saveBitmap(dir, bitmap, 100)) {
				return dir;
			}
		}
		return null;		
	}

	public String saveBitmap(Bitmap bitmap) {
		return cacheBitmap(bitmap);
	}

	//将临时数据保存到缓存中
	public void saveFileToCache(String temData,String name){
		String dir = cacheDir+name;
		// Touching after a successful write marks the file as recently used for the trim and
		// expiry checks in CacheFiles.
		if(FileStore.getInstance().saveString(dir,temData)){
			CacheFiles.touchFile(dir);
		}
	}
	/**
	 * Returns the text stored in the file cacheDir plus path, as read by FileStore, not a path.
	 */
	public String getCachedPath(String path) {
		path = cacheDir+path;
		return FileStore.getInstance().readString(path);
	}
	// A response body kept per request url, read back when that request fails.
	public String getCachedResponse(String url) {
		return url == null ? null : getCachedPath(url.hashCode() + "json");
	}
	/**
	 * Stores under cacheDir plus url.hashCode() plus "json", the same name getCachedResponse
	 * reads. A null url or null data stores nothing.
	 */
	public void cacheResponse(String data, String url) {
		if (url != null && data != null) {
			saveFileToCache(data, url.hashCode() + "json");
		}
	}
	/**
	 * Carried through RequestData as the extra object, so onResponse can recover the caller, mode,
	 * size and target file of a download.
	 */
	private class LoadRequest{
		MessageListener callback;
		PadMessage message;
		String url;
		/**
		 * The local file to write the body to, or null to use the hashed name under cacheDir.
		 */
		String cacheKey;
		int reqWidth,reqHeight;
		int mode;
	}
	@Override
	public void onResponse(ResponseData response,NetTask task,Object extObj){
		LoadRequest lr = (LoadRequest)extObj;
		final MessageListener callback=lr.callback;
		final String url=lr.url;
		final PadMessage message=lr.message;
		final String key=lr.cacheKey;
		// Any code other than 3 is reported with a null result, and notifyResult then sets code 5
		// on the same ResponseData.
		if(3!=response.code){
			notifyResult(url,callback,null,message,response);
			task.onFinish();
			return;
		}
		InputStream is=(InputStream)response.body;
		//renren图片不写入磁盘缓存，直接从响应流解码
		boolean isRenrenImg = url.startsWith("http://img.m.meltavex.com:80");
		// Bodies from the fixed image-host prefix get no disk file. Others go to the caller-given
		// local file or, when there is none, to cacheDir plus url.hashCode() plus "dtd".
		String cacheKey=isRenrenImg?null:(key==null?cacheDir+url.hashCode()+"dtd":key);
		// saveStream consumes the body stream. When the save fails or is skipped, the body is
		// decoded directly further down.
		boolean cacheSucc = !isRenrenImg && FileStore.getInstance().saveStream(cacheKey, is);
		Object result = null;
		
		if(cacheSucc){
			CacheFiles.touchFile(cacheKey);
			switch(lr.mode){
			case bitmapMode:
			case largeBitmapMode:{
				// A requested width under 10 means no size was given, so both sides fall back to
				// 600 and auto-fix is on. For example, reqWidth 200 with reqHeight 0 gives 200 by
				// 600 with auto-fix off.
				int width = lr.reqWidth>=10?lr.reqWidth:600;
				int height = lr.reqHeight>=10?lr.reqHeight:600;
				boolean policy = lr.reqWidth>=10?false:true;
				//依然有OOM异常抛出
				result=FileStore.decodeFile(cacheKey,true,width,height,policy);
				break;
			}
			case bytesMode:
				result=readCachedBytes(cacheKey);
				break;
			default:break;
			}
		}
		// A failed decode of the saved file is retried from that file's bytes. Without a saved
		// file, the response body is read and decoded instead, and either fallback gives null on
		// failure.
		if(result==null){
			if(!cacheSucc){
				result=decodeFromStream((InputStream)response.body,lr.mode,lr);
			}else{
				if(result==null){
					result=decodeFromFile(cacheKey,lr.mode,lr);
				}
			}
		}
		notifyResult(url,callback,result,message,response);
		task.onFinish();
	}
	
	/**
	 * Reads the whole file into memory and decodes it with the same size rule as onResponse; other
	 * modes return the bytes. An OutOfMemoryError or any exception gives null.
	 */
	private Object decodeFromFile(String filePath,int mode,LoadRequest lr){
		Object dest = null;
		if(filePath!=null){
			try {
				byte[] bytes = FileStore.getInstance().readBytes(filePath);
				switch(mode){
				case bitmapMode:
				case largeBitmapMode:
					int width = lr.reqWidth>=10?lr.reqWidth:600;
					int height = lr.reqHeight>=10?lr.reqHeight:600;
					boolean policy = lr.reqWidth>=10?false:true;
					dest = FileStore.decodeBytes(bytes,true,width,height,policy);
					break;
				default:dest = bytes;break;
				}
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
			}
		}
		return dest;
	}
	//将数据解码，根据模式
	private Object decodeFromStream(InputStream is, int mode, LoadRequest lr) {
		Object dest = null;
		if (is != null) {
			try {
				byte[] bytes = FileStore.getInstance().readStream(is);
				switch (mode) {
				case bitmapMode:
				case largeBitmapMode:

					int width = lr.reqWidth >= 10 ? lr.reqWidth : 600;
					int height = lr.reqHeight >= 10 ? lr.reqHeight : 600;
					boolean policy = lr.reqWidth >= 10 ? false : true;
					try {
						dest = FileStore.decodeBytes(bytes, true, width, height, policy);
					} catch (Exception e) {
					}
					break;
				default:
					dest = bytes;
					break;
				}
			} catch (OutOfMemoryError | IOException e) {

			}
		}
		return dest;
	}

	/**
	 * Unpacks a message built by notifyResult or notifyParamError: element 0 is the caller's
	 * original message and element 1 is the ResponseData. Any other what gives null.
	 */
	public static PadMessage requestMessageOf(PadMessage message){
		return message.what!=10?null:
			(PadMessage)((Object[])message.obj)[0];
	}
	public static ResponseData extractResponse(PadMessage message){
		return message.what!=10?null:
			(ResponseData)((Object[])message.obj)[1];
	}
	/**
	 * Does nothing after release, because release sets memoryCache to null.
	 */
	public void putBitmapInMemory(String key, Bitmap bit) {
		if(memoryCache!=null){
			memoryCache.put(key, bit);
		}
	}

	public void putBitmap(String key, Bitmap bit) {
		putBitmapInMemory(key, bit);
	}

	/**
	 * Caches a Bitmap result under the request URL and sets code 3 for a non-null result or 5 for
	 * null, reusing the given ResponseData or creating one. The memoryCache check doubles as the
	 * released check, so after release the callback is not called.
	 */
	private void notifyResult(String key,MessageListener callback,Object obj,PadMessage message,ResponseData response){
		RecyclingLruCache<String,Bitmap> cache = memoryCache;
		if(cache != null){
			if(response==null)
				response=new ResponseData();
			if(obj!=null&&obj instanceof Bitmap){
				cache.put(key, (Bitmap)obj);
			}
			response.code=obj==null?5:3;
			response.body=obj;
			PadMessage msg=new PadMessage();
			msg.what=10;
			msg.obj=new Object[]{message,response};
			callback.updataMessage(msg);
		}
	}

	/**
	 * Runs only once. Clearing the memory cache recycles its bitmaps through BitmapRecycler, so a
	 * bitmap delivered earlier and still cached must not be drawn after release.
	 */
	public void release(){
		if(!released){
			released = true;
			if(executor!=null){
				executor.stop();
			}
			if(memoryCache!=null){
				memoryCache.clear();
				memoryCache=null;
			}
		}
	}

	public boolean isReleased(){
		return released;
	}

	/**
	 * Reports code 4 with a text body. Unlike notifyResult, it calls back even after release.
	 */
	private void notifyParamError(PadMessage message,MessageListener callback){
		PadMessage msg=new PadMessage();
		msg.what=10;
		ResponseData resp = new ResponseData();
		resp.code = 4;
		resp.body = "参数有错";
		msg.obj=new Object[]{message,resp};
		callback.updataMessage(msg);
	}

	//读取缓存文件的字节
	private byte[] readCachedBytes(final String cacheId){
		return FileStore.getInstance().readBytes(cacheId);
	}

	//下载任务 参数不同，而下载的结果不同
	class LoadTask extends Task{
		private NetTask netTask;

		private MessageListener callback;
		private PadMessage message;
		private String url;
		private int mode;
		private int reqWidth;
		private int reqHeight;

		LoadTask(MessageListener callback,PadMessage message,String url,int mode){
			this.callback=callback;
			this.message=message;
			this.url=url;
			this.mode = mode;
		}
		LoadTask(){

		}
		void setSize(int reqWidth,int reqHeight){
			this.reqWidth = reqWidth;
			this.reqHeight = reqHeight;
		}
		//加载图片，缓存目录命中逻辑
		@SuppressWarnings("unused")
		@Override
		public void execute(){
			// An empty URL is a parameter error. Otherwise the trimmed string takes one of four
			// forms: the fixed image-host prefix, which only downloads; the "localFile#url" form;
			// an HTTP(S) URL; or a local path or content URI.
			if(TextUtils.isEmpty(url)){
				notifyParamError(message,callback);
			}else{
				String cahceId=null;
				String localFile=null;
				String downloadUrl=null;

				url=url.trim();
				// These go straight to download with no disk lookup, matching onResponse, which
				// never writes them to disk.
				if(url.startsWith("http://img.m.meltavex.com:80")){
					startDownload(url, null);
				}else{
					boolean usingTempFile;
					//格式: 本地临时文件#下载地址
					if(url.indexOf("fenvatix/data")>0&&url.indexOf("#")>0){
						usingTempFile = true;
						int index = url.indexOf("#");
						localFile=url.substring(0, index);
						downloadUrl = url.substring(index+1);
					}else if(url.startsWith("http://")||url.startsWith("https://")){
						usingTempFile = false;
						localFile = null;
						downloadUrl = url;
						cahceId=cacheDir+url.hashCode()+"dtd";
						switch(this.mode){
						case bitmapMode:
						case largeBitmapMode:{
							//该类型消息不读缓存，直接下载
							if(message.method==2){
								startDownload(url, null);
								return;
							}
							Bitmap bitmap;
							try{
								int width = reqWidth>=10?reqWidth:600;
								int height = reqHeight>=10?reqHeight:600;
								boolean round = reqWidth>=10?false:true;
								// A decode failure on the cached file is only logged, and control
								// falls through to the download below.
								bitmap = decodeBitmap(cahceId,true,width,height,round);
							}catch(Exception e){
								e.printStackTrace();
								bitmap = null;
							}
							if(bitmap!=null){
								notifyResult(url,callback,bitmap,message,null);
								return;
							}
							break;
						}
						case bytesMode:{
							{
								byte[] data = readCachedBytes(cahceId);
								if(data!=null){
									notifyResult(url,callback,data,message,null);
									return;
								}
							}
							break;
						}
						}
					}else{
						localFile = url;
						usingTempFile = false;
					}
					// Reached for the temp-file and plain-local forms. For a plain URL localFile
					// is null, so this is skipped and a miss downloads to the hashed name.
					if(localFile!=null){
						
						if(usingTempFile){
							// Refreshing the temp file's time keeps it from being trimmed or
							// expired while it is in use.
							CacheFiles.touchFile(localFile);
						}
						switch(this.mode){
						case bitmapMode:
						case largeBitmapMode:{
							Bitmap bitmap;
							try{
								int width = reqWidth>=10?reqWidth:600;
								int height = reqHeight>=10?reqHeight:600;
								boolean round = reqWidth>=10?false:true;
								bitmap = decodeBitmap(localFile,true,width,height,	round);
							}catch(Exception e){
								// An exception while decoding a local file ends the task with a
								// parameter error, without trying the download URL.
								notifyParamError(message,callback);
								return;
							}
							if(bitmap!=null){
								notifyResult(url,callback,bitmap,message,null);
								return;
							}
							break;
						}
						case bytesMode:
							byte[] data = readCachedBytes(localFile);
							if(data!=null){
								notifyResult(url,callback,data,message,null);
								return;
							}
							break;
						default:break;
						}
					}
					// A plain local path that decoded to null has no download URL, so it ends as a
					// parameter error.
					if(downloadUrl==null){
						notifyParamError(message,callback);
					}else{
						startDownload(downloadUrl, localFile);
					}
				}
			}
		}

		/**
		 * Packs this task's request into a LoadRequest and runs a NetTask with the loader as its
		 * callback, so the response arrives in onResponse with lr as the extra object.
		 */
		private void startDownload(String url,String localFile){
			RequestData reqObj = new RequestData();
			LoadRequest lr = new LoadRequest();
			lr.callback = callback;
			lr.url = url;
			lr.message = message;
			lr.cacheKey = localFile;
			lr.reqWidth = reqWidth;
			lr.reqHeight = reqHeight;
			lr.mode = mode;
			reqObj.setRequest(url, 2, lr);
			netTask = new NetTask(BitmapLoader.this,reqObj,context);
			netTask.execute();
		}

		private Bitmap decodeBitmap(String bitmapFile,boolean decodable,int reqWidth,int reqHeight,boolean autofix) throws Exception,OutOfMemoryError{
			Bitmap bitmap = null;
			if(bitmapFile.startsWith("content://")){
				ContentResolver resolver = context.getContentResolver();
				Uri uri = Uri.parse(bitmapFile);
				bitmap = decodeContentUri(resolver, uri, decodable, reqWidth, reqHeight, autofix);
			}else{
				bitmap = FileStore.decodeFile(bitmapFile,decodable,reqWidth,reqHeight,autofix);	
			}

			return bitmap;
		}
		/**
		 * Tries smaller and smaller decodes and stops at the first non-null bitmap, with
		 * do/while(false) giving break an exit. With auto-fix, a full-size decode comes first, and
		 * an OutOfMemoryError just moves on. A bounds-only pass then fills the option sizes used
		 * for sampling. Next come the requested size when reqWidth is above 0, then 384 by 384
		 * when large images are not allowed and reqWidth exceeds 380, and finally 300 by 300.
		 */
		public Bitmap decodeContentUri(ContentResolver resolver,Uri imgLoc,boolean allowLarge,int reqWidth,int reqHeight,boolean autoFixSize) throws Exception,OutOfMemoryError{
			Bitmap bitmap = null;
			BitmapFactory.Options opts = null;
			if(imgLoc!=null){
				do{
					if(autoFixSize){
						try{ //先尝试按原尺寸解码
							bitmap = decodeUriStream(resolver, imgLoc, null);
							if(bitmap!=null)
								break;
						}catch(OutOfMemoryError e){
							e.printStackTrace();
							bitmap = null;
						}
					}

					opts=new BitmapFactory.Options();
					opts.inJustDecodeBounds=true;
					decodeUriStream(resolver, imgLoc, opts);
					opts.inJustDecodeBounds=false;
					if(reqWidth>0){
						if((bitmap = decodeSampled(resolver,imgLoc,opts,reqWidth,reqHeight))!=null){
							break;
						}
					}
					if(!allowLarge ){
						if(reqWidth>0&&reqWidth>380){
							if((bitmap = decodeSampled(resolver,imgLoc,opts,384, 384))!=null){
								break;
							}
						}
					}
					if(bitmap==null){
						bitmap = decodeSampled(resolver,imgLoc, opts,300, 300);
					}
				}while(false);
			}
			return bitmap;
		}
		/**
		 * Sets inSampleSize on the shared options, so each later call overwrites it. An
		 * OutOfMemoryError gives null, so the caller can try a smaller size.
		 */
		private Bitmap decodeSampled(ContentResolver resolver,Uri imgLoc,BitmapFactory.Options opts,int reqWidth,int reqHeight) throws Exception{
			Bitmap bitmap = null;
			int sample=BitmapSampler.computeSampleSize(opts, reqWidth, reqHeight);
			opts.inSampleSize=sample;
			try{
				bitmap=decodeUriStream(resolver, imgLoc, opts);
			}catch(OutOfMemoryError e){}
			return bitmap;
		}
		/**
		 * Opens a fresh stream per call because each decode consumes its stream. The stream is
		 * closed even when decoding throws, and a close failure is ignored.
		 */
		private Bitmap decodeUriStream(ContentResolver resolver,Uri imgLoc,BitmapFactory.Options opts) throws IOException{
			InputStream in = resolver.openInputStream(imgLoc);
			try{
				return BitmapFactory.decodeStream(in, null, opts);
			}finally{
				if(in!=null){
					try{ in.close(); }catch(IOException e){}
				}
			}
		}
		@Override
		public void cancel(){
			super.cancel();
			if(netTask!=null){
				netTask.cancel();
			}
		}

		@Override
		public void onFinish() {
			if(netTask!=null){
				netTask.onFinish();
			}			
		}

		@Override
		public void onStart() {
			if(netTask!=null){
				netTask.onStart();
			}			
		}	
	}
}
