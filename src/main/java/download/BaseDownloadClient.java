package download;

import com.king.app.updater.http.IHttpManager;

/**
 * Base of the clients that fetch an update package for the updater's download service.
 */
public abstract class BaseDownloadClient implements IHttpManager {
}
