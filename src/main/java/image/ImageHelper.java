package image;

/**
 * Holds the name of the picture file a camera or gallery pick writes to; FeedBackActivity reads
 * and renews it.
 */
public final class ImageHelper {
    public final int maxCount;
    public String fileName;

    public ImageHelper(int maxCount) {
        this.maxCount = maxCount;
        this.fileName = "/" + System.currentTimeMillis() + ".jpg";
    }
}
