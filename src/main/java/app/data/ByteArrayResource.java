/*
 * Exposes a byte array, as passed through ByteUtils.copy, to Glide as a Resource whose size is the
 * array length; get hands back that stored array, and recycle has nothing to release.
 */
package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import app.common.ByteUtils;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = ByteUtils.copy(bytes);
    }

    @NonNull
    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }
}
