/*
 * Wraps the shared Universal Image Loader, which this class configures once with a memory cache
 * and a disk cache. Its display and load helpers differ only in the preset options they pass. It
 * also decodes bitmaps from files and byte arrays, and measures or empties the cache directory the
 * disk cache uses. getInstance builds the single instance with the first context it receives.
 */
package com.telredex.library.notificationcleaner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telredex.library.notificationcleaner.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Stack;

public class ImageManager {
	
	private static ImageManager mInstance = null;
	
    private Context mContext;

	private ImageLoader uImageLoader;
	private DisplayImageOptions options;
	private DisplayImageOptions noDelayoptions;
	private DisplayImageOptions fullSizeImage;
	private DisplayImageOptions fullSizeDelayOptions;
	private ImageLoaderConfiguration config;
	private ImageLoaderConfiguration config2;

	/**
	 * Not synchronized; once created, later contexts are ignored.
	 */
	public static ImageManager getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new ImageManager(ctx);
		}
		return mInstance;
	}

	private ImageManager(Context ctx) {
		this.uImageLoader = ImageLoader.getInstance();
		
		// maxMemory is in bytes, so this is in KB; for example 256 MB gives 262144, and a
		// sixteenth of it, 16384 KB, is given to the cache in bytes.
		int memClass = ((int) (Runtime.getRuntime().maxMemory() / 1024));
		int memCacheSize = memClass / 16 * 1024; 
		
		// LIFO loads the most recently requested image first, which suits scrolling lists. The
		// disk cache lives in getDefaultCacheFile.
		config = new ImageLoaderConfiguration.Builder(ctx)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(memCacheSize)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memCacheSize))
				.diskCache(new UnlimitedDiskCache(getDefaultCacheFile(ctx)))
				.diskCacheFileCount(5000).diskCacheSize(100*1024*1024) // 100MB
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.threadPoolSize(3)
				.writeDebugLogs()
				.build();
		
		// Identical to config except for FIFO order; only config is passed to init below.
		config2 = new ImageLoaderConfiguration.Builder(ctx)
		.threadPriority(Thread.NORM_PRIORITY - 1)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCacheSize(memCacheSize)
		.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memCacheSize))
		.diskCache(new UnlimitedDiskCache(getDefaultCacheFile(ctx)))
		.diskCacheFileCount(5000).diskCacheSize(100*1024*1024) // 100MB
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.FIFO)
		.threadPoolSize(3)
		.writeDebugLogs()
		.build();
		
		// 250 ms delay before loading, with a transparent placeholder. RGB_565 uses 2 bytes per
		// pixel and drops alpha.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.noti_transparent) // default
				.cacheInMemory(true)
				.cacheOnDisk(true).delayBeforeLoading(250)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build(); // 565		
		
		// Same as options but loads with no delay.
		noDelayoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.noti_transparent) // default
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.delayBeforeLoading(0)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build(); // 565
		
		// ARGB_8888 keeps alpha at 4 bytes per pixel, with no delay.
		fullSizeImage = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.noti_transparent) // default
		.cacheInMemory(true)
		.cacheOnDisk(true).delayBeforeLoading(0)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		
		
		// Full-color like fullSizeImage, with the 250 ms delay.
		fullSizeDelayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.noti_transparent) // default
		.cacheInMemory(true)
		.cacheOnDisk(true).delayBeforeLoading(250)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		// Only config is handed to the shared loader.
		uImageLoader.init(config);
		
		mContext = ctx;
	}
	
    
	// delay option
	public void displayDelaylImageF(String url, ImageView imageView) {
		uImageLoader.displayImage(url, imageView, fullSizeDelayOptions);
	}
	 
	// delay option
	public void displayImageF(String url, ImageView imageView) {
		// Uses the same options as displayImage.
		uImageLoader.displayImage(url, imageView, options);
	}

	// delay option
	public void displayImage(String url, ImageView imageView) {
		uImageLoader.displayImage(url, imageView, options);
	}
	
	// no delay option
	public void displayImageNodelay(String url, ImageView imageView) {
		uImageLoader.displayImage(url, imageView, noDelayoptions);
	}

	// no delay option
	public void displayImageFullSize(String url, ImageView imageView) {
		uImageLoader.displayImage(url, imageView, fullSizeImage);
	}
	
	// no delay option
	public void displayImageDelayFullSize(String url, ImageView imageView) {
		// Passes fullSizeImage, so no delay is applied.
		uImageLoader.displayImage(url, imageView, fullSizeImage);
	}

	/**
	 * Blocks the calling thread until decoded; any exception gives null.
	 */
	public Bitmap getBitmap(String uri) {
		Bitmap b = null;
		try {
			b=uImageLoader.loadImageSync(uri, fullSizeImage);;
		} catch (Exception e) {
		}
		return b;
	}
	
	// 완료 콜백
	public interface OnloadImageCompleteListener {
		public void onLoadImageComplete(Bitmap b);
	} 

	/**
	 * Delivers the result through the listener, with null on failure or cancel. Only the failure
	 * path checks for a null listener.
	 */
	public void loadFullSizeImage(String url, OnloadImageCompleteListener listener) {
		DisplayImageOptions options = fullSizeImage;
		uImageLoader.loadImage(url, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				if (listener != null) {
					listener.onLoadImageComplete(null);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				listener.onLoadImageComplete(loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.onLoadImageComplete(null);
			}
		});

	}
	
	/**
	 * true picks fullSizeImage (ARGB_8888, no delay); false picks options (RGB_565, 250 ms delay).
	 */
	public void loadImage(String url, boolean hasFullSizeImage ,OnloadImageCompleteListener listener) {
		DisplayImageOptions options;
		if(hasFullSizeImage){
			options = fullSizeImage;
		} else
			options = this.options;
		uImageLoader.loadImage(url, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				if (listener != null) {
					listener.onLoadImageComplete(null);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				listener.onLoadImageComplete(loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.onLoadImageComplete(null);
			}
		});

	}
	
	// FullSize Image options
	public static final int FULLIMAGE_TARGET_SIZE = 2048;
	/**
	 * 1024 * 1024 * 3 = 3,145,728 pixels.
	 */
	public static final int FULLIMAGE_MAX_NUM_PIXELS = 1024 * 1024 * 3;;
	
	
	/**
	 * The first decode reads only the bounds, used to pick a sample size. For example, a 4000x3000
	 * file gives lower bound ceil(sqrt(12,000,000 / 3,145,728)) = 2 and upper bound min(1, 1) = 1.
	 * Since upper < lower, the result is 2, and the decode yields 2000x1500. A missing file or
	 * failed decode returns null.
	 */
	public Bitmap getBitmap(File image) {
		Bitmap bitmap = null;
		if (image != null && image.exists()) {
			try {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(image.getAbsolutePath(), o);
				o.inSampleSize = computeSampleSize(o, FULLIMAGE_TARGET_SIZE, FULLIMAGE_MAX_NUM_PIXELS);
				o.inJustDecodeBounds = false;
				o.inPurgeable = true;
				o.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), o);
				// 이미지의 경우 ARGB_8888 으로 한다.

			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	/*** Utils ****/
	private static final int UNCONSTRAINED = -1;
	/**
	 * Up to 8 rounds up to a power of two (3 gives 4, 5 gives 8); above 8 rounds up to a multiple
	 * of 8 (9 gives 16, 17 gives 24).
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int targetSize, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, targetSize,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * The lower bound keeps w*h under the pixel limit; the upper bound keeps both edges at least
	 * targetSize. For a 1000x800 image with target 2048, upper is 0 and lower is ceil(0.504) = 1,
	 * so 1 is returned.
	 */
	public static int computeInitialSampleSize(BitmapFactory.Options options,
			int targetSize, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math
				.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (targetSize == UNCONSTRAINED) ? 128 : (int) Math.min(
				Math.floor(w / targetSize), Math.floor(h / targetSize));

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		// When both limits apply and overlap, the edge-based upperBound wins.
		if ((maxNumOfPixels == UNCONSTRAINED)
				&& (targetSize == UNCONSTRAINED)) {
			return 1;
		} else if (targetSize == UNCONSTRAINED) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
	
	// image cache 제거
	public void clearCache() {
		// Empties the loader's disk cache and memory cache.
		uImageLoader.clearDiskCache();
		uImageLoader.clearMemoryCache();
	}

	/**
	 * Uses data/<package>/cache under external storage when it is mounted, creating it if needed,
	 * and the app's internal cache dir otherwise.
	 */
	public File getDefaultCacheFile(Context con) {
		File file;
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();
			file = new File(sdDir, "data/" + con.getPackageName() + "/cache");
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			file = con.getCacheDir();
		}
		return file;
	}
	
	/**
	 * Same choice as getDefaultCacheFile, but it creates no directory.
	 */
	public String getDefaultCachePath(Context con) {
		File file;
		String path;
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();
			file = new File(sdDir, "data/" + con.getPackageName() + "/cache");

			path = file.getAbsolutePath();
		} else {
			file = con.getCacheDir();
			path = file.getAbsolutePath();
		}
		return path;
	}
	
	/**
	 * Sums file lengths at the top level and inside each subdirectory; a missing directory gives
	 * 0.
	 */
	public long getImageCachesSize(Context ctx) {
		long size = 0;
		String path = getDefaultCachePath(ctx);
		Log.d("tag", "path "+ path);
		if(path == null) {
			Log.d("tag", "path null");
			return size;
		}
			
		File file = new File(path);
		if (!file.exists()) {
			Log.d("tag", "path null~~");
			return 0;
		}
		
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				size += dirSize(files[i]);
			else
				size += files[i].length();
		}
		
		Log.d("tag", "path null123");
		return size;
	}
	
	/**
	 * Walks the tree with an explicit stack instead of recursion, adding the length of every file
	 * found.
	 */
	private static long dirSize(File dir) {
        long result = 0;
        Stack<File> dirlist = new Stack<File>();
        dirlist.clear();
        dirlist.push(dir);
        while(!dirlist.isEmpty())
        {
            File dirCurrent = dirlist.pop();
            File[] fileList = dirCurrent.listFiles();
            for(File f : fileList)
            {
                if(f.isDirectory())
                    dirlist.push(f);
                else
                    result += f.length();
            }   
        }
        return result;
    }
	
	/**
	 * Works only while external storage is mounted and removes direct children alone. File.delete
	 * fails on non-empty subdirectories, and errors are swallowed. The internal cache dir is never
	 * touched.
	 */
	public void deleteCaches(Context con) {
		try {
			File dir;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdDir = null;
				sdDir = Environment.getExternalStorageDirectory();
				dir = new File(sdDir, "data/" + con.getPackageName() + "/cache");

				String[] children = dir.list();
				for (String element : children) {
					(new File(dir, element)).delete();
				}
			}

		} catch (Exception e) {

		}
	}
	
	/**
	 * PNG is lossless, so the quality of 100 has no effect. NotificationService stores these bytes
	 * as a row's icon.
	 */
	public static byte[] bitmapToByteArray( Bitmap $bitmap ) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream() ;
        $bitmap.compress( Bitmap.CompressFormat.PNG , 100, stream) ;
        return stream.toByteArray() ;
	}
	
	/**
	 * A null array gives null, as does data BitmapFactory cannot decode.
	 */
	public Bitmap byteArrayToBitmap( byte[] $byteArray ) {
	    Bitmap bitmap ;
	    if($byteArray!=null){
	            bitmap = BitmapFactory.decodeByteArray( $byteArray, 0, $byteArray.length ) ;
	    }
	    else{
	          return null;
	    }
	    return bitmap ; 
	}
	
}
