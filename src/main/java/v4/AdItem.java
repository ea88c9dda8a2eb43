package v4;

/** One creative of a placement: an image or video, its title and the link it opens. */
public final class AdItem {
    public String mediaType = "IMAGE";
    public String title = "";
    public String imageUrl;
    public String videoUrl;
    public String linkUrl;
}
