/*
 * Finds an image's orientation or type by asking each ImageHeaderParser in list order and
 * returning the first answer that isn't the "don't know" value: -1 for orientation, UNKNOWN for
 * type. Each public entry point wraps its source (a file descriptor rewinder, an InputStream or a
 * ByteBuffer) in a small reader callback. The callback restores the source's position after every
 * parser, so the next parser reads from the same starting point. A null stream or buffer, or an
 * empty parser list, gives the "don't know" value without reading anything.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {

    /**
     * Opens a fresh buffered stream over the descriptor for each parser instead of sharing one.
     * The stream starts at the position fd.rewindAndGet() leaves, and closing it frees the pooled
     * buffer before the next parser runs.
     */
    @RequiresApi
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @NonNull ParcelFileDescriptorRewinder fd, @NonNull ArrayPool arrayPool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                InputStream recyclableBufferedInputStream = null;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(fd.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getOrientation(recyclableBufferedInputStream, arrayPool);
                } finally {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                    // Rewinds once more after closing, so the descriptor is left rewound whether
                    // or not a parser found an orientation.
                    fd.rewindAndGet();
                }
            }
        });
    }

    /**
     * Returns -1 for a null stream without consulting any parser.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return -1;
        }
        // Parsers are separated by mark/reset, so a stream that can't mark is wrapped in a pooled
        // buffered stream first. The caller's own stream object is then never marked directly.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // The read limit is 5242880 bytes. A parser that reads further than this before reset may
        // leave reset unable to return to the mark.
        stream.mark(5242880);
        final InputStream markedStream = stream;
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, arrayPool);
                } finally {
                    // Resets in finally, so the next parser starts at the mark even after an
                    // IOException here; the exception still propagates and stops the loop.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Stops at the first parser whose answer isn't -1. With parsers [A, B] where A gives -1 and B
     * gives 6, the result is 6 and any later parser is never asked.
     */
    private static int getOrientationInternal(@NonNull List<ImageHeaderParser> list, OrientationReader callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = callback.getOrientation(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same per-parser open, close and double rewind as the descriptor orientation path, but
     * reading the type.
     */
    @NonNull
    @RequiresApi
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @NonNull ParcelFileDescriptorRewinder fd, @NonNull ArrayPool arrayPool) throws IOException {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                InputStream recyclableBufferedInputStream = null;
                try {
                    recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(fd.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getType(recyclableBufferedInputStream);
                } finally {
                    if (recyclableBufferedInputStream != null) {
                        try {
                            recyclableBufferedInputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                    fd.rewindAndGet();
                }
            }
        });
    }

    /**
     * Null gives UNKNOWN; otherwise it uses the same wrap, mark and reset steps as the stream
     * orientation path.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        final InputStream markedStream = stream;
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    // rewind() sets the position back to zero, so every parser reads the buffer
                    // from its start, whatever position the caller had set.
                    buffer.rewind();
                }
            }
        });
    }

    /**
     * The first non-UNKNOWN type wins, and later parsers are skipped.
     */
    @NonNull
    private static ImageHeaderParser.ImageType getTypeInternal(@NonNull List<ImageHeaderParser> list, TypeReader callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = callback.getType(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
