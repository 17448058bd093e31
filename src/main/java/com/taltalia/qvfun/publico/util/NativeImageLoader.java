/*
 * Loads Bitmaps for local image files or video thumbnails through a two-level cache: an in-memory
 * LruCache and a DiskLruCache in the "fileManage" cache directory. loadNativeImage returns a
 * memory hit at once. On a miss it pushes a LoadImageTask and starts a polling loop on a
 * ThreadPool thread. That loop runs tasks newest first. Each task tries the disk cache, otherwise
 * decodes the image and posts the result to a Handler, which calls NativeImageCallBack on its
 * looper and stops the loop once every request has been retired. mHander, mRefresh and isRun are
 * shared fields that each loadNativeImage call rewrites.
 */
package com.taltalia.qvfun.publico.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import androidx.collection.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.taltalia.qvfun.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeImageLoader {
    /**
     * Each disk entry holds one value, the compressed bitmap, at this index.
     */
    private static final int DISK_CACHE_INDEX = 0;
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
    private static final Bitmap.CompressFormat COMPRESS_FORMAT =
            Bitmap.CompressFormat.JPEG;
    /**
     * Disk entries are re-encoded as JPEG at quality 98, so any transparency is lost when an image
     * comes back from disk.
     */
    private static final int COMPRESS_QUALITY = 98;
    private static NativeImageLoader mInstance = null;
    private static final int MSG_REQUEST = 1;
    private static final int MSG_lOAD_COMPLETED = 2;
    Handler mHander;
    /**
     * Static, but created in the constructor, so it exists once the singleton has been built.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    private Context context;
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    private DiskLruCache mDiskCache;
    /**
     * Pending tasks kept as a stack, so the most recently requested image is decoded first.
     */
    private Stack<LoadImageTask> mImageQueue = new Stack<LoadImageTask>();
    /**
     * Every task not yet retired. The handler removes each finished task and stops the loop when
     * this queue is empty.
     */
    private Queue<LoadImageTask> mRequestQueue = new LinkedList<LoadImageTask>();

    /**
     * Set by every loadNativeImage call. When true, the memory hit is ignored and results are not
     * cached. Tasks read it when they run, so a later call changes it for tasks still waiting.
     */
    private boolean mRefresh = false;

    /**
     * Keeps backgroundRun looping. It is set true when the loop starts and false by the handler
     * once mRequestQueue is empty.
     */
    private boolean isRun = false;

    /**
     * The context from the first call is kept; contexts passed in later calls are ignored.
     */
    public static NativeImageLoader getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NativeImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new NativeImageLoader(context);
                }
            }
        }
        return mInstance;
    }

    @SuppressLint("NewApi")
    private NativeImageLoader(Context context) {
        this.context = context;
        // One eighth of the heap limit in bytes, measured by sizeOf in bytes. For example, a 256
        // MB limit gives a 32 MB cache.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount();
            }
        };
        initDiskCache(context);
    }


    /**
     * If opening fails, mDiskCache stays null and the disk read, write and flush methods do
     * nothing. The app version code is the cache version, so a new app version starts with an
     * empty cache.
     */
    public void initDiskCache(Context context) {
        File diskCacheDir = getDiskCacheDir(context, "fileManage");
        if (diskCacheDir != null) {
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            try {
                mDiskCache = DiskLruCache.open(diskCacheDir,
                        SystemUtil.getAppVersionCode(context), // 获取当前应用程序的版本号
                        1, // 每个key对应的数据个数为1个
                        DISK_CACHE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns the decode sample size. It is 1 when there is no target or the image already fits.
     * Otherwise it is the smaller rounded ratio: w=4000, h=3000 and targets of 200 give 20 and 15,
     * so 15. The decoder uses the largest power of two not above it, here 8.
     */
    private int computeScale(BitmapFactory.Options options, int targetWith,
                             int targetHeight) {
        if (targetWith == 0 || targetHeight == 0)
            return 1;
        int w = options.outWidth;
        int h = options.outHeight;
        int scale = 1;
        if (w > targetWith || h > targetHeight) {
            int bw = Math.round((float) w / targetWith);
            int bh = Math.round((float) h / targetHeight);
            scale = Math.min(bw, bh);
        }
        return scale;
    }

    /**
     * Decodes in two passes. The first reads only the bounds so computeScale can set inSampleSize,
     * and the second decodes the pixels. A zero view size decodes at full size. RGB_565 uses half
     * the memory of ARGB_8888 and has no alpha.
     */
    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth,
                                            int viewHeight) {
        if (viewHeight == 0 || viewWidth == 0)
            return BitmapFactory.decodeFile(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取到这个图片的原始宽度和高度
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
// 根据计算的inSampleSize得到压缩后图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Same two-pass sampling for a drawable resource, but it keeps the default pixel config.
     */
    private Bitmap decodeThumbBitmapForResource(int resId, int viewWidth,
                                                int viewHeight) {
        if (viewHeight == 0 || viewWidth == 0)
            return BitmapFactory.decodeResource(context.getResources(), resId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取到这个图片的原始宽度和高度
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
// 根据计算的inSampleSize得到压缩后图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }


    /**
     * Skips a null key or bitmap, so a failed decode is not cached.
     */
    private void addBitmapToCache(String data, Bitmap bitmap) {
        if (data == null || bitmap == null) {
            return;
        }
        // 加入内存缓存
        addBitmapToMemCache(data, bitmap);
        // 加入硬盘缓存
        addBitmapToDiskCache(data, bitmap);
    }

    /**
     * Looks up the hashed key. Returns null when there is no disk cache, no entry or a failed
     * decode. An OutOfMemoryError is swallowed after requesting garbage collection, which also
     * leaves null.
     */
    public final Bitmap getBitmapFromDiskCache(String data) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = null;
        final String key = SystemUtil.hashKeyForDisk(data);
        FileInputStream fileInputStream = null;
        FileDescriptor fileDescriptor = null;
        DiskLruCache.Snapshot snapshot = null;
        if (mDiskCache != null) {
            try {
                snapshot = mDiskCache.get(key);
                if (snapshot != null) {
                    // The cast relies on DiskLruCache returning a FileInputStream, whose
                    // descriptor is handed to decodeFileDescriptor.
                    fileInputStream = (FileInputStream) snapshot
                            .getInputStream(DISK_CACHE_INDEX);
                    fileDescriptor = fileInputStream.getFD();
                }
                if (fileDescriptor != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                System.gc();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Writes only when the hashed key is absent, so an existing entry is never overwritten by this
     * method.
     */
    public void addBitmapToDiskCache(String url, Bitmap bitmap) {
        if (mDiskCache != null) {
            String key = SystemUtil.hashKeyForDisk(url);
            OutputStream outputStream = null;
            DiskLruCache.Snapshot snapshot = null;
            try {
                // 如果缓存中已经有相应的缓存了，那就不在添加了
                snapshot = mDiskCache.get(key);
                if (snapshot == null) {
                    final DiskLruCache.Editor editor = mDiskCache.edit(key);
                    if (editor != null) {
                        outputStream = editor.newOutputStream(DISK_CACHE_INDEX);
                        bitmap.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, outputStream);
                        editor.commit(); //写入操作完成，表示成功
                        outputStream.flush();
                        outputStream.close();
                        flush();
                    }
                } else {
                    // The entry was only probed for existence, so its stream is closed at once.
                    snapshot.getInputStream(DISK_CACHE_INDEX).close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O failure the cache directory is recreated if it no longer exists; the
                // open DiskLruCache itself is not reopened.
                File dir = getDiskCacheDir(context, "fileManage");
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException | IllegalStateException ex) {
                    }
                }
            }
        }
    }

    /**
     * Replaces any bitmap already stored under the key.
     */
    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        mMemoryCache.put(key, bitmap);
    }

    /**
     * 刷新数据，将数据写入硬盘
     */
    public void flush() {
        if (mDiskCache != null) {
            try {
                mDiskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


    /**
     * Shortcut for type 0, a file, with no target size, so the file decodes at full resolution.
     */
    public Bitmap loadNativeImage(String path, boolean reFresh,
                                  NativeImageCallBack mCallBack) {
        return loadNativeImage(0, path, null, reFresh, mCallBack);
    }

    /**
     * Runs the task on the current thread, which is the background loop's thread.
     */
    private void runTask(LoadImageTask imageTask) {
        imageTask.run();
    }

    /**
     * type 0 decodes an image file. type 1 takes a video thumbnail and falls back to a placeholder
     * drawable. Any other type gives null unless the disk cache has the path.
     */
    public class LoadImageTask implements Runnable {
        String path;
        int type;
        Handler handler;
        Point point;

        public LoadImageTask(String path, int type, Handler handler, Point point) {
            this.path = path;
            this.type = type;
            this.handler = handler;
            this.point = point;
        }


        @Override
        public void run() {
            // The disk cache is checked even when refreshing, so a refresh bypasses only the
            // memory cache.
            Bitmap bm = getBitmapFromDiskCache(path);
            if (bm == null) {
                if (type == 0) {
                    bm = decodeThumbBitmapForFile(path,
                            point == null ? 0 : point.x, point == null ? 0
                                    : point.y);
                }

                if (type == 1) {
                    //视频执行这里
                    bm = SystemUtil.getVideoThumbnail(path);
                    if (bm == null) {
                        bm = decodeThumbBitmapForResource(R.drawable.friends_sends_pictures_no,
                                point == null ? 0 : point.x, point == null ? 0
                                        : point.y);
                    }
                }

            }
            // The result, which may be null, goes to the handler captured when the task was
            // created, so the callback runs on that handler's looper thread.
            Message msg = handler.obtainMessage();
            msg.obj = bm;
            msg.what = MSG_lOAD_COMPLETED;
            handler.sendMessage(msg);
            if (!mRefresh) {
                NativeImageLoader.this.addBitmapToCache(path, bm);
            }
        }
    }

    /**
     * Polls every 50 ms while isRun is true. After each task it posts MSG_REQUEST to the current
     * mHander so the task can be retired.
     */
    Runnable backgroundRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                if (mImageQueue != null && mImageQueue.size() > 0) {
                    LoadImageTask task = mImageQueue.pop();
                    NativeImageLoader.this.runTask(task);
                    Message msg = mHander.obtainMessage(MSG_REQUEST, task);
                    mHander.sendMessage(msg);
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public void startBgThread() {
        ThreadPool.getInstance().getExecutorService().execute(backgroundRun);
    }


    /**
     * 加载本地图片
     */
    public Bitmap loadNativeImage(final int type, final String path,
                                  Point viewsize, boolean reFresh, final NativeImageCallBack callBack) {
        this.mRefresh = reFresh;
        Bitmap bitmap = getBitmapFromMemCache(path);
        if (mRefresh) {
            bitmap = null;
        }
        // Each call replaces the shared mHander. The loop sends MSG_REQUEST to the newest handler,
        // while a task's completion goes to its own handler, carrying that call's callBack and
        // path.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_REQUEST:
                        LoadImageTask task = (LoadImageTask) msg.obj;

                        mRequestQueue.remove(task);
                        // While tasks remain, the same message is posted again. The handler keeps
                        // cycling until the queue empties, then clears isRun, which ends
                        // backgroundRun.
                        if (mRequestQueue.size() > 0)
                            mHander.sendMessage(mHander.obtainMessage(MSG_REQUEST, task));
                        else if (mRequestQueue.size() == 0) {
                            isRun = false;
                            mHander.removeMessages(MSG_REQUEST);
                        }
                        break;
                    case MSG_lOAD_COMPLETED:
                        callBack.onImageLoader((Bitmap) msg.obj, path);
                        break;
                    default:
                        break;
                }
            }
        };
        // On a miss or a refresh, the new task goes into both structures and the loop starts if it
        // is idle.
        if (bitmap == null) {
            LoadImageTask task = new LoadImageTask(path, type, mHander, viewsize);
            mImageQueue.push(task);
            mRequestQueue.add(task);
            if (!isRun) {
                isRun = true;
                startBgThread();
            }
        }
        return bitmap;
    }


    /**
     * bitmap may be null when decoding fails.
     */
    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);

    }
}
