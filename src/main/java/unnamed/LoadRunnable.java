/*
 * Runs one image request on a worker by handing its key and URL to the loader's fetcher.
 */
package unnamed;

import android.text.TextUtils;

public class LoadRunnable implements Runnable{

  public final ImageLoader    loader;
  public final ImageRequests.RequestInfo    request;

  public LoadRunnable(ImageLoader loader, ImageRequests.RequestInfo request) {
    this.loader = loader;
    this.request = request;
  }

  @Override public void run() {
    // With no fetcher it returns without delivering anything.
    if (ImageLoader.getFetcher() == null) return;
    if (request != null && !request.isCancelled() && !TextUtils.isEmpty(request.getUrl())) {
      ImageLoader.getFetcher().fetch(request.getKey(), request.getUrl(), new LoadCallback(this));
    } else {
      // A null or cancelled request, or one with an empty URL, delivers null instead of fetching.
      ImageLoader.deliver(null);
    }
  }
}
