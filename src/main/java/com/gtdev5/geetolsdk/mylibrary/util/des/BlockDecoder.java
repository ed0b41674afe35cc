/*
 * Gives BlockTransformer a block size of 4, and processBlock decodes one Base64 atom per call from
 * the pushback stream.
 */
package com.gtdev5.geetolsdk.mylibrary.util.des;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 text to bytes (standard alphabet, "=" padding, line breaks ignored): atoms of 4
 * characters give 3 bytes, a padded last atom 2 or 1. The end of input ends the run.
 */
public class BlockDecoder extends BlockTransformer {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    @Override
    protected int getLookahead() {
        return 72;
    }

    @Override
    protected int getBlockSize() {
        return 4;
    }

    @Override
    protected void processBlock(PushbackInputStream is, OutputStream os, int length) throws IOException {
        int bits = 0;
        int count = 0;
        while (count < length) {
            int c = is.read();
            if (c == '\r' || c == '\n') {
                // Line breaks are skipped without counting, so an atom may span a line end; any
                // other character outside the alphabet, such as a space or '-', throws.
                continue;
            }
            // End of input or padding closes the atom.
            if (c == -1 || c == '=') {
                break;
            }
            int value = ALPHABET.indexOf(c);
            if (value < 0) {
                throw new IOException("not Base64: " + (char) c);
            }
            bits = (bits << 6) | value;
            count++;
        }
        // os.write keeps the low 8 bits, so no masking is needed. For "TWE=", the values 19, 22
        // and 4 give bits = 79236 with count 3; bits >> 10 = 77 and the low byte of bits >> 2 is
        // 97, so the output is "Ma".
        if (count == 4) {
            os.write(bits >> 16);
            os.write(bits >> 8);
            os.write(bits);
        } else if (count == 3) {
            os.write(bits >> 10);
            os.write(bits >> 2);
        } else if (count == 2) {
            os.write(bits >> 4);
        }
        if (count < 4) {
            // Thrown after the short atom's bytes are written; a lone character, with count 1,
            // writes nothing.
            throw new EOFException();
        }
    }
}
