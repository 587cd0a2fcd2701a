// Stand-in for RxDownload2's DownloadStatus (not served by any registry), written for this app:
// downloaded and total byte counts of one download.
package zlc.season.rxdownload2.entity;

import java.util.Locale;

public class DownloadStatus {

    private final long downloadSize;
    /** -1 when the server did not say. */
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Like "12.3KB/45.6KB", or just the downloaded size when the total is unknown. */
    public String getFormatStatusString() {
        return totalSize > 0 ? format(downloadSize) + "/" + format(totalSize) : format(downloadSize);
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
