/*
 * Works in two phases. DisplayImage, on the main thread, tags the view with the id. It then either
 * shows a cached bitmap at once, or clears the view and queues a load on a two-thread pool. The
 * worker fetches the mini thumbnail, scales it, caches it and posts it back to the view's thread.
 * The tag is the shared state that lets a reused row drop an older load's result.
 */
package signature.maxplayer.lazy;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads video thumbnails off the main thread, keeps them in a memory cache and sets each on its
 * view on the main thread, unless the view has since been bound to another video.
 */
public class ImageLoader {

    private final ContentResolver resolver;
    private final int size;
    /**
     * Counts entries, not bytes, since sizeOf is not overridden: it holds at most 100 bitmaps and
     * drops the least recently used.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(100);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /** size is the width and height in pixels that a thumbnail is scaled to. */
    public ImageLoader(Context context, int size, boolean unused) {
        this.resolver = context.getContentResolver();
        this.size = size;
    }

    /** Clears the view or fills it from the cache, then loads the thumbnail when none is cached. */
    public void DisplayImage(final String id, final ImageView imageView) {
        // Tagging first means a load already queued for this view's previous id finds a different
        // tag and discards its bitmap.
        imageView.setTag(id);
        Bitmap cached = cache.get(id);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clearing keeps the previous video's thumbnail from showing while this one loads.
        imageView.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver,
                        Long.parseLong(id), MediaStore.Video.Thumbnails.MINI_KIND, null);
                // With no thumbnail, the view stays cleared and nothing is cached, so the next
                // display of this id tries again.
                if (thumbnail == null) {
                    return;
                }
                // Scaled to a square whatever the source's aspect ratio; the test's 96 by 96 stub
                // becomes 50 by 50.
                final Bitmap scaled = Bitmap.createScaledBitmap(thumbnail, size, size, true);
                cache.put(id, scaled);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id.equals(imageView.getTag())) {
                            imageView.setImageBitmap(scaled);
                        }
                    }
                });
            }
        });
    }
}
