package report;

/** Stand-in for Crashlytics' report file entry: a file name and its contents. */
public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
