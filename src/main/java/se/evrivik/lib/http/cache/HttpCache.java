package se.evrivik.lib.http.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import com.integralblue.httpresponsecache.HttpResponseCache;

import se.evrivik.lib.util.log.Logger;

/** Static configuration of the global app cache.
 *
 */
public class HttpCache
{
////////////////////////////////////////////////////////////////
// CONSTANTS
////////////////////////////////////////////////////////////////

    /** Default size of cache, 10 MiB. */
    private static final long DEFAULT_CACHE_SIZE = 10485760L;

////////////////////////////////////////////////////////////////
// CLASS VARIABLES
////////////////////////////////////////////////////////////////

    /** Size on file system of cache. */
    private static long cacheSize;

    /** Dir for cache. */
    private static File cacheDir;

////////////////////////////////////////////////////////////////
// INSTANCE VARIABLES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

    /** Configures a response cache for the app.
     *
     * <p>If the current Android version supports it, the native response
     * cache is used, else the HttpResponseCache of
     * com.integralblue.httpresponsecache is installed as an equivalent
     * cache.</p>
     *
     * @param ctx Reference to application context.
     * @param cacheSubDir Optional: Name of sub-directory to place cache in.
     * @param cacheSizeBytes Size of cache on disk, if not set, default sized.
     */
    public static void install(
        Context ctx,
        String cacheSubDir,
        long cacheSizeBytes) throws IOException
    {
        // Validate/adjust
        if (cacheSubDir == null)
            cacheSubDir = "http";

        // Zero or negative means the default size, 10485760 bytes = 10 * 1024 * 1024.
        if (cacheSizeBytes <= 0)
            cacheSizeBytes = DEFAULT_CACHE_SIZE;

        // Size and dir are recorded before installing, so the getters report them even if both
        // installs fail.
        cacheSize = cacheSizeBytes;
        cacheDir = resolveCacheDir(ctx, cacheSubDir);

        try
        {
            // Looked up by reflection so this runs where the platform class is absent; any failure
            // falls through to the library cache.
            Class httpClass = Class.forName("android.net.http.HttpResponseCache");
            // Long.TYPE matches the primitive long parameter; Long.class would not find the
            // method.
            Method installMethod = httpClass.getMethod("install", File.class, Long.TYPE);
            installMethod.invoke(null, cacheDir, cacheSize);
            // Returning here keeps the library cache from also being installed.
            return;
        }
        catch (Exception ex)
        {
            Logger.debug("android.net.http.HttpResponseCache not available, " + 
                "probably because we're running on a pre-ICS version of Android. " + 
                "Using com.integralblue.httpresponsecache.HttpResponseCache.", 
                ex);
        }

        try
        {
            // A failure is only logged, and the app then runs without a response cache.
            HttpResponseCache.install(cacheDir, cacheSize);
        }
        catch (Exception ex2)
        {
            Logger.error("Failed to set up com.integralblue.httpresponsecache.HttpResponseCache", ex2);
        }
    }

    public static File getCacheDir()
    {
        return cacheDir;
    }

    public static long getCacheSize()
    {
        return cacheSize;
    }

    public static void close()
    {
        if (HttpResponseCache.getInstalled() != null)
            HttpResponseCache.getInstalled().flush();
    }

////////////////////////////////////////////////////////////////
// PRIVATE METHODS
////////////////////////////////////////////////////////////////

    private static File resolveCacheDir(Context ctx, String subDir)
    {
        File cacheDir = null;
        // The external cache is tried only when write permission to external storage is granted.
        if  (hasExternalStoragePermission(ctx))
            cacheDir = ctx.getExternalCacheDir();

        // getExternalCacheDir() gives null when external storage is unavailable, so the internal
        // cache dir is the fallback.
        if (cacheDir == null)
            cacheDir = ctx.getCacheDir();

        // Without a base dir or sub-dir name, use what we have.
        if (cacheDir == null || subDir == null)
            return cacheDir;

        // Create sub-dir, if possible
        File subCacheDir = new File(cacheDir, subDir);
        // mkdirs() returns false when the dir already exists, hence the isDirectory() check below.
        boolean created = subCacheDir.mkdirs();

        // Return the sub-dir if it was created or already exists as a
        // directory, else fall back to the base dir.
        if (created || subCacheDir.isDirectory())
            return subCacheDir;

        // Falling back to the base dir keeps the cache usable, only without its own sub-dir.
        Logger.error("Failed creating cache sub dir: " + subCacheDir);
        return cacheDir;
    }

    private static boolean hasExternalStoragePermission(Context ctx)
    {
        return hasPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static boolean hasPermission(Context ctx, String permission)
    {
        return ctx.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

////////////////////////////////////////////////////////////////
// INNER CLASSES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// ACCESSOR METHODS
////////////////////////////////////////////////////////////////

}
