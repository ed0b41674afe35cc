/*
 * A template for streaming byte transforms that work in fixed-size blocks. transform wraps the
 * input in a PushbackInputStream and calls onStart. It then loops forever: readLength gives a
 * group length, processBlock is called on chunks of getBlockSize bytes, and onBlockEnd follows
 * each group. The only way out of the loop is an IOException, which is treated as end of input and
 * triggers onEnd. Subclasses supply the block size, the lookahead and processBlock, and may
 * override the other hooks.
 */
package com.gtdev5.geetolsdk.mylibrary.util.des;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockTransformer {
    protected void onStart(final PushbackInputStream is, final OutputStream os) throws IOException {
        // Do nothing
    }

    /**
     * Copies up to blockSize bytes into bytes starting at offset. It returns -1 if the stream is
     * already at its end, the short count if the stream ends partway, or blockSize otherwise; for
     * example, blockSize 4 with 2 bytes left returns 2.
     */
    protected int readBlock(final InputStream is, final byte[] bytes, final int offset, final int blockSize) throws IOException {
        for (int i = 0; i < blockSize; i++) {
            int b = is.read();
            if (b == -1) {
                if (i == 0) {
                    return -1;
                } else {
                    return i;
                }
            } else {
                bytes[offset + i] = (byte) b;
            }
        }
        return blockSize;
    }

    /**
     * By default every group is getLookahead() bytes long; a subclass can override this to read a
     * length from the stream.
     */
    protected int readLength(final PushbackInputStream is, final OutputStream os) throws IOException {
        return getLookahead();
    }

    protected void onBlockEnd(final PushbackInputStream is, final OutputStream os) throws IOException {
        // do nothing
    }

    protected abstract int getLookahead();


    protected abstract int getBlockSize();

    /**
     * Block processor
     *
     * @param is
     * @param os
     * @param length
     * @throws IOException
     */
    protected abstract void processBlock(final PushbackInputStream is, final OutputStream os, final int length) throws IOException;

    protected void onEnd(final PushbackInputStream is, final OutputStream os) throws IOException {
        // Do nothing
    }

    public byte[] transformToBytes(String str) throws IOException {
        final byte[] bytes = new byte[str.length()];
        // This String.getBytes overload keeps only the low eight bits of each char, so any char
        // above 0xFF loses its high byte.
        str.getBytes(0, str.length(), bytes, 0);
        final ByteArrayInputStream is = new ByteArrayInputStream(bytes);
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        transform(is, os);
        return os.toByteArray();
    }

    /**
     * 转换
     *
     * @param is
     * @param os
     * @throws IOException
     */
    public void transform(final InputStream is, final OutputStream os) throws IOException {
        // The pushback wrapper lets hooks read ahead and then unread bytes before processBlock
        // sees them.
        final PushbackInputStream pis = new PushbackInputStream(is);
        onStart(pis, os);
        try {
            // Only an IOException leaves this loop and reaches onEnd; any other exception
            // propagates without calling onEnd.
            while (true) {
                int length = readLength(pis, os);
                int totalConsumed = 0;
                // Full blocks are processed while more than one block remains. For example, with
                // block size 3 and length 8 this runs twice (0+3<8, 3+3<8), then 6+3 is not 8, so
                // the last call gets length 2.
                while (totalConsumed + getBlockSize() < length) {
                    processBlock(pis, os, getBlockSize());
                    totalConsumed += getBlockSize();
                }
                // An exact fit, such as length 6 with block size 3, ends with one more full block
                // instead of a partial call.
                if (totalConsumed + getBlockSize() == length) {
                    processBlock(pis, os, getBlockSize());
                    totalConsumed += getBlockSize();
                } else {
                    processBlock(pis, os, length - totalConsumed);
                }
                onBlockEnd(pis, os);
            }
        } catch (IOException e) {
            // end of input
            onEnd(pis, os);
        }
    }
}
