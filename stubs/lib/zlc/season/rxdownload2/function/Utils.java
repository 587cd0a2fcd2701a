// Stand-in for RxDownload2's Utils (not served by any registry), written for this app.
package zlc.season.rxdownload2.function;

import io.reactivex.disposables.Disposable;

public final class Utils {

    private Utils() {
    }

    /** Disposes when not null and not yet disposed. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
