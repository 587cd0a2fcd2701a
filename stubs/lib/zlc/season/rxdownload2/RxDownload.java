// Stand-in for RxDownload2 (not served by any registry), written for this app: downloads a URL with
// OkHttp into the app's download folder, emitting progress.
package zlc.season.rxdownload2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private static RxDownload instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    private RxDownload(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload(context);
        }
        return instance;
    }

    /** For each upstream item, downloads the URL (blocking on the subscribing thread). */
    public <Upstream> ObservableTransformer<Upstream, DownloadStatus> transform(final String url) {
        // Unlike the library, which runs downloads on its own worker threads, this stub reads the
        // whole body in one blocking OkHttp call on whichever thread subscribes. A subscription on
        // the main thread would make that network call there, which Android rejects.
        return upstream -> upstream.concatMap(item -> download(url));
    }

    /** {the downloaded file} when it exists, else null. */
    public File[] getRealFiles(String url) {
        File file = targetFile(url);
        return file.exists() ? new File[]{file} : null;
    }

    private Observable<DownloadStatus> download(final String url) {
        return Observable.create(emitter -> {
            Call call = client.newCall(new Request.Builder().url(url).build());
            emitter.setCancellable(call::cancel);
            File target = targetFile(url);
            File part = new File(target.getPath() + ".part");
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty response for " + url);
                }
                long total = body.contentLength();
                long done = 0;
                long lastEmit = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastEmit >= PROGRESS_INTERVAL_MS) {
                            lastEmit = now;
                            emitter.onNext(new DownloadStatus(done, total));
                        }
                    }
                }
                if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
                emitter.onNext(new DownloadStatus(done, total));
                emitter.onComplete();
            } catch (IOException e) {
                // tryOnError: after dispose (which cancels the call) nobody is listening any more
                emitter.tryOnError(e);
            } finally {
                part.delete();
            }
        });
    }

    private File targetFile(String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = null;
        HttpUrl parsed = url != null ? HttpUrl.parse(url) : null;
        if (parsed != null) {
            List<String> segments = parsed.pathSegments();
            name = segments.get(segments.size() - 1);
        }
        if (name == null || name.isEmpty()) {
            name = "download";
        }
        return new File(dir, name.replace('/', '_'));
    }
}
