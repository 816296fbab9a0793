// Stand-in for the Facebook SDK's report-file naming: report files share a prefix of this length
// (the timestamp part) by which they are ordered.
package files;

public final class FileNaming {
    public static final int prefixLength = 10;

    private FileNaming() {
    }
}
