/*
 * Identity step that returns the same array, not a copy, so a change through either reference
 * shows in both.
 */
package com.gtdev5.geetolsdk.mylibrary.util.des;

/**
 * Second step of reading the stored OSS config. The server sends the config JSON as Base64 only
 * (BlockDecoder undoes that), so the decoded bytes are the JSON as they stand.
 */
public class BlockCodec {
    public static byte[] decode(byte[] bytes) {
        return bytes;
    }
}
