/*
 * Wraps the shared Universal Image Loader instance with one cache setup and several display option
 * sets, and adds plain bitmap helpers beside it. Callers get the single instance through
 * getInstance; its constructor builds the configurations and options once and initializes the
 * loader. The display, load and URL-based getBitmap methods then go through that loader, which
 * keeps images in an LRU memory cache and a disk cache under the directory from
 * getDefaultCacheFile. Local files and album art are decoded directly with BitmapFactory and
 * shrunk by computeSampleSize instead. The remaining helpers parse hex color codes, encode file
 * names in URLs, save bitmaps as PNG files, and measure or empty the cache directory, whose path
 * getDefaultCacheFile, getDefaultCachePath and deleteCaches each rebuild the same way, so a change
 * to one needs the same change in the others.
 */
package kr.mirino.phoneusage.datastore.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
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

import org.apache.commons.io.FilenameUtils;

import demo.galmoori.datausage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class ImageManager3 {

    /**
     * The target side length that both BitmapFactory decoders pass as minSideLength to
     * computeSampleSize.
     */
    public static final int FULLIMAGE_TARGET_SIZE = 2048;
    /**
     * The pixel budget for direct decodes, 2048 * 1536 = 3145728 pixels, passed as maxNumOfPixels
     * to computeSampleSize.
     */
    public static final int FULLIMAGE_MAX_NUM_PIXELS = 2048 * 1536;
    /**
     * Sentinel that switches off one of the two bounds in computeInitialSampleSize.
     */
    private static final int UNCONSTRAINED = -1;

    /**
     * The library's process-wide loader; init in the constructor configures it, and every
     * loader-based method here shares it.
     */
    private ImageLoader uImageLoader = ImageLoader.getInstance();
    private ImageLoaderConfiguration config;
    private ImageLoaderConfiguration config2;
    /**
     * The four option sets differ only in the delay before loading (250 ms or 0) and the bitmap
     * format: RGB_565 uses 2 bytes per pixel and has no alpha, while ARGB_8888 uses 4 bytes and
     * keeps alpha.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions noDelayoptions;
    private DisplayImageOptions fullSizeImage;
    private DisplayImageOptions fullSizeDelayOptions;
    Context mContext;
    private static ImageManager3 mInstance = null;

    public interface OnloadImageCompleteListener {
        public void onLoadImageComplete(Bitmap bitmap);
    }

    /**
     * Lazily creates the single instance, so the context passed on the first call is the one kept;
     * contexts passed on later calls are ignored.
     */
    public static ImageManager3 getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageManager3(context);
        }
        return mInstance;
    }

    private ImageManager3(Context context) {
        // One sixteenth of the max heap, in bytes; a 64 MB heap gives 67108864 / 16 = 4194304.
        // The same value sizes both configurations.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 16);
        // Loader tasks run on 3 threads at below-normal priority, and the disk cache is kept in
        // the directory chosen by getDefaultCacheFile with names hashed by MD5.
        config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(Thread.NORM_PRIORITY - 1)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCacheSize(memoryCacheSize)
        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize))
        .diskCache(new UnlimitedDiskCache(getDefaultCacheFile(context)))
        .diskCacheFileCount(5000)
        .diskCacheSize(100*1024*1024)
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        //delay인 기본 이미지 로더의 순서는 LIFO 이다.
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .threadPoolSize(3).build();
        
        
        config2 = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(Thread.NORM_PRIORITY - 1)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCacheSize(memoryCacheSize)
        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize))
        .diskCache(new UnlimitedDiskCache(getDefaultCacheFile(context)))
        .diskCacheFileCount(5000)
        .diskCacheSize(100*1024*1024)
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.FIFO)
        .threadPoolSize(3).build();

        // Default options: a transparent placeholder while loading, caching in memory and on disk,
        // EXIF orientation applied, and a 250 ms wait before the load starts.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.color.Transparent)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .delayBeforeLoading(250)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

        noDelayoptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.color.Transparent)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .delayBeforeLoading(0)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

        fullSizeImage = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.color.Transparent)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .delayBeforeLoading(0)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
        
        
        fullSizeDelayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.color.Transparent)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .delayBeforeLoading(250)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
        // Only config is handed to the loader here; every display and load call below runs with
        // this configuration.
        uImageLoader.init(config);

        mContext = context;
    }


    /**
     * Treats the string as a color code, an http image URL, or neither, and falls back to a light
     * grey (249, 249, 249) whenever no color or image is applied.
     */
    public void displayViewPagerBackGround(final View v , final String image_url_str) {
        if(image_url_str != null){
            // Length is checked before the http prefix, so any 6 to 9 character string takes the
            // color branch; "#FF8800" (7) and "#80FF8800" (9) both fit.
            if(image_url_str.length() >= 6 && image_url_str.length() <= 9){

                int color = convertColorCode(image_url_str);

                if(color != -1){
                    v.setBackgroundColor(color);
                }else{
                    v.setBackgroundColor(Color.rgb(249, 249, 249));
                }

            }else if(image_url_str.startsWith("http")){

                // The grey is set at once so the view has a background while the image is fetched;
                // it stays if the fetch returns null.
                v.setBackgroundColor(Color.rgb(249, 249, 249));
                new Thread( new Runnable() {                
                    @Override
                    public void run() {
                        // getBitmap blocks until the image is loaded or fails, which is why it
                        // runs on this new thread rather than the caller's.
                        final Bitmap bitmap = getBitmap(encodingUrl(image_url_str));
                        // The view may only be changed on its UI thread, so the result is posted
                        // back to the view instead of being applied from the worker thread.
                        v.post(new Runnable() {

                            @Override
                            public void run() {
                                if(bitmap != null){
                                    v.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
                                }
                            }
                        });
                    }
                }).start();
            }else{

                v.setBackgroundColor(Color.rgb(249, 249, 249));

            }

        }else{
            v.setBackgroundColor(Color.rgb(249, 249, 249));
        }
    }

    /**
     * Parses "RRGGBB" or "AARRGGBB" with an optional "#"; for example "#FF8800" becomes "FF8800",
     * length 6, giving argb(255, 255, 136, 0). Null gives fully transparent 0, any other length
     * gives -1, and non-hex digits make Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    public int convertColorCode(String color){

        if(color == null)
            return Color.argb(0, 0, 0, 0);

        // Every "#" is removed, not only a leading one, before the length is checked.
        color = color.replace("#","");

        int rgb = -1;
        String[] rgb_str_arr;
        if(color.length() == 8){
            rgb_str_arr = new String[4];
            rgb_str_arr[0] = color.substring(0, 2);
            rgb_str_arr[1] = color.substring(2, 4);
            rgb_str_arr[2] = color.substring(4, 6);
            rgb_str_arr[3] = color.substring(6, 8);

            // In the 8-character form the first pair is alpha, so "80FF8800" gives alpha 0x80 =
            // 128.
            rgb = Color.argb(Integer.parseInt(rgb_str_arr[0],16), Integer.parseInt(rgb_str_arr[1],16),Integer.parseInt(rgb_str_arr[2],16),Integer.parseInt(rgb_str_arr[3],16));
            
        }else if(color.length() == 6){
            rgb_str_arr = new String[3];
            rgb_str_arr[0] = color.substring(0, 2);
            rgb_str_arr[1] = color.substring(2, 4);
            rgb_str_arr[2] = color.substring(4, 6);
            
            rgb = Color.argb(255, Integer.parseInt(rgb_str_arr[0],16), Integer.parseInt(rgb_str_arr[1],16),Integer.parseInt(rgb_str_arr[2],16));
        }
            
        
        return rgb;
    }

    public void displayDelaylImageF(String uri ,final ImageView imageView){
        uImageLoader.displayImage(uri, imageView, fullSizeDelayOptions);
    }
    
    public void displayImageF(String uri ,final ImageView imageView){
        uImageLoader.displayImage(uri, imageView, options);
    }

    /**
     * Goes through the same shared loader and the delayed RGB_565 options as displayImage,
     * optionally encoding the file name first.
     */
    public void displayImageFIFO(String uri ,final ImageView imageView, boolean isNeedToEncodeUrl){

        if(isNeedToEncodeUrl){
            uImageLoader.displayImage(encodingUrl(uri), imageView, options);
        }else{
            uImageLoader.displayImage(uri, imageView, options);
        }
    }
    
    public void displayImage(String uri ,final ImageView imageView, boolean isNeedToEncodeUrl){

        if(isNeedToEncodeUrl){
            displayImage(encodingUrl(uri),imageView);
        }else{
            displayImage(uri,imageView);
        }
    }
    
    public String encodingUrl(String url){
        String safeUrl = url;
        try{
            
            safeUrl = FilenameUtils.getFullPath(url)
                    + URLEncoder.encode(FilenameUtils.getName(url),"utf-8").replace("+","%20");
            // "%09" is an encoded tab; removing it drops any tab characters from the file name.
            safeUrl = safeUrl.replace("%09", "");
        }catch(Exception e)
        {
            // fall back to the unencoded url
        }
        return safeUrl;
    }


    public void displayImage(String uri ,final ImageView imageView){
        uImageLoader.displayImage(uri, imageView, options);
    }

    public void displayImageFullSize(String uri ,final ImageView imageView){

        uImageLoader.displayImage(uri, imageView, fullSizeImage);
        
    }

    public void displayImageDelayFullSize(String uri ,final ImageView imageView){

        uImageLoader.displayImage(uri, imageView, fullSizeImage);
    }

    /**
     * Loads synchronously with the full-size ARGB_8888 options, so it blocks the calling thread;
     * any exception is swallowed and null is returned.
     */
    public Bitmap getBitmap(String uri){
        Bitmap rBitmap = null;
        try{
            rBitmap = uImageLoader.loadImageSync(uri, fullSizeImage);
        }catch(Exception e){

        }
        return rBitmap;
    }

    public Bitmap getBitmap(String uri, boolean isNeedToEncodeUrl){

        Bitmap rBitmap;
        try{

            if(isNeedToEncodeUrl){
                rBitmap = uImageLoader.loadImageSync(encodingUrl(uri), fullSizeImage);
            }else{
                rBitmap = uImageLoader.loadImageSync(uri, fullSizeImage);
            }
        }catch (Exception e) {
            e.printStackTrace();
            rBitmap = null;
        }

        return rBitmap;
    }

    /**
     * The listener is called exactly once per outcome: with the bitmap on success, and with null
     * on failure or cancellation. A null listener is allowed and just ignores the result.
     */
    public void loadFullSizeImage(final String uri, final OnloadImageCompleteListener listener){
        uImageLoader.loadImage(uri, fullSizeImage, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                    FailReason failReason) {
                if(listener != null){
                    listener.onLoadImageComplete(null);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
                if(listener != null){
                    listener.onLoadImageComplete(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if(listener != null){
                    listener.onLoadImageComplete(null);
                }
            }

        });
    }

    /**
     * Same callback contract as loadFullSizeImage; isfull picks the ARGB_8888 options, otherwise
     * the delayed RGB_565 ones.
     */
    public void loadImage(final String uri ,boolean isfull, final OnloadImageCompleteListener listener){

        DisplayImageOptions option;

        if(isfull){
            option = fullSizeImage;

        }else{
            option = options;
        }

        uImageLoader.loadImage(uri, option, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                    FailReason failReason) {
                if(listener != null){
                    listener.onLoadImageComplete(null);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
                if(listener != null){
                    listener.onLoadImageComplete(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if(listener != null){
                    listener.onLoadImageComplete(null);
                }
            }

        });
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions into options without allocating
     * pixels, the second decodes at the sample size worked out from them. A missing file or a
     * thrown exception gives null.
     */
    public Bitmap getBitmap(File File) {
        if (File == null || !File.exists())
            return null;

        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, which
            // computeSampleSize reads next.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(File.getAbsolutePath(), options);


            options.inSampleSize = computeSampleSize(options, FULLIMAGE_TARGET_SIZE, FULLIMAGE_MAX_NUM_PIXELS);
            // Must be cleared before the second decode, or it would again return no bitmap.
            options.inJustDecodeBounds = false; 
            options.inPurgeable = true; 
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bitmap = BitmapFactory.decodeFile(File.getAbsolutePath(), options);

        } catch (Exception e) {
        }

        return bitmap;
    }
    
    /**
     * Rounds the initial factor up to a power of two when it is 8 or less, and otherwise up to a
     * multiple of 8. For example, 5 becomes 8 (1, 2, 4, 8) and 10 becomes (10 + 7) / 8 * 8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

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
     * Takes the smallest factor that keeps the pixel count within maxNumOfPixels (lowerBound) and
     * the largest that keeps both sides at least minSideLength (upperBound). For a 4096x3072 image
     * with the constants above, lowerBound is ceil(sqrt(12582912 / 3145728)) = 2 and upperBound is
     * min(2, 1) = 1, so 2 is returned.
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // The pixel count scales with the square of the factor, hence the square root; an image
        // already within the budget gives 1.
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // An image smaller than minSideLength on either side gives 0 here, for example 1000 /
        // 2048, so lowerBound wins below.
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        // When both limits cannot hold, the pixel budget takes priority over the side length.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With both bounds constrained, the larger upperBound is used, shrinking as far as the
        // side length allows.
        if ((maxNumOfPixels == UNCONSTRAINED) && (minSideLength == UNCONSTRAINED)) {
            return 1;
        } else if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }


    /**
     * Empties the loader's disk cache first and then its memory cache.
     */
    public void clearCache(){
        uImageLoader.clearDiskCache();
        uImageLoader.clearMemoryCache();
    }



    /**
     * Appends 1 to 100 to the base name and returns the first path not on disk, so "shot.png"
     * becomes "shot1.png" if that is free; the given name itself is never returned. If all 100
     * exist, a random number from 0 to 999 is appended without checking.
     */
    public File getAnotherFilenameIfExist(File file){

        for(int i=1; i <= 100; i++){
            String filename = file.getAbsolutePath();
            String basename = FilenameUtils.getBaseName(filename) + i;
            String extension = FilenameUtils.getExtension(filename);
            String path = FilenameUtils.getFullPath(filename);

            File newfilepath = new File(path,basename + "." + extension);
            if(newfilepath.exists() == false){
                return newfilepath;
            }
        }

        String filename = file.getAbsolutePath();
        String basename = FilenameUtils.getBaseName(filename)+(int)(Math.random()*1000);
        String extension = FilenameUtils.getExtension(filename);
        String path = FilenameUtils.getFullPath(filename);

        return new File(path,basename + "." + extension);
    }

    /**
     * Names the file from the current time plus ".png", creating the folder if needed, and passes
     * the name through getAnotherFilenameIfExist, which always adds a numeric suffix. A null
     * bitmap still yields a created, empty file; a failed compress or an exception yields null.
     */
    public File saveBitmapAsFile(Bitmap b,String path){

        // The pattern is all digits, and a fixed locale keeps the name format the same on every
        // device.
        String capture_filename = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA).format(new Date())+".png";

        File dir = new File(path);
        if(dir.exists() == false){
            dir.mkdirs();
        }

        File capture_file = new File(path,capture_filename);
        capture_file = getAnotherFilenameIfExist(capture_file);
        FileOutputStream out = null;
        try {
            capture_file.createNewFile();
            out = new FileOutputStream(capture_file);
            if(b != null && b.compress(Bitmap.CompressFormat.PNG, 100, out) == false){
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally{
            try{
                out.close();
            }catch(Exception e){}
        }

        return capture_file;
    }

    /**
     * Always writes "boast.png" in the given folder, deleting an earlier file of that name first,
     * so each call replaces the previous image. Null and failure cases match saveBitmapAsFile.
     */
    public File saveBoastBitmapAsFile(Bitmap b,String path){
        String capture_filename = "boast.png";

        File dir = new File(path);
        if(dir.exists() == false){
            dir.mkdirs();
        }

        File capture_file = new File(path,capture_filename);
        if(capture_file.exists()){
            capture_file.delete();
        }

        FileOutputStream out = null;
        try {
            capture_file.createNewFile();
            out = new FileOutputStream(capture_file);
            if(b != null && b.compress(Bitmap.CompressFormat.PNG, 100, out) == false){
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally{
            try{
                out.close();
            }catch(Exception e){}
        }

        return capture_file;
    }
    
	
    /**
     * Uses "data/<package>/cache" under external storage when it is mounted, creating it if
     * needed, and otherwise the app's internal cache directory.
     */
    public File getDefaultCacheFile(Context context){
    	File cacheFile = null;
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		String cacheDirPath = "data/" + context.getPackageName() + "/cache";
    		File externalStorage = Environment.getExternalStorageDirectory();
    		cacheFile = new File(externalStorage, cacheDirPath);
    		if(!cacheFile.exists()){
    			cacheFile.mkdirs();
    		}
    	}else{
    		cacheFile = context.getCacheDir();
    	}
   
    	return cacheFile;
    		
    }
    
    /**
     * Builds the same path as getDefaultCacheFile but does not create the directory.
     */
    public String getDefaultCachePath(Context context){
    	String cachePath = null;
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		String cacheDirPath = "data/" + context.getPackageName() + "/cache";
    		File externalStorage = Environment.getExternalStorageDirectory();
    		File cacheFile = new File(externalStorage, cacheDirPath);
    		cachePath = cacheFile.getAbsolutePath();
    	}else{
    		cachePath = context.getCacheDir().getAbsolutePath();
    	}
    	
    	return cachePath;
    }
    
    /**
     * Sums the sizes of the files in the cache directory, going into subdirectories through
     * dirSize; the result is 0 bytes if the directory does not exist.
     */
    public long getImageCachesSize(Context context){
    	long rValue = 0;
    	
    	String path = getDefaultCachePath(context);
    	Log.d("tag","path "+path);
    	
    	if(path == null){
    		Log.d("tag","path null");
    		return rValue;
    	}
    	File f = new File(path);
    	if(f.exists()){
    		File[] files = f.listFiles();
    		for(int i=0;i<files.length;i++){
    			if(files[i].isDirectory())
    				rValue += dirSize(files[i]);
    			else
    				rValue += files[i].length();
    		}
    		Log.d("tag","path null123");
    	}else{
    		Log.d("tag","path null~~");
    	}
    	
    	return rValue;
    }
    
    //디렉토리의 크기를 구한다.
    private static long dirSize(File dir) {

        long result = 0;
        Stack<File> dirlist= new Stack<File>();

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

                        result +=f.length();
                }

            }

            return result;
    }
    /**
     * Deletes only the direct children of the external cache directory; File.delete does not
     * remove a directory that still has contents. When external storage is not mounted nothing is
     * deleted, and every exception is swallowed.
     */
    public void deleteCaches(Context context){

    	try{
    		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    			String cacheDirPath = "data/" + context.getPackageName() + "/cache";
    			File externalStorage = Environment.getExternalStorageDirectory();
    			File cacheFile = new File(externalStorage, cacheDirPath);
    			File[] fs = cacheFile.listFiles();
    			for(File f:fs){
    				f.delete();
    			}
    		}
    	}catch(Exception e){
    		
    	}
    }
    
	public Bitmap getAlbumArtBitmapImage(int album_id) {

		Bitmap bitmap = null;
		
        ContentResolver contentResolver = mContext.getContentResolver();
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, album_id);

        if (albumArtUri != null) {
        	ParcelFileDescriptor fd = null;
            try {
            	fd = contentResolver.openFileDescriptor(albumArtUri, "r");
            	
            	BitmapFactory.Options options = new BitmapFactory.Options();
            	options.inJustDecodeBounds = true;
                // The first pass only reads the dimensions; the descriptor stays open for the
                // second decode and is closed in the finally block.
                BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                options.inSampleSize = computeSampleSize(options, FULLIMAGE_TARGET_SIZE, FULLIMAGE_MAX_NUM_PIXELS);
                options.inJustDecodeBounds = false;
            	
                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
        		if(fd != null){
        			try {
        				fd.close();
        			} catch (IOException e) {
        			}
        		}
            }
        }
        return bitmap;
        
	}
}
